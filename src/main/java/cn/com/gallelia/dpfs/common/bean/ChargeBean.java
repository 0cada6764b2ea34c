package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * One account statement entry (getAccountsList.do): what it was, the signed amount and when.
 */
public class ChargeBean implements Serializable {

    /** 充值、行程消费、套餐到账 ... */
    private String typeName;
    /** positive in, negative out */
    private double amount;
    /** yyyy-MM-dd HH:mm */
    private String createTime;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
