/*
 * Binds a SelectCarAdapter_Simple nested in TimeShareCarFragment to a single-car view. The
 * constructor fills nine adapter fields from the source view and attaches debounced click
 * listeners that call useCar, carrule and hidebar. unbind clears those fields and detaches the
 * three listeners. The constructor must run first, and unbind may run only once because a second
 * call throws.
 */
package cn.com.gallelia.dpfs.fragment;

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

public class TimeShareCarFragment$SelectCarAdapter_Simple_ViewBinding implements Unbinder {
    private TimeShareCarFragment.SelectCarAdapter_Simple adapter;
    /**
     * Only the use-car view is also stored on the adapter. The carrule and hidebar views are held
     * here alone, since they are bound for their clicks and not to adapter fields.
     */
    private View useCarButton;
    private View carruleView;
    private View hideBarView;

    @UiThread
    public TimeShareCarFragment$SelectCarAdapter_Simple_ViewBinding(final TimeShareCarFragment.SelectCarAdapter_Simple adapter, View source) {
        this.adapter = adapter;

        adapter.mCarPhoto_simple = Utils.findRequiredViewAsType(source, R.id.iv_carphoto, "field 'mCarPhoto_simple'", ImageView.class);
        adapter.tv_carPlateNo_simple = Utils.findRequiredViewAsType(source, R.id.tv_carplateNo, "field 'tv_carPlateNo_simple'", TextView.class);
        adapter.tv_seat_simple = Utils.findRequiredViewAsType(source, R.id.tv_seatsize, "field 'tv_seat_simple'", TextView.class);
        adapter.tv_mileage_simple = Utils.findRequiredViewAsType(source, R.id.tv_mileagle, "field 'tv_mileage_simple'", TextView.class);
        adapter.mAccountRules_simple = Utils.findRequiredViewAsType(source, R.id.tv_pricerule, "field 'mAccountRules_simple'", TextView.class);
        adapter.tv_carModelName_simple = Utils.findRequiredViewAsType(source, R.id.tv_carBrand, "field 'tv_carModelName_simple'", TextView.class);
        View view;
        // The view with id iv_usercar_bt is stored as an ImageView, so changing that view's type
        // in the layout makes castView throw here at bind time.
        view = Utils.findRequiredView(source, R.id.iv_usercar_bt, "field 'rlGoOrderCar_simple' and method 'useCar'");
        adapter.rlGoOrderCar_simple = Utils.castView(view, R.id.iv_usercar_bt, "field 'rlGoOrderCar_simple'", ImageView.class);
        useCarButton = view;
        // Debounced, so a fast double tap calls useCar only once. The flag is shared with every
        // other debouncing listener, including those of other bindings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.useCar();
            }
        });
        adapter.rlCar_simple = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar_simple'", RelativeLayout.class);
        adapter.isHongbao = Utils.findRequiredViewAsType(source, R.id.iv_ishongbao, "field 'isHongbao'", ImageView.class);
        // tv_carrule and iv_hidebar are looked up only for their clicks, with no cast, so any View
        // type is accepted for them.
        view = Utils.findRequiredView(source, R.id.tv_carrule, "method 'carrule'");
        carruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.carrule();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hidebar, "method 'hidebar'");
        hideBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.hidebar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.adapter is nulled before the fields are cleared, which makes a repeated unbind
        // throw rather than run twice.
        TimeShareCarFragment.SelectCarAdapter_Simple adapter = this.adapter;
        if (adapter == null) throw new IllegalStateException("Bindings already cleared.");
        this.adapter = null;

        adapter.mCarPhoto_simple = null;
        adapter.tv_carPlateNo_simple = null;
        adapter.tv_seat_simple = null;
        adapter.tv_mileage_simple = null;
        adapter.mAccountRules_simple = null;
        adapter.tv_carModelName_simple = null;
        adapter.rlGoOrderCar_simple = null;
        adapter.rlCar_simple = null;
        adapter.isHongbao = null;

        // All three views are non-null here, because the constructor assigns every one of them or
        // throws.
        useCarButton.setOnClickListener(null);
        useCarButton = null;
        carruleView.setOnClickListener(null);
        carruleView = null;
        hideBarView.setOnClickListener(null);
        hideBarView = null;
    }
}
