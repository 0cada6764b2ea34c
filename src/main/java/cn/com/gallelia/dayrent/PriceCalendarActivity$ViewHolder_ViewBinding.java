/*
 * Binds the outer price-calendar row holder's itemRecycler to the R.id.item_recycler view under
 * the row's root, and clears it on unbind. A second unbind throws because the target reference is
 * nulled first.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PriceCalendarActivity$ViewHolder_ViewBinding implements Unbinder {
  private PriceCalendarActivity.ViewHolder target;

  @UiThread
  public PriceCalendarActivity$ViewHolder_ViewBinding(PriceCalendarActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecycler = null;
  }
}
