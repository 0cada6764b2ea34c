/*
 * Holds a day-rental cost quote: daily insurance, the non-deductible and pre-licensing values, the
 * order amount, offered coupons and text content, all as plain fields with getters and setters.
 * Amounts are Strings, and the coupon list is kept by reference and is null until set, so nothing
 * here sums or validates them.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

public class DayRentCarAmountBean implements Serializable {

    private String insuranceOfDay;
    private String nonDeductible;
    private String orderAmount;
    private String preLicensing;
    /**
     * Kept by reference; the bean does not copy, filter or sort the list.
     */
    private List<DayCouponBean> couponList;
    private String content;

    public String getInsuranceOfDay() {
        return insuranceOfDay;
    }

    public void setInsuranceOfDay(String insuranceOfDay) {
        this.insuranceOfDay = insuranceOfDay;
    }

    public String getNonDeductible() {
        return nonDeductible;
    }

    public void setNonDeductible(String nonDeductible) {
        this.nonDeductible = nonDeductible;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPreLicensing() {
        return preLicensing;
    }

    public void setPreLicensing(String preLicensing) {
        this.preLicensing = preLicensing;
    }

    public List<DayCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<DayCouponBean> couponList) {
        this.couponList = couponList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
