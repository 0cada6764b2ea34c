/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (asks Baidu's POI
 * servers). The app only holds one and destroys it; it starts no POI search through it (nearby
 * places come from GeoCoder.reverseGeoCode).
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
