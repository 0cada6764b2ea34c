package cn.com.gallelia.dpfs.common.markers.carmap;

import com.baidu.mapapi.map.MapStatus;

/**
 * The map screen's contract: MapOverlayManager holds a View, the time-share map tab is a CarMapView
 * and hears when the map starts and stops moving.
 */
public interface CarMapContract {

    interface View<T> {
    }

    interface CarMapView extends View<Object> {
        void onMapStatusStart(MapStatus mapStatus);

        void onMapStatusFinish(MapStatus mapStatus);
    }
}
