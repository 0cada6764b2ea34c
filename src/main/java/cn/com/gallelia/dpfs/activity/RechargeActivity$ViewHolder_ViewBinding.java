/*
 * Binds the three views of one recharge grid cell to the fields of RechargeActivity.ViewHolder
 * when the holder is created, and unbind clears them again; a second unbind throws
 * IllegalStateException.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class RechargeActivity$ViewHolder_ViewBinding implements Unbinder {
  private RechargeActivity.ViewHolder target;

  @UiThread
  public RechargeActivity$ViewHolder_ViewBinding(RechargeActivity.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so an item layout without this id fails as soon as the holder is built.
    target.tvBuyprice = Utils.findRequiredViewAsType(source, R.id.tv_buyprice, "field 'tvBuyprice'", TextView.class);
    target.tvGetbanlance = Utils.findRequiredViewAsType(source, R.id.tv_getbanlance, "field 'tvGetbanlance'", TextView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyprice = null;
    target.tvGetbanlance = null;
    target.llRecharge = null;
  }
}
