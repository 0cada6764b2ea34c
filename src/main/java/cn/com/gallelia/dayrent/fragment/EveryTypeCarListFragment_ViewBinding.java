/*
 * Binds the fragment's layout to its widget fields and sends a debounced tap on the price-order
 * row to orderPrice, which flips the sort and reloads. The constructor must run against the
 * inflated root before any field is read. unbind nulls every bound field, removes the click
 * listener and drops the fragment, so a second call throws because the target is already null.
 */
package cn.com.gallelia.dayrent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dayrent.R;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;

public class EveryTypeCarListFragment_ViewBinding implements Unbinder {
  private EveryTypeCarListFragment target;

  /**
   * Held only so that unbind can detach the listener from the sort row.
   */
  private View orderPriceView;

  @UiThread
  public EveryTypeCarListFragment_ViewBinding(final EveryTypeCarListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.brlLayout = Utils.findRequiredViewAsType(source, R.id.brl_layout, "field 'brlLayout'", BGARefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
    target.ivOrderpriceBg = Utils.findRequiredViewAsType(source, R.id.iv_orderprice_bg, "field 'ivOrderpriceBg'", ImageView.class);
    // A required view: if the layout lacks this id, the lookup throws and names both the field and
    // the method that depend on it.
    View view = Utils.findRequiredView(source, R.id.rl_orderprice, "field 'rlOrderprice' and method 'orderPrice'");
    target.rlOrderprice = Utils.castView(view, R.id.rl_orderprice, "field 'rlOrderprice'", RelativeLayout.class);
    orderPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderPrice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryTypeCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.brlLayout = null;
    target.mEmptyView = null;
    target.ivOrderpriceBg = null;
    target.rlOrderprice = null;

    orderPriceView.setOnClickListener(null);
    orderPriceView = null;

    this.target = null;
  }
}
