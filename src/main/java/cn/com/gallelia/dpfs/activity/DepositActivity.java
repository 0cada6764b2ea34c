/*
 * Shows the member's rental deposit and offers paying, asking for a refund, or following a refund.
 * onResume reloads the detail every time, and showDepositDetails stores it in depositDetail, then
 * sets the hint, the pay button and the refund link from three values: the amount paid, the amount
 * still needed and the refund status. pay and refund both read that stored detail and do nothing
 * until one has arrived. A refund request first goes through a server check in
 * showDepositRefundResult before the reason screen opens. A bus event with code 12 either closes
 * the screen or reloads it.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.DepositContract;
import cn.com.gallelia.dpfs.factory.presenter.DepositPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 租车押金：押金明细，缴纳（PayAmountActivity type 2），申请退还（先查是否可退，再填原因），退款进度
 */
public class DepositActivity extends PresenterActivity<DepositContract.Presenter> implements DepositContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_deposit_amount)
    TextView tvDepositAmount;
    @BindView(R.id.tv_deposit_hint)
    TextView tvDepositHint;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    private String memberNo;
    /**
     * 从首页（用车前检查）打开时为 true：押金缴纳成功后直接回到首页
     */
    private boolean isMainActivity;
    private DepositDetailBean depositDetail;

    @Override
    protected DepositContract.Presenter createPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("租车" + getResources().getString(R.string.deposit));
        // Both actions stay hidden until showDepositDetails decides, from the loaded detail, which
        // of them apply.
        btnPay.setVisibility(View.GONE);
        tvRefund.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo", "");
        // Read under the key "isMainActivty" exactly. A caller that uses any other spelling leaves
        // the flag false.
        isMainActivity = getIntent().getBooleanExtra("isMainActivty", false);
    }

    /**
     * 每次回到本页都重新读取明细，退款申请提交后返回即可看到新状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Depends on memberNo having already been read in initData.
        presenter.loadDepositDetails(memberNo);
    }

    @Override
    public void showDepositDetails(RspModel<DepositDetailBean> rspModel) {
        // Overwritten on every response, so a failed reload sets it back to null, and pay and
        // refund stop responding until a later load succeeds.
        depositDetail = rspModel.getData();
        if (depositDetail == null) {
            CommUtil.showToast(this, rspModel.getMsg());
            return;
        }
        tvDepositAmount.setText(CommUtil.getDecimalFormatPrice(depositDetail.getDepositAmount()));
        // Example: paid 299, needed 0 and refund status 0 give the paid hint, hide the pay button
        // and show the refund link. Needed 100 shows the pay button and the missing amount,
        // whatever the refund status is.
        if (depositDetail.getDepositAmountNeed() > 0) {
            //未缴或未缴足
            tvDepositHint.setText("您还需缴纳押金" + CommUtil.getDecimalFormatPrice(depositDetail.getDepositAmountNeed()) + "元");
            btnPay.setVisibility(View.VISIBLE);
        } else if (depositDetail.getRefundStatus() == 1) {
            tvDepositHint.setText("押金退款申请审核中");
            btnPay.setVisibility(View.GONE);
        } else {
            tvDepositHint.setText("押金已缴纳，可正常用车");
            btnPay.setVisibility(View.GONE);
        }
        // The refund link is decided apart from the hint. Status 1 offers the progress page;
        // otherwise a positive paid amount offers a refund; with nothing paid, the link is hidden.
        if (depositDetail.getRefundStatus() == 1) {
            tvRefund.setText("查看退款进度");
            tvRefund.setVisibility(View.VISIBLE);
        } else if (depositDetail.getDepositAmount() > 0) {
            tvRefund.setText("申请退押金");
            tvRefund.setVisibility(View.VISIBLE);
        } else {
            tvRefund.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_pay)
    void pay() {
        if (depositDetail == null) return;
        Intent intent = new Intent(this, PayAmountActivity.class);
        intent.putExtra("type", 2);
        // Only the amount still needed is sent, not the full deposit.
        intent.putExtra("depositprice", depositDetail.getDepositAmountNeed());
        startActivity(intent);
    }

    @OnClick(R.id.tv_refund)
    void refund() {
        if (depositDetail == null) return;
        // While a refund is under review, the link opens its progress page. Otherwise the server
        // is first asked whether a refund is allowed, and the answer comes back in
        // showDepositRefundResult.
        if (depositDetail.getRefundStatus() == 1) {
            startActivity(new Intent(this, ReturnDepositActivity.class));
        } else {
            presenter.requestDepositRefund(memberNo);
        }
    }

    /**
     * 退押金前的检查：通过则填写退款原因，否则提示服务端的原因
     */
    @Override
    public void showDepositRefundResult(RspModel rspModel) {
        // Code 1 lets the flow continue. The member number and the stored detail go to
        // DepositReasonActivity as the "memberNo" and "data" extras.
        if (rspModel.getCode() == 1) {
            Intent intent = new Intent(this, DepositReasonActivity.class);
            intent.putExtra("memberNo", memberNo);
            intent.putExtra("data", depositDetail);
            startActivity(intent);
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    /**
     * 12：押金支付成功
     */
    @Override
    protected void onBusEvent(TypedHolder typedHolder) {
        super.onBusEvent(typedHolder);
        if (typedHolder.getCode() == 12) {
            // When the page was not opened from the home screen, the detail is reloaded so the
            // page shows the payment without being left.
            if (isMainActivity) {
                finish();
            } else {
                presenter.loadDepositDetails(memberNo);
            }
        }
    }

    /**
     * 登录失效：提示后去登录，并以结果码 2 通知打开本页的钱包页一起关闭
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts an event with code 6 on the default EventBus before the dialog opens.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(DepositActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
