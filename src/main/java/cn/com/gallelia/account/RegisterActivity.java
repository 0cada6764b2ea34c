/*
 * Registration screen that collects a phone number, SMS code, password entered twice and an
 * optional invitation code, then hands them to the presenter. Requesting a code runs
 * getVerificationCode, sendSmsCode and the presenter, then returns to onSmsResult, which stores
 * the returned code in verifyCode and starts a 60-second resend countdown. register checks the
 * inputs in a fixed order, requires the typed code to match verifyCode, hashes and encrypts the
 * password and calls the presenter. onRegisterResult then saves the member data, offers a retry
 * when the invitation code is rejected, or shows the server message.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.encryption.AESCipher;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.dpfs.common.widget.PhoneTextWatcher;
import cn.com.gallelia.dpfs.factory.presenter.RegisterContract;
import cn.com.gallelia.dpfs.factory.presenter.RegisterPresenter;

import java.util.Date;

/**
 * 注册界面
 */
public class RegisterActivity extends PresenterActivity<RegisterContract.Presenter> implements RegisterContract.View2 {

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_mobilePhone)
    EditText et_mobilePhone;
    @BindView(R.id.et_invitationCode)
    EditText et_invitationCode;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_passwordagin)
    EditText et_passwordagin;
    @BindView(R.id.cbo_login_read)
    CheckBox cboLoginRead;
    @BindView(R.id.tv_read)
    TextView mRead;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.rl_btn_bg)
    LinearLayout rlBtnBg;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv0)
    ImageView iv0;
    private CountDownTimer countDownTimer;
    /**
     * Code returned by the last successful SMS request; it stays null until then, which register
     * treats as no code requested yet.
     */
    private String verifyCode;
    private String code;
    private String mobile;
    private String password;
    private String passwordAgain;
    private String invitationCode;
    /**
     * Starts true; onCheckedChanged mirrors the terms checkbox here, and register silently does
     * nothing while it is false.
     */
    private boolean agreed = true;

    @Override
    protected RegisterContract.Presenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected RegisterContract.Presenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        // A phone number passed in the 'mobliePhone' extra prefills the field; an absent or empty
        // extra leaves it blank.
        String mobliePhone = getIntent().getStringExtra("mobliePhone");
        if (!TextUtils.isEmpty(mobliePhone))
            et_mobilePhone.setText(mobliePhone);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("注册");
        mRead.setText("《"+ getString(R.string.app_name) + "会员服务条款》");
        et_mobilePhone.addTextChangedListener(new PhoneTextWatcher(et_mobilePhone));
    }

    @OnClick(2131624081)
    void onBack() {
        finish();
    }
    @OnClick(2131624090)
    void read(){
        // The activity finishes before launching the terms page with 'from' set to 1, so leaving
        // that page does not return to this form.
        finish();
        Intent intent1 = new Intent(this, WebViewActivity.class);
        intent1.putExtra("from",1);
        startActivity(intent1);
    }
    /**
     * Unchecking only swaps the button background and clears agreed; the button stays enabled and
     * register returns early.
     */
    @OnCheckedChanged(2131624089)
    public void onCheckedChanged(boolean isChecked) {
        btn_register.setBackgroundResource(isChecked?R.drawable.shape_login_bg:R.drawable.shape_login_bg_no);
        agreed = isChecked;
    }

    @OnClick(2131624077)
    void getVerificationCode() {
        String mobilePhoneStr = et_mobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobilePhoneStr)) {
            CommUtil.showToast(this, "请输入手机号");
            return;
        }
        // Blanks are stripped before the format check, so the number that is validated and sent
        // has no spaces.
        mobilePhoneStr = StringUtil.replaceBlank(mobilePhoneStr);
        if (StringUtil.isMobileNo(mobilePhoneStr))
            sendSmsCode(mobilePhoneStr);
        else
            CommUtil.showToast(this, "请输入正确的手机号");
    }

    /**
     * Checks stop at the first failure, each with its own toast: phone present and well formed,
     * code already requested, code present and at least 4 characters, password present and
     * accepted by isPassWord, repeat present and equal, then code matching verifyCode with case
     * ignored.
     */
    @OnClick(2131624105)
    void register() {
        if (!agreed) {
            return;
        }
        mobile = et_mobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            CommUtil.showToast(this, "请输入手机号");
            return;
        }
        mobile = StringUtil.replaceBlank(mobile);
        if (!StringUtil.isMobileNo(mobile)) {
            CommUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            CommUtil.showToast(this, "请先获取验证码");
            return;
        }
        code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            CommUtil.showToast(this, "请输入验证码");
            return;
        }
        // Only a minimum length is checked here; a 6-character code passes and is then judged by
        // the verifyCode comparison.
        if (code.length() < 4) {
            CommUtil.showToast(this, "请输入4位验证码");
            return;
        }
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            CommUtil.showToast(this, "请输入密码");
            return;
        }
        if (!StringUtil.isPassWord(password)) {
            CommUtil.showToast(this, "请输入6-20位字母加数字的密码");
            return;
        }
        passwordAgain = et_passwordagin.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)) {
            CommUtil.showToast(this, "请再次输入密码");
            return;
        }
        if (!password.equals(passwordAgain)) {
            CommUtil.showToast(this, "两次密码输入不一致");
            return;
        }
        if (!code.equalsIgnoreCase(verifyCode)) {
            CommUtil.showToast(this, "验证码错误，请重新验证");
            return;
        }
        invitationCode = et_invitationCode.getText().toString();
        // After the invitation code passes through toStringValues, the password is hashed with
        // MD5.Md5_ and that hash is AES-encrypted with a fixed key string; only the encrypted
        // result reaches the presenter.
        invitationCode = StringUtil.toStringValues(invitationCode);
