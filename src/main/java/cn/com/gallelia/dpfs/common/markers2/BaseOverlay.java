/*
 * Manages a group of map overlays that a subclass describes through buildOptions. addToMap turns
 * those descriptions into overlays on the map and keeps the returned objects, and clearFromMap
 * removes them again. The two lists are emptied together, and zoomToFit frames whatever markers
 * are currently kept.
 */
package cn.com.gallelia.dpfs.common.markers2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * WalkingRouteOverlay reads this list directly in onMarkerClick to match clicked markers.
     */
    List<Overlay> overlays = null;
    private List<OverlayOptions> options = null;
    BaiduMap map = null;

    public BaseOverlay(BaiduMap baiduMap) {
        super();
        this.map = baiduMap;
        if (options == null) {
            options = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    public abstract List<OverlayOptions> buildOptions();

    public final void addToMap() {
        if (map == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate overlays on the map.
        clearFromMap();
        // buildOptions runs twice here, and the list from the second call is the one added.
        if (buildOptions() != null) {
            options.addAll(buildOptions());
        }
        for (OverlayOptions o : options) {
            overlays.add(map.addOverlay(o));
        }

    }

    public final void clearFromMap() {
        if (map == null) {
            return;
        }
        for (Overlay o : overlays) {
            o.remove();
        }
        options.clear();
        overlays.clear();
    }




    /**
     * 将所有Overlay 缩放至合适成比例
     */
    public void zoomToFit(TextureMapView mapView) {
        if (map == null || overlays.size() <= 0) {
            return;
        }
        // Only Marker overlays feed the bounds, so polylines do not widen the framed area.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                b.include(((Marker) o).getPosition());
            }
        }
        // For example, a 1080x1920 view gives 540 and 640 pixels of padding, and the camera then
        // animates over 1200 ms.
        int paddingW = (mapView.getWidth() / 2);
        int paddingH =  (mapView.getHeight() / 3);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(b.build(), paddingW, paddingH);
        map.animateMapStatus(u, 1200);
    }

}
