/*
 * Describes one map park by its number, name, type, address, string coordinates, a distance, car
 * and space counts, two red-packet flag strings and three photo urls. It has a no-argument
 * constructor and a ten-argument one. Coordinates are strings here, while the distance and the
 * counts are numeric, so position math needs parsing but distance sorting does not.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Park shown on the map (GetCarAndParkBean.park, GetNearLimitOneBean.parkVoAround).
 */
public class ParkBean implements Serializable {

    private String parkNo;
    private String parkName;
    /**
     * Park type as a string; compare it by exact value.
     */
    private String parkType;
    private String addressDetail;
    /**
     * Coordinates are strings. Parse them before placing a marker or computing distance.
     */
    private String longitude;
    private String latitude;
    /**
     * Distance as a double, ready for sorting; 0 when unset.
     */
    private double distance;
    /**
     * Counts are ints that default to 0, so an absent value reads as empty.
     */
    private int carNum;
    private int parkingSpaces;
    /** "1" for a red-packet target park */
    private String isRedPacketTargetPark;
    /** "1" for a red-packet park (key spelled as the server sends it) */
    private String isRedPakcetPark;
    /**
     * Photo urls sit in fixed slots, and any of them may be null.
     */
    private String parkPhotoUrl1;
    private String parkPhotoUrl2;
    private String parkPhotoUrl3;

    /**
     * Builds an empty bean; references start null and numbers start at 0.
     */
    public ParkBean() {
    }

    /**
     * Sets ten of the fourteen fields; isRedPakcetPark and the three photo urls stay null until
     * set. Longitude comes before latitude in the parameter list, so passing them in
     * latitude-longitude order swaps the position.
     */
    public ParkBean(String parkNo, String parkName, String parkType, String addressDetail, String longitude, String latitude,
                    double distance, int carNum, int parkingSpaces, String isRedPacketTargetPark) {
        this.parkNo = parkNo;
        this.parkName = parkName;
        this.parkType = parkType;
        this.addressDetail = addressDetail;
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.carNum = carNum;
        this.parkingSpaces = parkingSpaces;
        this.isRedPacketTargetPark = isRedPacketTargetPark;
    }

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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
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

    /**
     * Stored as given. Only the exact flag string counts as set when compared.
     */
    public void setIsRedPacketTargetPark(String isRedPacketTargetPark) {
        this.isRedPacketTargetPark = isRedPacketTargetPark;
    }

    public String getIsRedPakcetPark() {
        return isRedPakcetPark;
    }

    /**
     * Separate from isRedPacketTargetPark; setting one flag leaves the other unchanged.
     */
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
}
