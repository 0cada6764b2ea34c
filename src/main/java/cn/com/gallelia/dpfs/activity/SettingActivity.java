/*
 * Settings screen that shows the installed version name and opens the password, feedback and
 * supply-point screens. It asks UpdatePresenter for an update check and logs the member out.
 * Logout clears Application.memberInfo and the cached member entries in SPUtil, posts
 * TypedHolder(6, false) on EventBus and closes. showUpdate opens VersionUpdateUtil.update only
 * when the server build is above the installed version code, and otherwise shows a toast.
 * showMessage posts TypedHolder(6, true) and opens LoginActivity once the user confirms its
 * dialog.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.VersionUpdateUtil;
import cn.com.gallelia.dpfs.factory.presenter.UpdateContract;
import cn.com.gallelia.dpfs.factory.presenter.UpdatePresenter;
import cn.com.gallelia.fs_app.activities.SupplyPointActiity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、用户反馈、补充网点建议、当前版本与检查更新、退出登录
 */
public class SettingActivity extends PresenterActivity<UpdateContract.Presenter> implements UpdateContract.View2 {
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
    @BindView(R.id.rl_changetpwd)
    RelativeLayout rl_changetpwd;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl_parkopenadvice)
    RelativeLayout rlParkopenadvice;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.activity_setting2)
    LinearLayout activitySetting2;

    /**
     * Passes this activity to the presenter as its UpdateContract view.
     */
    @Override
    protected UpdateContract.Presenter createPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Calls super first; the title and version views below must already be bound when they are
     * set.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("设置");
        try {
            // Reads versionName from the package manager; a versionName of 1.2.0, for example, is
            // shown as V1.2.0.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionname.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersionname.setText("");
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.rl_changetpwd)
    void changetpwd() {
        startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.rl_feedback)
    void feddback() {
        startActivity(new Intent(SettingActivity.this, FeedBackListActivity.class));
    }

    @OnClick(R.id.rl_parkopenadvice)
    void supplyPoint() {
        startActivity(new Intent(SettingActivity.this, SupplyPointActiity.class));
    }

    /**
     * Only starts the check. The result is handled in showUpdate, and any message is handled in
     * showMessage.
     */
    @OnClick(R.id.rl_update)
    void updateVersion() {
        ((UpdateContract.Presenter) presenter).checkUpdate();
    }

    /**
     * Runs in this order: clear the in-memory member, blank the cached entries, post the event,
     * then close this screen.
     */
    @OnClick(R.id.tv_logout)
    void logout() {
        if (Application.memberInfo != null) {
            Application.memberInfo = null;
        }
        //清空缓存用户数据
        SPUtil.setObject("icon_member", null);
        // Cached values are overwritten with empty strings, not removed, so readers see empty text
        // rather than a missing key.
        SPUtil.put("memberNo", "");
        SPUtil.put("memberNick", "");
        SPUtil.put("url", "");
        SPUtil.put("PersonalCenterBean", "");
        // Type 6 is posted with false here, while showMessage posts the same type with true.
        EventBus.getDefault().post(new TypedHolder(6, false));
        finish();
    }

    @Override
    public void showUpdate(RspModel<UpdateBean> update) {
        // A null response or null data shows nothing at all, neither the update dialog nor the
        // toast.
        if (update != null && update.getData() != null) {
            UpdateBean updateBean = update.getData();
            // Only a build number greater than the installed version code counts as new.
            if (updateBean.getBuild() > Application.getVersionCode(this)) {
                // For example, a build of 25 against an installed code of 24 opens the updater,
                // while 24 against 24 shows the toast. If getVersionCode fell back to 0, any
                // positive build counts as new.
                VersionUpdateUtil.update(SettingActivity.this, updateBean);
            } else {
                CommUtil.showToast(this, "已是最新版本");
            }
        }
    }

    /**
     * The base handling runs first. The dialog's confirm button then opens LoginActivity and
     * finishes this screen, so the user is sent to log in from here.
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
