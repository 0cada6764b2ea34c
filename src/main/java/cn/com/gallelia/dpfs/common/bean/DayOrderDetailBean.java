/*
 * Holds the detail view of one day-rental order: identity and status, money amounts, take and
 * return times and parks, and the car's model data. Every field is a String, including amounts,
 * durations and statuses, so the bean does no arithmetic or formatting and any unset field reads
 * as null. Each method is a getter or setter for one field with no checks, so callers can fill
 * fields in any order.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class DayOrderDetailBean implements Serializable {

    private String orderNo;
    /**
     * Order status and payment status are kept as separate Strings, and nothing here keeps them
     * consistent with each other.
     */
    private String orderStatus;
    private String payStatus;
    private String orderAmount;
    private String carModelPhoto;
    private String carModelName;
    private String insurance;
    private String deposit;
    private String carRentalAmount;
    private String discountAmount;
    /**
     * Amounts are text, so orderAmount, discountAmount, deposit and payableAmount are never
     * recomputed or checked against each other in this bean.
     */
    private String payableAmount;
    //单独用的
    private String takeCarTime;
    private String returnCarTime;
    /**
     * Weekdays are stored apart from the times, so a weekday is not derived from takeCarTime or
     * returnCarTime here and may disagree with it if filled carelessly.
     */
    private String takeCarDayOfWeek;
    private String returnDayOfWeek;
    private String takeParkName;
    private String terminalParkName;
    /**
     * Duration text; this bean does not derive it from the take and return times.
     */
    private String orderDuration;


    private String serviceFeeAmount;
    /**
     * A String here, while CarDetailBean holds a field of the same name as a double, so copying
     * between the two needs a conversion.
     */
    private String regardlessFranchise;


    private String overtimeCharge;
    /**
     * The car specs boxType, configModel, seatNumber, gearBox and displacement are free text with
     * no parsing.
     */
    private String boxType;
    private String configModel;
    private String seatNumber;
    private String takeCarMemo;
    private String gearBox;
    private String displacement;
    //已退金额
    private String returnAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCarModelPhoto() {
        return carModelPhoto;
    }

    public void setCarModelPhoto(String carModelPhoto) {
        this.carModelPhoto = carModelPhoto;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getConfigModel() {
        return configModel;
    }

    public void setConfigModel(String configModel) {
        this.configModel = configModel;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(String carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOvertimeCharge() {
        return overtimeCharge;
    }

    public void setOvertimeCharge(String overtimeCharge) {
        this.overtimeCharge = overtimeCharge;
    }

    /**
     * Returns the take time exactly as stored; its format is whatever the caller set.
     */
    public String getTakeCarTime() {
        return takeCarTime;
    }

    public void setTakeCarTime(String takeCarTime) {
        this.takeCarTime = takeCarTime;
    }

    public String getReturnCarTime() {
        return returnCarTime;
    }

    public void setReturnCarTime(String returnCarTime) {
        this.returnCarTime = returnCarTime;
    }

    public String getTakeCarDayOfWeek() {
        return takeCarDayOfWeek;
    }

    public void setTakeCarDayOfWeek(String takeCarDayOfWeek) {
        this.takeCarDayOfWeek = takeCarDayOfWeek;
    }

    public String getReturnDayOfWeek() {
        return returnDayOfWeek;
    }

    public void setReturnDayOfWeek(String returnDayOfWeek) {
        this.returnDayOfWeek = returnDayOfWeek;
    }

    /**
     * Park names are display text only; this bean holds no park key.
     */
    public String getTakeParkName() {
        return takeParkName;
    }

    public void setTakeParkName(String takeParkName) {
        this.takeParkName = takeParkName;
    }

    public String getTerminalParkName() {
        return terminalParkName;
    }

    public void setTerminalParkName(String terminalParkName) {
        this.terminalParkName = terminalParkName;
    }

    public String getServiceFeeAmount() {
        return serviceFeeAmount;
    }

    public void setServiceFeeAmount(String serviceFeeAmount) {
        this.serviceFeeAmount = serviceFeeAmount;
    }

    public String getRegardlessFranchise() {
        return regardlessFranchise;
    }

    public void setRegardlessFranchise(String regardlessFranchise) {
        this.regardlessFranchise = regardlessFranchise;
    }

    public String getOrderDuration() {
        return orderDuration;
    }

    public void setOrderDuration(String orderDuration) {
        this.orderDuration = orderDuration;
    }

    public String getTakeCarMemo() {
        return takeCarMemo;
    }

    public void setTakeCarMemo(String takeCarMemo) {
        this.takeCarMemo = takeCarMemo;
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

    public String getReturnAmount() {
        return returnAmount;
    }

    /**
     * Stores the refunded amount as given; it is not subtracted from any other amount here.
     */
    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }
}
