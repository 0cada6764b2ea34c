/*
 * Holds one member's profile as plain fields, each with a getter and setter that store or return
 * the value unchanged. Every field is a string or a primitive, so the whole object can be
 * serialized through Serializable as it is.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Member profile (personal center, login result).
 */
public class PersonalCenterBean implements Serializable {

    /**
     * String fields stay null until set, and no setter checks, trims or rejects its input.
     */
    private String memberNo;
    private String memberNick;
    private String memberName;
    private String memberPhotoUrl;
    private String mobilePhone;
    private String idCard;
    private String levelName;
    /** 1 verified */
    private int censorStatus;
    /**
     * Kept as a double, so sums carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004 and not 0.3.
     */
    private double memberBalance;
    /**
     * Whole points only; a member whose points were never set reads 0.
     */
    private int memberPoint;

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public void setMemberPhotoUrl(String memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Returns the default 0 when never set, which differs from the verified value 1.
     */
    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public double getMemberBalance() {
        return memberBalance;
    }

    public void setMemberBalance(double memberBalance) {
        this.memberBalance = memberBalance;
    }

    public int getMemberPoint() {
        return memberPoint;
    }

    public void setMemberPoint(int memberPoint) {
        this.memberPoint = memberPoint;
    }
}
