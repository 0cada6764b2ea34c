/*
 * Holds amounts, a day count and text content as a Serializable bean whose accessors only store
 * and return fields.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Amounts are doubles and days is an int, so unset values read as 0. No relation between the daily
 * amount, the day count and the total is enforced here.
 */
public class DayBeforeReturnBean implements Serializable {
    private double carRentalAmountOfDay;
    private double carRentalAmount;
    private double fineAmount;
    private int days;
    private String content;


    public double getCarRentalAmountOfDay() {
        return carRentalAmountOfDay;
    }

    public void setCarRentalAmountOfDay(double carRentalAmountOfDay) {
        this.carRentalAmountOfDay = carRentalAmountOfDay;
    }

    public double getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(double carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public double getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(double fineAmount) {
        this.fineAmount = fineAmount;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Content is free text, returned as stored and null until set.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
