/*
 * Builds the custom views for park, car and day-park markers and keeps two overlay lists, so each
 * batch can be removed before the next one is drawn. addMarkers and addDayParkMarkers first clear
 * their own list and then hand every bean to a caller-supplied callback. Park beans go out with
 * type 3 and car beans with type 4, the same values createMarkerView branches on.
 */
package cn.com.gallelia.dpfs.common.markers2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.markers.carmap.CarMapContract;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapOverlayManager {

    private CarMapContract.View<Object> callback;
    private Activity activity;

    private List<Object> markers = new ArrayList<>();
    private List<Object> dayMarkers = new ArrayList<>();
    /**
     * addMarkers clears this list, and whatever is placed here is removed from the map on the next
     * addMarkers call.
     */
    private List<Overlay> overlays = new ArrayList<>();
    /**
     * addDayParkMarkers clears this list before each new day-park batch.
     */
    private List<Overlay> routeOverlays = new ArrayList<>();

    public MapOverlayManager(CarMapContract.View<Object> callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void addMarkers(List<ParkBean> mParkList, List<CarBean> mCarList, MarkerCallback markerCallback, boolean isShowExchange) {
        // Markers from the previous call are removed before the new ones are requested, and a null
        // or empty list simply adds none of that kind.
        clearOverlays(overlays);
        if (mParkList != null && mParkList.size() > 0) {
            for (ParkBean bean : mParkList) {
                // 3 selects the park layout in createMarkerView, while 4, like any value other
                // than 3, selects the car layout.
                markerCallback.addParkMarker(bean, 3);
            }
        }
        if (mCarList != null && mCarList.size() > 0) {
            for (CarBean bean : mCarList) {
                markerCallback.addCarMarker(bean, 4);
            }
        }
    }

    public void addDayParkMarkers(List<DayAroundParkListBean> mDayParkList, DayParkCallback dayParkCallback) {
        clearOverlays(routeOverlays);
        if (mDayParkList != null && mDayParkList.size() > 0) {
            for (DayAroundParkListBean bean : mDayParkList) {
                dayParkCallback.addDayPark(bean);
            }

        }
    }

    /**
     * Removes each overlay from the map and then empties the list, so a later clear does not
     * remove it again. A null or empty list is left untouched.
     */
    public void clearOverlays(List<Overlay> overlayList) {
        if (overlayList != null && overlayList.size() > 0) {
            for (int i = 0; i < overlayList.size(); i++) {
                overlayList.get(i).remove();
            }
            overlayList.clear();
        }
    }

    /**************************marker view**************************/
    public View createMarkerView(CarBean carBean, ParkBean parkBean, int carSize, int type, boolean isShowExchange) {
        View convertView;
        // Park marker: parkBean must be non-null on this path, and the text and icon depend on
        // carSize and the red-packet flags.
        if (type == 3) {
            convertView = View.inflate(activity, R.layout.layout_custom_marker_view_default, null);
            ImageView mIcon = (ImageView) convertView.findViewById(R.id.iv_marker_icon);
            TextView mNumText = (TextView) convertView.findViewById(R.id.tv_marker_num);

            // For example, carSize 0 shows "0", 42 shows "42" and 120 shows three bullet
            // characters, so the badge never shows more than two digits.
            if (carSize <= 0) {
                mNumText.setText("0");
                mIcon.setImageResource(R.drawable.icon_parkgray);
            } else if (carSize > 0 && carSize <= 99) {
                mNumText.setText(carSize + "");
                mIcon.setImageResource(R.drawable.icon_parkblue);
            } else {
                mNumText.setText("\u2022\u2022\u2022");
                mIcon.setImageResource(R.drawable.icon_parkblue);
            }
            //停车场显示 "P"
            if (isShowExchange) {
                mNumText.setText("P");
            }
            // Every branch below sets the icon again, so only the text chosen above survives.
            // Which red-packet flag is read depends on isShowExchange, and a value of "1" swaps in
            // the red-packet icon and hides the text.
            if (isShowExchange) {
                if ("1".equals(parkBean.getIsRedPacketTargetPark())) {//红包停车场，隐藏P标
                    mIcon.setImageResource(R.drawable.icon_hongbao_park);
                    mNumText.setVisibility(View.GONE);
                } else {
                    mIcon.setImageResource(carSize > 0 ? R.drawable.icon_parkblue : R.drawable.icon_parkgray);
                    mNumText.setVisibility(View.VISIBLE);
                }
            } else {
                if ("1".equals(parkBean.getIsRedPakcetPark())) {
                    mIcon.setImageResource(R.drawable.icon_hongbao_park);
                    mNumText.setVisibility(View.GONE);
                } else {
                    mIcon.setImageResource(carSize > 0 ? R.drawable.icon_parkblue : R.drawable.icon_parkgray);
                    mNumText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any type other than 3 builds a car marker, so carBean must be non-null. A red-packet
            // flag of "1" shows the red-packet image in place of the car icon, and exactly one of
            // the two is visible.
            convertView = View.inflate(activity, R.layout.layout_custom_marker_view_car, null);
            ImageView mIConCar = (ImageView) convertView.findViewById(R.id.iv_marker_icon);
            ImageView mRedBagCar = (ImageView) convertView.findViewById(R.id.iv_hongbao);
            if ("1".equals(carBean.getIsCarRedPakcet())) {
                mIConCar.setVisibility(View.GONE);
                mRedBagCar.setVisibility(View.VISIBLE);
            } else {
                mIConCar.setVisibility(View.VISIBLE);
                mRedBagCar.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public View createDayParkView() {
        return View.inflate(activity, R.layout.layout_custom_marker_view_daypark, null);
    }

    public View createDayParkBigView() {
        return View.inflate(activity, R.layout.layout_custom_marker_view_daypark_big, null);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public List<Overlay> getRouteOverlays() {
        return routeOverlays;
    }

    /**
     * Replaces the list reference, so later addMarkers calls clear the new list and the old one is
     * no longer tracked.
     */
    public void setOverlays(List<Overlay> overlays) {
        this.overlays = overlays;

    }

    public void setRouteOverlays(List<Overlay> routeOverlays) {
        this.routeOverlays = routeOverlays;
    }

    /**
     * Keeps only latitude and longitude, and any other BDLocation data is dropped.
     */
    public static LatLng toLatLng(BDLocation point){
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
