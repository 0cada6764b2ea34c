/*
 * Connects the early-return screen's layout to its activity. It finds each required view by id,
 * casts it, and stores it in the matching field. The back button, the time selector and the return
 * button get debounced click listeners that call onBack, selecttime and commit. unbind is the one
 * way to tear this down: it clears the fields and detaches those listeners.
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

public class DayBeforeReturnActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private DayBeforeReturnActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewSelectTime;
    private View viewCommit;

    @UiThread
    public DayBeforeReturnActivity_ViewBinding(final DayBeforeReturnActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // Debounced so that quick repeated taps do not fire onBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // Looks up and casts in one step; a missing view or a wrong type throws right away.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
        target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_goselecttime, "field 'ivGoselecttime' and method 'selecttime'");
        target.ivGoselecttime = Utils.castView(view, R.id.iv_goselecttime, "field 'ivGoselecttime'", ImageView.class);
        viewSelectTime = view;
        // selecttime runs through the same debounce as the other buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selecttime();
            }
        });
        target.tvReletdays = Utils.findRequiredViewAsType(source, R.id.tv_reletdays, "field 'tvReletdays'", TextView.class);
        target.llRelettime = Utils.findRequiredViewAsType(source, R.id.ll_relettime, "field 'llRelettime'", LinearLayout.class);
        target.tvAllcarrent = Utils.findRequiredViewAsType(source, R.id.tv_allcarrent, "field 'tvAllcarrent'", TextView.class);
        target.tvAllcost = Utils.findRequiredViewAsType(source, R.id.tv_allcost, "field 'tvAllcost'", TextView.class);
        target.llCostlist = Utils.findRequiredViewAsType(source, R.id.ll_costlist, "field 'llCostlist'", LinearLayout.class);
        target.llReletcost = Utils.findRequiredViewAsType(source, R.id.ll_reletcost, "field 'llReletcost'", LinearLayout.class);
        target.tvRelethint = Utils.findRequiredViewAsType(source, R.id.tv_relethint, "field 'tvRelethint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gorelet, "field 'tvGorelet' and method 'commit'");
        target.tvGorelet = Utils.castView(view, R.id.tv_gorelet, "field 'tvGorelet'", TextView.class);
        viewCommit = view;
        // Debouncing here keeps commit from opening the confirm dialog twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        target.tvPenalsum = Utils.findRequiredViewAsType(source, R.id.tv_penalsum, "field 'tvPenalsum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayBeforeReturnActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to the old views.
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
        target.tvAllcost = null;
        target.llCostlist = null;
        target.llReletcost = null;
        target.tvRelethint = null;
        target.tvGorelet = null;
        target.tvPenalsum = null;

        // Detaching the listeners drops the views' references back to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSelectTime.setOnClickListener(null);
        viewSelectTime = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
