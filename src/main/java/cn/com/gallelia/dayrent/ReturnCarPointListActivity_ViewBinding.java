/*
 * Binds ReturnCarPointListActivity's annotated fields to views in its layout. It also routes
 * clicks on the back button and the search bar to onBack and goSearchParkActivity. The constructor
 * does every lookup at once and unbind reverses them; unbind may run only once per binding,
 * because a second call throws.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReturnCarPointListActivity_ViewBinding implements Unbinder {
  private ReturnCarPointListActivity target;

  private View ivBackView;

  private View rlSearchView;

  @UiThread
  public ReturnCarPointListActivity_ViewBinding(final ReturnCarPointListActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is also kept in ivBackView so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener, which then calls onBack on the
    // captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // findRequiredViewAsType throws, naming the field in its message, if the layout lacks the id
    // or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'goSearchParkActivity'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearchParkActivity();
      }
    });
    target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", ListView.class);
    target.lvParks = Utils.findRequiredViewAsType(source, R.id.lv_parks, "field 'lvParks'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCarPointListActivity target = this.target;
    // target doubles as the bound flag. It is nulled right after this check, so any repeated
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvHint = null;
    target.rlSearch = null;
    target.lvRegion = null;
    target.lvParks = null;

    // Detaching the listeners drops their captured reference to the activity, since both anonymous
    // listeners hold the final target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
