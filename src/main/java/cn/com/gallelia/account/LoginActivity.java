/*
 * Collects a phone number and password, checks them locally, and sends the phone with the
 * hashed-then-encrypted password to the account presenter. The presenter answers through
 * showPersonalCenter. A successful reply is saved with SPUtil, triggers a member update request
 * and an EventBus event, and closes the screen with RESULT_OK. A failed reply only shows its
 * message. Two links open the registration and password-recovery screens.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.encryption.AESCipher;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;
import cn.com.gallelia.dpfs.factory.presenter.AccountContract;
import cn.com.gallelia.dpfs.factory.presenter.AccountPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * As the View2 side of the account contract, the presenter reports back through showPersonalCenter
 * and showUpdateResult.
 */
public class LoginActivity extends PresenterActivity<AccountContract.Presenter> implements AccountContract.View2 {

    @BindView(R.id.et_login_phone)
    ClearableEditText etLoginPhone;
    @BindView(R.id.et_login_password)
    ClearableEditText etLoginPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected AccountContract.Presenter createPresenter() {
        // The presenter gets this activity as its view, so its replies arrive in the show methods
        // below.
        return new AccountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
    }

    @OnClick(R.id.btn_login)
    void onSubmitClick() {
        // The phone goes through the widget's getReplaceBlankText, but the password is read
        // exactly as typed.
        String phone = etLoginPhone.getReplaceBlankText();
        String pwd = etLoginPassword.getText().toString();

        // The checks run in order: empty phone, then format via StringUtil.isMobileNo, then empty
        // password. Only the first failing check shows a toast, and nothing is sent unless all
        // three pass.
        if (TextUtils.isEmpty(phone)) {
            CommUtil.showToast(this,"请输入手机号");
        } else if (!StringUtil.isMobileNo(phone)) {
            CommUtil.showToast(this,"请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            CommUtil.showToast(this,"请输入密码");
        } else {
            try {
                // The password is hashed with Md5_ and then AES-encrypted with the literal key, so
                // the presenter never sees the typed text. If either step throws, the stack trace
                // is printed and no request or toast follows.
                String pwd_ = AESCipher.aesEncryptString(MD5.Md5_(pwd), "AES_KEY_16_BYTES");
                ((AccountContract.Presenter) presenter).loadPersonalCenter(phone, pwd_);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_reg)
    void register() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login_fogetpwd)
    void forgetPwd() {
        Intent intent = new Intent(LoginActivity.this, ForgetpwdForVeCodeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showPersonalCenter(RspModel<PersonalCenterBean> models) {
        // Both non-null data and success() are required. A success with null data falls to the
        // else branch and shows getMsg().
        if (models.getData() != null && models.success()) {

            // PayAmountActivity reads "memberNo" back with SPUtil.getString, defaulting to "" when
            // it was never stored.
            SPUtil.put("memberNo", models.getData().getMemberNo());
            SPUtil.put("memberNick", models.getData().getMemberNick());
            SPUtil.put("url", models.getData().getMemberPhotoUrl());
            SPUtil.put("mobilePhone", models.getData().getMobilePhone());
            // Besides the single fields, the whole bean is stored as one object under
            // "icon_member".
            SPUtil.setObject("icon_member", models.getData());  //会员信息本地化存储

            ((AccountContract.Presenter) presenter).updatePersonalCenter(models.getData().getMemberNo(), "2");

            // PayAmountActivity.showMessage posts the same TypedHolder(6, true) event.
            EventBus.getDefault().post(new TypedHolder(6, true));

            // The activity finishes right after asking for the update, so it does not wait for
            // showUpdateResult.
            setResult(RESULT_OK);
            finish();

        } else {
            CommUtil.showToast(this,models.getMsg());

        }
    }

    /**
     * The reply to updatePersonalCenter is ignored here.
     */
    @Override
    public void showUpdateResult(RspModel<Object> models) {

    }


}
