/*
 * Connects ConfirmOrderActivity's inflated layout to the activity's view fields, and routes taps
 * and a checkbox change to the activity's handler methods. The constructor looks up each required
 * view in source by id and casts it to the field's type. It stores the view on target and attaches
 * a listener where a handler exists. Each view that gets a listener is also kept in a private
 * field so that unbind can detach it later. The constructor runs once with the inflated root view,
 * then unbind runs once; a second unbind throws.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

/**
 * Returned to the caller as an Unbinder, which keeps it until the views are torn down and then
 * calls unbind.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only marker that the bindings have already been
   * cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * These listener-holding views are stored as plain View because unbind only needs to remove
   * their listeners, not use their concrete types.
   */
  private View ivBackView;

  private View cboRuleReadView;

  private View tvRuleView;

  private View btnCommitorderView;

  private View ivShowcostView;

  private View rlCouponView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onBack method because this one view serves as
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A ButterKnife debouncing listener ignores a click that arrives before the previous click's
    // pending reset has run on the main thread. So a quick double tap calls onBack once.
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
    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarconfiguration = Utils.findRequiredViewAsType(source, R.id.tv_carconfiguration, "field 'tvCarconfiguration'", TextView.class);
    target.tvMdTc = Utils.findRequiredViewAsType(source, R.id.tv_md_tc, "field 'tvMdTc'", TextView.class);
    target.tvWeekHhmmTc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_tc, "field 'tvWeekHhmmTc'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.tvMdRc = Utils.findRequiredViewAsType(source, R.id.tv_md_rc, "field 'tvMdRc'", TextView.class);
    target.tvWeekHhmmRc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_rc, "field 'tvWeekHhmmRc'", TextView.class);
    target.tvAddressTc = Utils.findRequiredViewAsType(source, R.id.tv_address_tc, "field 'tvAddressTc'", TextView.class);
    target.tvAddressRc = Utils.findRequiredViewAsType(source, R.id.tv_address_rc, "field 'tvAddressRc'", TextView.class);
    target.tvSdewAmount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_amount, "field 'tvSdewAmount'", TextView.class);
    // The checkbox is the only view bound with a checked-change listener instead of a click
    // listener, so it needs the CompoundButton cast.
    view = Utils.findRequiredView(source, R.id.cbo_rule_read, "field 'cboRuleRead' and method 'onCheckedChanged'");
    target.cboRuleRead = Utils.castView(view, R.id.cbo_rule_read, "field 'cboRuleRead'", CheckBox.class);
    cboRuleReadView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is forwarded; the listener also fires when the state is
        // changed from code through setChecked, not just by a tap.
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'showRule'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRule();
      }
    });
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    target.tvPayamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tvPayamount'", TextView.class);
    target.tv_allcarrent = Utils.findRequiredViewAsType(source, R.id.tv_allcarrent, "field 'tv_allcarrent'", TextView.class);
    target.tv_sdew_allamount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_allamount, "field 'tv_sdew_allamount'", TextView.class);
    target.tv_insurance_allamount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_allamount, "field 'tv_insurance_allamount'", TextView.class);
    target.tv_insurance_amount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tv_insurance_amount'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // The same debouncing applies here, which keeps a rapid double tap on the commit button from
    // calling goPayAmount twice in a row.
    view = Utils.findRequiredView(source, R.id.btn_commitorder, "field 'btnCommitorder' and method 'goPayAmount'");
    target.btnCommitorder = Utils.castView(view, R.id.btn_commitorder, "field 'btnCommitorder'", Button.class);
    btnCommitorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayAmount();
      }
    });
    // The switch is bound as a field only, with no listener attached in this class.
    target.swbtnSdew = Utils.findRequiredViewAsType(source, R.id.swbtn_sdew, "field 'swbtnSdew'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_showcost, "field 'iv_showcost' and method 'onShowcost'");
    target.iv_showcost = Utils.castView(view, R.id.iv_showcost, "field 'iv_showcost'", ImageView.class);
    ivShowcostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowcost();
      }
    });
    // The coupon arrow image and the cost list get no listeners here; coupon taps arrive through
    // rl_coupon below.
    target.iv_showcoupon = Utils.findRequiredViewAsType(source, R.id.iv_showcoupon, "field 'iv_showcoupon'", ImageView.class);
    target.ll_costlist = Utils.findRequiredViewAsType(source, R.id.ll_costlist, "field 'll_costlist'", LinearLayout.class);
    // Tapping anywhere on the coupon row, not only its image, calls showcoupon.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'showcoupon'");
    target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showcoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the remaining steps can
    // still reach the activity's fields.
    ConfirmOrderActivity target = this.target;
    // Example: the first unbind call sees a non-null target and proceeds; a second call finds null
    // and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer points at views from
    // the layout after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.ivCaricon = null;
    target.tvCarbrand = null;
    target.tvCarconfiguration = null;
    target.tvMdTc = null;
    target.tvWeekHhmmTc = null;
    target.tvUsecarTime = null;
    target.tvMdRc = null;
    target.tvWeekHhmmRc = null;
    target.tvAddressTc = null;
    target.tvAddressRc = null;
    target.tvSdewAmount = null;
    target.cboRuleRead = null;
    target.tvRule = null;
    target.tvOrderamount = null;
    target.tvPayamount = null;
    target.tv_allcarrent = null;
    target.tv_sdew_allamount = null;
    target.tv_insurance_allamount = null;
    target.tv_insurance_amount = null;
    target.tv_coupon = null;
    target.tv_hint = null;
    target.btnCommitorder = null;
    target.swbtnSdew = null;
    target.iv_showcost = null;
    target.iv_showcoupon = null;
    target.ll_costlist = null;
    target.rl_coupon = null;

    // Each anonymous listener captured target, so detaching it stops a late event from calling a
    // handler on the unbound activity. The saved view fields are then nulled so this binding
    // object drops its references too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((CompoundButton) cboRuleReadView).setOnCheckedChangeListener(null);
    // The checkbox's checked-change listener was removed above through the same CompoundButton
    // cast used when it was attached.
    cboRuleReadView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btnCommitorderView.setOnClickListener(null);
    btnCommitorderView = null;
    ivShowcostView.setOnClickListener(null);
    ivShowcostView = null;
    // rlCouponView is the last saved view cleared; after this, the binding holds no views and no
    // target.
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
