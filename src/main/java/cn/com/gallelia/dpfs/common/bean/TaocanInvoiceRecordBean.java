/*
 * Records one package order for invoicing: its order number, pay status, payable amount, validity
 * text, creation time, package name, a month and year, and a selection flag. Identity rests on
 * packOrderNo alone. Lists and sets therefore treat two records with the same order number as one,
 * whatever their amounts, dates or flags.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class TaocanInvoiceRecordBean implements Serializable {


    /**
     * createTime : 2017-09-06 17:04:20
     * packageName : 你品10分钟
     * payStatus : 3
     * payableAmount : 99.0
     * vailableTime1 : 2017-09-06 17:04:20 2017-10-06 23:59:59
     */

    private String packOrderNo;
    private int payStatus;
    private double payableAmount;
    private String vailableTime1;
    private String createTime;
    /**
     * Starts false and does not take part in equals or hashCode, so toggling it never changes a
     * record's place in a set.
     */
    private boolean isSelect = false;
    private String packageName;
    /**
     * month and year are plain ints that are 0 until set; nothing here derives them from
     * createTime.
     */
    private int month;
    private int year;

    public String getPackOrderNo() {
        return packOrderNo;
    }

    public void setPackOrderNo(String packOrderNo) {
        this.packOrderNo = packOrderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getVailableTime1() {
        return vailableTime1;
    }

    public void setVailableTime1(String vailableTime1) {
        this.vailableTime1 = vailableTime1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TaocanInvoiceRecordBean that = (TaocanInvoiceRecordBean) obj;

        // Records whose packOrderNo is null are equal to each other, and a null or other-class
        // argument returns false before the cast.
        return packOrderNo != null ? packOrderNo.equals(that.packOrderNo) : that.packOrderNo == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null order number hashes to 0.
        return packOrderNo != null ? packOrderNo.hashCode() : 0;
    }
}
