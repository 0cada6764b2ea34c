/*
 * Looks up the city label inside one row of the city list and stores it in the row holder's tvCity
 * field; unbind nulls that field again, and a second unbind throws because target is already null.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class ChooseCityActivity$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCityActivity.ViewHolder target;

  @UiThread
  public ChooseCityActivity$ViewHolder_ViewBinding(ChooseCityActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout has no R.id.tv_city or that view is not a
    // TextView, so every city row must contain one.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
