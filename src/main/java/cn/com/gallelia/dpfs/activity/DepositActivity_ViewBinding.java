/*
 * Connects DepositActivity to its layout. The constructor finds six views by id, assigns them to
 * the activity's fields, and routes clicks on the back button, the pay button and the refund text
 * to onBack, pay and refund. unbind nulls all six fields and removes the three listeners, and it
 * throws if the bindings were already cleared.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * The three views that carry listeners are kept here so unbind can detach those listeners after
   * the activity's fields have been nulled.
   */
  private View ivBackView;

  private View btnPayView;

  private View tvRefundView;

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws when its id is missing from the layout, naming the field and
    // method in the message; castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks on any debounced view until a runnable it posted to the
    // main thread turns clicks back on. For example, a burst of taps inside one main-loop turn
    // cannot run pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'", TextView.class);
    target.tvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // tvRefund is a TextView but takes clicks like the buttons, so it is bound the same way and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'refund'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above instead of touching
    // views that were already nulled.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDepositAmount = null;
    target.tvDepositHint = null;
    target.btnPay = null;
    target.tvRefund = null;

    // Removing the listeners stops the three views from calling into an activity that has been
    // unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
  }
}
