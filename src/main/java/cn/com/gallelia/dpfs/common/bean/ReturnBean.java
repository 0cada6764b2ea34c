/*
 * Holds an available deposit amount together with a list of refund records. Each record is a
 * DepositRefundsBean carrying its deposit order and refund numbers, member details, amount, method
 * and status codes, a memo and three long time values plus a preformatted apply-time string. The
 * outer bean only stores the list reference, and records are built and filled separately through
 * their setters. Nothing here sorts the records, totals them or checks them against
 * availableAmount.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnBean implements Serializable {

    /**
     * availableAmount : 1000
     */

    private double availableAmount;
    /**
     * Null until setDepositRefunds runs, and the getter returns the stored list itself, so edits
     * made through it change this bean's data.
     */
    private List<DepositRefundsBean> depositRefunds;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public List<DepositRefundsBean> getDepositRefunds() {
        return depositRefunds;
    }

    public void setDepositRefunds(List<DepositRefundsBean> depositRefunds) {
        this.depositRefunds = depositRefunds;
    }

    /**
     * Static nested class so it can be built without a ReturnBean instance; like the outer class
     * it implements Serializable, so a ReturnBean with a non-empty list can be serialized.
     */
    public static class DepositRefundsBean implements Serializable {
        /**
         * cencorStatus : 3
         * createTime : 1505183707000
         * refundAmount : 50
         * refundMethod : 0
         * refundStatus : 3
         * stringApplyTime : 2017-09-07 18:51
         * updateTime : 1505182903017
         * applyTime : 1505182300000
         */

        private int cencorStatus;
        /**
         * Time values are stored as long; a sample value such as 1505183707000 would overflow int,
         * whose maximum is 2147483647.
         */
        private long createTime;
        private String depositOrderNo;
        private String memberNo;
        private String mobilePhone;
        private String pk;
        private double refundAmount;
        /**
         * refundMethod, refundStatus and cencorStatus are plain int codes; no constants or checks
         * here limit their range, and an unset code reads as 0.
         */
        private int refundMethod;
        private String refundNo;
        private int refundStatus;
        /**
         * This preformatted string is separate from applyTime, and nothing keeps the two in step,
         * so each must be set on its own.
         */
        private String stringApplyTime;
        private long updateTime;
        private long applyTime;
        /**
         * Free text returned as set; it is null until setCencorMemo runs.
         */
        private String cencorMemo;

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public int getCencorStatus() {
            return cencorStatus;
        }

        public void setCencorStatus(int cencorStatus) {
            this.cencorStatus = cencorStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDepositOrderNo() {
            return depositOrderNo;
        }

        public void setDepositOrderNo(String depositOrderNo) {
            this.depositOrderNo = depositOrderNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        /**
         * The field is declared below its accessors, which has no effect on behavior; it is null
         * until setMemberName runs.
         */
        private String memberName;


        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getPk() {
            return pk;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getRefundMethod() {
            return refundMethod;
        }

        public void setRefundMethod(int refundMethod) {
            this.refundMethod = refundMethod;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getStringApplyTime() {
            return stringApplyTime;
        }

        public void setStringApplyTime(String stringApplyTime) {
            this.stringApplyTime = stringApplyTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCencorMemo() {
            return cencorMemo;
        }

        public void setCencorMemo(String cencorMemo) {
            this.cencorMemo = cencorMemo;
        }
    }
}
