/*
 * Takes park beans (type 3) and car beans (type 4) from MapOverlayManager.addMarkers.
 */
package cn.com.gallelia.dpfs.common.markers2;

import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;

public interface MarkerCallback {
    void addParkMarker(ParkBean parkBean, int type);
    void addCarMarker(CarBean carBean, int type);
}
