/*
 * Fills a trip-order row holder's four text fields from its item view and clears them on unbind.
 * No click listeners are attached, so unbind only nulls the fields and rejects a second call with
 * IllegalStateException.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class MyOrderListActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderListActivity.ViewHolder target;

  @UiThread
  public MyOrderListActivity$ViewHolder_ViewBinding(MyOrderListActivity.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderCar = Utils.findRequiredViewAsType(source, R.id.tv_order_car, "field 'tvOrderCar'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCar = null;
    target.tvOrderTime = null;
    target.tvOrderAmount = null;
    target.tvOrderStatus = null;
  }
}
