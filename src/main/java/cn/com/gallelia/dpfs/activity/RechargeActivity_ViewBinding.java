/*
 * Binds the recharge screen's grid list, confirm button, rule link, back button and text views to
 * the activity's fields, and wires taps on confirm, rule and back to the activity's handlers
 * through debouncing listeners. The three tapped views are kept so unbind can detach their
 * listeners after nulling the fields; a second unbind throws IllegalStateException.
 */
package cn.com.gallelia.dpfs.activity;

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

import cn.com.gallelia.dpfs.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View btnConfirmView;

  private View tvRechargeruleView;

  private View ivBackView;

  /**
   * Only this two-argument form exists, so the caller supplies the root to search; every lookup is
   * required, and the first missing id throws, leaving later fields unset.
   */
  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.gvRecharge = Utils.findRequiredViewAsType(source, R.id.gv_recharge, "field 'gvRecharge'", RecyclerView.class);
    // Fetched untyped so that one instance serves as the field, the reference stored for unbind
    // and the click source; the cast below throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargerule, "field 'tvRechargerule' and method 'goRule'");
    target.tvRechargerule = Utils.castView(view, R.id.tv_rechargerule, "field 'tvRechargerule'", TextView.class);
    tvRechargeruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The handler calls the final constructor argument, so it keeps reaching the activity after
    // unbind clears target, until this listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvRecharge = null;
    target.btnConfirm = null;
    target.rl = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.tvRechargerule = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Detaching the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvRechargeruleView.setOnClickListener(null);
    tvRechargeruleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
