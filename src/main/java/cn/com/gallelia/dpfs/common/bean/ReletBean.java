/*
 * Carries the figures for a rental extension: finish time, notice text, remaining seconds, rent,
 * total amount to pay, allowed extension days and per-day insurance charges. None of its methods
 * compute anything, and each value is returned exactly as it was set. The bean keeps no link
 * between delayDays, the per-day charges and totalReplenishAmount, so the data source must keep
 * them consistent.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * 类描述：  续租申请的bean
 */

public class ReletBean implements Serializable {
    private String delayFinishTime;  //续租完成时间
    private String nocice;            //提示语
    /**
     * No method here reacts to the -1 value, so whoever reads remainTime must make that check.
     */
    private int remainTime;          //剩余时间，单位秒，计算续租天数使用(-1的时候不让续租)
    /**
     * Money is kept as double, so any sum built from these values can carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double carRentalAmount;           //租金
    private double totalReplenishAmount;      //应缴纳金额

    private int delayDays;            //可续租天数
    private double insuranceOfDay;     //每天基本保险费
    private double regardlessFranchiseOfDay;//每天不计免赔附加险
    /**
     * content is a separate string from nocice, and both are returned exactly as set.
     */
    private String content;



    public String getDelayFinishTime() {
        return delayFinishTime;
    }

    public void setDelayFinishTime(String delayFinishTime) {
        this.delayFinishTime = delayFinishTime;
    }

    public String getNocice() {
        return nocice;
    }

    public void setNocice(String nocice) {
        this.nocice = nocice;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public double getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(double carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public double getTotalReplenishAmount() {
        return totalReplenishAmount;
    }

    public void setTotalReplenishAmount(double totalReplenishAmount) {
        this.totalReplenishAmount = totalReplenishAmount;
    }

    public int getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(int delayDays) {
        this.delayDays = delayDays;
    }

    public double getInsuranceOfDay() {
        return insuranceOfDay;
    }

    public void setInsuranceOfDay(double insuranceOfDay) {
        this.insuranceOfDay = insuranceOfDay;
    }

    public double getRegardlessFranchiseOfDay() {
        return regardlessFranchiseOfDay;
    }

    public void setRegardlessFranchiseOfDay(double regardlessFranchiseOfDay) {
        this.regardlessFranchiseOfDay = regardlessFranchiseOfDay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
