/*
 * Connects a ParkDetailActivity to the views of its inflated layout, and later detaches them. The
 * constructor looks up each required view in source by id and stores it in the activity's matching
 * field. It also wires three of those views (back, navigation and the kefu row) to activity
 * methods through click listeners, and keeps them so unbind can remove the listeners. unbind may
 * run at most once after construction, and it leaves every bound field on the activity null.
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

import com.jude.rollviewpager.RollPagerView;

public class ParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ParkDetailActivity target;

  /**
   * Held only so unbind can detach the click listener set on iv_back; navigationView and kefuView
   * do the same for ll_daohang and rl_kefu.
   */
  private View backView;

  private View kefuView;

  private View navigationView;

  @UiThread
  public ParkDetailActivity_ViewBinding(final ParkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // lacking any bound id fails here at binding time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    // castView checks the found view against ImageView and fails with the field description if it
    // is some other type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not call
    // onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_parkName, "field 'tvParkName'", TextView.class);
    target.ivNavitation = Utils.findRequiredViewAsType(source, R.id.iv_navitation, "field 'ivNavitation'", ImageView.class);
    target.mParkAddress = Utils.findRequiredViewAsType(source, R.id.tv_parkaddrsess, "field 'mParkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daohang, "field 'llDaohang' and method 'navigation'");
    target.llDaohang = Utils.castView(view, R.id.ll_daohang, "field 'llDaohang'", LinearLayout.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", RollPagerView.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'ivPoint2'", ImageView.class);
    target.ivPoint3 = Utils.findRequiredViewAsType(source, R.id.iv_point3, "field 'ivPoint3'", ImageView.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carmun, "field 'mCarNum'", TextView.class);
    target.tvSpacecarstation = Utils.findRequiredViewAsType(source, R.id.tv_spacecarstation, "field 'tvSpacecarstation'", TextView.class);
    target.mParingSpaceNum = Utils.findRequiredViewAsType(source, R.id.paringSpaceNum, "field 'mParingSpaceNum'", TextView.class);
    target.mChargingpile = Utils.findRequiredViewAsType(source, R.id.chargingpile, "field 'mChargingpile'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    // Same lookup, cast, keep and listen pattern as iv_back; taps reach kefu only through this
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'kefu'");
    target.rlKefu = Utils.castView(view, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kefu();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.getcaramount = Utils.findRequiredViewAsType(source, R.id.getcaramount, "field 'getcaramount'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.mReturnCarAmount = Utils.findRequiredViewAsType(source, R.id.tv_returncaramount, "field 'mReturnCarAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkDetailActivity target = this.target;
    // A second call fails fast instead of running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvParkName = null;
    target.ivNavitation = null;
    target.mParkAddress = null;
    target.llDaohang = null;
    target.mViewPage = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.ivPoint3 = null;
    target.mCarNum = null;
    target.tvSpacecarstation = null;
    target.mParingSpaceNum = null;
    target.mChargingpile = null;
    target.tvTelephone = null;
    target.rlKefu = null;
    target.tvTime = null;
    target.getcaramount = null;
    target.ivReturn = null;
    target.mReturnCarAmount = null;

    // Each anonymous listener captures target, so leaving them set would keep the activity
    // reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
