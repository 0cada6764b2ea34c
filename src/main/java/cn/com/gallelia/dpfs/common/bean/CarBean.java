/*
 * Serializable holder for one car drawn on the map: its number, its coordinates as strings, and
 * its red-packet flag, each with a plain getter and setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Car shown on the map (GetCarAndParkBean.car, GetNearLimitOneBean.carVoAround).
 */
public class CarBean implements Serializable {

    private String carNo;
    /**
     * Coordinates are strings here, unlike CarVoBean's doubles, so callers parse them before
     * building a map point.
     */
    private String latitude;
    private String longitude;
    /** "1" for a red-packet car (key spelled as the server sends it) */
    private String isCarRedPakcet;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Renaming this accessor or its field would stop it matching the key the server sends.
     */
    public String getIsCarRedPakcet() {
        return isCarRedPakcet;
    }

    public void setIsCarRedPakcet(String isCarRedPakcet) {
        this.isCarRedPakcet = isCarRedPakcet;
    }
}
