/*
 * Wires MyWalletActivity's eleven annotated views to their layout ids and routes clicks on seven
 * of them to the activity's navigation methods. Each clickable view is looked up once, cast into
 * its field, remembered in a private field here, and given a debounced listener that calls back
 * into target. unbind nulls the activity's fields and then detaches every listener through the
 * remembered views. It may run only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: it is non-null between construction and the first unbind.
   */
  private MyWalletActivity target;

  /**
   * This and the six view fields below exist only so unbind can remove listeners. Each anonymous
   * listener captures target, so listeners left attached would keep the activity reachable from
   * its views.
   */
  private View ivBackView;

  private View rechargeView;

  private View chargeDetailView;

  private View depositView;

  private View comboView;

  private View invoiceView;

  private View pointShopView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_back id fails with an
    // error naming both. The lookup throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap cannot open the same child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views that only display data use findRequiredViewAsType, which finds and casts in one step
    // and attaches no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'goRecharge'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargedetail, "field 'tvChargedetail' and method 'goRechargeList'");
    target.tvChargedetail = Utils.castView(view, R.id.tv_chargedetail, "field 'tvChargedetail'", TextView.class);
    chargeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRechargeList();
      }
    });
    target.tvIns = Utils.findRequiredViewAsType(source, R.id.tv_ins, "field 'tvIns'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deposit, "field 'rlDeposit' and method 'goDeposit'");
    target.rlDeposit = Utils.castView(view, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_combo, "field 'rlCombo' and method 'goCombo'");
    target.rlCombo = Utils.castView(view, R.id.rl_combo, "field 'rlCombo'", RelativeLayout.class);
    comboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCombo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'goInvoice'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pointsshop, "field 'rlPointsshop' and method 'goPointShop'");
    target.rlPointsshop = Utils.castView(view, R.id.rl_pointsshop, "field 'rlPointsshop'", RelativeLayout.class);
    pointShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPointShop();
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.tvChargedetail = null;
    target.tvIns = null;
    target.rlDeposit = null;
    target.rlCombo = null;
    target.rlInvoice = null;
    target.rlPointsshop = null;
    target.tvIntegral = null;
    target.tvTitle = null;

    // The kept references are needed here because the activity's fields were already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    chargeDetailView.setOnClickListener(null);
    chargeDetailView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    comboView.setOnClickListener(null);
    comboView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    pointShopView.setOnClickListener(null);
    pointShopView = null;
  }
}
