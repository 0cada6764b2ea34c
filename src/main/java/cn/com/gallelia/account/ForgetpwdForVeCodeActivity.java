/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, then
 * types the code and continues. getVeCode checks the number and calls sendSmsCode, which builds a
 * timestamp and an uppercase MD5 sign for the presenter's sendCode. The presenter reports back
 * through showSendCodeResult, which starts a 60-second countdown on success. next checks the
 * number and code again and hands both to ForgetpwdForFixActivity as extras. countDownTimer is
 * shared by startCountDown and onDestroy.
 */
package cn.com.gallelia.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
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
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.factory.presenter.SendCodeContract;
import cn.com.gallelia.dpfs.factory.presenter.SendCodePresenter;

import java.util.Date;

/**
 * 找回密码获取验证码
 */
public class ForgetpwdForVeCodeActivity extends PresenterActivity<SendCodeContract.Presenter> implements SendCodeContract.View2 {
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
    @BindView(R.id.et_mobilePhone)
    EditText et_mobilePhone;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;


    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Stays null until the first successful send; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected SendCodeContract.Presenter createPresenter() {
        return new SendCodePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetforvecode;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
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

    @OnClick(R.id.tv_getcode)
    void getVeCode() {
        // The emptiness check uses the raw text, but the format check and the request both use the
        // number after StringUtil.replaceBlank.
        String mobilePhone = et_mobilePhone.getText().toString();
        if (!TextUtils.isEmpty(mobilePhone)) {
            String mobileNo = StringUtil.replaceBlank(mobilePhone);
            if (StringUtil.isMobileNo(mobileNo)) {
                sendSmsCode(mobileNo);
            } else {
                CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入正确的手机号");
            }
        } else {
            CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入手机号");
        }
    }

    @OnClick(R.id.rl)
    void controlInput() {
        // hideSoftInputFromWindow takes a window token, and btn_next lives in the same window, so
        // its token is enough to close the keyboard opened by either field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btn_next.getWindowToken(), 0);
    }

    @OnClick(R.id.btn_next)
    void next() {
        // next repeats the phone checks on its own and does not require that a code was ever
        // requested. The code is checked only for being non-empty and at least 4 characters: "123"
        // is rejected, while "1234" and "12345" both pass.
        final String userStr = et_mobilePhone.getText().toString();
        if (TextUtils.isEmpty(userStr)) {
            CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入手机号");
        } else {
            String mobilePhone = StringUtil.replaceBlank(userStr);//手机号去掉空格
            if (!StringUtil.isMobileNo(mobilePhone)) {
                CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入正确的手机号");
            } else {
                String codeStr = et_code.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入验证码");
                } else if (codeStr.length() < 4) {
                    CommUtil.showToast(ForgetpwdForVeCodeActivity.this, "请输入4位验证码");
                } else {
                    // The code is not checked here; it is passed along and sent with the reset
                    // request on the next screen.
                    Intent intent = new Intent(ForgetpwdForVeCodeActivity.this, ForgetpwdForFixActivity.class);
                    // These keys, including "mobliePhone", are the ones
                    // ForgetpwdForFixActivity.initWidget reads.
                    intent.putExtra("mobliePhone", mobilePhone);
                    intent.putExtra("veCode",codeStr);
                    startActivity(intent);
                    finish();
                }
            }
        }

    }

    private void sendSmsCode(String mobileNo) {//获取验证码调用
        // time is the current time in milliseconds as a decimal string. The sign is MD5 over the
        // mobile number, then time, then the fixed suffix, with each character uppercased through
        // TimeUtil.charToUpperCase. The same time string goes to sendCode along with the sign, so
        // with mobile "13800000000" and time "123", the hashed input begins "13800000000123".
        String time = String.valueOf((new Date()).getTime());//将当前时间转换
        String md5 = Md5Util.GetMD5Code(mobileNo + time + "YOUR_SIGN_KEY");
        char[] chars = md5.toCharArray();
        StringBuffer stringBuffer = new StringBuffer();
        String sign = null;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            char upperCase = TimeUtil.charToUpperCase(c);
            stringBuffer.append(upperCase);
        }
        sign = stringBuffer.toString();
        ((SendCodeContract.Presenter) this.presenter).sendCode(mobileNo, time, sign, "2", "2");
    }

    private void startCountDown() {//倒计时
        // The button is disabled during the countdown, so getVeCode cannot fire again until
        // onFinish turns it back on.
        tv_getcode.setEnabled(false);
        // 60000 ms in total, ticking every 1000 ms. onTick shows whole seconds left using integer
        // division, so 42500 ms becomes "42秒后重发".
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

    @Override
    public void showSendCodeResult(RspModel<Object> data) {
        // The server message is shown either way, but the countdown starts only on success, so
        // after a failure the button stays usable.
        CommUtil.showToast(ForgetpwdForVeCodeActivity.this, data.getMsg());
        if (data.success()) startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating tv_getcode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
