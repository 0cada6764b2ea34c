/*
 * Draws a driving route on the map as one polyline per step, plus a hidden marker at each step
 * entrance. setRoute must be called before addToMap, because buildOptions reads the route and
 * returns null when none is set. onMarkerClick passes clicks on this overlay's markers to
 * onNodeClick with the step index stored in each marker.
 */
package cn.com.gallelia.dpfs.common.markers2;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import cn.com.gallelia.dpfs.common.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条线路的overlay
 */
public class WalkingRouteOverlay extends BaseOverlay {

    private DrivingRouteLine route = null;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }


    public void setRoute(DrivingRouteLine route) {
        this.route = route;
    }

    /**
     * 构建线路的覆盖物
     *
     * @return 覆写物操作信息
     */
    @Override
    public final List<OverlayOptions> buildOptions() {
        List<OverlayOptions> options = null;
        List<DrivingRouteLine.DrivingStep> steps = null;
        if (route == null) {
            return options;
        }
        options = new ArrayList<OverlayOptions>();
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            steps = route.getAllStep();
            Bundle b;
            for (DrivingRouteLine.DrivingStep step : steps) {
                b = new Bundle();
                // The step's index travels in the marker's extra info, and indexOf returns the
                // position of the first equal step.
                b.putInt("index", route.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // Steps without an entrance get no marker. Markers sit at zIndex 10, above the
                    // lines at 0, are rotated by 360 minus the step direction and start hidden.
                    options.add(new MarkerOptions()
                            .position(step.getEntrance().getLocation())
                            .rotate((360 - step.getDirection()))
                            .zIndex(10).anchor(.5f, .5f).extraInfo(b)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_potion))
                            .visible(false));
                }
            }
        }

        LatLng end = null;
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            steps = route.getAllStep();
            for (DrivingRouteLine.DrivingStep step : steps) {
                // A step with null way points draws nothing and leaves end unchanged, so the next
                // step joins the last drawn one.
                List<LatLng> pathPoints = step.getWayPoints();
                if (pathPoints == null) {
                    continue;
                }
                List<LatLng> list = new ArrayList<LatLng>();
                // Prepending the previous step's last point closes the gaps: steps [p1,p2] and
                // [p3,p4] give the lines [p1,p2] and [p2,p3,p4].
                if (end != null) {
                    list.add(end);
                }
                list.addAll(pathPoints);
                options.add(new PolylineOptions().points(list).width(10)
                        .color(getDefaultColor() != 0 ? getDefaultColor() : Color.rgb(0xEA, 0x6A, 0x01)).zIndex(0));
                // Reading the last point requires each non-null way-point list to hold at least
                // one point.
                end = pathPoints.get(pathPoints.size() - 1);
            }
        }
        return options;
    }

    /**
     * 覆写此方法以改变线路颜色
     *
     * @return 线路颜色，0 表示使用默认颜色
     */

    public int getDefaultColor() {
        return 0;
    }


    /**
     * 处理路段点击事件
     *
     * @param i 线路节点的索引
     * @return 是否处理了该点击事件
     */
    public boolean onNodeClick(int i) {
        // Only logs the click, and returning false reports it as not handled.
        if (route.getAllStep() != null && route.getAllStep().get(i) != null) {
            Log.i("baidumapsdk", "WalkingRouteOverlay onRouteNodeClick");

        }
        return false;

    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers from this overlay's own list reach onNodeClick. The method returns true for
        // every marker, so the click counts as consumed either way.
        for (Overlay mMarker : overlays) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    onNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        return true;
    }


    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
