/*
 * Carries three String settings for a car's red packet, each read and written by a plain getter
 * and setter with no parsing. The flags and the amount therefore stay text and are null until set.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class CarRedPacketVo implements Serializable {

    private String isCharge;//是否产生费用 0否 1是
    private String isOrderAmountLimit;//是否有订单使用金额限制 0否 1是
    private String orderAmountLimit;//订单使用金额限制 单位元 数字都带两位小数

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getIsOrderAmountLimit() {
        return isOrderAmountLimit;
    }

    public void setIsOrderAmountLimit(String isOrderAmountLimit) {
        this.isOrderAmountLimit = isOrderAmountLimit;
    }

    public String getOrderAmountLimit() {
        return orderAmountLimit;
    }

    public void setOrderAmountLimit(String orderAmountLimit) {
        this.orderAmountLimit = orderAmountLimit;
    }
}
