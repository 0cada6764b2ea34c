/*
 * Holds one car's detail record as plain mutable state: identity and display fields, per-kilometre
 * and per-minute prices, insurance options, a position and an optional nested CarRedPacketVo. Each
 * method is a getter or setter that reads or writes one field with no checks. Fields can be set in
 * any order, and any value, null included, is stored as given. Because CarRedPacketVo also
 * implements Serializable and holds only Strings, a filled instance with its nested object can be
 * written by Java serialization.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Numeric fields are primitives, so an unset price, coordinate or flag reads as 0 or 0.0 and
 * cannot be told apart from a real zero. String fields read as null until set.
 */
public class CarDetailBean implements Serializable {
    private String carBrandId;
    private String carBrandName;
    private String carModelId;
    private String carModelName;
    private String carNo;
    private String carPhotoUrl1;
    private String carPlateNo;
    private String pk;
    /**
     * Kept as a double, while rangeMileage is a String, so comparing the two needs rangeMileage
     * parsed first.
     */
    private double mileage;
    private String power;
    /**
     * The per-kilometre and per-minute prices are doubles here, but the matching service prices
     * below are Strings, and the bean converts between neither.
     */
    private double priceOfKm;
    private double priceOfMinute;
    private String rangeMileage;
    private String seaTing;
    private String servicePriceOfKm;
    private String servicePriceOfMinute;
    /**
     * A second kilometre and minute pair beside priceOfKm and priceOfMinute; no setter keeps the
     * two pairs in step.
     */
    private double ofKm;
    private double ofMinute;
    /**
     * dingshi, returnCarStatus and vehicleType are ints with no range check, so any int is
     * accepted.
     */
    private int dingshi;
    private int returnCarStatus;
    private int vehicleType;
    private String serviceFeeGet;
    private double baseFee;
    private String insuranceTips;
    private double regardlessFranchise;
    /**
     * isRegardless, isPark and forceRegardless are int flags rather than booleans, so values other
     * than 0 and 1 are stored unchanged.
     */
    private int isRegardless;
    private int isPark;
    /**
     * Coordinates are stored as given without range checks; an unset position reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private int forceRegardless;
    private String isCarRedPakcet;//是否是可以获取车主补充险的车 1是 0否

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarBrandId(String carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarPhotoUrl1(String carPhotoUrl1) {
        this.carPhotoUrl1 = carPhotoUrl1;
    }

    public String getCarPhotoUrl1() {
        return carPhotoUrl1;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getRangeMileage() {
        return rangeMileage;
    }

    public void setRangeMileage(String rangeMileage) {
        this.rangeMileage = rangeMileage;
    }

    public void setSeaTing(String seaTing) {
        this.seaTing = seaTing;
    }

    public String getSeaTing() {
        return seaTing;
    }

    public void setServicePriceOfMinute(String servicePriceOfMinute) {
        this.servicePriceOfMinute = servicePriceOfMinute;
    }

    public String getServicePriceOfMinute() {
        return servicePriceOfMinute;
    }

    public void setServicePriceOfKm(String servicePriceOfKm) {
        this.servicePriceOfKm = servicePriceOfKm;
    }

    public String getServicePriceOfKm() {
        return servicePriceOfKm;
    }

    public double getPriceOfMinute() {
        return priceOfMinute;
    }

    public void setPriceOfMinute(double priceOfMinute) {
        this.priceOfMinute = priceOfMinute;
    }

    public double getPriceOfKm() {
        return priceOfKm;
    }

    public void setPriceOfKm(double priceOfKm) {
        this.priceOfKm = priceOfKm;
    }

    /**
     * Reads billingCapPerDay, which is declared below its accessors; field order in the class body
     * does not affect access, and the value reads 0.0 until set.
     */
    public double getBillingCapPerDay() {
        return billingCapPerDay;
    }

    public void setBillingCapPerDay(double billingCapPerDay) {
        this.billingCapPerDay = billingCapPerDay;
    }

    private double billingCapPerDay;

    public void setReturnCarStatus(int returnCarStatus) {
        this.returnCarStatus = returnCarStatus;
    }

    public int getReturnCarStatus() {
        return returnCarStatus;
    }

    public void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }

    public double getBaseFee() {
        return baseFee;
    }

    public void setServiceFeeGet(String serviceFeeGet) {
        this.serviceFeeGet = serviceFeeGet;
    }

    public String getServiceFeeGet() {
        return serviceFeeGet;
    }

    /**
     * Stores the key as given, with no uniqueness or format check.
     */
    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPk() {
        return pk;
    }

    public double getOfKm() {
        return ofKm;
    }

    public void setOfKm(double ofKm) {
        this.ofKm = ofKm;
    }

    public double getOfMinute() {
        return ofMinute;
    }

    public void setOfMinute(double ofMinute) {
        this.ofMinute = ofMinute;
    }

    public int getDingshi() {
        return dingshi;
    }

    public void setDingshi(int dingshi) {
        this.dingshi = dingshi;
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

    public int getIsPark() {
        return isPark;
    }

    public void setIsPark(int isPark) {
        this.isPark = isPark;
    }

    public int getIsRegardless() {
        return isRegardless;
    }

    public void setIsRegardless(int isRegardless) {
        this.isRegardless = isRegardless;
    }

    public double getRegardlessFranchise() {
        return regardlessFranchise;
    }

    public void setRegardlessFranchise(double regardlessFranchise) {
        this.regardlessFranchise = regardlessFranchise;
    }

    public String getInsuranceTips() {
        return insuranceTips;
    }

    public void setInsuranceTips(String insuranceTips) {
        this.insuranceTips = insuranceTips;
    }

    public int getForceRegardless() {
        return forceRegardless;
    }

    public void setForceRegardless(int forceRegardless) {
        this.forceRegardless = forceRegardless;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * The accessor names keep the field's spelling, so bean introspection sees a property named
     * isCarRedPakcet.
     */
    public String getIsCarRedPakcet() {
        return isCarRedPakcet;
    }

    public void setIsCarRedPakcet(String isCarRedPakcet) {
        this.isCarRedPakcet = isCarRedPakcet;
    }

    /**
     * Null until setCarRedPacketVo is called; nothing here checks it against the isCarRedPakcet
     * flag.
     */
    private CarRedPacketVo carRedPacketVo;

    public CarRedPacketVo getCarRedPacketVo() {
        return carRedPacketVo;
    }

    /**
     * Stores the reference passed in, so later changes to that object show through this bean.
     */
    public void setCarRedPacketVo(CarRedPacketVo carRedPacketVo) {
        this.carRedPacketVo = carRedPacketVo;
    }
}
