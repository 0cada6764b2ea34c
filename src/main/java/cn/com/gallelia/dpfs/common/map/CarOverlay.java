/*
 * Draws a walking route as one polyline. setData stores the route, and buildOptions turns it into
 * at most one line through the way points of every step in order. The remove and zoom methods pass
 * through to the inherited clearFromMap and zoomToFit.
 */
package cn.com.gallelia.dpfs.common.map;

import android.graphics.Color;

import cn.com.gallelia.dpfs.common.markers2.BaseOverlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * The walking route from the member to the chosen car or park, drawn on the map as one line
 * through the way points of every step.
 */
public class CarOverlay extends BaseOverlay {

    private WalkingRouteLine route = null;

    public CarOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine route) {
        this.route = route;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        // No route, or no step list, gives null rather than an empty list.
        if (route == null || route.getAllStep() == null) {
            return null;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (WalkingRouteLine.WalkingStep step : route.getAllStep()) {
            // Steps without way points are skipped, and the line runs straight past them.
            if (step.getWayPoints() != null) {
                points.addAll(step.getWayPoints());
            }
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // A line needs two points, so a route with fewer gives an empty list.
        if (points.size() >= 2) {
            // Width 10 and alpha 178 of 255, so the line is partly transparent; z-index 0.
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        return options;
    }

    public void removeFromMap() {
        clearFromMap();
    }

    public void zoomToSpan(com.baidu.mapapi.map.TextureMapView mapView) {
        zoomToFit(mapView);
    }

    /**
     * Returning false leaves marker clicks, like line clicks below, unhandled by this overlay.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
