/*
 * Finds the three text views of one ChargeListActivity row inside the row's root view and stores
 * them on the holder; a missing id or a wrong type throws at once, naming the field.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class ChargeListActivity$ViewHolder_ViewBinding implements Unbinder {
  private ChargeListActivity.ViewHolder target;

  @UiThread
  public ChargeListActivity$ViewHolder_ViewBinding(ChargeListActivity.ViewHolder target, View source) {
    this.target = target;

    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
    target.tvChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount, "field 'tvChargeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeListActivity.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws; unbind clears only the fields,
    // because no listeners were attached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeType = null;
    target.tvChargeTime = null;
    target.tvChargeAmount = null;
  }
}
