/*
 * Pairs an order number with the total amount to pay, both kept as text. ReletBean holds that
 * total as a double, but here it is a string returned exactly as set, with no numeric handling.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class ReletCommitBean implements Serializable {

    private String orderNo;
    private String totalReplenishAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalReplenishAmount() {
        return totalReplenishAmount;
    }

    public void setTotalReplenishAmount(String totalReplenishAmount) {
        this.totalReplenishAmount = totalReplenishAmount;
    }
}
