/*
 * Holds one row of a day-rental order list: order number and statuses, car model data, take and
 * return times, weekdays and park names, the payable amount, and delay or advance flags. All
 * fields are Strings with plain getters and setters, so unset fields read as null and nothing is
 * parsed or checked.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class DayOrderListBean implements Serializable {

    private String orderNo;
    private String carModelUrl;
    private String carModelName;
    private String seatNumber;
    private String boxType;
    private String gearBox;
    private String displacement;
    /**
     * Named takeTime and returnTime here, where DayOrderDetailBean uses takeCarTime and
     * returnCarTime, so copying by property name between the two beans does not match these
     * fields.
     */
    private String takeTime;
    private String returnTime;
    private String takeWeekDay;
    private String returnWeekDay;
    /**
     * Spelled takePakeName and returnPakeName, unlike takeParkName in DayOrderDetailBean; the
     * accessors keep this spelling.
     */
    private String takePakeName;
    private String returnPakeName;
    private String orderDay;
    /**
     * The payable amount is text, so sorting or summing list rows needs the caller to parse it.
     */
    private String payableAmount;
    private String orderStatus;
    private String payStatus;
    private String takeCarMemo;
    /***预约延迟车*/
    private String isDelayOrder;
    /**
     * A String flag beside isDelayOrder; the bean does not tie the two together.
     */
    private String isDelayOrderDay;
    /***预约提前车*/
    private String isBeforeOrderDay;

    /**
     * The accessor names keep the is prefix, so bean introspection sees properties named
     * isDelayOrder, isDelayOrderDay and isBeforeOrderDay.
     */
    public String getIsDelayOrder() {
        return isDelayOrder;
    }

    public void setIsDelayOrder(String isDelayOrder) {
        this.isDelayOrder = isDelayOrder;
    }

    public String getIsDelayOrderDay() {
        return isDelayOrderDay;
    }

    public void setIsDelayOrderDay(String isDelayOrderDay) {
        this.isDelayOrderDay = isDelayOrderDay;
    }

    public String getIsBeforeOrderDay() {
        return isBeforeOrderDay;
    }

    public void setIsBeforeOrderDay(String isBeforeOrderDay) {
        this.isBeforeOrderDay = isBeforeOrderDay;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarModelUrl() {
        return carModelUrl;
    }

    public void setCarModelUrl(String carModelUrl) {
        this.carModelUrl = carModelUrl;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getTakeWeekDay() {
        return takeWeekDay;
    }

    public void setTakeWeekDay(String takeWeekDay) {
        this.takeWeekDay = takeWeekDay;
    }

    public String getReturnWeekDay() {
        return returnWeekDay;
    }

    public void setReturnWeekDay(String returnWeekDay) {
        this.returnWeekDay = returnWeekDay;
    }

    public String getTakePakeName() {
        return takePakeName;
    }

    public void setTakePakeName(String takePakeName) {
        this.takePakeName = takePakeName;
    }

    public String getReturnPakeName() {
        return returnPakeName;
    }

    public void setReturnPakeName(String returnPakeName) {
        this.returnPakeName = returnPakeName;
    }

    public String getOrderDay() {
        return orderDay;
    }

    public void setOrderDay(String orderDay) {
        this.orderDay = orderDay;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getTakeCarMemo() {
        return takeCarMemo;
    }

    public void setTakeCarMemo(String takeCarMemo) {
        this.takeCarMemo = takeCarMemo;
    }
}
