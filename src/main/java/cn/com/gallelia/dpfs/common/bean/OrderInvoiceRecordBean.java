/*
 * Holds one order's number, creation time and payable amount in a serializable bean with plain
 * accessors.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Order eligible for invoicing.
 */
public class OrderInvoiceRecordBean implements Serializable {

    private String orderNo;
    private String createTime;
    /**
     * Amount as a double. Summing several records can show rounding error, so format totals before
     * display.
     */
    private double payableAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }
}
