/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.TransitRouteResult (the app asks for
 * no transit routes; only the listener names it).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
