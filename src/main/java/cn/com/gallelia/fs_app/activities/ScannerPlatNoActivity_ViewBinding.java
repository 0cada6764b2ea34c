/*
 * Binds the plate-entry screen's views to fields on a ScannerPlatNoActivity and sends taps on
 * back, torch and confirm to onBack, splash and confirm. The three clickable views are kept in
 * fields, so unbind() can remove their listeners after nulling the bound fields. A second unbind()
 * call is rejected.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

public class ScannerPlatNoActivity_ViewBinding implements Unbinder {
  private ScannerPlatNoActivity target;

  private View backView;

  private View splashView;

  private View confirmView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here when the binding is
   * built.
   */
  @UiThread
  public ScannerPlatNoActivity_ViewBinding(final ScannerPlatNoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'splash'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    splashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.splash();
      }
    });
    // The text field takes no click listener and so has no stored view to clean up.
    target.etPlatno = Utils.findRequiredViewAsType(source, R.id.et_platno, "field 'etPlatno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener keeps a quick double tap on confirm from sending two plate queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerPlatNoActivity target = this.target;
    // A null target means unbind() already ran, and running it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSplash = null;
    target.etPlatno = null;
    target.tvConfirm = null;

    // Removing the listeners breaks the link from each view back to the activity that the
    // anonymous listeners hold.
    backView.setOnClickListener(null);
    backView = null;
    splashView.setOnClickListener(null);
    splashView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
