/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (asks Baidu's geocoding
 * servers): answers from its input and a small table of places, on the main thread: the stand-in's
 * known place (com.baidu.mapapi.StandInPlace, named by its street) and the places of PLACES below.
 * Geocoding gives the point of the place of the asked city whose address words the address holds
 * (or, typed in part, that hold the address), the longest such word winning; an address naming no
 * place is RESULT_NOT_FOUND. Reverse geocoding gives the asked point itself, named by the nearest
 * place's province, city, district and street, with that point as its one nearby POI.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeoCoder {

    /**
     * Address words (space-separated), point, district, street and city (a municipality, its own
     * province). 朝阳区 and 黄浦区 are day-rent delivery districts (data.json "dayBooking"); the
     * others are not.
     */
    private static final Place[] PLACES = {
            new Place("天安门 北京", 39.9087, 116.3975, "东城区", "东长安街", "北京市"),
            new Place("三里屯", 39.9334, 116.4549, "朝阳区", "三里屯路", "北京市"),
            new Place("王府井", 39.9149, 116.4108, "东城区", "王府井大街", "北京市"),
            new Place("中关村", 39.9836, 116.3164, "海淀区", "中关村大街", "北京市"),
            new Place("人民广场 上海", 31.2323, 121.4691, "黄浦区", "人民大道", "上海市"),
            new Place("陆家嘴", 31.2397, 121.4998, "浦东新区", "陆家嘴环路", "上海市"),
    };

    private static final class Place {
        final String[] words;
        final LatLng point;
        final String district;
        final String street;
        final String city;
        String province;
        String address;

        Place(String words, double latitude, double longitude, String district, String street, String city) {
            this.words = words.split(" ");
            point = new LatLng(latitude, longitude);
            this.district = district;
            this.street = street;
            this.city = city;
            province = city;
            address = city + district + street;
        }

        /** The length of the longest word the address holds or that holds the address; 0 if none. */
        int match(String address) {
            int best = 0;
            for (String word : words) {
                best = Math.max(best, address.contains(word) ? word.length() : word.contains(address) ? address.length() : 0);
            }
            return best;
        }
    }

    /** The table: the stand-in's known place first, then PLACES. */
    private static List<Place> places() {
        StandInPlace known = StandInPlace.read(null);
        Place place = new Place(known.street, known.latitude, known.longitude, known.district, known.street, known.city);
        place.province = known.province;
        place.address = known.address;
        List<Place> places = new ArrayList<>(Arrays.asList(PLACES));
        places.add(0, place);
        return places;
    }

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
        Place found = null;
        int best = 0;
        for (Place place : places()) {
            int match = option.city == null || sameCity(place.city, option.city) ? place.match(option.address.trim()) : 0;
            if (match > best) {
                best = match;
                found = place;
            }
        }
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        if (found != null) {
            result.location = found.point;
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
        Place place = null;
        for (Place p : places()) {
            if (place == null || DistanceUtil.getDistance(p.point, option.location) < DistanceUtil.getDistance(place.point, option.location)) {
                place = p;
            }
        }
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
