/*
 * Uses Butter Knife to connect DayOrderDetailActivity to the views of its order-detail screen. The
 * constructor looks up each view by its resource id under a source view, stores it in a field of
 * the activity, and sets debounced click listeners on the back icon, pay button, rule text and
 * menu icon. unbind() reverses this. It nulls every field it filled on the activity, then detaches
 * the four listeners. The constructor must run once before unbind(). A second unbind() throws,
 * because the first call has already cleared the target.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() can reach the activity's fields. It is nulled at the start of unbind(),
   * and that null marks the bindings as cleared.
   */
  private DayOrderDetailActivity target;

  /**
   * These four fields keep the views that got click listeners, so unbind() can detach those
   * listeners without looking the views up again.
   */
  private View viewIvBack;

  private View viewBtnPay;

  private View viewTvRule;

  private View viewIvMenu;

  /**
   * Every lookup here is a required one. If an id is missing from the source view, or its view has
   * a different class, Butter Knife throws an IllegalStateException, and the quoted field and
   * method names go into its message. The constructor then stops partway, leaving earlier fields
   * and listeners already set.
   */
  @UiThread
  public DayOrderDetailActivity_ViewBinding(final DayOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found and cast in two steps because the same View object is needed three
    // times: the typed field, the listener field viewIvBack and the setOnClickListener call.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures the final target parameter. It also suppresses rapid repeat
    // clicks, so a quick double tap on the back icon should reach onBack() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Views without handlers use findRequiredViewAsType, which does the lookup and the cast in one
    // call and keeps no extra reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrderstates = Utils.findRequiredViewAsType(source, R.id.tv_orderstates, "field 'tvOrderstates'", TextView.class);
    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarconfiguration = Utils.findRequiredViewAsType(source, R.id.tv_carconfiguration, "field 'tvCarconfiguration'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvMdTc = Utils.findRequiredViewAsType(source, R.id.tv_md_tc, "field 'tvMdTc'", TextView.class);
    target.tvWeekHhmmTc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_tc, "field 'tvWeekHhmmTc'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.tvMdRc = Utils.findRequiredViewAsType(source, R.id.tv_md_rc, "field 'tvMdRc'", TextView.class);
    target.tvWeekHhmmRc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_rc, "field 'tvWeekHhmmRc'", TextView.class);
    target.tvAddressTc = Utils.findRequiredViewAsType(source, R.id.tv_address_tc, "field 'tvAddressTc'", TextView.class);
    target.tvAddressRc = Utils.findRequiredViewAsType(source, R.id.tv_address_rc, "field 'tvAddressRc'", TextView.class);
    // The cost-detail rows are bound as LinearLayouts and their amounts as separate TextViews. The
    // layout ids must keep these exact types, or the cast throws.
    target.llCostdetail = Utils.findRequiredViewAsType(source, R.id.ll_costdetail, "field 'llCostdetail'", LinearLayout.class);
    target.llCostRentcar = Utils.findRequiredViewAsType(source, R.id.ll_cost_rentcar, "field 'llCostRentcar'", LinearLayout.class);
    target.llCostSdew = Utils.findRequiredViewAsType(source, R.id.ll_cost_sdew, "field 'llCostSdew'", LinearLayout.class);
    target.llCostPremium = Utils.findRequiredViewAsType(source, R.id.ll_cost_premium, "field 'llCostPremium'", LinearLayout.class);
    target.llAllcost = Utils.findRequiredViewAsType(source, R.id.ll_allcost, "field 'llAllcost'", LinearLayout.class);
    target.tvPreAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_pre_authorization, "field 'tvPreAuthorization'", TextView.class);
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    target.tvCostRentcar = Utils.findRequiredViewAsType(source, R.id.tv_cost_rentcar, "field 'tvCostRentcar'", TextView.class);
    target.tvCostSdew = Utils.findRequiredViewAsType(source, R.id.tv_cost_sdew, "field 'tvCostSdew'", TextView.class);
    target.tvCostPremium = Utils.findRequiredViewAsType(source, R.id.tv_cost_premium, "field 'tvCostPremium'", TextView.class);
    target.tvAllcost = Utils.findRequiredViewAsType(source, R.id.tv_allcost, "field 'tvAllcost'", TextView.class);
    // The pay button follows the same pattern as the back icon: typed field, saved view for
    // unbind(), and a debounced listener that calls payAmount().
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'payAmount'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payAmount();
      }
    });
    target.rlControlorder = Utils.findRequiredViewAsType(source, R.id.rl_controlorder, "field 'rlControlorder'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // These fields use snake_case names, unlike their camelCase neighbours. The names must match
    // the activity's fields exactly, so renaming on one side only will not compile.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_canclerule = Utils.findRequiredViewAsType(source, R.id.ll_canclerule, "field 'll_canclerule'", LinearLayout.class);
    // tvRule is both bound as a TextView field and made clickable, so tapping the rule text calls
    // showRule() on the activity.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'showRule'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRule();
      }
    });
    target.tv_payamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tv_payamount'", TextView.class);
    // The menu icon is the fourth and last clickable view. Its listener calls menu(), and its view
    // is saved in viewIvMenu.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'menu'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu();
      }
    });
    // These views are bound after all the listeners are wired. If a lookup fails here, the
    // exception leaves all four listeners already attached to a half-bound activity.
    target.tvOuttimeReturnamount = Utils.findRequiredViewAsType(source, R.id.tv_outtime_returnamount, "field 'tvOuttimeReturnamount'", TextView.class);
    target.tvBeforeDeduct = Utils.findRequiredViewAsType(source, R.id.tv_before_deduct, "field 'tvBeforeDeduct'", TextView.class);
    target.tvBeforeReturn = Utils.findRequiredViewAsType(source, R.id.tv_before_return, "field 'tvBeforeReturn'", TextView.class);
    target.rlOuttimeReturnamount = Utils.findRequiredViewAsType(source, R.id.rl_outtime_returnamount, "field 'rlOuttimeReturnamount'", RelativeLayout.class);
    target.rlBeforeDeduct = Utils.findRequiredViewAsType(source, R.id.rl_before_deduct, "field 'rlBeforeDeduct'", RelativeLayout.class);
    target.rlBeforeReturn = Utils.findRequiredViewAsType(source, R.id.rl_before_return, "field 'rlBeforeReturn'", RelativeLayout.class);
    target.tvRealpay = Utils.findRequiredViewAsType(source, R.id.tv_realpay, "field 'tvRealpay'", TextView.class);
    target.rlRealpay = Utils.findRequiredViewAsType(source, R.id.rl_realpay, "field 'rlRealpay'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.ivOuttimeReturnamount = Utils.findRequiredViewAsType(source, R.id.iv_outtime_returnamount, "field 'ivOuttimeReturnamount'", ImageView.class);
    target.ivBeforeDeduct = Utils.findRequiredViewAsType(source, R.id.iv_before_deduct, "field 'ivBeforeDeduct'", ImageView.class);
    target.ivBeforeReturn = Utils.findRequiredViewAsType(source, R.id.iv_before_return, "field 'ivBeforeReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any other work. A repeated call then finds
    // null and throws at once instead of clearing a second time.
    DayOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the views
    // after unbinding. A new binding must add a matching line in this block.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderno = null;
    target.tvOrderstates = null;
    target.ivCaricon = null;
    target.tvCarbrand = null;
    target.tvCarconfiguration = null;
    target.textView = null;
    target.tvMdTc = null;
    target.tvWeekHhmmTc = null;
    target.tvUsecarTime = null;
    target.tvMdRc = null;
    target.tvWeekHhmmRc = null;
    target.tvAddressTc = null;
    target.tvAddressRc = null;
    target.llCostdetail = null;
    target.llCostRentcar = null;
    target.llCostSdew = null;
    target.llCostPremium = null;
    target.llAllcost = null;
    target.tvPreAuthorization = null;
    target.tvOrderamount = null;
    target.tvCostRentcar = null;
    target.tvCostSdew = null;
    target.tvCostPremium = null;
    target.tvAllcost = null;
    target.btnPay = null;
    target.rlControlorder = null;
    target.scrollview = null;
    target.tv_hint = null;
    target.tv_coupon = null;
    target.ll_hint = null;
    target.ll_canclerule = null;
    target.tvRule = null;
    target.tv_payamount = null;
    target.iv_menu = null;
    target.tvOuttimeReturnamount = null;
    target.tvBeforeDeduct = null;
    target.tvBeforeReturn = null;
    target.rlOuttimeReturnamount = null;
    target.rlBeforeDeduct = null;
    target.rlBeforeReturn = null;
    target.tvRealpay = null;
    target.rlRealpay = null;
    target.rlCoupon = null;
    target.ivCoupon = null;
    target.ivOuttimeReturnamount = null;
    target.ivBeforeDeduct = null;
    target.ivBeforeReturn = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // its captured target. A view that outlives the screen would otherwise keep the activity
    // reachable.
    viewIvBack.setOnClickListener(null);
    // Each saved view reference is dropped after its listener is cleared, so this binding holds no
    // views either.
    viewIvBack = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
  }
}
