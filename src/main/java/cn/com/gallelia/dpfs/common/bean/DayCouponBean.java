/*
 * Describes one coupon by its number, title, method code, a validity text, a discount amount and a
 * default flag. It has a full constructor and plain accessors.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Day-rent coupon (DayRentCarAmountBean.couponList).
 */
public class DayCouponBean implements Serializable {

    private String couponNo;
    private String title;
    /**
     * Method code as an int; 0 when never set.
     */
    private int couponMethod;
    private String vailableTime2;
    /**
     * Boxed Double, so it may be null when unset. Unboxing it into a double then throws
     * NullPointerException.
     */
    private Double discountAmount;
    /** 1 for the selected/default coupon */
    private int isDefault;

    /**
     * Leaves every field at its default: null for the references and 0 for couponMethod and
     * isDefault.
     */
    public DayCouponBean() {
    }

    /**
     * Sets all six fields in declaration order. Nothing checks the values, and the two ints are
     * easy to swap by mistake.
     */
    public DayCouponBean(String couponNo, String title, int couponMethod, String vailableTime2, Double discountAmount, int isDefault) {
        this.couponNo = couponNo;
        this.title = title;
        this.couponMethod = couponMethod;
        this.vailableTime2 = vailableTime2;
        this.discountAmount = discountAmount;
        this.isDefault = isDefault;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCouponMethod() {
        return couponMethod;
    }

    public void setCouponMethod(int couponMethod) {
        this.couponMethod = couponMethod;
    }

    public String getVailableTime2() {
        return vailableTime2;
    }

    public void setVailableTime2(String vailableTime2) {
        this.vailableTime2 = vailableTime2;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
