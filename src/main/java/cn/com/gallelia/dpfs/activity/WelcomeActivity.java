/*
 * Runs the splash screen: after a permission check it asks the presenter for car-control
 * configuration, stores that configuration in SPUtil and Application.carConfig, then either leaves
 * for MainActivity after a 1.5 s delay or, when a start-page image URL is present, shows that
 * image two seconds later with a five-second skippable countdown. Every exit starts MainActivity
 * and finishes this screen, except tapping the image, which opens WebViewActivity with request
 * code 21 and waits for its result. The handler field carries both the delayed jump (message 0)
 * and the final no-permission dialog (message 1), so several callbacks share it.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.DownLoadUtil;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.CarControlContract;
import cn.com.gallelia.dpfs.factory.presenter.CarControlPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import org.greenrobot.eventbus.EventBus;

public class WelcomeActivity extends PresenterActivity<CarControlContract.Presenter> implements CarControlContract.View2 {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Both come from the configuration reply; an empty adUrl makes ad_OnClick do nothing.
     */
    private String adUrl, adName;
    /**
     * The start-page image URL; when it is empty no image is shown and the screen goes straight to
     * the delayed jump.
     */
    private String startPageUrl;
    /**
     * Guards showAd so the image load and the countdown start at most once.
     */
    private boolean adShown = false;
    /**
     * Set to true before every loadCarControl call, so the check in onCarControlResult always
     * passes on the paths shown here.
     */
    private boolean permissionGranted = false;
    /**
     * Stays null until showAd runs, which is why the skip and ad handlers check it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected CarControlContract.Presenter createPresenter() {
        // Building the presenter in createCarControlPresenter lets a subclass supply another
        // CarControlContract.Presenter.
        return createCarControlPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected CarControlContract.Presenter createCarControlPresenter() {
        return new CarControlPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
    }

    @Override
    protected void initData() {
        super.initData();
        // Results 0 and 1 both load at once; 2 asks for permissions with request code 100, and the
        // answer comes back in onRequestPermissionsResult.
        int permission = PermissionUtil.checkPermission(this);
        if (permission == 0) {
            permissionGranted = true;
            // The configuration reply is delivered to onCarControlResult.
            presenter.loadCarControl(new String[0]);
            DownLoadUtil.getInstance(this).crateFiles();
        } else if (permission == 1) {
            permissionGranted = true;
            presenter.loadCarControl(new String[0]);
            DownLoadUtil.getInstance(this).crateFiles();
        } else if (permission == 2) {
            permissionGranted = false;
            PermissionUtil.requestPermissions(this, 100);
        }
    }

    @OnClick(R.id.tv_jump)
    void onJump() {
        // Cancelling first stops onFinish from launching a second MainActivity after this one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.iv_ad)
    void ad_OnClick() {
        // Taps are ignored when the reply had no external link. Otherwise the countdown is stopped
        // so it cannot close this screen while the web page is open, and onActivityResult decides
        // what happens on return.
        if (!TextUtils.isEmpty(adUrl)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("from", 15);
            intent.putExtra("adUrl", adUrl);
            intent.putExtra("adName", adName);
            startActivityForResult(intent, 21);
        }
    }

    @Override
    public void onCarControlResult(RspModel<CarControlBean> model) {
        // A missing reply or missing data falls through to jumpToMain, so a bad reply still leaves
        // the splash after 1.5 s.
        if (model != null) {
            if (model.getData() != null) {
                Application.carConfig.unlockCarDoorDistance = model.getData().getUnLockCarDoorDistance();
                SPUtil.put("phone", model.getData().getPhone());
                SPUtil.put("telphone", model.getData().getTelePhone());
                // 是否拍摄上车和归还车的照片
                SPUtil.put("isneedcarphoto", model.getData().getIsCarPhoto());
                // 是否拍摄座椅的照片
                SPUtil.put("isneedseat", model.getData().getIsSeaTing());
                // 座椅信息
                SPUtil.setObject("seatlist", model.getData());
                // 寻车指令
                if (!TextUtils.isEmpty(model.getData().getFindCar())) {
                    // Only non-empty commands overwrite the stored value, so an empty field keeps
                    // the command saved earlier. The lock and unlock commands below follow the
                    // same rule.
                    SPUtil.put("carFind", model.getData().getFindCar());
                }
                // 锁车指令
                if (!TextUtils.isEmpty(model.getData().getLockCarDoor())) {
                    SPUtil.put("carLock", model.getData().getLockCarDoor());
                }
                // 解锁指令
                if (!TextUtils.isEmpty(model.getData().getUnLockCarDoor())) {
                    SPUtil.put("carUnlock", model.getData().getUnLockCarDoor());
                }
                // 连接车辆距离
                if (model.getData().getRange() > 0.0) {
                    // Only a positive range replaces Application.carConfig.range; 0 or a negative
                    // value keeps the current one.
                    Application.carConfig.range = model.getData().getRange();
                }
                // 车辆端是否需要服务端解密的字段
                SPUtil.put("isDecrypt", model.getData().getIsDecrypt());
                // 达量自动优惠标识
                SPUtil.put("isFavourable", model.getData().getIsFavourable());
                // A negative value leaves the stored isShare untouched; 0 and above are saved.
                if (model.getData().getIs_SHARE() >= 0) {
                    // 是否开启分享
                    SPUtil.put("isShare", model.getData().getIs_SHARE());
                }
                adUrl = model.getData().getExternalLinkUrl();
                adName = model.getData().getAdvertName();
                startPageUrl = model.getData().getStartPage();
                // With no start-page image, both ad views are hidden and the delayed jump runs.
                // With an image, showAd is posted two seconds later, and the move to MainActivity
                // then comes from the countdown, the skip button or the web page result.
                if (TextUtils.isEmpty(startPageUrl)) {
                    ivAd.setVisibility(View.GONE);
                    tvJump.setVisibility(View.GONE);
                    jumpToMain();
                } else {
                    if (permissionGranted) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAd();
                            }
                        }, 2000);
                    }
                }
            } else {
                jumpToMain();
            }
        } else {
            jumpToMain();
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new TypedHolder(6, true));
        // Any message reported to this screen also ends the splash, through the same 1.5 s delayed
        // jump used for failed loads.
        jumpToMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the requests made in initData and in the dialog's confirm handler
        // below.
        if (requestCode == 100) {
            // When granted, the steps match the immediate path in initData. When refused, a dialog
            // opens: Confirm asks again if PermissionUtil.isHint allows it, and otherwise message
            // 1 shows a final dialog whose button closes the screen; Close finishes at once.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                permissionGranted = true;
                presenter.loadCarControl(new String[0]);
                DownLoadUtil.getInstance(this).crateFiles();
            } else {
                permissionGranted = false;
                DialogUtil.showHintDialog(this, getResources().getString(R.string.dialog_nopermission), new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        if (PermissionUtil.isHint(WelcomeActivity.this)) {
                            PermissionUtil.requestPermissions(WelcomeActivity.this, 100);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onClose(View view) {
                        finish();
                    }
                });
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    private void showAd() {
        if (!adShown) {
            adShown = true;
            ivAd.setVisibility(View.VISIBLE);
            tvJump.setVisibility(View.VISIBLE);
            // The countdown is started right after the image load is requested, without waiting
            // for that load's callback.
            Glide.with(getApplicationContext()).load(startPageUrl).into(new GlideDrawableImageViewTarget(ivAd) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            });
            startCountDown();
        }
    }

    private void startCountDown() {
        // Runs five seconds in total with one-second ticks; onTick shows the remaining seconds and
        // onFinish opens MainActivity.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the fraction is dropped: 3990 ms gives
                // (int) 3990 / 1000 = 3.
                tvJump.setText("跳过 " + (int) millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }

    private void jumpToMain() {
        // Message 0 is sent after 1500 ms, and handleMessage below turns it into the switch to
        // MainActivity.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Message 0 opens MainActivity and finishes this screen. Message 1 shows the final
     * no-permission dialog, whose only button closes the screen. Other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                    break;
                case 1:
                    DialogUtil.showHintDialog2(WelcomeActivity.this, getResources().getString(R.string.dialog_nohintpermission), new DialogUtil.OnDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the ad page opened with request code 21 moves on to MainActivity.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
