/*
 * Connects CouponActivity to its layout. The constructor looks up the back button, title, list,
 * empty view and refresh layout by id, assigns them to the activity's fields and makes the back
 * button call onBack. unbind nulls those five fields and removes the back button's listener, and
 * it throws if the bindings were already cleared.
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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View ivBackView;

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no R.id.iv_back; castView then requires the view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored so that unbind can detach the listener after target.ivBack has been nulled.
    ivBackView = view;
    // The debouncing listener ignores clicks on any debounced view until a runnable it posts to
    // the main thread turns clicks back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // EmptyView and BGARefreshLayout are custom view classes, so the layout must declare these ids
    // with exactly those classes or the type check throws.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
    target.brlLayout = Utils.findRequiredViewAsType(source, R.id.brl_layout, "field 'brlLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.mEmptyView = null;
    // After this, showCoupons sees brlLayout as null and skips stopping the indicators.
    target.brlLayout = null;

    // Removing the listener stops the back button from calling into an activity that is no longer
    // bound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
