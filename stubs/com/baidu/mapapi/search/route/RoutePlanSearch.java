/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch (asks Baidu's
 * route servers): answers from its input alone, on the main thread. A route is one straight leg
 * from the start to the end: its length is the great-circle distance, its time that length at
 * walking pace (1.2 m/s) or driving pace (30 km/h). Nodes given by name only, or start and end at
 * the same point, answer RESULT_NOT_FOUND / ST_EN_TOO_NEAR as the SDK does.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {

    private static final double WALK_SPEED = 1.2;
    private static final double DRIVE_SPEED = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final WalkingRouteResult result = new WalkingRouteResult();
        result.error = check(option.from, option.to);
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            LatLng a = option.from.getLocation();
            LatLng b = option.to.getLocation();
            WalkingRouteLine line = new WalkingRouteLine();
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
            fill(line, step, a, b, WALK_SPEED);
            step.entrance = line.getStarting();
            step.exit = line.getTerminal();
            step.direction = bearing(a, b);
            // The instruction is a fixed phrase around the rounded metres, such as 步行250米, not the
            // SDK's turn-by-turn text.
            step.instructions = "步行" + step.getDistance() + "米";
            line.setSteps(Collections.singletonList(step));
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        result.error = check(option.from, option.to);
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            LatLng a = option.from.getLocation();
            LatLng b = option.to.getLocation();
            DrivingRouteLine line = new DrivingRouteLine();
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            fill(line, step, a, b, DRIVE_SPEED);
            step.entrance = line.getStarting();
            step.exit = line.getTerminal();
            step.direction = bearing(a, b);
            step.instructions = "行驶" + step.getDistance() + "米";
            line.setSteps(Collections.singletonList(step));
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static SearchResult.ERRORNO check(PlanNode from, PlanNode to) {
        if (from.getLocation() == null || to.getLocation() == null) {
            return SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        // Two points less than 1 m apart count as the same point and get no route.
        if (DistanceUtil.getDistance(from.getLocation(), to.getLocation()) < 1) {
            return SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        }
        return SearchResult.ERRORNO.NO_ERROR;
    }

    /** One straight leg from a to b, walked or driven at the given speed (m/s). */
    private static void fill(RouteLine<?> line, RouteStep step, LatLng a, LatLng b, double speed) {
        int distance = (int) Math.round(DistanceUtil.getDistance(a, b));
        // Worked example: a 600 m leg takes round(600 / 1.2) = 500 s walking and round(600 / 8.33)
        // = 72 s driving, while the SDK takes its times from the server's route.
        int duration = (int) Math.round(distance / speed);
        line.setStarting(new RouteNode(a, "起点"));
        line.setTerminal(new RouteNode(b, "终点"));
        line.setDistance(distance);
        line.setDuration(duration);
        step.setDistance(distance);
        step.setDuration(duration);
        step.setWayPoints(new ArrayList<>(Arrays.asList(a, b)));
    }

    /** Compass bearing from a to b, in whole degrees. */
    private static int bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
