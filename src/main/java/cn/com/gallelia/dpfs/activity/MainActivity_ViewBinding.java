/*
 * Binds MainActivity's drawer, tab bar, pager and drawer entries to their views and routes clicks
 * on the entries to their handlers through debouncing listeners. The clicked views are kept so that
 * unbind can detach the listeners and null the activity's fields. A second unbind throws
 * IllegalStateException because target is already null by then.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.widget.viewpage.NoScrollViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * One instance serves one MainActivity and writes straight into the activity's view fields, so any
 * change to those fields' names or types, or to the layout ids, has to be matched here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind, which reads and clears it; the click
   * listeners never read it, because each one captures the constructor's final parameter instead.
   */
  private MainActivity target;
  private View TvNameView;
  private View MyOrderView;
  private View MyDayorderView;
  private View MywalletView;
  private View LlAdView;
  private View TvCardView;
  private View TvInviteView;
  private View TvSupplyView;
  private View LlChoosecityView;
  private View IvShowdrawerView;
  private View TvCerfiticateView;
  private View TvEwstatusView;
  private View TvUsehelpView;
  private View TvSettingView;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set;
   * called earlier, the first required lookup (the tab bar) throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message Butter Knife builds when the view is missing or
    // of the wrong class, naming the activity field being filled.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'viewPager'", NoScrollViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // A view that is both a field and a click target is fetched untyped first, so that one
    // instance can be cast for the field, stored for unbind and given a listener; the cast throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'memberInfo'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    TvNameView = view;
    // With debouncing, a second tap on any debounced view that lands before the main thread has
    // run the re-enable step is dropped, so a quick double tap calls memberInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor argument rather than this.target, so clearing
        // target in unbind does not stop these calls; only removing the listener there does.
        target.memberInfo();
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivCarCaution = Utils.findRequiredViewAsType(source, R.id.iv_car_caution, "field 'ivCarCaution'", ImageView.class);
    target.rlTabLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlTabLayout'", RelativeLayout.class);
    target.tvFsorder = Utils.findRequiredViewAsType(source, R.id.tv_fsorder, "field 'tvFsorder'", TextView.class);
    target.tvDayorder = Utils.findRequiredViewAsType(source, R.id.tv_dayorder, "field 'tvDayorder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order, "field 'll_myOrder' and method 'goMyOrder'");
    target.ll_myOrder = Utils.castView(view, R.id.my_order, "field 'll_myOrder'", LinearLayout.class);
    MyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dayorder, "field 'll_Dayorder' and method 'goDayOrder'");
    target.ll_Dayorder = Utils.castView(view, R.id.my_dayorder, "field 'll_Dayorder'", LinearLayout.class);
    MyDayorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDayOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet, "field 'll_wallet' and method 'goMyWallet'");
    target.ll_wallet = Utils.castView(view, R.id.mywallet, "field 'll_wallet'", LinearLayout.class);
    MywalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad, "field 'll_ad' and method 'ad'");
    // The class passed to the cast has to match both the view's real class in the layout and the
    // field's declared type, here RelativeLayout rather than the LinearLayout used by most drawer
    // entries.
    target.ll_ad = Utils.castView(view, R.id.ll_ad, "field 'll_ad'", RelativeLayout.class);
    LlAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ad();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'll_card' and method 'goCashCoupon'");
    target.ll_card = Utils.castView(view, R.id.tv_card, "field 'll_card'", LinearLayout.class);
    TvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCashCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'inviteLayout' and method 'invite'");
    target.inviteLayout = Utils.castView(view, R.id.tv_invite, "field 'inviteLayout'", LinearLayout.class);
    TvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    // Bound as a field only, with no click handler, so unbind nulls it but has no listener to
    // detach.
    target.ll_illegal_status = Utils.findRequiredViewAsType(source, R.id.tv_illegal_status, "field 'll_illegal_status'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_supply, "field 'll_supply' and method 'supplyPoint'");
    target.ll_supply = Utils.castView(view, R.id.tv_supply, "field 'll_supply'", LinearLayout.class);
    TvSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supplyPoint();
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choosecity, "field 'll_choosecity' and method 'chooseCity'");
    target.ll_choosecity = Utils.castView(view, R.id.ll_choosecity, "field 'll_choosecity'", LinearLayout.class);
    LlChoosecityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showdrawer, "field 'ivShowdrawer' and method 'controlDrawer'");
    target.ivShowdrawer = Utils.castView(view, R.id.iv_showdrawer, "field 'ivShowdrawer'", RelativeLayout.class);
    IvShowdrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDrawer();
      }
    });
    // From here on the views get a click handler but no activity field, so the stored view
    // reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_cerfiticate, "method 'cerfiticate'");
    TvCerfiticateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cerfiticate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewstatus, "method 'carIllegal'");
    TvEwstatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carIllegal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usehelp, "method 'useHelp'");
    TvUsehelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
    TvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  /**
   * Runs on the main thread like the constructors, and the CallSuper mark requires any subclass
   * override to call this one so the listeners are still detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other work, so a repeated call is rejected by the check above
    // even if this call later stops partway.
    this.target = null;

    // Only the fields the constructor filled are nulled; the four handler-only views have no field
    // to clear.
    target.tabLayout = null;
    target.viewPager = null;
    target.drawerLayout = null;
    target.iv_head = null;
    target.tv_name = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.ivCarCaution = null;
    target.rlTabLayout = null;
    target.tvFsorder = null;
    target.tvDayorder = null;
    target.ll_myOrder = null;
    target.ll_Dayorder = null;
    target.ll_wallet = null;
    target.ll_ad = null;
    target.ll_card = null;
    target.inviteLayout = null;
    target.ll_illegal_status = null;
    target.ll_supply = null;
    target.tv_city = null;
    target.ll_choosecity = null;
    target.ivShowdrawer = null;

    // Removing each listener drops the path from the view, through the anonymous listener, to the
    // activity, so a view that outlives the activity no longer holds it.
    TvNameView.setOnClickListener(null);
    TvNameView = null;
    MyOrderView.setOnClickListener(null);
    MyOrderView = null;
    MyDayorderView.setOnClickListener(null);
    MyDayorderView = null;
    MywalletView.setOnClickListener(null);
    MywalletView = null;
    LlAdView.setOnClickListener(null);
    LlAdView = null;
    TvCardView.setOnClickListener(null);
    TvCardView = null;
    TvInviteView.setOnClickListener(null);
    TvInviteView = null;
    TvSupplyView.setOnClickListener(null);
    TvSupplyView = null;
    LlChoosecityView.setOnClickListener(null);
    LlChoosecityView = null;
    IvShowdrawerView.setOnClickListener(null);
    IvShowdrawerView = null;
    TvCerfiticateView.setOnClickListener(null);
    TvCerfiticateView = null;
    TvEwstatusView.setOnClickListener(null);
    TvEwstatusView = null;
    TvUsehelpView.setOnClickListener(null);
    TvUsehelpView = null;
    TvSettingView.setOnClickListener(null);
    TvSettingView = null;
  }
}
