/*
 * Describes one order by its number, car plate, brand and model, creation time, payable amount and
 * a pay-status code, in a serializable bean with plain accessors. Only the amount and the status
 * are numeric; the rest are strings as received.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * One trip order in the member's order list (moreOrder.do).
 */
public class MyOrderBean implements Serializable {

    private String orderNo;
    /**
     * Plate and car names are display strings, null until set.
     */
    private String carPlateNo;
    private String carBrandName;
    private String carModelName;
    /**
     * Creation time kept as a string; sorting or comparing needs parsing.
     */
    private String createTime;
    /**
     * Payable amount as a double. Format it before display.
     */
    private double payableAmount;
    /** 0 unpaid, 1 paid */
    private int payStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    /**
     * Defaults to 0 when the field is absent, which reads the same as unpaid.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
