/*
 * Serializable holder for the details of one traffic violation: location, time, processing status,
 * description, fine, points deducted and a type code. Each field has a plain getter and setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Detail of one traffic violation.
 */
public class CarIllegalDetailBean implements Serializable {

    private String illegalLocation;
    private String illegalTime;
    /**
     * A free-text status, compared by its string value.
     */
    private String processingStatus;
    private String illegalDetail;
    /**
     * The fine and the points are ints, so no fractional amounts can be held, and both default to
     * 0.
     */
    private int illegalFines;
    private int pointsDeduction;
    /** code "1" to "10" */
    private String illegalType;

    public String getIllegalLocation() {
        return illegalLocation;
    }

    public void setIllegalLocation(String illegalLocation) {
        this.illegalLocation = illegalLocation;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public void setIllegalTime(String illegalTime) {
        this.illegalTime = illegalTime;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public String getIllegalDetail() {
        return illegalDetail;
    }

    public void setIllegalDetail(String illegalDetail) {
        this.illegalDetail = illegalDetail;
    }

    public int getIllegalFines() {
        return illegalFines;
    }

    public void setIllegalFines(int illegalFines) {
        this.illegalFines = illegalFines;
    }

    public int getPointsDeduction() {
        return pointsDeduction;
    }

    public void setPointsDeduction(int pointsDeduction) {
        this.pointsDeduction = pointsDeduction;
    }

    /**
     * The type is a String, so compare with "3".equals(getIllegalType()) rather than against the
     * number 3.
     */
    public String getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(String illegalType) {
        this.illegalType = illegalType;
    }
}
