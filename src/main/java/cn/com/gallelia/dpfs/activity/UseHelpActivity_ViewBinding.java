/*
 * Connects the views of the use-help screen to the fields of UseHelpActivity and sends their
 * clicks to the activity's handler methods. The constructor finds every view by ID under the given
 * root and stores it in the activity. It also attaches click listeners to seven of those views.
 * Each clickable view is kept here as well, so unbind can later detach exactly those listeners.
 * The constructor must run before the activity reads its view fields, and unbind may run only
 * once.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private UseHelpActivity target;

  /**
   * Clickable views are held here apart from the activity's fields, because unbind nulls those
   * fields first and still needs these references to remove the listeners.
   */
  private View ivBackView;

  private View rlRuleView;

  private View rlOrderCarView;

  private View rlReturnCarView;

  private View rlCalculateView;

  private View rlIllagelView;

  private View rlAccidentView;

  /**
   * Runs on the UI thread with source as the root to search. Every lookup is required, so a layout
   * that lacks any of these IDs makes the constructor throw instead of leaving a field null. The
   * quoted description names the field and method in that error message.
   */
  @UiThread
  public UseHelpActivity_ViewBinding(final UseHelpActivity target, View source) {
    this.target = target;

    View view;
    // The back icon needs both a typed field and a click handler. It is found once as a plain
    // View, cast to ImageView for the field, and the same object is reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onBack once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Display-only views are looked up and type-checked in a single call, because no listener
    // needs the raw View.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    // The rule row follows the back icon's pattern: one lookup feeds both the RelativeLayout field
    // and the listener that calls rule.
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rlRule' and method 'rule'");
    target.rlRule = Utils.castView(view, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    rlRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    // The order-car, return-car, calculate, illagel and accident rows repeat the same three steps.
    // Each row's listener calls its own method on the activity.
    view = Utils.findRequiredView(source, R.id.rl_orderCar, "field 'rlOrderCar' and method 'orderCar'");
    target.rlOrderCar = Utils.castView(view, R.id.rl_orderCar, "field 'rlOrderCar'", RelativeLayout.class);
    rlOrderCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderCar();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_returnCar, "field 'rlReturnCar' and method 'returnCar'");
    target.rlReturnCar = Utils.castView(view, R.id.rl_returnCar, "field 'rlReturnCar'", RelativeLayout.class);
    rlReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnCar();
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_calculate, "field 'rlCalculate' and method 'calculate'");
    target.rlCalculate = Utils.castView(view, R.id.rl_calculate, "field 'rlCalculate'", RelativeLayout.class);
    rlCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calculate();
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_illagel, "field 'rlIllagel' and method 'illagel'");
    target.rlIllagel = Utils.castView(view, R.id.rl_illagel, "field 'rlIllagel'", RelativeLayout.class);
    rlIllagelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.illagel();
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_accident, "field 'rlAccident' and method 'accident'");
    target.rlAccident = Utils.castView(view, R.id.rl_accident, "field 'rlAccident'", RelativeLayout.class);
    rlAccidentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accident();
      }
    });
  }

  /**
   * Undoes the constructor. It detaches the activity, nulls the activity's view fields and removes
   * every click listener it added. A subclass that overrides this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    UseHelpActivity target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv7 = null;
    target.rlRule = null;
    target.iv0 = null;
    target.rlOrderCar = null;
    target.iv1 = null;
    target.rlReturnCar = null;
    target.iv3 = null;
    target.rlCalculate = null;
    target.iv4 = null;
    target.rlIllagel = null;
    target.iv5 = null;
    target.rlAccident = null;

    // Each anonymous listener holds the activity, so it must be removed here. Otherwise the view
    // would keep the activity reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
    rlOrderCarView.setOnClickListener(null);
    rlOrderCarView = null;
    rlReturnCarView.setOnClickListener(null);
    rlReturnCarView = null;
    rlCalculateView.setOnClickListener(null);
    rlCalculateView = null;
    rlIllagelView.setOnClickListener(null);
    rlIllagelView = null;
    rlAccidentView.setOnClickListener(null);
    rlAccidentView = null;
  }
}
