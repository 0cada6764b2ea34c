/*
 * Connects the footer's clear-history view to FootViewHolder's field and routes its clicks to
 * clean. The binding is made when createView binds the holder to the inflated footer. unbind
 * undoes it and throws if called a second time.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchParkActivity$FootViewHolder_ViewBinding implements Unbinder {
  private SearchParkActivity.FootViewHolder target;

  private View tvCleanHistoryView;

  @UiThread
  public SearchParkActivity$FootViewHolder_ViewBinding(final SearchParkActivity.FootViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clean_history, "field 'tvCleanHistory' and method 'clean'");
    target.tvCleanHistory = Utils.castView(view, R.id.tv_clean_history, "field 'tvCleanHistory'", TextView.class);
    tvCleanHistoryView = view;
    // A debounced listener forwards the click to clean. The view is remembered so that unbind can
    // detach the listener again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchParkActivity.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCleanHistory = null;

    tvCleanHistoryView.setOnClickListener(null);
    tvCleanHistoryView = null;
  }
}
