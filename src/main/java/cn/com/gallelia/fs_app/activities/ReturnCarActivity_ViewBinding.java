/*
 * Binds the return-car screen's views to fields on a ReturnCarActivity and routes taps on four of
 * them to that activity's methods, using ButterKnife's helpers. The constructor looks each view up
 * by id in the given root view, casts it to the field's type and stores it on the target. Views
 * that also take clicks are kept in this object's fields. That lets unbind() later detach their
 * listeners after clearing every target field. unbind() may run only once per binding.
 */
package cn.com.gallelia.fs_app.activities;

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

import cn.com.gallelia.fs_app.R;

public class ReturnCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null here is what marks the bindings as already cleared.
   */
  private ReturnCarActivity target;

  /**
   * This and the three View fields below keep the clickable views, so unbind() can remove their
   * listeners without looking them up again.
   */
  private View backView;

  private View openDoorView;

  private View closeDoorView;

  private View confirmView;

  @UiThread
  public ReturnCarActivity_ViewBinding(final ReturnCarActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the description string if the layout has no iv_back;
    // one found view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap calls
    // onBack() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // These lookups only find and cast; none of these views gets a click listener, so none needs
    // to be kept here for unbind().
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvShutdown = Utils.findRequiredViewAsType(source, R.id.tv_shutdown, "field 'tvShutdown'", TextView.class);
    target.tv_notbreakdown = Utils.findRequiredViewAsType(source, R.id.tv_notbreakdown, "field 'tv_notbreakdown'", TextView.class);
    target.mShutDownStatus = Utils.findRequiredViewAsType(source, R.id.shutdownstatus, "field 'mShutDownStatus'", ImageView.class);
    target.mShutDownStatus1 = Utils.findRequiredViewAsType(source, R.id.shutdownstatus1, "field 'mShutDownStatus1'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvClosedoor = Utils.findRequiredViewAsType(source, R.id.tv_closedoor, "field 'tvClosedoor'", TextView.class);
    target.lockstatus = Utils.findRequiredViewAsType(source, R.id.lockstatus, "field 'lockstatus'", ImageView.class);
    target.tvNoClose = Utils.findRequiredViewAsType(source, R.id.tv_notclose, "field 'tvNoClose'", TextView.class);
    // The ll2 view is stored in closeDoor, which is not llClosedoor (ll_closedoor, bound below);
    // renaming either id or field means changing this line and its twin in unbind().
    target.closeDoor = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'closeDoor'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The field name and id differ here: tv_moneynumber lands in tv_nowAmount, just as
    // tv_timenumber lands in tv_countTime below.
    target.tv_nowAmount = Utils.findRequiredViewAsType(source, R.id.tv_moneynumber, "field 'tv_nowAmount'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_countTime = Utils.findRequiredViewAsType(source, R.id.tv_timenumber, "field 'tv_countTime'", TextView.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.marchMile = Utils.findRequiredViewAsType(source, R.id.tv_march_mile, "field 'marchMile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_opendoor, "field 'llOpendoor' and method 'openDoor'");
    target.llOpendoor = Utils.castView(view, R.id.ll_opendoor, "field 'llOpendoor'", LinearLayout.class);
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDoor();
      }
    });
    // Taps on ll_closedoor call lockDoor(), not a method named after closing.
    view = Utils.findRequiredView(source, R.id.ll_closedoor, "field 'llClosedoor' and method 'lockDoor'");
    target.llClosedoor = Utils.castView(view, R.id.ll_closedoor, "field 'llClosedoor'", LinearLayout.class);
    closeDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockDoor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'returnCar'");
    target.llConfirm = Utils.castView(view, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCarActivity target = this.target;
    // A second unbind() call fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so the field can be cleared before the long run of
    // nulling below.
    this.target = null;

    // Nulling each field stops the activity from holding on to views of a layout that is no longer
    // bound.
    target.ivBack = null;
    target.mTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvShutdown = null;
    target.tv_notbreakdown = null;
    target.mShutDownStatus = null;
    target.mShutDownStatus1 = null;
    target.ll1 = null;
    target.tv1 = null;
    target.tvClosedoor = null;
    target.lockstatus = null;
    target.tvNoClose = null;
    target.closeDoor = null;
    target.tv2 = null;
    target.tvMoney = null;
    target.tv_nowAmount = null;
    target.ll3 = null;
    target.tvTime = null;
    target.tv_countTime = null;
    target.ll4 = null;
    target.tvMile = null;
    target.marchMile = null;
    target.llOpendoor = null;
    target.llClosedoor = null;
    target.llConfirm = null;

    // Each listener captures the target, so leaving it attached would keep the activity reachable
    // through the view; the fields are nulled afterwards for the same reason.
    backView.setOnClickListener(null);
    backView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    closeDoorView.setOnClickListener(null);
    closeDoorView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
