/*
 * Second step of password recovery, where the user sets a new password. The phone number and
 * verification code come in as Intent extras in initWidget and are kept in fields for later steps.
 * confirm checks the two password entries, hashes the password with MD5 and then AES-encrypts it,
 * and passes the result with the phone and code to the presenter's resetPassword. The presenter
 * reports back through showResetResult, which closes the screen, offers registration, or sends the
 * user back to the code screen, depending on the response.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.encryption.AESCipher;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.dpfs.factory.presenter.ResetPasswordContract;
import cn.com.gallelia.dpfs.factory.presenter.ResetPasswordPresenter;

/**
 * 找回密码输入新密码
 */
public class ForgetpwdForFixActivity extends PresenterActivity<ResetPasswordContract.Presenter> implements ResetPasswordContract.View2 {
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

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv1)
    ImageView iv1;

    @BindView(R.id.et_passwordagin)
    EditText et_passwordagin;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Both are set once in initWidget and read later by confirm and by the registration dialog.
     */
    private String mobile;
    private String verifyCode;

    private String password;//装密码
    private String passwordAgain;//装确认密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected ResetPasswordContract.Presenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetforfix;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // These keys must match the ones ForgetpwdForVeCodeActivity.next puts, including the
        // spelling "mobliePhone". If either extra is absent, a toast is shown and finish() is
        // called, but initWidget itself still returns normally.
        mobile = getIntent().getStringExtra("mobliePhone");
        verifyCode = getIntent().getStringExtra("veCode");
        if (mobile == null || verifyCode == null) {
            CommUtil.showToast(this, "数据错误");
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("找回密码");
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Checks run in order (empty, format rule in StringUtil.isPassWord, then match), and only
        // the first failure shows a toast; the second field is read only after the first one
        // passes.
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            CommUtil.showToast(ForgetpwdForFixActivity.this, "请输入密码");
        } else if (!StringUtil.isPassWord(password)){
            CommUtil.showToast(ForgetpwdForFixActivity.this, "请输入6-20位字母或数字的密码");
        }else {
            passwordAgain = et_passwordagin.getText().toString();
            if (!password.equals(passwordAgain)) {
                CommUtil.showToast(ForgetpwdForFixActivity.this, "两次密码输入不一致");
            } else {
                try {
                    // If MD5 or AES throws, the stack trace is printed and no request is sent,
                    // with no message shown to the user.
                    String cryptography = MD5.Md5_(password);//先md5
                    String encryptedData = AESCipher.aesEncryptString(cryptography, "AES_KEY_16_BYTES");//再AES加密
                    ((ResetPasswordContract.Presenter) this.presenter).resetPassword(mobile, encryptedData, verifyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void showResetResult(RspModel<Object> data) {
        // success() is tested before the codes. Code 0 offers registration, code 2 restarts the
        // code step, and any other failure just shows the server message.
        if (data.success()) {
            CommUtil.showToast(this, "密码修改成功");
            finish();
        } else if (data.getCode() == 0) {//未注册
            DialogUtil.showHintDialog4(ForgetpwdForFixActivity.this, data.getMsg() + ",是否注册?", "是", "否", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {//点击"是"进入注册页面
                    Intent intent = new Intent(ForgetpwdForFixActivity.this, RegisterActivity.class);
                    // The registration screen gets the number under the same "mobliePhone" key
                    // used by this flow.
                    intent.putExtra("mobliePhone", mobile);
                    startActivity(intent);
                    finish();
                }

                // Choosing "否" only dismisses the dialog, so the user stays on this screen.
                @Override
                public void onClose(View view) {

                }
            });
        } else if (data.getCode() == 2) {
            CommUtil.showToast(this, data.getMsg());
            // The code screen is started with no extras, so the user has to enter the phone number
            // again and request a new code.
            startActivity(new Intent(ForgetpwdForFixActivity.this, ForgetpwdForVeCodeActivity.class));
            finish();
        } else {
            CommUtil.showToast(this, data.getMsg());
        }
    }
}
