/*
 * Receives each day-park item that MapOverlayManager.addDayParkMarkers hands over.
 */
package cn.com.gallelia.dpfs.common.markers2;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;

public interface DayParkCallback {

    void addDayPark(DayAroundParkListBean bean);
}
