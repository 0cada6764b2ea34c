/*
 * Serializable holder for one park listed in a region group of the park list. It carries the
 * park's number, name, address, car count, distance and coordinates, each with a plain getter and
 * setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Park in a region group of the park list (ParkListBean.parkList).
 */
public class AroundParkBean implements Serializable {

    private String parkNo;
    private String parkName;
    private String addressDetail;
    /**
     * Count of cars at the park; it defaults to 0 when not set.
     */
    private int carNum;
    /** metres */
    private double distance;
    /**
     * Latitude and longitude are doubles here, while AroundParkByTextBean and CarBean keep them as
     * strings.
     */
    private double latitude;
    private double longitude;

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

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    /**
     * Returns metres as stored; a park 1.5 km away reads 1500.0, so callers convert before showing
     * kilometres.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
