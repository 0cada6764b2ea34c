/*
 * Binds the park-name text view of DayRentCarFragment's info-window holder with ButterKnife. The
 * constructor finds the view in source and stores it on the holder. unbind nulls that field, and a
 * second unbind throws IllegalStateException.
 */
package cn.com.gallelia.dpfs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class DayRentCarFragment$InfoWindowHolder_ViewBinding implements Unbinder {
  private DayRentCarFragment.InfoWindowHolder target;

  @UiThread
  public DayRentCarFragment$InfoWindowHolder_ViewBinding(DayRentCarFragment.InfoWindowHolder target,
      View source) {
    this.target = target;

    target.tvInfowindowParkname = Utils.findRequiredViewAsType(source, R.id.tv_infowindow_parkname, "field 'tvInfowindowParkname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRentCarFragment.InfoWindowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfowindowParkname = null;
  }
}
