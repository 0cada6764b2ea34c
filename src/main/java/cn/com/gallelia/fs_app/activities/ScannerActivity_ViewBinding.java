/*
 * Binds the scanner screen's views to fields on a ScannerActivity and sends taps on the back,
 * manual-entry and flashlight views to onBack, goNo and splash. The three clickable views are kept
 * so unbind() can detach their listeners. unbind() then nulls every bound field and may be called
 * only once.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

import com.mylhyl.zxing.scanner.ScannerView;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  private View backView;

  private View editView;

  private View splashView;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    // The scanner view is only looked up and cast; it takes no click listener.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A debouncing listener, so a fast double tap on back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'goNo'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNo();
      }
    });
    // The status label is bound before ll_splash, so it is already set when splash() first updates
    // its text.
    target.tvSplashStatus = Utils.findRequiredViewAsType(source, R.id.tv_splash_status, "field 'tvSplashStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_splash, "field 'llSplash' and method 'splash'");
    target.llSplash = Utils.castView(view, R.id.ll_splash, "field 'llSplash'", LinearLayout.class);
    splashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.splash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // Calling unbind() twice fails here rather than touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.ivBack = null;
    target.llEdit = null;
    target.tvSplashStatus = null;
    target.llSplash = null;

    // The anonymous listeners hold the activity, so they are detached before the stored views are
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    splashView.setOnClickListener(null);
    splashView = null;
  }
}
