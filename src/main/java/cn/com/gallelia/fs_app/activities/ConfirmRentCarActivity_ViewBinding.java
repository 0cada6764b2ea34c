/*
 * Connects the confirm-rent-car layout to a ConfirmRentCarActivity: the constructor looks up each
 * view by id in source, stores it in the matching activity field, and attaches a debouncing click
 * listener that calls an activity method to eight of those views. Those eight views are also kept
 * in this object's own fields so that unbind can detach their listeners later. unbind is meant to
 * run once after construction; it clears the activity's fields and the listeners, and a second
 * call throws.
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

public class ConfirmRentCarActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here is what marks the bindings as
   * already released.
   */
  private ConfirmRentCarActivity target;

  /**
   * Each view-prefixed field holds a clickable view only so unbind can remove its listener; the
   * activity's own field for the same view is nulled separately.
   */
  private View viewIvBack;

  private View viewLlCoinrule;

  private View viewLlAnyplace;

  private View viewLlNetpoint;

  private View viewLlShowinsurance;

  private View viewIvInsurance;

  private View viewLlConfirm;

  private View viewTvHongbao;

  @UiThread
  public ConfirmRentCarActivity_ViewBinding(final ConfirmRentCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id, so a missing id surfaces at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    // The same view is cast to ImageView for the activity field, while the untyped reference is
    // kept for the listener and for unbind.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives while a previous debounced click is
    // still pending, so a quick double tap on back runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Views without a handler are looked up and type-checked in one call and need no entry in the
    // listener section of unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCardistance = Utils.findRequiredViewAsType(source, R.id.tv_cardistance, "field 'tvCardistance'", TextView.class);
    target.tvChargerule = Utils.findRequiredViewAsType(source, R.id.tv_chargerule, "field 'tvChargerule'", TextView.class);
    target.tvBillingcap = Utils.findRequiredViewAsType(source, R.id.tv_billingcap, "field 'tvBillingcap'", TextView.class);
    // Tapping this row calls priceRule on the activity.
    view = Utils.findRequiredView(source, R.id.ll_coinrule, "field 'llCoinrule' and method 'priceRule'");
    target.llCoinrule = Utils.castView(view, R.id.ll_coinrule, "field 'llCoinrule'", LinearLayout.class);
    viewLlCoinrule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anyplace, "field 'llAnyplace' and method 'anyplace'");
    target.llAnyplace = Utils.castView(view, R.id.ll_anyplace, "field 'llAnyplace'", LinearLayout.class);
    viewLlAnyplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.anyplace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_netpoint, "field 'llNetpoint' and method 'netpoint'");
    target.llNetpoint = Utils.castView(view, R.id.ll_netpoint, "field 'llNetpoint'", LinearLayout.class);
    viewLlNetpoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netpoint();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStartprice = Utils.findRequiredViewAsType(source, R.id.tv_startprice, "field 'tvStartprice'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.tvServiceprice = Utils.findRequiredViewAsType(source, R.id.tv_serviceprice, "field 'tvServiceprice'", TextView.class);
    target.llServiceprice = Utils.findRequiredViewAsType(source, R.id.ll_serviceprice, "field 'llServiceprice'", LinearLayout.class);
    target.tvInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.tv_insuranceMoney, "field 'tvInsuranceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_showinsurance, "field 'llShowinsurance' and method 'showinsurance'");
    target.llShowinsurance = Utils.castView(view, R.id.ll_showinsurance, "field 'llShowinsurance'", LinearLayout.class);
    viewLlShowinsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showinsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insurance, "field 'ivInsurance' and method 'selectInsurance'");
    target.ivInsurance = Utils.castView(view, R.id.iv_insurance, "field 'ivInsurance'", ImageView.class);
    viewIvInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectInsurance();
      }
    });
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.llServiceissue = Utils.findRequiredViewAsType(source, R.id.ll_serviceissue, "field 'llServiceissue'", LinearLayout.class);
    target.tvConfirmrecent = Utils.findRequiredViewAsType(source, R.id.tv_confirmrecent, "field 'tvConfirmrecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'confirmRentCar'");
    target.llConfirm = Utils.castView(view, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    viewLlConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmRentCar();
      }
    });
    // tv_hongbao reuses the netpoint handler, so tapping it behaves the same as tapping
    // ll_netpoint.
    view = Utils.findRequiredView(source, R.id.tv_hongbao, "field 'tvHongbao' and method 'netpoint'");
    target.tvHongbao = Utils.castView(view, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    viewTvHongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netpoint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the field resets below can
    // still reach the activity.
    ConfirmRentCarActivity target = this.target;
    // A null target means unbind already ran; the exception makes a second call fail at once
    // instead of reaching the view fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once the screen is
    // torn down.
    target.ivBack = null;
    target.mTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvCarnum = null;
    target.ivCar = null;
    target.tvCarname = null;
    target.tvCardistance = null;
    target.tvChargerule = null;
    target.tvBillingcap = null;
    target.llCoinrule = null;
    target.llAnyplace = null;
    target.llNetpoint = null;
    target.tvMoney = null;
    target.tvStartprice = null;
    target.ll3 = null;
    target.tvServiceprice = null;
    target.llServiceprice = null;
    target.tvInsuranceMoney = null;
    target.llShowinsurance = null;
    target.ivInsurance = null;
    target.llInsurance = null;
    target.llServiceissue = null;
    target.tvConfirmrecent = null;
    target.llConfirm = null;
    target.tvHongbao = null;

    // Setting each listener to null detaches the anonymous listeners, which capture the activity,
    // from their views; the views are then dropped from this object too.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCoinrule.setOnClickListener(null);
    viewLlCoinrule = null;
    viewLlAnyplace.setOnClickListener(null);
    viewLlAnyplace = null;
    viewLlNetpoint.setOnClickListener(null);
    viewLlNetpoint = null;
    viewLlShowinsurance.setOnClickListener(null);
    viewLlShowinsurance = null;
    viewIvInsurance.setOnClickListener(null);
    viewIvInsurance = null;
    viewLlConfirm.setOnClickListener(null);
    viewLlConfirm = null;
    viewTvHongbao.setOnClickListener(null);
    viewTvHongbao = null;
  }
}
