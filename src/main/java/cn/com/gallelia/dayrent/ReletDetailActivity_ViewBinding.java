/*
 * Connects a ReletDetailActivity to the views of its inflated layout. The constructor finds each
 * required view under source by id and writes it into the activity's matching field. It wires
 * debounced clicks on the back icon, the cancel text and the pay text to onBack, onCancle and
 * onPay. Those three views are also held here so that unbind can detach their listeners. unbind
 * may be called once; it nulls every bound field of the activity, so the activity must not touch
 * its views afterwards.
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

public class ReletDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind nulls it, and that null is how a second unbind is detected.
     */
    private ReletDetailActivity target;

    /**
     * Clickable views kept only so their listeners can be removed in unbind.
     */
    private View ivBackView;
    private View tvCancleView;
    private View tvPayView;

    /**
     * Runs on the UI thread. A missing id, or a view of another class, makes the lookup throw. The
     * quoted description names the field and method involved, so the layout and the activity must
     * agree.
     */
    @UiThread
    public ReletDetailActivity_ViewBinding(final ReletDetailActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is kept so it can be both cast into ivBack and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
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
        // tvPayhint is the view that showRelet and the countdown write the payment deadline into.
        target.tvPayhint = Utils.findRequiredViewAsType(source, R.id.tv_payhint, "field 'tvPayhint'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
        // Cancel and pay follow the same pattern: a required lookup, a cast into the field, a
        // stored view, and a debounced click forwarded to the handler.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onCancle'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPay'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPay();
            }
        });
    }

    /**
     * Takes target and clears it first, so a repeated call throws IllegalStateException instead of
     * running twice. Classes that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReletDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, releasing the activity's references
        // to the layout's views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMemberCensor = null;
        target.tvSeed = null;
        target.ivMenu = null;
        target.rl = null;
        target.tvPayhint = null;
        target.tvTime = null;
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
        target.tvCancle = null;
        target.tvPay = null;

        // Listeners are cleared before the stored views are dropped, so taps after unbinding no
        // longer reach the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
