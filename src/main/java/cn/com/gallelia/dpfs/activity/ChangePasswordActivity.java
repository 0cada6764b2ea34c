/*
 * Screen where a member changes the password by entering the old password, a new one and a
 * confirmation. affirm validates the inputs. encryptAndSubmit hashes each one with MD5,
 * AES-encrypts the hash and hands all three, together with the stored member number, to a
 * PasswordPresenter. The presenter answers through showPasswordResult. On success the stored login
 * state is wiped, two events are posted and the user is sent to login; showMessage likewise posts
 * an event and offers a dialog that leads to login.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.encryption.AESCipher;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;
import cn.com.gallelia.dpfs.factory.presenter.PasswordContract;
import cn.com.gallelia.dpfs.factory.presenter.PasswordPresenter;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends PresenterActivity<PasswordContract.Presenter> implements PasswordContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.et_oldPassWord)
    ClearableEditText et_oldPassWord;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.et_newPassWord)
    ClearableEditText et_newPassWord;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.et_confirmPassWord)
    ClearableEditText et_confirmPassWord;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;
    @BindView(R.id.activity_revise)
    LinearLayout activityRevise;
    /**
     * Raw inputs captured by the latest affirm call and read by encryptAndSubmit.
     */
    private String oldPassWord;
    private String newPassWord;
    private String confirmPassWord;
    /**
     * Results of encryptAndSubmit, passed straight to the presenter.
     */
    private String encryptedOldPassWord;
    private String encryptedNewPassWord;
    private String encryptedConfirmPassWord;

    @Override
    protected PasswordContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected PasswordContract.Presenter newPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("修改密码");
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_affirm)
    void affirm() {
        // Checks run in order and stop at the first failure with a single toast: each field must
        // be non-empty, then the format is checked, then new must equal confirm, then new must
        // differ from old.
        oldPassWord = et_oldPassWord.getText().toString();
        newPassWord = et_newPassWord.getText().toString();
        confirmPassWord = et_confirmPassWord.getText().toString();
        if (TextUtils.isEmpty(oldPassWord)) {
            CommUtil.showToast(this, "请输入旧密码");
            return;
        } else if (TextUtils.isEmpty(newPassWord)) {
            CommUtil.showToast(this, "请输入新密码");
            return;
        } else if (TextUtils.isEmpty(confirmPassWord)) {
            CommUtil.showToast(this, "请输入确认密码");
            return;
        } else if (!StringUtil.isPassWord(newPassWord) && !StringUtil.isPassWord(confirmPassWord)) {
            CommUtil.showToast(this, "请输入6-20位字母加数字的新密码");
            return;
        } else if (!newPassWord.equals(confirmPassWord)) {
            CommUtil.showToast(this, "两次输入的新密码不相同，请重新输入");
            return;
        } else if (oldPassWord.equals(newPassWord)) {
            CommUtil.showToast(this, "新密码不能与原密码相同，请重新输入");
            return;
        }

        encryptAndSubmit();
    }

    /**
     * 加密并提交至服务器
     */
    private void encryptAndSubmit() {
        try {
            // Each password is hashed with MD5 and the hash is then AES-encrypted, so the
            // presenter receives encrypted hashes rather than plain text.
            encryptedOldPassWord = AESCipher.aesEncryptString(MD5.Md5_(oldPassWord), "AES_KEY_16_BYTES");
            encryptedNewPassWord = AESCipher.aesEncryptString(MD5.Md5_(newPassWord), "AES_KEY_16_BYTES");
            encryptedConfirmPassWord = AESCipher.aesEncryptString(MD5.Md5_(confirmPassWord), "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PasswordContract.Presenter) presenter).changePassword(SPUtil.getString("memberNo", ""), encryptedOldPassWord, encryptedNewPassWord, encryptedConfirmPassWord);
    }

    @Override
    public void showPasswordResult(RspModel<Object> model) {

        // Code -1 only shows the server's message; success() decides the other branch, and a
        // response that matches neither leaves the screen unchanged.
        if (model.getCode() == -1) {
            CommUtil.showToast(this, model.getMsg());
        } else if (model.success()) {
            CommUtil.showToast(this, model.getMsg());

            // Clearing the cached member info and the stored keys below logs the user out locally.
            // Later reads of memberNo with a default of "" then return an empty string.
            if (Application.memberInfo!=null) {
                Application.memberInfo = null;
            }

            SPUtil.setObject("icon_member", null);
            SPUtil.put("memberNo", "");
            SPUtil.put("memberNick", "");
            SPUtil.put("url", "");
            SPUtil.put("PersonalCenterBean", "");

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Posts TypedHolder events of type 6 with false and of type 13 for EventBus
            // subscribers, after login is started and before this screen finishes.
            EventBus.getDefault().post(new TypedHolder(6, false));
            EventBus.getDefault().post(new TypedHolder(13));

            finish();

        }
    }

    /**
     * 重写showMessage方法，并额外弹出一个对话框，提醒重新登录
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts the same event type as the success path but with true, and login opens only after
        // the dialog is confirmed.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                // Result code 2 goes to the caller that started this screen for a result, before
                // finish closes it.
                setResult(2);
                finish();
            }
        });
    }
}
