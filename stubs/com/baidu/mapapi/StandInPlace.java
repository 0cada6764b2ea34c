/*
 * Part of the Baidu SDK stand-in (not an SDK class): the one place the stand-in knows, read from a
 * setting. LocationClient reports it as the device location; the district search answers with its
 * city and district, and the geocoder counts it first among its places. The setting is the
 * SharedPreferences file "baidu_standin" (keys latitude, longitude, province, city, district,
 * street, address, cityCode); a key left out takes the default below.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.content.SharedPreferences;

public final class StandInPlace {

    public static final String PREFS = "baidu_standin";

    public final double latitude;
    public final double longitude;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;
    public final String cityCode;

    private StandInPlace(SharedPreferences sp) {
        latitude = Double.parseDouble(get(sp, "latitude", "39.921900"));
        longitude = Double.parseDouble(get(sp, "longitude", "116.443600"));
        province = get(sp, "province", "北京市");
        city = get(sp, "city", "北京市");
        district = get(sp, "district", "朝阳区");
        street = get(sp, "street", "朝阳门外大街");
        address = get(sp, "address", province.equals(city) ? city + district + street : province + city + district + street);
        cityCode = get(sp, "cityCode", "131");
    }

    private static String get(SharedPreferences sp, String key, String def) {
        return sp == null ? def : sp.getString(key, def);
    }

    public static StandInPlace read(Context context) {
        if (context == null) {
            context = BMapManager.getContext();
        }
        return new StandInPlace(context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }
}
