/*
 * Finds each view TakeCarPointListActivity declares in the inflated source view and assigns it to
 * the matching activity field. It routes clicks on the back button to onBack and clicks on the
 * search bar to goSearchParkActivity. The constructor does all the binding, and unbind clears the
 * same fields and both listeners.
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

public class TakeCarPointListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses to run a second time.
   */
  private TakeCarPointListActivity target;

  /**
   * The two clickable views are stored here so unbind can detach their listeners after it has
   * nulled the activity's fields.
   */
  private View backView;

  private View searchView;

  @UiThread
  public TakeCarPointListActivity_ViewBinding(final TakeCarPointListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has an unexpected class, Utils throws with
    // this description, so the failure happens at binding time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not finish
    // the activity twice.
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
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'goSearchParkActivity'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    searchView = view;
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
    TakeCarPointListActivity target = this.target;
    // A second call fails here because the first one nulled target.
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

    // Each listener captures the activity, so detaching them keeps the views from holding it after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
