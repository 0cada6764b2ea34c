/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.district.DistrictResult.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {

    LatLng centerPt;
    String cityName;
    int cityCode;
    List<List<LatLng>> polylines;

    public LatLng getCenterPt() {
        return centerPt;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
