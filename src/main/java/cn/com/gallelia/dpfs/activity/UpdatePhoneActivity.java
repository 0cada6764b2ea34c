/*
 * Screen for changing the account's mobile number: the user enters a new number, an SMS code and
 * an ID card number. An IdentityPresenter does the network work and reports back through the View2
 * callbacks. getCode checks the number and sends a signed SMS request. commit checks all three
 * inputs and asks the presenter to verify identity against the memberNo read from SPUtil. A
 * successful verification clears the locally stored login data and opens LoginActivity.
 * showMessage also ends on the login screen, once its dialog is confirmed.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeCount;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.factory.presenter.IdentityContract;
import cn.com.gallelia.dpfs.factory.presenter.IdentityPresenter;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneActivity extends PresenterActivity<IdentityContract.Presenter> implements IdentityContract.View2 {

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
    EditText phoneEdit;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.et_code)
    EditText codeEdit;
    @BindView(R.id.tv_getcode)
    TextView getCodeText;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.et_card)
    EditText cardEdit;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;
    @BindView(R.id.activity_revise)
    LinearLayout activityRevise;
    /**
     * Loaded from SPUtil in initCityCache with an empty-string default, and passed to
     * verifyIdentity exactly as stored.
     */
    private String memberNo;
    /**
     * phone, code and idCard hold the values last read from the inputs. They are overwritten on
     * every click and are not kept in step with the text fields.
     */
    private String phone;
    private String code;
    private String idCard;




    /**
     * commit and requestVerifyCode cast presenter to IdentityContract.Presenter, so whatever
     * createIdentityPresenter returns must implement that interface.
     */
    @Override
    protected IdentityContract.Presenter createPresenter() {
        return createIdentityPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected IdentityContract.Presenter createIdentityPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        //获取memberNo
        memberNo = SPUtil.getString("memberNo", "");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("修改手机号");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_getcode)
    void getCode() {
        // replaceBlank runs only after the empty check, and the cleaned value is the one validated
        // and sent.
        phone = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            phone = StringUtil.replaceBlank(phone);
            if (StringUtil.isMobileNo(phone)) {
                //发短信
                requestVerifyCode(phone);
            } else {
                CommUtil.showToast(this, "请输入正确的手机号");
            }
        } else {
            CommUtil.showToast(this, "请输入手机号");
        }
    }

    @OnClick(R.id.tv_affirm)
    void commit() {
        // Unlike getCode, the number is not passed through replaceBlank here, so it is validated
        // and sent exactly as typed.
        phone=phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            CommUtil.showToast(this,"请输入手机号");
            return;
        }else if(!StringUtil.isMobileNo(phone)){
            CommUtil.showToast(this,"请输入正确的手机号");
            return;
        }
        code=codeEdit.getText().toString();
        if(TextUtils.isEmpty(code)){
            CommUtil.showToast(this,"请输入验证码");
            return;
        }else if(code.length()<4){
            CommUtil.showToast(this,"请输入4位验证码");
            return;
        }
        idCard=cardEdit.getText().toString();
        if(TextUtils.isEmpty(idCard)){
            CommUtil.showToast(this,"请输入身份证号");
            return;
        }else if(!CommUtil.isRealIDCard(idCard)){
            CommUtil.showToast(this,"请输入正确身份证号");
            return;
        }else{
            //判断身份是否一致
            ((IdentityContract.Presenter) presenter).verifyIdentity(memberNo, phone, idCard, code);
        }
    }

    /**
     * 发送短信验证码
     */
    private void requestVerifyCode(String phone) {
        // The signature is the MD5 of the phone, the current time in milliseconds and a fixed
        // suffix, with each character then upper-cased through TimeUtil.charToUpperCase. The same
        // timestamp string is sent alongside the signature.
        String API_TIME_STAMP = String.valueOf(new Date().getTime());
        String API_SIGN = Md5Util.GetMD5Code(phone + API_TIME_STAMP + "API_SIGN_SECRET_PLACEHOLDER");
        char[] chars = API_SIGN.toCharArray();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            stringBuffer.append(TimeUtil.charToUpperCase(chars[i]));
        }
        API_SIGN = stringBuffer.toString();
        ((IdentityContract.Presenter)presenter).sendSmsCode(phone,API_TIME_STAMP,API_SIGN,"2","3");
    }

    /**
     * Called by the presenter with the verification response; the response message is toasted
     * whatever the outcome.
     */
    @Override
    public void onVerifyResult(RspModel<Object> rspModel) {
        CommUtil.showToast(getApplicationContext(), rspModel.getMsg());
        if (rspModel.success()) {
            if (Application.memberInfo != null) {
                Application.memberInfo = null;
            }
            //清空缓存用户数据
            SPUtil.setObject("icon_member", null);
            // Values are overwritten with empty strings rather than removed, so reading memberNo
            // with a "" default, as initCityCache does, gives the same result as when nothing was
            // ever stored.
            SPUtil.put("memberNo", "");
            SPUtil.put("memberNick", "");
            SPUtil.put("url", "");
            SPUtil.put("PersonalCenterBean", "");
            // Posted after the stored data is cleared, so a subscriber that reads SPUtil when this
            // event arrives already finds it empty.
            EventBus.getDefault().post(new TypedHolder(6, false));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * The TimeCount starts only on a successful send, so nothing counts down on getCodeText after
     * a failure.
     */
    @Override
    public void onSmsResult(RspModel<Object> rspModel) {
        CommUtil.showToast(this, rspModel.getMsg());
        if (rspModel.success()) {
            new TimeCount(60000L, 1000L, getCodeText).start();
        }
    }

    /**
     * Unlike onVerifyResult, this posts TypedHolder(6, true) and does not clear the stored login
     * data. It opens LoginActivity and finishes only once the dialog is confirmed.
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this,str,new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(UpdatePhoneActivity.this, LoginActivity.class));
                finish();
            }
        });

    }
}
