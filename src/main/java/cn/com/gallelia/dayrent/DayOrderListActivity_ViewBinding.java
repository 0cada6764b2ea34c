/*
 * Binds DayOrderListActivity's view fields to views found under a root view, wires its back
 * button, and undoes both on unbind. The constructor fills each target field through Utils
 * lookups. Each lookup takes a description string that is used when a required view is missing.
 * The constructor also keeps the back view so unbind can detach its listener. unbind can run only
 * once: it clears the target reference first, so a second call hits the null check and throws.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;

public class DayOrderListActivity_ViewBinding implements Unbinder {
  private DayOrderListActivity target;

  /**
   * Kept apart from target.ivBack because unbind nulls that field before it removes the click
   * listener.
   */
  private View backView;

  @UiThread
  public DayOrderListActivity_ViewBinding(final DayOrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Taps reach the activity's onBack through the debouncing listener, which drops clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.brlLayout = Utils.findRequiredViewAsType(source, R.id.brl_layout, "field 'brlLayout'", BGARefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.mRecycler = null;
    target.brlLayout = null;
    target.mEmptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
