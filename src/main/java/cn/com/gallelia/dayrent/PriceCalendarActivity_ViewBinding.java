/*
 * Binds a PriceCalendarActivity's view fields to views found under a given root view and wires two
 * click handlers, then undoes all of it in unbind. The constructor looks up each required view by
 * id and writes it straight into the target's fields. The back and pre-order views also get
 * debounced listeners that call the target's onBack and pre_order. Those two views are also kept
 * in this object's own fields so that unbind can still detach their listeners after the target's
 * fields are cleared. unbind may run once per binding.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private PriceCalendarActivity target;

  /**
   * Kept apart from target.ivBack because unbind nulls the target's fields before it removes
   * listeners.
   */
  private View viewBack;

  private View viewPreOrder;

  @UiThread
  public PriceCalendarActivity_ViewBinding(final PriceCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent
    // from source, so a layout without this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarconfiguration = Utils.findRequiredViewAsType(source, R.id.tv_carconfiguration, "field 'tvCarconfiguration'", TextView.class);
    target.tvBtnDailyrent = Utils.findRequiredViewAsType(source, R.id.tv_dailyrent, "field 'tvBtnDailyrent'", TextView.class);
    target.tvUsecarDuration = Utils.findRequiredViewAsType(source, R.id.tv_usecar_duration, "field 'tvUsecarDuration'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tvPreAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_pre_authorization, "field 'tvPreAuthorization'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    // Same lookup-then-cast pattern as the back view, because this view needs both a typed field
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.btn_preOrder, "field 'btnPreOrder' and method 'pre_order'");
    target.btnPreOrder = Utils.castView(view, R.id.btn_preOrder, "field 'btnPreOrder'", Button.class);
    viewPreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pre_order();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.ivCaricon = null;
    target.tvCarbrand = null;
    target.tvCarconfiguration = null;
    target.tvBtnDailyrent = null;
    target.tvUsecarDuration = null;
    target.tvInsurance = null;
    target.tvPreAuthorization = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.btnPreOrder = null;
    target.mRecycler = null;

    // Uses the locally held views because target.ivBack and target.btnPreOrder are already null at
    // this point.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPreOrder.setOnClickListener(null);
    viewPreOrder = null;
  }
}
