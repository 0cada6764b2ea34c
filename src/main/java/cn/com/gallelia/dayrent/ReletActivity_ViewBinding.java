/*
 * Connects a ReletActivity to the views of its inflated layout. The constructor finds each
 * required view under the source view by id and writes it into the activity's matching field. It
 * also attaches debounced click listeners that forward taps on the back icon, the time-picker icon
 * and the confirm text to onBack, selecttime and gorelet. The three clickable views are kept here
 * as well, so that unbind can detach their listeners. unbind may run only once per binding, and
 * afterwards every bound view field of the activity is null.
 */
package cn.com.gallelia.dayrent;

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

public class ReletActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected and rejected.
     */
    private ReletActivity target;

    /**
     * Views that were given click listeners, kept only so unbind can remove those listeners; views
     * bound without a handler have no such field.
     */
    private View ivBackView;
    private View ivGoselecttimeView;
    private View tvGoreletView;

    /**
     * Must run on the UI thread. Every lookup is required: if an id is missing under source, or
     * the view is not of the named class, the ButterKnife helpers throw. The quoted description,
     * holding the field and method names, tells which binding failed, so the layout and the
     * activity's fields must match.
     */
    @UiThread
    public ReletActivity_ViewBinding(final ReletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View, so the same reference can be cast into the field
        // and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debounced listener only forwards the tap to the activity's handler; target is final
        // so the anonymous class can call it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
        target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Same pattern as the back icon: the view is cast into ivGoselecttime, stored for unbind,
        // and its taps are forwarded to selecttime.
        view = Utils.findRequiredView(source, R.id.iv_goselecttime, "field 'ivGoselecttime' and method 'selecttime'");
        target.ivGoselecttime = Utils.castView(view, R.id.iv_goselecttime, "field 'ivGoselecttime'", ImageView.class);
        ivGoselecttimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selecttime();
            }
        });
        target.tvReletdays = Utils.findRequiredViewAsType(source, R.id.tv_reletdays, "field 'tvReletdays'", TextView.class);
        target.llRelettime = Utils.findRequiredViewAsType(source, R.id.ll_relettime, "field 'llRelettime'", LinearLayout.class);
        target.tvAllcarrent = Utils.findRequiredViewAsType(source, R.id.tv_allcarrent, "field 'tvAllcarrent'", TextView.class);
        target.tvInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tvInsuranceAmount'", TextView.class);
        target.tvInsuranceAllamount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_allamount, "field 'tvInsuranceAllamount'", TextView.class);
        target.tvSdew = Utils.findRequiredViewAsType(source, R.id.tv_sdew, "field 'tvSdew'", TextView.class);
        target.tvSdewAmount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_amount, "field 'tvSdewAmount'", TextView.class);
        target.tvSdewAllamount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_allamount, "field 'tvSdewAllamount'", TextView.class);
        target.tvAllcost = Utils.findRequiredViewAsType(source, R.id.tv_allcost, "field 'tvAllcost'", TextView.class);
        target.llCostlist = Utils.findRequiredViewAsType(source, R.id.ll_costlist, "field 'llCostlist'", LinearLayout.class);
        target.llReletcost = Utils.findRequiredViewAsType(source, R.id.ll_reletcost, "field 'llReletcost'", LinearLayout.class);
        target.tvRelethint = Utils.findRequiredViewAsType(source, R.id.tv_relethint, "field 'tvRelethint'", TextView.class);
        // The confirm text follows the same pattern, and its taps are forwarded to gorelet.
        view = Utils.findRequiredView(source, R.id.tv_gorelet, "field 'tvGorelet' and method 'gorelet'");
        target.tvGorelet = Utils.castView(view, R.id.tv_gorelet, "field 'tvGorelet'", TextView.class);
        tvGoreletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gorelet();
            }
        });
    }

    /**
     * Clears the binding. The target reference is taken and nulled first, so a repeated call fails
     * with IllegalStateException instead of clearing twice. Classes that override this must call
     * super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, releasing the activity's references
        // to views of the layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMemberCensor = null;
        target.tvSeed = null;
        target.ivMenu = null;
        target.rl = null;
        target.tvTime = null;
        target.ivGoselecttime = null;
        target.tvReletdays = null;
        target.llRelettime = null;
        target.tvAllcarrent = null;
        target.tvInsuranceAmount = null;
        target.tvInsuranceAllamount = null;
        target.tvSdew = null;
        target.tvSdewAmount = null;
        target.tvSdewAllamount = null;
        target.tvAllcost = null;
        target.llCostlist = null;
        target.llReletcost = null;
        target.tvRelethint = null;
        target.tvGorelet = null;

        // Listeners are removed before the stored views are dropped, so later taps no longer reach
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGoselecttimeView.setOnClickListener(null);
        ivGoselecttimeView = null;
        tvGoreletView.setOnClickListener(null);
        tvGoreletView = null;
    }
}
