/*
 * Shows the member's own invite code. initData sends the member number from preferences to the
 * presenter. The answer arrives in showInviteCode, which puts the code in the text view, or toasts
 * the server message when no data came back. showMessage posts a bus event, then opens the login
 * screen and closes this page once the dialog is confirmed.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.InviteBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.InviteContract;
import cn.com.gallelia.dpfs.factory.presenter.InvitePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请好友：显示会员自己的邀请码，好友注册时填写
 */
public class InviteCodeActivity extends PresenterActivity<InviteContract.Presenter> implements InviteContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Override
    protected InviteContract.Presenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("邀请好友");
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty member number is sent when preferences hold none.
        presenter.loadInviteCode(SPUtil.getString("memberNo", ""));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showInviteCode(RspModel<InviteBean> model) {
        // Null data is the failure case; the text view then keeps whatever it showed before.
        if (model.getData() != null) {
            tvInviteCode.setText(model.getData().getInviteCode());
        } else {
            CommUtil.showToast(this, model.getMsg());
        }
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts an event with code 6 on the default EventBus before the dialog opens.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(InviteCodeActivity.this, LoginActivity.class));
                // Unlike the coupon and deposit screens, no result code is set before closing.
                finish();
            }
        });
    }
}
