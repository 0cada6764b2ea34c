/*
 * Holds one order number string in a serializable bean. It stays null until setOrderNo is called.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Result of a day-rent order commit.
 */
public class DayOrderBean implements Serializable {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
