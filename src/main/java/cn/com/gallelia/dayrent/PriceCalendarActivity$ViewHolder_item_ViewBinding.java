/*
 * Binds the three views of a single day cell (day number, price and cell background) into
 * PriceCalendarActivity.ViewHolder_item, and nulls them again on unbind. Each lookup fails with
 * its description string if its view is absent. unbind throws on a second call because target is
 * cleared first.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PriceCalendarActivity$ViewHolder_item_ViewBinding implements Unbinder {
  private PriceCalendarActivity.ViewHolder_item target;

  @UiThread
  public PriceCalendarActivity$ViewHolder_item_ViewBinding(PriceCalendarActivity.ViewHolder_item target,
      View source) {
    this.target = target;

    target.tvLine1Date = Utils.findRequiredViewAsType(source, R.id.tv_line1_date, "field 'tvLine1Date'", TextView.class);
    target.tvLine1Price = Utils.findRequiredViewAsType(source, R.id.tv_line1_price, "field 'tvLine1Price'", TextView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarActivity.ViewHolder_item target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine1Date = null;
    target.tvLine1Price = null;
    target.llCalendar = null;
  }
}
