/*
 * Carries one park's id, name, street, opening hours, distance and coordinates in a serializable
 * bean with plain accessors. Every field is a string, so flags, distance and coordinates need
 * parsing or exact string comparison where they are used.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Day-rent park (DayParkListBean.parkList); also stored in the search history.
 */
public class DayAroundParkListBean implements Serializable {

    private String parkId;
    private String parkName;
    /**
     * Street part of the address, stored as given.
     */
    private String addrStreet;
    /** "1" park, "2" plain address */
    private String addressTag;
    /**
     * Opening-hours text, shown as received. Nothing here parses it.
     */
    private String businessHours;
    /** "-1" when unknown */
    private String distance;
    /**
     * Latitude and longitude are strings, so map or distance work needs parsing. Nothing here
     * checks their format.
     */
    private String latitude;
    private String longitude;
    /** "1" for the nearest park */
    private String isNear;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getAddrStreet() {
        return addrStreet;
    }

    public void setAddrStreet(String addrStreet) {
        this.addrStreet = addrStreet;
    }

    public String getAddressTag() {
        return addressTag;
    }

    /**
     * Stores any string. Code that branches on the tag must compare the exact string values.
     */
    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Stored as given. The unknown marker is a string too, so test for it before parsing the value
     * as a number.
     */
    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getIsNear() {
        return isNear;
    }

    /**
     * Any value other than the nearest marker, including null, reads as not nearest when compared
     * by string.
     */
    public void setIsNear(String isNear) {
        this.isNear = isNear;
    }
}
