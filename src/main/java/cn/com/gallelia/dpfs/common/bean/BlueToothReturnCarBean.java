/*
 * Serializable result of a Bluetooth return-car feedback that carries only the order number, read
 * back through getOrderNo.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Result of a Bluetooth return-car feedback.
 */
public class BlueToothReturnCarBean implements Serializable {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
