/*
 * Shows the signed-in member's wallet. Balance and points are fetched through
 * PersonalCenterPresenter on every resume, using the member number read from shared preferences in
 * initData. Recharge, charge history, deposit and combo each open a child screen under a request
 * code. A child that returns result code 2 makes this screen also return 2 and close, so that code
 * travels back up the chain. Any presenter message leads to the login screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.PersonalCenterContract2;
import cn.com.gallelia.dpfs.factory.presenter.PersonalCenterPresenter;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends PresenterActivity<PersonalCenterContract2.Presenter> implements PersonalCenterContract2.View2 {
    /**
     * Read in initData with an empty-string default, so a missing value reaches the presenter as
     * "" rather than null.
     */
    private String memberNo;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_chargedetail)
    TextView tvChargedetail;
    @BindView(R.id.tv_ins)
    TextView tvIns;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @BindView(R.id.rl_combo)
    RelativeLayout rlCombo;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rl_pointsshop)
    RelativeLayout rlPointsshop;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected PersonalCenterContract2.Presenter createPresenter() {
        // Delegates to newPresenter so the presenter later cast in onResume really is a
        // PersonalCenterContract2.Presenter.
        return newPresenter();
    }

    protected PersonalCenterContract2.Presenter newPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo", "");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("我的钱包");
        // The deposit label is 租车 followed by the deposit string resource, so editing that
        // resource changes this label too.
        tvIns.setText("租车"+getResources().getString(R.string.deposit));
        rlInvoice.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void showPersonalCenter(RspModel<PersonalCenterBean> rspModel) {
        // A null payload leaves both labels unchanged; points are shown as a plain number and the
        // balance goes through CommUtil's price formatting.
        PersonalCenterBean bean = rspModel.getData();
        if (bean != null) {
            tvIntegral.setText(String.valueOf(bean.getMemberPoint()));
            tvBalance.setText(CommUtil.getDecimalFormatPrice(bean.getMemberBalance()));
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_recharge)
    void goRecharge() {
        // Request codes 8 to 11 here and in the handlers below must match the cases in
        // onActivityResult, or that screen's result code 2 will no longer close this one.
        startActivityForResult(new Intent(this, RechargeActivity.class),8);
    }

    @OnClick(R.id.tv_chargedetail)
    void goRechargeList() {
        startActivityForResult(new Intent(this, ChargeListActivity.class),9);
    }

    @OnClick(R.id.rl_deposit)
    void goDeposit() {
        startActivityForResult(new Intent(this, DepositActivity.class),10);
    }

    /**
     * 套餐
     */
    @OnClick(R.id.rl_combo)
    void goCombo() {
        startActivityForResult(new Intent(this, CouponActivity.class),11);

    }

    @OnClick(R.id.rl_invoice)
    void goInvoice() {
        DialogUtil.showHintDialog2(this, "如需开具发票请联系在线客服开具", new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {

            }
        });
    }

    @OnClick(R.id.rl_pointsshop)
    void goPointShop() {
        CommUtil.showToast(getApplicationContext(), getResources().getString(R.string.shopping_small));

    }

    /**
     * Reloads on every resume, so a balance changed in a child screen shows up on return without
     * reading that screen's result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((PersonalCenterContract2.Presenter) presenter).loadPersonalCenter(memberNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //充值跳转
            case 8:
            //充值记录
            case 9:
            //保证金
            case 10:
            //套餐
            case 11:
                // Any other result code from these children, and any other request code, leaves
                // this screen open.
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                }
                break;
        }
    }
    @Override
    public void showMessage(String str) {
        super.showMessage(str);

        // Before the dialog, a TypedHolder built from 6 and true is posted on the event bus.
        EventBus.getDefault().post(new TypedHolder(6, true));

        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {

            @Override
            public void onConfirm(View v) {
                // Confirming opens the login screen and closes this one, so backing out of login
                // does not land on this wallet.
                startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
