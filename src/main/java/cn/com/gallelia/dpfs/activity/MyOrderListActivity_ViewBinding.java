/*
 * Binds the order-list activity's recycler, empty view, back button, title and refresh layout from
 * the inflated view tree. It also routes back-button clicks to the activity's onBack. The
 * constructor must run on the UI thread once the layout exists, and unbind reverses every
 * assignment and may run only once.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind, which is how a repeated unbind is
   * detected.
   */
  private MyOrderListActivity target;

  /**
   * Kept only so unbind can detach the click listener, since that listener captures target and
   * would otherwise keep the activity reachable from the view.
   */
  private View ivBackView;

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.brlLayout = Utils.findRequiredViewAsType(source, R.id.brl_layout, "field 'brlLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyView = null;
    target.ivBack = null;
    target.mTitle = null;
    target.brlLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
