/*
 * Carries the answer to a car return: an order number and a red packet flag, both strings.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Result of returning the car.
 */
public class ReturnCarBean implements Serializable {

    private String orderNo;
    /** "1" when a red packet was sent */
    private String isRedPacketSend;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Compare with "1" using equals; the value is null when never set.
     */
    public String getIsRedPacketSend() {
        return isRedPacketSend;
    }

    public void setIsRedPacketSend(String isRedPacketSend) {
        this.isRedPacketSend = isRedPacketSend;
    }
}