//        md5加密
        try {
//        aes加密
            String passWordAES = AESCipher.aesEncryptString(MD5.Md5_(password), "AES_KEY_16_BYTES");
            ((RegisterContract.Presenter) presenter).register(mobile, passWordAES, code, invitationCode);
        } catch (Exception e) {
            // A failure in hashing or encryption is only printed; no request is sent and the user
            // sees no message.
            e.printStackTrace();
        }


    }

    private void startCountDown() {
        // The resend control stays disabled for 60000 ms while onTick relabels it about once a
        // second; with 42500 ms left, integer division shows 42.
        tv_getcode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                tv_getcode.setText("重新获取");
                tv_getcode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }


    private void sendSmsCode(String mobilePhone) {
        String SIGN_PUBLIC = "SIGN_SALT_PLACEHOLDER";
        String timeStamp = String.valueOf(new Date().getTime());
        // The sign is the MD5 of phone, millisecond timestamp and the constant concatenated,
        // upper-cased one character at a time; the same timestamp string goes to the presenter
        // with it.
        char[] md5Code_32 = Md5Util.GetMD5Code(mobilePhone + timeStamp + SIGN_PUBLIC).toCharArray();
        StringBuffer md5 = new StringBuffer();
        for (char c : md5Code_32) {
            md5.append(TimeUtil.charToUpperCase(c));
        }
        String sign = md5.toString();
        LogUtil.e("sign:" + sign);
        LogUtil.e("timeStamp:" + timeStamp);
        ((RegisterContract.Presenter) presenter).sendSmsCode(mobilePhone, timeStamp, sign, "2", "1");
    }

    @Override
    public void onRegisterResult(RspModel<PersonalCenterBean> model) {
        // On success the member number, phone and whole member object are stored through SPUtil,
        // and the screen closes with a prompt to log in rather than logging in here.
        if (model.success()) {
            SPUtil.put("memberNo", model.getData().getMemberNo());
            SPUtil.put("mobilePhone", model.getData().getMobilePhone()); // 手机号保存
            SPUtil.setObject("icon_member", model.getData());
            // The query runs only when the stored 'isFavourable' value equals 1; a missing value
            // reads as -1. onQueryResult ignores the reply.
            if (SPUtil.getInt("isFavourable", -1) == 1) {
                ((RegisterContract.Presenter) presenter).queryMemberStatus(model.getData().getMemberNo(), "1");
            }
            CommUtil.showToast(RegisterActivity.this, "注册成功，请登录");
            finish();
        } else if(model.getCode() == 5){
            invitationCode = "";
            et_invitationCode.setText("");
            DialogUtil.showHintDialog(this, "邀请码不存在，是否重试？ ", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    try {
                        String passWordAES = AESCipher.aesEncryptString(MD5.Md5_(password), "AES_KEY_16_BYTES");
                        ((RegisterContract.Presenter) presenter).register(mobile, passWordAES, code, invitationCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(View v) {

                }
            });
        }else {
            CommUtil.showToast(this, model.getMsg());
        }
    }

    @Override
    public void onQueryResult(RspModel<Object> model) {

    }

    @Override
    public void onSmsResult(RspModel<Object> model) {
        // The server message is shown either way; only success stores the returned data as
        // verifyCode and starts the countdown.
        CommUtil.showToast(this, model.getMsg());
        if (model.success()) {
            verifyCode = (String) model.getData();
            startCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops pending ticks from updating views of a finished activity.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
