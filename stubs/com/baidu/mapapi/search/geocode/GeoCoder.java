/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (asks Baidu's geocoding
 * servers): answers from its input and the stand-in's one known place (com.baidu.mapapi.StandInPlace),
 * on the main thread. Geocoding an address of the known place's city gives that place's point;
 * any other city is RESULT_NOT_FOUND. Reverse geocoding gives the asked point itself, named by the
 * known place's province, city, district and street, with that point as its one nearby POI.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) {
            return false;
        }
        StandInPlace place = StandInPlace.read(null);
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        if (sameCity(place.city, option.city) || sameCity(place.city, option.address)) {
            result.location = new LatLng(place.latitude, place.longitude);
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        StandInPlace place = StandInPlace.read(null);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = place.address;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = place.province;
        detail.city = place.city;
        detail.district = place.district;
        detail.street = place.street;
        detail.streetNumber = "";
        result.addressDetail = detail;
        PoiInfo poi = new PoiInfo();
        poi.name = place.street;
        poi.address = place.address;
        poi.province = place.province;
        poi.city = place.city;
        poi.area = place.district;
        poi.location = option.location;
        poi.uid = option.location.latitude + "," + option.location.longitude;
        result.poiList = new ArrayList<>();
        result.poiList.add(poi);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** "北京" and "北京市" name the same city. */
    private static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String x = a.endsWith("市") ? a.substring(0, a.length() - 1) : a;
        String y = b.endsWith("市") ? b.substring(0, b.length() - 1) : b;
        return !x.isEmpty() && x.equals(y);
    }
}
