/*
 * Holds the state of one order in a serializable bean: its status, times, running amount and
 * duration, the car and its device identifiers, a position, and a nested park object. Times and
 * several car figures are strings, amounts and coordinates are doubles, and codes are ints.
 * Nothing here derives or validates a value. Because primitive fields default to 0, a field that
 * was never set cannot be told apart from a real 0.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Current (unfinished) order of the member.
 */
public class GetNowadayOrderBean implements Serializable {

    private String orderNo;
    /**
     * Status code as an int. It defaults to 0 when absent, so 0 cannot be told apart from a
     * missing value.
     */
    private int orderStatus;
    /**
     * Time fields are strings as received. Nothing here parses them, so comparing createTime with
     * nowTime needs parsing first.
     */
    private String createTime;
    private String nowTime;
    private String cancelOrderTime;
    /**
     * Start of charging, kept as a string like the other times. It may be null before charging
     * starts.
     */
    private String strtChargingTime;
    private String openCarDoorTime;
    /**
     * Amounts are doubles, so sums can show binary rounding error. Format them before display.
     */
    private double nowAmount;
    /**
     * Duration is a double with no unit fixed in this bean.
     */
    private double orderDuration;
    /** 2 for a warning order */
    private int warningOrder;
    private String carPlateNo;
    private String carBrandName;
    private String carModelName;
    /**
     * Power and range are strings as received, so numeric checks need parsing.
     */
    private String power;
    private String rangeMileage;
    /** "1" for a red-packet car (key spelled as the server sends it) */
    private String isCarRedPakcet;
    /** 2 for a Bluetooth device */
    private int deviceType;
    /**
     * Device identifiers kept as plain strings. Nothing here checks them against deviceType.
     */
    private String deviceSn;
    private String deviceKey;
    private String macAddr;
    /**
     * Coordinates are doubles here, unlike the string coordinates in ParkBean and
     * DayAroundParkListBean, so mixing the two needs conversion.
     */
    private double latitude;
    private double longitude;
    /**
     * Nested park data. It is null when absent, so check it before reading its name or address.
     */
    private ParkOrderVoBean parkOrderVo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getStrtChargingTime() {
        return strtChargingTime;
    }

    public void setStrtChargingTime(String strtChargingTime) {
        this.strtChargingTime = strtChargingTime;
    }

    public String getOpenCarDoorTime() {
        return openCarDoorTime;
    }

    public void setOpenCarDoorTime(String openCarDoorTime) {
        this.openCarDoorTime = openCarDoorTime;
    }

    public double getNowAmount() {
        return nowAmount;
    }

    public void setNowAmount(double nowAmount) {
        this.nowAmount = nowAmount;
    }

    public double getOrderDuration() {
        return orderDuration;
    }

    public void setOrderDuration(double orderDuration) {
        this.orderDuration = orderDuration;
    }

    public int getWarningOrder() {
        return warningOrder;
    }

    public void setWarningOrder(int warningOrder) {
        this.warningOrder = warningOrder;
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

    public String getIsCarRedPakcet() {
        return isCarRedPakcet;
    }

    public void setIsCarRedPakcet(String isCarRedPakcet) {
        this.isCarRedPakcet = isCarRedPakcet;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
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

    public ParkOrderVoBean getParkOrderVo() {
        return parkOrderVo;
    }

    public void setParkOrderVo(ParkOrderVoBean parkOrderVo) {
        this.parkOrderVo = parkOrderVo;
    }

    /**
     * Park of the order.
     */
    public static class ParkOrderVoBean implements Serializable {

        /**
         * Park name and address as strings, both null until set.
         */
        private String parkName;
        private String address;

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
