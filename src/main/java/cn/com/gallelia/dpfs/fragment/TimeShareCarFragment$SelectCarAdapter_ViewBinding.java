/*
 * Binds a TimeShareCarFragment.SelectCarAdapter to a view holding two parallel car entries. Ids
 * without a suffix fill the first set of adapter fields and ids ending in 2 fill the second. Each
 * entry has its own use-car and car-rule handler, while one hidebar view serves both. The
 * constructor looks up everything and attaches five debounced listeners. unbind clears the 22
 * adapter fields and detaches those listeners; it must follow the constructor and run only once.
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

public class TimeShareCarFragment$SelectCarAdapter_ViewBinding implements Unbinder {
    private TimeShareCarFragment.SelectCarAdapter adapter;
    /**
     * The five clickable views are kept so unbind can detach their listeners. hideBarView has no
     * matching adapter field.
     */
    private View useCarButton;
    private View useCarButton2;
    private View carruleView;
    private View carrule2View;
    private View hideBarView;

    @UiThread
    public TimeShareCarFragment$SelectCarAdapter_ViewBinding(final TimeShareCarFragment.SelectCarAdapter adapter, View source) {
        this.adapter = adapter;

        adapter.mCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_carphoto, "field 'mCarPhoto'", ImageView.class);
        adapter.tv_carPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_carplateNo, "field 'tv_carPlateNo'", TextView.class);
        adapter.tv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seatsize, "field 'tv_seat'", TextView.class);
        adapter.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileagle, "field 'tv_mileage'", TextView.class);
        adapter.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        adapter.mAccountRules = Utils.findRequiredViewAsType(source, R.id.tv_pricerule, "field 'mAccountRules'", TextView.class);
        adapter.tv_carModelName = Utils.findRequiredViewAsType(source, R.id.tv_carBrand, "field 'tv_carModelName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_usercar_bt, "field 'rlGoOrderCar' and method 'useCar'");
        adapter.rlGoOrderCar = Utils.castView(view, R.id.iv_usercar_bt, "field 'rlGoOrderCar'", ImageView.class);
        useCarButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.useCar();
            }
        });
        adapter.mCarPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_carphoto2, "field 'mCarPhoto2'", ImageView.class);
        adapter.tv_carPlateNo2 = Utils.findRequiredViewAsType(source, R.id.tv_carplateNo2, "field 'tv_carPlateNo2'", TextView.class);
        adapter.tv_seat2 = Utils.findRequiredViewAsType(source, R.id.tv_seatsize2, "field 'tv_seat2'", TextView.class);
        adapter.tv_carModelName2 = Utils.findRequiredViewAsType(source, R.id.tv_carBrand2, "field 'tv_carModelName2'", TextView.class);
        adapter.tv_mileage2 = Utils.findRequiredViewAsType(source, R.id.tv_mileagle2, "field 'tv_mileage2'", TextView.class);
        adapter.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
        adapter.mAccountRules2 = Utils.findRequiredViewAsType(source, R.id.tv_pricerule2, "field 'mAccountRules2'", TextView.class);
        // The second entry's button calls useCar2, not useCar, so taps on the two entries reach
        // different adapter methods.
        view = Utils.findRequiredView(source, R.id.iv_usercar_bt2, "field 'rlGoOrderCar2' and method 'useCar2'");
        adapter.rlGoOrderCar2 = Utils.castView(view, R.id.iv_usercar_bt2, "field 'rlGoOrderCar2'", ImageView.class);
        useCarButton2 = view;
        // The debouncing flag is shared with every other such listener. If one entry's button is
        // tapped and then the other's within the same window, only the first handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.useCar2();
            }
        });
        adapter.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
        adapter.rlCar2 = Utils.findRequiredViewAsType(source, R.id.rl_car2, "field 'rlCar2'", RelativeLayout.class);
        // Unlike the simple adapter's binding, tv_carrule is also stored as tvCarrule here, so it
        // must be a TextView.
        view = Utils.findRequiredView(source, R.id.tv_carrule, "field 'tvCarrule' and method 'carrule'");
        adapter.tvCarrule = Utils.castView(view, R.id.tv_carrule, "field 'tvCarrule'", TextView.class);
        carruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.carrule();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_carrule2, "field 'tvCarrule2' and method 'carrule2'");
        adapter.tvCarrule2 = Utils.castView(view, R.id.tv_carrule2, "field 'tvCarrule2'", TextView.class);
        carrule2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.carrule2();
            }
        });
        adapter.isHongbao = Utils.findRequiredViewAsType(source, R.id.iv_ishongbao, "field 'isHongbao'", ImageView.class);
        adapter.isHongbao2 = Utils.findRequiredViewAsType(source, R.id.iv_ishongbao2, "field 'isHongbao2'", ImageView.class);
        // hidebar is bound once and has no counterpart ending in 2, so the adapter's single
        // hidebar handler serves both entries.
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
        // The local copy and the early null make a second unbind throw IllegalStateException.
        TimeShareCarFragment.SelectCarAdapter adapter = this.adapter;
        if (adapter == null) throw new IllegalStateException("Bindings already cleared.");
        this.adapter = null;

        // The fields cleared here match the set bound in the constructor. A field added to one
        // list but not the other keeps a stale view reference after unbind.
        adapter.mCarPhoto = null;
        adapter.tv_carPlateNo = null;
        adapter.tv_seat = null;
        adapter.tv_mileage = null;
        adapter.tv_line = null;
        adapter.mAccountRules = null;
        adapter.tv_carModelName = null;
        adapter.rlGoOrderCar = null;
        adapter.mCarPhoto2 = null;
        adapter.tv_carPlateNo2 = null;
        adapter.tv_seat2 = null;
        adapter.tv_carModelName2 = null;
        adapter.tv_mileage2 = null;
        adapter.tv_line2 = null;
        adapter.mAccountRules2 = null;
        adapter.rlGoOrderCar2 = null;
        adapter.rlCar = null;
        adapter.rlCar2 = null;
        adapter.tvCarrule = null;
        adapter.tvCarrule2 = null;
        adapter.isHongbao = null;
        adapter.isHongbao2 = null;

        // None of these views is null here, since the constructor sets all five or throws.
        // Removing the listeners releases the anonymous classes that capture the adapter.
        useCarButton.setOnClickListener(null);
        useCarButton = null;
        useCarButton2.setOnClickListener(null);
        useCarButton2 = null;
        carruleView.setOnClickListener(null);
        carruleView = null;
        carrule2View.setOnClickListener(null);
        carrule2View = null;
        hideBarView.setOnClickListener(null);
        hideBarView = null;
    }
}
