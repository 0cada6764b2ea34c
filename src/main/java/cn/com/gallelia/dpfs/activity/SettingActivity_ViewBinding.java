/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id in the
 * source view and stores it in the activity's fields. It also attaches click listeners that
 * forward to the activity's handlers: onBack, changetpwd, feddback, supplyPoint, updateVersion and
 * logout. Views that have handlers are also kept in this object's own fields, so unbind can detach
 * their listeners later. unbind must be called once; it clears the activity's fields and listeners
 * and drops the reference to the activity.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept here, separate from the activity's typed field, so unbind can
   * still reach it after the activity fields are cleared.
   */
  private View ivBackView;
  private View changetpwdView;
  private View feedbackView;
  private View supplyPointView;
  private View updateVersionView;
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // This uses findRequiredView rather than the typed lookup because the same view serves both a
    // field and a click handler. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of clicks calls onBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    // The field name must match the activity's field exactly, because it is assigned directly.
    view = Utils.findRequiredView(source, R.id.rl_changetpwd, "field 'rl_changetpwd' and method 'changetpwd'");
    target.rl_changetpwd = Utils.castView(view, R.id.rl_changetpwd, "field 'rl_changetpwd'", RelativeLayout.class);
    changetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changetpwd();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'feddback'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feddback();
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_parkopenadvice, "field 'rlParkopenadvice' and method 'supplyPoint'");
    target.rlParkopenadvice = Utils.castView(view, R.id.rl_parkopenadvice, "field 'rlParkopenadvice'", RelativeLayout.class);
    supplyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supplyPoint();
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'updateVersion'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'logout'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // The root layout is bound last, as a plain field with no handler.
    target.activitySetting2 = Utils.findRequiredViewAsType(source, R.id.activity_setting2, "field 'activitySetting2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field clearing below after the shared
    // reference is dropped.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.rl_changetpwd = null;
    target.iv1 = null;
    target.rlFeedback = null;
    target.iv2 = null;
    target.rlParkopenadvice = null;
    target.iv3 = null;
    target.tvAbout = null;
    target.tvVersionname = null;
    target.ivAbout = null;
    target.rlUpdate = null;
    target.tvLogout = null;
    target.activitySetting2 = null;

    // Each anonymous listener holds the activity through the captured target. Without removing the
    // listeners, a view that outlives the activity would keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    changetpwdView.setOnClickListener(null);
    changetpwdView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    supplyPointView.setOnClickListener(null);
    supplyPointView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
