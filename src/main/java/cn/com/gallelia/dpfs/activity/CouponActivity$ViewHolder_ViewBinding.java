/*
 * Finds the coupon name, amount and expiry text views inside one coupon row and stores them in the
 * row holder. unbind nulls all three fields, and it throws if called a second time.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class CouponActivity$ViewHolder_ViewBinding implements Unbinder {
  private CouponActivity.ViewHolder target;

  @UiThread
  public CouponActivity$ViewHolder_ViewBinding(CouponActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found is not a TextView, so
    // the coupon row layout must declare all three ids.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvCouponEndtime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_endtime, "field 'tvCouponEndtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind throw on the check above.
    this.target = null;

    target.tvCouponName = null;
    target.tvCouponAmount = null;
    target.tvCouponEndtime = null;
  }
}
