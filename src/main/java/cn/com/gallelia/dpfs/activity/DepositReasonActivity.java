/*
 * Lets a member pick a refund reason from the list carried in a DepositDetailBean, add optional
 * text, and submit the request through RefundPresenter. initData reads the member number and the
 * bean from the launching Intent. reasonSelect opens a dialog, and tapping an item stores
 * selectedReason and shows it in tvSel. confirm sends nothing until a reason has been chosen, then
 * calls submitRefund. The presenter answers through showRefundResult, which on success opens
 * ReturnDepositActivity and closes this screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.factory.presenter.RefundContract;
import cn.com.gallelia.dpfs.factory.presenter.RefundPresenter;

/**
 * @info 退押金说明
 */

public class DepositReasonActivity extends PresenterActivity<RefundContract.Presenter> implements RefundContract.View2 {
    @BindView(R.id.tv_sel)
    TextView tvSel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String memberNo;//会员编号
    private DepositDetailBean depositDetail;
    private String selectedReason;
    private String content;

    @Override
    protected RefundContract.Presenter createPresenter() {
        // Delegates to createDepositPresenter so a subclass can supply its own presenter. confirm
        // casts presenter to RefundContract.Presenter, so whatever is returned must implement
        // that interface.
        return createDepositPresenter();
    }

    protected RefundContract.Presenter createDepositPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depositreason;
    }

    @Override
    protected void initData() {
        super.initData();
        // Either extra may be absent. A null memberNo is passed unchanged to submitRefund, and a
        // null bean makes reasonSelect return without showing anything.
        memberNo = getIntent().getStringExtra("memberNo");
        depositDetail = (DepositDetailBean) getIntent().getSerializableExtra("data");

        tvTitle.setText("退押金说明");

    }

    @OnClick(R.id.iv_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // selectedReason stays null until a dialog item is picked, so no request can go out
        // without a reason. The typed content is optional and may be sent as an empty string.
        if (TextUtils.isEmpty(selectedReason)) {
            Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show();
        } else {
            content = etContent.getText().toString().trim();
            ((RefundContract.Presenter) presenter).submitRefund(selectedReason, content, memberNo);
        }
    }

    @OnClick(R.id.rl_rule)
    void reasonSelect() {
        // With no bean or an empty reason list, tapping the row does nothing, so no reason can
        // ever be chosen and confirm keeps showing the toast.
        if (depositDetail == null || depositDetail.getRefundGroundsListVo() == null || depositDetail.getRefundGroundsListVo().isEmpty()) return;
        DialogUtil.showDepositReasonDialog(this, depositDetail.getRefundGroundsListVo(), new DialogUtil.OnDialogItemClick() {
            @Override
            public void onClick(int positon) {
                // A negative position leaves any earlier choice in place. Otherwise the position
                // indexes the same list the dialog was built from.
                if (positon >= 0) {
                    selectedReason = depositDetail.getRefundGroundsListVo().get(positon).getRefundGrounds();
                    tvSel.setText(selectedReason);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void showRefundResult(RspModel model) {
        // Only code 1 counts as success. A null model or any other code leaves the screen open
        // with the chosen reason and the text still in place.
        if (model != null && model.getCode() == 1) {
            startActivity(new Intent(DepositReasonActivity.this, ReturnDepositActivity.class));
            finish();
        }
    }
}
