/*
 * Holds a day-rental price calendar: insurance and preLicensing text, two marked words and a list
 * of per-day entries that each pair a time String with an amount String. All accessors store and
 * return values unchanged. The list is kept by reference, so changes the caller makes after
 * setPriceCalendars show through getPriceCalendars.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is the nested PriceCalendarsBean, so a non-empty priceCalendars list
 * can be serialized.
 */
public class DayCarPriceCalendarBean implements Serializable {

    private String insurance;
    private String markedWordOne;
    private String markedWordTwo;
    private String preLicensing;
    /**
     * Null until set; the bean does not replace a null list with an empty one.
     */
    private List<PriceCalendarsBean> priceCalendars;

    public String getInsurance() {
        return insurance;
    }
    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }
    public String getMarkedWordOne() {
        return markedWordOne;
    }
    public void setMarkedWordOne(String markedWordOne) {
        this.markedWordOne = markedWordOne;
    }
    public String getMarkedWordTwo() {
        return markedWordTwo;
    }
    public void setMarkedWordTwo(String markedWordTwo) {
        this.markedWordTwo = markedWordTwo;
    }
    public String getPreLicensing() {
        return preLicensing;
    }
    public void setPreLicensing(String preLicensing) {
        this.preLicensing = preLicensing;
    }
    public List<PriceCalendarsBean> getPriceCalendars() {
        return priceCalendars;
    }
    public void setPriceCalendars(List<PriceCalendarsBean> priceCalendars) {
        this.priceCalendars = priceCalendars;
    }

    /**
     * Declared static, so entries are created without an outer instance and serialize without
     * carrying one.
     */
    public static class PriceCalendarsBean implements Serializable {
        private String priceCalendarTime;
        /**
         * The amount is kept as a String under the spelling Amont, which its accessors share, so
         * no numeric check or rounding happens here.
         */
        private String priceCalendarAmont;
        public String getPriceCalendarTime() {
            return priceCalendarTime;
        }
        public void setPriceCalendarTime(String priceCalendarTime) {
            this.priceCalendarTime = priceCalendarTime;
        }
        public String getPriceCalendarAmont() {
            return priceCalendarAmont;
        }
        public void setPriceCalendarAmont(String priceCalendarAmont) {
            this.priceCalendarAmont = priceCalendarAmont;
        }
    }
}
