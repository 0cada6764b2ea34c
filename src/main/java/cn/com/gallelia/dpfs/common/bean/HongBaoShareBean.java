/*
 * Holds the share title, memo, link, icon url and red-packet count for one share, all as strings
 * in a serializable bean.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Red-packet share content of a finished order.
 */
public class HongBaoShareBean implements Serializable {

    private String orderShareName;
    private String orderShareMemo;
    /**
     * Link and icon url are kept as given; nothing here checks their form.
     */
    private String orderShareUrl;
    private String orderShareIconUrl;
    /**
     * The count is kept as a string, so parse it before any arithmetic.
     */
    private String orderShareRedPacketNum;

    public String getOrderShareName() {
        return orderShareName;
    }

    public void setOrderShareName(String orderShareName) {
        this.orderShareName = orderShareName;
    }

    public String getOrderShareMemo() {
        return orderShareMemo;
    }

    public void setOrderShareMemo(String orderShareMemo) {
        this.orderShareMemo = orderShareMemo;
    }

    public String getOrderShareUrl() {
        return orderShareUrl;
    }

    public void setOrderShareUrl(String orderShareUrl) {
        this.orderShareUrl = orderShareUrl;
    }

    public String getOrderShareIconUrl() {
        return orderShareIconUrl;
    }

    public void setOrderShareIconUrl(String orderShareIconUrl) {
        this.orderShareIconUrl = orderShareIconUrl;
    }

    public String getOrderShareRedPacketNum() {
        return orderShareRedPacketNum;
    }

    public void setOrderShareRedPacketNum(String orderShareRedPacketNum) {
        this.orderShareRedPacketNum = orderShareRedPacketNum;
    }
}
