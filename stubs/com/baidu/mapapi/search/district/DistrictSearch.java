/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.district.DistrictSearch (asks Baidu's
 * servers for district outlines): answers from its input and the stand-in's one known place
 * (com.baidu.mapapi.StandInPlace), on the main thread. The known place's district is a square of
 * 0.05 degrees each side of the place; the city alone a square of 0.2 degrees; any other district
 * or city is RESULT_NOT_FOUND (no outline).
 */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DistrictSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        if (option == null || option.cityName == null) {
            return false;
        }
        StandInPlace place = StandInPlace.read(null);
        final DistrictResult result = new DistrictResult();
        result.cityName = option.cityName;
        double half = -1;
        if (place.city.equals(option.cityName)) {
            if (option.districtName == null || option.districtName.isEmpty()) {
                half = 0.2;
            } else if (place.district.equals(option.districtName)) {
                half = 0.05;
            }
        }
        if (half > 0) {
            result.centerPt = new LatLng(place.latitude, place.longitude);
            result.cityCode = Integer.parseInt(place.cityCode);
            List<LatLng> ring = new ArrayList<>(Arrays.asList(
                    new LatLng(place.latitude + half, place.longitude - half),
                    new LatLng(place.latitude + half, place.longitude + half),
                    new LatLng(place.latitude - half, place.longitude + half),
                    new LatLng(place.latitude - half, place.longitude - half)));
            result.polylines = new ArrayList<>();
            result.polylines.add(ring);
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDistrictResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
