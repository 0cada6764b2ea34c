/*
 * Serializable holder for a park or address found by a text search. Instances are also kept in the
 * search history, where carNum and distance use -1 for unknown. It carries coordinates as strings,
 * an address tag, a parking-space count and a red-packet flag, each with a plain getter and
 * setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Park found by a text search (ParkListByTextBean.parkVOSearchs); also stored in the search history.
 */
public class AroundParkByTextBean implements Serializable {

    private String parkNo;
    private String parkName;
    /**
     * parkType is a String with no fixed values defined here.
     */
    private String parkType;
    private String addressDetail;
    /** 1 park in the service area, 2 a plain address */
    private int addressTag;
    /** -1 when unknown (history entries) */
    private int carNum;
    /** metres, -1 when unknown */
    private double distance;
    /**
     * Coordinates are strings and must be parsed before use. For example, Double.parseDouble on
     * 31.23 gives 31.23, but a null value would throw.
     */
    private String latitude;
    private String longitude;
    /**
     * Number of parking spaces; 0 when not set.
     */
    private int parkingSpaces;
    /** "1" for a red-packet park */
    private String isRedPacketTargetPark;

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getAddressTag() {
        return addressTag;
    }

    public void setAddressTag(int addressTag) {
        this.addressTag = addressTag;
    }

    /**
     * Check for -1 before showing the count, since history entries carry -1 rather than a real
     * number.
     */
    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    /**
     * A -1 result means unknown, not a negative distance; any other value is in metres.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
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

    public int getParkingSpaces() {
        return parkingSpaces;
    }

    public void setParkingSpaces(int parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }

    public String getIsRedPacketTargetPark() {
        return isRedPacketTargetPark;
    }

    public void setIsRedPacketTargetPark(String isRedPacketTargetPark) {
        this.isRedPacketTargetPark = isRedPacketTargetPark;
    }
}
