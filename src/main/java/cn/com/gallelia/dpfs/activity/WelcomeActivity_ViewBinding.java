/*
 * Binds WelcomeActivity's ad image and skip text to their views and routes clicks on them to
 * ad_OnClick and onJump through debouncing listeners. The views are kept so that unbind can detach
 * the listeners and null the activity's fields. A second unbind throws IllegalStateException
 * because target is already null by then.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View adView;
  private View jumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'ad_OnClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ad_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onJump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvJump = null;

    adView.setOnClickListener(null);
    adView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
