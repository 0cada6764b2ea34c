/*
 * Binds the five views of a violation list row to the fields of CarIllegalListActivity.ViewHolder.
 * unbind nulls those fields again, and a second unbind throws.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class CarIllegalListActivity$ViewHolder_ViewBinding implements Unbinder {
  private CarIllegalListActivity.ViewHolder target;

  @UiThread
  public CarIllegalListActivity$ViewHolder_ViewBinding(CarIllegalListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if layout_item_car_illegal lacks the id or the view has another type, so
    // row layout and holder fields must change together.
    target.tv_illegalTime = Utils.findRequiredViewAsType(source, R.id.tv_illegalTime, "field 'tv_illegalTime'", TextView.class);
    target.tv_illegalType = Utils.findRequiredViewAsType(source, R.id.tv_illegalType, "field 'tv_illegalType'", TextView.class);
    target.tv_accidentStatus = Utils.findRequiredViewAsType(source, R.id.tv_accidentStatus, "field 'tv_accidentStatus'", TextView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    target.iv_accidentStatus = Utils.findRequiredViewAsType(source, R.id.iv_accidentStatus, "field 'iv_accidentStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarIllegalListActivity.ViewHolder target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_illegalTime = null;
    target.tv_illegalType = null;
    target.tv_accidentStatus = null;
    target.tv_car_info = null;
    target.iv_accidentStatus = null;
  }
}
