/*
 * Lets the member edit their nickname. The current name arrives as the "nickName" intent extra and
 * fills the edit box with the cursor at its end. On save, a changed, non-empty name goes to
 * NicknamePresenter together with the stored member number. Success returns RESULT_OK and closes,
 * failure shows a toast and stays, and presenter messages lead to the login screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.NicknameContract;
import cn.com.gallelia.dpfs.factory.presenter.NicknamePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：修改昵称
 */

public class NickNameFixActivity extends PresenterActivity<NicknameContract.Presenter> implements NicknameContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_seed)
    TextView mSave_tv;
    @BindView(R.id.et_nickname)
    EditText mNickName;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    /**
     * The name as received: it both prefills the box and is the baseline for deciding whether the
     * user changed anything.
     */
    private String nickName;

    @Override
    protected NicknameContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    protected NicknameContract.Presenter newPresenter() {
        return new NicknamePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nicknamefix;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // initWidget reads this value, so it must be set before initWidget runs.
        nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mSave_tv.setVisibility(View.VISIBLE);
        mSave_tv.setText("保存");
        tvTitle.setText("修改昵称");
        mNickName.setText(nickName);
        // Puts the cursor after the last character; for example, a 5-character name gives
        // selection 5.
        mNickName.setSelection(nickName.length());
    }

    @OnClick(R.id.rl_nickname)
    void hideInput() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the surrounding layout closes the soft keyboard using that layout's window
        // token.
        imm.hideSoftInputFromWindow(rl_nickname.getWindowToken(), 0);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_seed)
    void finNickName() {
        // The input is trimmed before comparison, so " Tom " against an original "Tom" counts as
        // unchanged and sends no request.
        String newName = mNickName.getText().toString().trim();
        // Empty input or an unchanged name closes without a request and without setting a result.
        // Only the success path below returns RESULT_OK.
        if (!TextUtils.isEmpty(newName)&&!TextUtils.equals(newName, nickName)) {
            ((NicknameContract.Presenter) presenter).updateNickname(SPUtil.getString("memberNo", ""), newName);
        } else {
            finish();
        }
    }
    @Override
    public void showNicknameUpdate(RspModel<Object> rspModel) {
        if (rspModel.success()) {
            setResult(Activity.RESULT_OK);
            finish();
        }else{
            CommUtil.showToast(this, "修改昵称失败，请重试");
        }
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);

        // Before the dialog, a TypedHolder built from 6 and true is posted on the EventBus.
        EventBus.getDefault().post(new TypedHolder(6, true));

        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {

            @Override
            public void onConfirm(View v) {
                // Confirming opens the login screen and closes this one.
                startActivity(new Intent(NickNameFixActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
