/*
 * Connects the view fields of OrderChargeDetailActivity to the views in an inflated layout, and
 * later disconnects them. The constructor looks up each required id under source, casts it and
 * stores it in the matching activity field. The back icon also gets a click listener that calls
 * the activity's onBack. unbind undoes this: it may run only once, nulls every field it set and
 * detaches the back listener, so the binding no longer holds the activity or its views.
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

public class OrderChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that is how a second unbind
   * call is detected.
   */
  private OrderChargeDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back icon.
   */
  private View backView;

  /**
   * Must run on the UI thread. Every id looked up here must exist under source, or the lookup
   * throws an error whose message includes the given field description.
   */
  @UiThread
  public OrderChargeDetailActivity_ViewBinding(OrderChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is first looked up as a plain View because it serves both a field and a click
    // handler; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The listener captures target, so the activity stays reachable until unbind clears it. The
    // debouncing base class drops a repeat tap that lands before it re-enables itself on the main
    // thread.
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
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.tvCeil1 = Utils.findRequiredViewAsType(source, R.id.tv_ceil1, "field 'tvCeil1'", TextView.class);
    target.tvCeil2 = Utils.findRequiredViewAsType(source, R.id.tv_ceil2, "field 'tvCeil2'", TextView.class);
    target.llCeil = Utils.findRequiredViewAsType(source, R.id.ll_ceil, "field 'llCeil'", LinearLayout.class);
    target.tvStartpark = Utils.findRequiredViewAsType(source, R.id.tv_startpark, "field 'tvStartpark'", TextView.class);
    target.llStartpark = Utils.findRequiredViewAsType(source, R.id.ll_startpark, "field 'llStartpark'", LinearLayout.class);
    target.tvFinishpark = Utils.findRequiredViewAsType(source, R.id.tv_finishpark, "field 'tvFinishpark'", TextView.class);
    target.llReturnpark = Utils.findRequiredViewAsType(source, R.id.ll_returnpark, "field 'llReturnpark'", LinearLayout.class);
    target.tvAddfee = Utils.findRequiredViewAsType(source, R.id.tv_addfee, "field 'tvAddfee'", TextView.class);
    target.llAddfee = Utils.findRequiredViewAsType(source, R.id.ll_addfee, "field 'llAddfee'", LinearLayout.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.tvDuration1 = Utils.findRequiredViewAsType(source, R.id.tv_duration1, "field 'tvDuration1'", TextView.class);
    target.tvDuration2 = Utils.findRequiredViewAsType(source, R.id.tv_duration2, "field 'tvDuration2'", TextView.class);
    target.tvMile1 = Utils.findRequiredViewAsType(source, R.id.tv_mile1, "field 'tvMile1'", TextView.class);
    target.tvMile2 = Utils.findRequiredViewAsType(source, R.id.tv_mile2, "field 'tvMile2'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChargeDetailActivity target = this.target;
    // A second call finds target already null and fails at once, instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the null check above rejects any further call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvAllmoney = null;
    target.tvStart = null;
    target.llStart = null;
    target.tvCeil1 = null;
    target.tvCeil2 = null;
    target.llCeil = null;
    target.tvStartpark = null;
    target.llStartpark = null;
    target.tvFinishpark = null;
    target.llReturnpark = null;
    target.tvAddfee = null;
    target.llAddfee = null;
    target.tvInsurance = null;
    target.llInsurance = null;
    target.tvDuration1 = null;
    target.tvDuration2 = null;
    target.tvMile1 = null;
    target.tvMile2 = null;
    target.llContent = null;

    // Removes the listener that captured the activity, so the back icon no longer keeps the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
