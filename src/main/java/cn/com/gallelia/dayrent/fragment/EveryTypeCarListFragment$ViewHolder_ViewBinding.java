/*
 * Binds a car row's views to the holder's widget fields and sends a debounced tap on the
 * daily-rent button to the holder's dailyRent method. The constructor looks up each view by id
 * from the row root, and it must run before the holder is used. unbind undoes this: it nulls every
 * field, detaches the click listener and drops the holder, so a second call throws.
 */
package cn.com.gallelia.dayrent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dayrent.R;

public class EveryTypeCarListFragment$ViewHolder_ViewBinding implements Unbinder {
  private EveryTypeCarListFragment.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View dailyRentView;

  @UiThread
  public EveryTypeCarListFragment$ViewHolder_ViewBinding(final EveryTypeCarListFragment.ViewHolder target, View source) {
    this.target = target;

    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvConfiguration = Utils.findRequiredViewAsType(source, R.id.tv_configuration, "field 'tvConfiguration'", TextView.class);
    target.tvAverage_daily = Utils.findRequiredViewAsType(source, R.id.tv_average_daily, "field 'tvAverage_daily'", TextView.class);
    // Looked up once and used both for the field and as the click target. If the id is missing,
    // this lookup fails and names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.btn_dailyrent, "field 'btnDailyrent' and method 'dailyRent'");
    target.btnDailyrent = Utils.castView(view, R.id.btn_dailyrent, "field 'btnDailyrent'", Button.class);
    dailyRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyRent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryTypeCarListFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCaricon = null;
    target.tvCarbrand = null;
    target.tvConfiguration = null;
    target.tvAverage_daily = null;
    target.btnDailyrent = null;

    dailyRentView.setOnClickListener(null);
    dailyRentView = null;

    this.target = null;
  }
}
