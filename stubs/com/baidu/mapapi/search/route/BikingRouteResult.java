/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.BikingRouteResult (the app asks for
 * no biking routes; only the listener names it).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
