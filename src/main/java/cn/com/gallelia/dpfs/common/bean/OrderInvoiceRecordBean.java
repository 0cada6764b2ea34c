package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Order eligible for invoicing.
 */
public class OrderInvoiceRecordBean implements Serializable {

    private double payableAmount;

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }
}
