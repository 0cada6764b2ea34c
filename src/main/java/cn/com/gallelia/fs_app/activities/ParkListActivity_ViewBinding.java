/*
 * Connects a ParkListActivity to its layout views and click handlers, and later releases them. The
 * constructor finds each required view by id and assigns the activity's field. It keeps the back
 * and search views so unbind can remove their listeners. unbind may run only once, and afterwards
 * all bound fields are null.
 */
package cn.com.gallelia.fs_app.activities;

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

import cn.com.gallelia.fs_app.R;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public ParkListActivity_ViewBinding(final ParkListActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with this description if iv_back is missing; the view is kept in
    // backView, and its debounced clicks call onBack, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvCity is read from the view with id tv_MemberCensor, so that is the view whose text the
    // activity sets to the city name.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvCity'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onSearch'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    searchView = view;
    // Debounced taps on rl_search call onSearch, which opens the search screen for a result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    target.lv_region = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lv_region'", ListView.class);
    target.lv_parks = Utils.findRequiredViewAsType(source, R.id.lv_parks, "field 'lv_parks'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListActivity target = this.target;
    // A second unbind throws instead of nulling an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvHint = null;
    target.rl_search = null;
    target.lv_region = null;
    target.lv_parks = null;
    target.tv_empty = null;

    // Clearing the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
