/*
 * Binds CarIllegalDetailActivity's @BindView fields to views found under a given root and wires
 * the back button to onBack. unbind undoes this by clearing every field and the click listener.
 * The binding is single-use: after unbind it keeps no target, and a second unbind throws.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class CarIllegalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is set to null there to mark the binding as cleared.
   */
  private CarIllegalDetailActivity target;

  /**
   * The back button is kept here so unbind can detach its click listener.
   */
  private View viewIvBack;

  @UiThread
  public CarIllegalDetailActivity_ViewBinding(final CarIllegalDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method and appears in the exception thrown if the layout
    // has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a second tap arriving in quick succession, so
    // onBack is not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Each lookup finds the view and casts it to the given class, throwing if the id is missing
    // from the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv_illegal_location = Utils.findRequiredViewAsType(source, R.id.tv_illegal_location, "field 'tv_illegal_location'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv_illegal_time = Utils.findRequiredViewAsType(source, R.id.tv_illegal_time, "field 'tv_illegal_time'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_processingStatus = Utils.findRequiredViewAsType(source, R.id.tv_processingStatus, "field 'tv_processingStatus'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_illegalFines = Utils.findRequiredViewAsType(source, R.id.tv_illegalFines, "field 'tv_illegalFines'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv_pointsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_pointsDeduction, "field 'tv_pointsDeduction'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv_illegalDetail = Utils.findRequiredViewAsType(source, R.id.tv_illegalDetail, "field 'tv_illegalDetail'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv_illegaltype = Utils.findRequiredViewAsType(source, R.id.tv_illegaltype, "field 'tv_illegaltype'", TextView.class);
    target.activityCarIllegalDetails = Utils.findRequiredViewAsType(source, R.id.activity_car_illegal_details, "field 'activityCarIllegalDetails'", LinearLayout.class);
  }

  /**
   * Must run on the UI thread, like the constructor, and be called at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarIllegalDetailActivity target = this.target;
    // Guards against a repeated unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv1 = null;
    target.tv_illegal_location = null;
    target.tv7 = null;
    target.tv_illegal_time = null;
    target.tv2 = null;
    target.tv_processingStatus = null;
    target.tv4 = null;
    target.tv_illegalFines = null;
    target.tv5 = null;
    target.tv_pointsDeduction = null;
    target.tv3 = null;
    target.tv_illegalDetail = null;
    target.rl1 = null;
    target.tv8 = null;
    target.tv_illegaltype = null;
    target.activityCarIllegalDetails = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so a
    // retained view cannot keep the finished activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
