/*
 * Serializable holder for a car and its rental details: number, plate, brand and model, photo,
 * seats, vehicle type, power and range, per-minute and per-km prices, coordinates, address, and
 * red-packet flag and data. Every field has a plain getter and setter that stores values as given.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Car with its rental details (car info, GoAddOrderBean.carAndStatusList).
 */
public class CarVoBean implements Serializable {

    private String carNo;
    private String carPlateNo;
    private String carBrandName;
    private String carModelName;
    private String carPhotoUrl1;
    /**
     * Seating, power and rangeMileage are strings and are shown or parsed by callers; vehicleType
     * is an int code with no constants defined here.
     */
    private String seating;
    private int vehicleType;
    private String power;
    private String rangeMileage;
    /** price per minute */
    private double ofMinute;
    /** price per km */
    private double ofKm;
    /**
     * Coordinates are doubles here, while CarBean carries them as strings.
     */
    private double latitude;
    private double longitude;
    /**
     * The address is a String and is null when not set.
     */
    private String address;
    /** "1" for a red-packet car (key spelled as the server sends it) */
    private String isCarRedPakcet;
    /**
     * Null when not set, so check it before reading its fields.
     */
    private CarRedPacketVo carRedPacketVo;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarPhotoUrl1() {
        return carPhotoUrl1;
    }

    public void setCarPhotoUrl1(String carPhotoUrl1) {
        this.carPhotoUrl1 = carPhotoUrl1;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRangeMileage() {
        return rangeMileage;
    }

    public void setRangeMileage(String rangeMileage) {
        this.rangeMileage = rangeMileage;
    }

    /**
     * Returns the stored per-minute price unchanged, with no rounding or unit conversion.
     */
    public double getOfMinute() {
        return ofMinute;
    }

    public void setOfMinute(double ofMinute) {
        this.ofMinute = ofMinute;
    }

    public double getOfKm() {
        return ofKm;
    }

    public void setOfKm(double ofKm) {
        this.ofKm = ofKm;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsCarRedPakcet() {
        return isCarRedPakcet;
    }

    public void setIsCarRedPakcet(String isCarRedPakcet) {
        this.isCarRedPakcet = isCarRedPakcet;
    }

    public CarRedPacketVo getCarRedPacketVo() {
        return carRedPacketVo;
    }

    public void setCarRedPacketVo(CarRedPacketVo carRedPacketVo) {
        this.carRedPacketVo = carRedPacketVo;
    }
}
