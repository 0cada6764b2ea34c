/*
 * Looks up every view SendCarSelectPositionActivity needs in the inflated source view and stores
 * it in the activity's fields. It also attaches click handlers to the back button, the search bar
 * and the location button, which call onBack, search and location on the activity. The constructor
 * does all of this wiring in one pass, and unbind reverses it by clearing the activity's view
 * fields and detaching the three listeners. The three View fields keep the clickable views so that
 * unbind can still reach them after the activity's own fields have been nulled.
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

import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;

import com.baidu.mapapi.map.MapView;

public class SendCarSelectPositionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; unbind sets it to null, so it also records whether unbinding has
   * already happened.
   */
  private SendCarSelectPositionActivity target;

  private View backView;

  private View searchView;

  private View locationView;

  @UiThread
  public SendCarSelectPositionActivity_ViewBinding(final SendCarSelectPositionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception Utils throws when the id is missing from the
    // layout or the view has the wrong type, so a layout mismatch fails here rather than later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener drops rapid repeated taps instead of calling onBack once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'search'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview_baidu, "field 'mMapView'", MapView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'location'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCarSelectPositionActivity target = this.target;
    // Because the first call nulled target, a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.tvHint = null;
    target.rlSearch = null;
    target.mMapView = null;
    target.mRecycler = null;
    target.mEmptyView = null;
    target.ivLocation = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops the views
    // from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
