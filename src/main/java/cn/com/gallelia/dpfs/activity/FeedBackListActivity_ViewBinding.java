/*
 * Binds the list screen's header, refresh layout, recycler and empty view to the activity's
 * fields, and wires the back and feedback buttons to onBack and feedBack. unbind undoes both. Each
 * lookup fails with an exception naming the field if the id is missing or the view has the wrong
 * type.
 */
package cn.com.gallelia.dpfs.activity;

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
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;

public class FeedBackListActivity_ViewBinding implements Unbinder {
  private FeedBackListActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's own fields are set to null.
   */
  private View ivBackView;

  private View tvMemberCensorView;

  @UiThread
  public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The feedback button is both a field and a click source, so, like the back button, it is
    // found without a type first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_MemberCensor, "field 'tvMemberCensor' and method 'feedBack'");
    target.tvMemberCensor = Utils.castView(view, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    tvMemberCensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_illegal_num = Utils.findRequiredViewAsType(source, R.id.tv_illegal_num, "field 'tv_illegal_num'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.brlLayout = Utils.findRequiredViewAsType(source, R.id.brl_layout, "field 'brlLayout'", BGARefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackListActivity target = this.target;
    // Calling unbind twice fails here, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv_illegal_num = null;
    target.mRecycler = null;
    target.brlLayout = null;
    target.mEmptyView = null;

    // Removing the listeners ends their hold on the activity, which they keep through the captured
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMemberCensorView.setOnClickListener(null);
    tvMemberCensorView = null;
  }
}
