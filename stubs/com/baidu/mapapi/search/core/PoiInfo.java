/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo: one named place.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    public String area;
    public String phoneNum;
    public LatLng location;
}
