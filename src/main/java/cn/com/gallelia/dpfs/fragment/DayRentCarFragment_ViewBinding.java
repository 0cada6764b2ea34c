/*
 * Connects a DayRentCarFragment to its view hierarchy. The constructor looks up each required view
 * in the source view by resource id and stores it in the matching fragment field. It also attaches
 * debounced click listeners that forward taps to the fragment's handler methods. unbind reverses
 * this: it clears every fragment field and detaches the six listeners. Between these two calls the
 * binding holds the fragment and the six clickable views, so unbind must follow the constructor
 * and may run only once; a second call throws.
 */
package cn.com.gallelia.dpfs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

import com.baidu.mapapi.map.MapView;
import com.kyleduo.switchbutton.SwitchButton;

public class DayRentCarFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private DayRentCarFragment target;

    /**
     * These clickable views are kept only so unbind can remove the listeners attached to them.
     */
    private View takeCarTimeView;
    private View returnCarTimeView;
    private View takeCarParkNameView;
    private View selectCarButton;
    private View returnCarParkNameView;
    private View locationView;

    @UiThread
    public DayRentCarFragment_ViewBinding(final DayRentCarFragment target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_mapview, "field 'mMapView'", MapView.class);
        target.dayTakecarPoint = Utils.findRequiredViewAsType(source, R.id.day_takecar_point, "field 'dayTakecarPoint'", ImageView.class);
        target.ivToright = Utils.findRequiredViewAsType(source, R.id.iv_toright, "field 'ivToright'", ImageView.class);
        target.dayReturncarPoint = Utils.findRequiredViewAsType(source, R.id.day_returncar_point, "field 'dayReturncarPoint'", ImageView.class);
        target.ivToright2 = Utils.findRequiredViewAsType(source, R.id.iv_toright2, "field 'ivToright2'", ImageView.class);
        target.tvTakecarMouth = Utils.findRequiredViewAsType(source, R.id.tv_takecar_mouth, "field 'tvTakecarMouth'", TextView.class);
        target.tvTakecarWeek = Utils.findRequiredViewAsType(source, R.id.tv_takecar_week, "field 'tvTakecarWeek'", TextView.class);
        // For views that carry a click handler, lookup and cast are split. The same View can then
        // be stored in the fragment and also kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_takecar_time, "field 'llTakecarTime' and method 'selectTakeCarTime'");
        target.llTakecarTime = Utils.castView(view, R.id.ll_takecar_time, "field 'llTakecarTime'", LinearLayout.class);
        takeCarTimeView = view;
        // The debouncing flag is shared by every debouncing listener. A second tap that lands
        // before the main thread runs the re-enable posted after the first is ignored, even on
        // another bound view. A quick double tap therefore calls selectTakeCarTime only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTakeCarTime();
            }
        });
        target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
        target.tvReturncarMonth = Utils.findRequiredViewAsType(source, R.id.tv_returncar_month, "field 'tvReturncarMonth'", TextView.class);
        target.tvReturncarWeek = Utils.findRequiredViewAsType(source, R.id.tv_returncar_week, "field 'tvReturncarWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_returncar_time, "field 'llReturncarTime' and method 'selectReturnCarTime'");
        target.llReturncarTime = Utils.castView(view, R.id.ll_returncar_time, "field 'llReturncarTime'", LinearLayout.class);
        returnCarTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectReturnCarTime();
            }
        });
        target.ivMarker = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'ivMarker'", ImageView.class);
        target.rlSelectTcPoint = Utils.findRequiredViewAsType(source, R.id.rl_select_tc_point, "field 'rlSelectTcPoint'", RelativeLayout.class);
        target.rlSelectRcPoint = Utils.findRequiredViewAsType(source, R.id.rl_select_rc_point, "field 'rlSelectRcPoint'", RelativeLayout.class);
        // The button is stored as a Button, so changing that view's type in the layout makes
        // castView throw here at bind time.
        view = Utils.findRequiredView(source, R.id.btn_selectcar, "field 'btnSelectcar' and method 'goSelectCarActivity'");
        target.btnSelectcar = Utils.castView(view, R.id.btn_selectcar, "field 'btnSelectcar'", Button.class);
        selectCarButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSelectCarActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_takecar_parkname, "field 'tvTakecarParkname' and method 'goTakeCarPointListActivity'");
        target.tvTakecarParkname = Utils.castView(view, R.id.tv_takecar_parkname, "field 'tvTakecarParkname'", TextView.class);
        takeCarParkNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goTakeCarPointListActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_returncar_parkname, "field 'tvReturncarParkname' and method 'goReturnCarPointListActivity'");
        target.tvReturncarParkname = Utils.castView(view, R.id.tv_returncar_parkname, "field 'tvReturncarParkname'", TextView.class);
        returnCarParkNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goReturnCarPointListActivity();
            }
        });
        // Lookup is by R.id alone; the quoted names only appear in error messages. The id and
        // field must still match the layout and fragment exactly as spelled.
        view = Utils.findRequiredView(source, R.id.iv_lacation, "field 'ivLacation' and method 'returnLocation'");
        target.ivLacation = Utils.castView(view, R.id.iv_lacation, "field 'ivLacation'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnLocation();
            }
        });
        // The remaining views get no listeners. sb_take and sb_return are cast to the kyleduo
        // SwitchButton class, so the fragment fields must accept that type.
        target.llDaycontralbar = Utils.findRequiredViewAsType(source, R.id.ll_daycontralbar, "field 'llDaycontralbar'", LinearLayout.class);
        target.sb_take = Utils.findRequiredViewAsType(source, R.id.sb_take, "field 'sb_take'", SwitchButton.class);
        target.sb_return = Utils.findRequiredViewAsType(source, R.id.sb_return, "field 'sb_return'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is copied to a local and nulled first, so a second unbind throws instead of
        // clearing again. The fragment's fields are then cleared through the local.
        DayRentCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view references lets the views be collected while the fragment
        // lives on. Any later use of these fields after unbind fails with a NullPointerException.
        target.mMapView = null;
        target.dayTakecarPoint = null;
        target.ivToright = null;
        target.dayReturncarPoint = null;
        target.ivToright2 = null;
        target.tvTakecarMouth = null;
        target.tvTakecarWeek = null;
        target.llTakecarTime = null;
        target.tvUsecarTime = null;
        target.tvReturncarMonth = null;
        target.tvReturncarWeek = null;
        target.llReturncarTime = null;
        target.ivMarker = null;
        target.rlSelectTcPoint = null;
        target.rlSelectRcPoint = null;
        target.btnSelectcar = null;
        target.tvTakecarParkname = null;
        target.tvReturncarParkname = null;
        target.ivLacation = null;
        target.llDaycontralbar = null;
        target.sb_take = null;
        target.sb_return = null;

        // These fields are never null here, because the constructor throws if any lookup fails.
        // Removing the listeners drops the anonymous classes, each of which captures the fragment.
        takeCarTimeView.setOnClickListener(null);
        takeCarTimeView = null;
        returnCarTimeView.setOnClickListener(null);
        returnCarTimeView = null;
        selectCarButton.setOnClickListener(null);
        selectCarButton = null;
        takeCarParkNameView.setOnClickListener(null);
        takeCarParkNameView = null;
        returnCarParkNameView.setOnClickListener(null);
        returnCarParkNameView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
