/*
 * Binds a SelectCarActivity's view fields and two click handlers to views found under a given root
 * view, and later clears them. The constructor looks up each required view by id and casts it to
 * the field's type, so a missing or wrongly typed view fails with the quoted description. Clicks
 * on the back icon call onBack, and clicks on the seed text call pre_Order. unbind may run once
 * after construction, and a second call throws.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.common.widget.viewpage.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public class SelectCarActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind runs.
   */
  private SelectCarActivity activity;

  /**
   * These two views are kept apart from the activity's fields so unbind can still remove their
   * listeners after those fields are set to null.
   */
  private View ivBackView;
  private View tvSeedView;

  @UiThread
  public SelectCarActivity_ViewBinding(final SelectCarActivity activity, View view) {
    this.activity = activity;

    // The description names both the field and the method, so a failed lookup reports every
    // binding that needs this id.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    activity.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap calls onBack
    // only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBack();
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvMemberCensor = Utils.findRequiredViewAsType(view, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    // view1 is reused for the second clickable view; its own reference is saved in tvSeedView just
    // below.
    view1 = Utils.findRequiredView(view, R.id.tv_seed, "field 'tvSeed' and method 'pre_Order'");
    activity.tvSeed = Utils.castView(view1, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    tvSeedView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.pre_Order();
      }
    });
    activity.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    activity.tvTakecarAddress = Utils.findRequiredViewAsType(view, R.id.tv_takecar_address, "field 'tvTakecarAddress'", TextView.class);
    activity.tvReturncarAddress = Utils.findRequiredViewAsType(view, R.id.tv_returncar_address, "field 'tvReturncarAddress'", TextView.class);
    activity.tvMmddTc = Utils.findRequiredViewAsType(view, R.id.tv_mmdd_tc, "field 'tvMmddTc'", TextView.class);
    activity.tvHhmmTc = Utils.findRequiredViewAsType(view, R.id.tv_hhmm_tc, "field 'tvHhmmTc'", TextView.class);
    activity.tvMmddRc = Utils.findRequiredViewAsType(view, R.id.tv_mmdd_rc, "field 'tvMmddRc'", TextView.class);
    activity.tvHhmmRc = Utils.findRequiredViewAsType(view, R.id.tv_hhmm_rc, "field 'tvHhmmRc'", TextView.class);
    activity.tvDays = Utils.findRequiredViewAsType(view, R.id.tv_days, "field 'tvDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarActivity activity = this.activity;
    // A null activity means unbind already ran, so a repeat call stops here before touching any
    // view.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.ivBack = null;
    activity.tvTitle = null;
    activity.tvMemberCensor = null;
    activity.tvSeed = null;
    activity.rl = null;
    activity.tabLayout = null;
    activity.viewPager = null;
    activity.tvTakecarAddress = null;
    activity.tvReturncarAddress = null;
    activity.tvMmddTc = null;
    activity.tvHhmmTc = null;
    activity.tvMmddRc = null;
    activity.tvHhmmRc = null;
    activity.tvDays = null;
    // Removing the listeners matters because the anonymous listeners capture the activity, and the
    // views would otherwise keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSeedView.setOnClickListener(null);
    tvSeedView = null;
  }
}
