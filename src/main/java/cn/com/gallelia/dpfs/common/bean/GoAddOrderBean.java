/*
 * Describes one park with its address, position, counts, hours, two amounts, two flag strings,
 * three photo urls and a list of cars, in a serializable bean with plain accessors. Counts are
 * ints and amounts and coordinates are doubles, so absent values read as 0. The car list is stored
 * by reference, so a list read through the getter and changed is changed in the bean too.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Park detail with its available cars.
 */
public class GoAddOrderBean implements Serializable {

    /**
     * Park identifier as a string.
     */
    private String parkNo;
    private String parkName;
    private String detailAddress;
    /**
     * Coordinates are doubles here while ParkBean holds them as strings.
     */
    private double latitude;
    private double longitude;
    /**
     * Counts are ints that default to 0, so an absent value reads as zero.
     */
    private int carNumber;
    private int paringSpaceNum;
    private int chargingPostNum;
    /**
     * Opening-hours text, stored unparsed.
     */
    private String businessHours;
    /**
     * Amounts are doubles. Format them before display to hide binary rounding.
     */
    private double getCarAmount;
    private double returnCarAmount;
    /**
     * Flags are strings, not booleans, so compare them against the exact string value.
     */
    private String isRedPacketTargetPark;
    private String isRedPakcetPark;
    /**
     * Up to three photo urls in fixed fields. Any of them may be null, so check each one before
     * loading.
     */
    private String parkPhotoUrl1;
    private String parkPhotoUrl2;
    private String parkPhotoUrl3;
    /**
     * Cars as CarVoBean items. Null when unset, so check it before iterating.
     */
    private List<CarVoBean> carAndStatusList;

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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public int getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public int getParingSpaceNum() {
        return paringSpaceNum;
    }

    public void setParingSpaceNum(int paringSpaceNum) {
        this.paringSpaceNum = paringSpaceNum;
    }

    public int getChargingPostNum() {
        return chargingPostNum;
    }

    public void setChargingPostNum(int chargingPostNum) {
        this.chargingPostNum = chargingPostNum;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public double getGetCarAmount() {
        return getCarAmount;
    }

    public void setGetCarAmount(double getCarAmount) {
        this.getCarAmount = getCarAmount;
    }

    public double getReturnCarAmount() {
        return returnCarAmount;
    }

    public void setReturnCarAmount(double returnCarAmount) {
        this.returnCarAmount = returnCarAmount;
    }

    public String getIsRedPacketTargetPark() {
        return isRedPacketTargetPark;
    }

    public void setIsRedPacketTargetPark(String isRedPacketTargetPark) {
        this.isRedPacketTargetPark = isRedPacketTargetPark;
    }

    public String getIsRedPakcetPark() {
        return isRedPakcetPark;
    }

    public void setIsRedPakcetPark(String isRedPakcetPark) {
        this.isRedPakcetPark = isRedPakcetPark;
    }

    public String getParkPhotoUrl1() {
        return parkPhotoUrl1;
    }

    public void setParkPhotoUrl1(String parkPhotoUrl1) {
        this.parkPhotoUrl1 = parkPhotoUrl1;
    }

    public String getParkPhotoUrl2() {
        return parkPhotoUrl2;
    }

    public void setParkPhotoUrl2(String parkPhotoUrl2) {
        this.parkPhotoUrl2 = parkPhotoUrl2;
    }

    public String getParkPhotoUrl3() {
        return parkPhotoUrl3;
    }

    public void setParkPhotoUrl3(String parkPhotoUrl3) {
        this.parkPhotoUrl3 = parkPhotoUrl3;
    }

    public List<CarVoBean> getCarAndStatusList() {
        return carAndStatusList;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setCarAndStatusList(List<CarVoBean> carAndStatusList) {
        this.carAndStatusList = carAndStatusList;
    }
}
