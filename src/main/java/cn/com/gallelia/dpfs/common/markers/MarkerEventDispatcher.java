/*
 * Routes Baidu map marker click and drag events to per-marker listeners. It implements both
 * BaiduMap listener interfaces, so one instance can act as a map-wide listener. Each callback
 * looks up the event's Marker in listenerMap and forwards the event to the click or drag listener
 * stored for that marker. Markers with no entry, or with the matching listener unset, are ignored.
 */
package cn.com.gallelia.dpfs.common.markers;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.HashMap;
import java.util.Map;

public class MarkerEventDispatcher implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMarkerDragListener {

    /**
     * Keyed by the Marker object itself; each entry holds at most one click listener and one drag
     * listener for that marker.
     */
    private Map<Marker, MarkerListeners> listenerMap = new HashMap<>();


    @Override
    public boolean onMarkerClick(Marker clickedMarker) {

        boolean dispatched = false;

        MarkerListeners markerListeners = listenerMap.get(clickedMarker);
        if (markerListeners != null && markerListeners.clickListener != null) {
            markerListeners.clickListener.onMarkerClick(clickedMarker);
            dispatched = true;
        }

        // True only when a stored click listener was invoked; false for an unknown marker or a
        // missing click listener.
        return dispatched;
    }


    @Override
    public void onMarkerDragStart(Marker marker) {

        MarkerListeners markerListeners = listenerMap.get(marker);
        if (markerListeners != null && markerListeners.dragListener != null) {
            markerListeners.dragListener.onMarkerDragStart(marker);
        }
    }


    @Override
    public void onMarkerDrag(Marker marker) {

        MarkerListeners markerListeners = listenerMap.get(marker);
        if (markerListeners != null && markerListeners.dragListener != null) {
            markerListeners.dragListener.onMarkerDrag(marker);
        }
    }


    @Override
    public void onMarkerDragEnd(Marker marker) {

        MarkerListeners markerListeners = listenerMap.get(marker);
        if (markerListeners != null && markerListeners.dragListener != null) {
            markerListeners.dragListener.onMarkerDragEnd(marker);
        }
    }

    public class MarkerListeners {
        private BaiduMap.OnMarkerClickListener clickListener;
        private BaiduMap.OnMarkerDragListener dragListener;
    }
}
