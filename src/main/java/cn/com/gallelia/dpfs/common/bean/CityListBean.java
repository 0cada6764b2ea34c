/*
 * Holds one city name as a serializable value object, read and written only through its getter and
 * setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * City entry (city list, search history).
 */
public class CityListBean implements Serializable {

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
