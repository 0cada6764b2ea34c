/*
 * Groups time limits for booking, appointment, the booking window and automatic cancellation as
 * Strings, each with a plain getter and setter. Any parsing or unit handling happens in the
 * caller.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/***
 * 取消或回车时间控制
 * **/
public class DayCarControlBean implements Serializable {

    private String ordayDayLimit;//预定多时间限制
    private String dayTime;//天
    private String appointmentTime;//预约时间限制
    private String startDayTime;//预订开始时间
    private String endDayTime;//预定结束时间
    private String autoCancleTime;//自动取消订单时间

    public String getOrdayDayLimit() {
        return ordayDayLimit;
    }
    /**
     * Setters here store any String, including null or empty, without checking its format.
     */
    public void setOrdayDayLimit(String ordayDayLimit) {
        this.ordayDayLimit = ordayDayLimit;
    }
    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getStartDayTime() {
        return startDayTime;
    }

    public void setStartDayTime(String startDayTime) {
        this.startDayTime = startDayTime;
    }

    public String getEndDayTime() {
        return endDayTime;
    }

    public void setEndDayTime(String endDayTime) {
        this.endDayTime = endDayTime;
    }

    /**
     * Returns the raw String and never converts it to a time or duration; the accessor names keep
     * the Cancle spelling, so bean mapping uses the property name autoCancleTime.
     */
    public String getAutoCancleTime() {
        return autoCancleTime;
    }

    public void setAutoCancleTime(String autoCancleTime) {
        this.autoCancleTime = autoCancleTime;
    }
}
