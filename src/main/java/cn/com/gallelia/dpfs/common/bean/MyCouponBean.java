/*
 * Describes one coupon by its name, amount and last usable day in a serializable bean.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * One of the member's coupons (couponList.do).
 */
public class MyCouponBean implements Serializable {

    private String couponName;
    /**
     * Amount as a double; 0 when absent.
     */
    private double couponAmount;
    /** last day it can be used, yyyy-MM-dd */
    private String endTime;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Stores the date string unparsed, so expiry checks must parse it.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
