/*
 * Holds two int status codes and one string flag for a member in a serializable bean with plain
 * accessors.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Member verification, deposit and violation status.
 */
public class MemberStatus implements Serializable {

    /** 0 not verified, 1 verified, 2 in review */
    private int censorStatus;
    /** 1 paid */
    private int depositStatus;
    /** "1" no unpaid violation */
    private String userIllegal;

    /**
     * Defaults to 0 when unset, so a missing value reads the same as not verified.
     */
    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    /**
     * Any value other than 1, including the default 0, means not paid.
     */
    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * String flag. Compare it by exact string; null when unset.
     */
    public String getUserIllegal() {
        return userIllegal;
    }

    public void setUserIllegal(String userIllegal) {
        this.userIllegal = userIllegal;
    }
}
