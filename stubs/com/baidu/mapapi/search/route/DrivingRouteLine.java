/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteLine: a driving route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    /**
     * Unlike the SDK's DrivingStep, this offers no separate entrance or exit instructions and no
     * turn count or traffic data.
     */
    public static class DrivingStep extends RouteStep {
        RouteNode entrance;
        RouteNode exit;
        int direction;
        String instructions;

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public int getDirection() {
            return direction;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
