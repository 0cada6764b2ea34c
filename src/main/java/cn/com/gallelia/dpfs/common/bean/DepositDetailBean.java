/*
 * Carries one member's deposit account figures: the total deposit, the deducted, remaining, frozen
 * and available amounts, the amount still needed, deposit and refund status codes, rental and
 * cash-deposit values, a phone, a return amount and a list of DepositReasonBean refund grounds.
 * Each accessor only stores or returns its own field, and no method computes one amount from the
 * others. Any balance among the amounts therefore holds only if whoever fills the bean keeps it.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：  押金明细bean类
 */

public class DepositDetailBean implements Serializable {


    /**
     * depositAmount : 1000.0
     * deductedAmount : 0.0
     * remainAmount : 1000.0
     * frozenAmount : 0.0
     * availableAmount : 1000.0
     * depositAmountNeed : -1.0
     * depositStatus : 3
     * refundStatus : 0
     * carRentalAmount : 24.0
     * cashDeposit : 24.0
     * depositUse : 0
     */

    private double depositAmount;
    /**
     * Amounts are doubles, so sums built from them can pick up binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double deductedAmount;
    private double remainAmount;
    private double frozenAmount;
    private double availableAmount;
    private double depositAmountNeed;
    /**
     * Status codes are plain ints with no range check here, and an unset code reads as 0.
     */
    private int depositStatus;
    private int refundStatus;
    private String memberNo;
    private double carRentalAmount;
    /**
     * cashDeposit and depositUse are strings while the other amounts are doubles, so they must be
     * parsed before any arithmetic.
     */
    private String cashDeposit;
    private String depositUse;
    /**
     * This is a boxed Integer, so it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer returnAmount;
    private String phone;
    /**
     * Null until set, and the getter hands back the same list object, so changes made through it
     * affect this bean.
     */
    private List<DepositReasonBean> refundGroundsListVo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(Integer returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getDeductedAmount() {
        return deductedAmount;
    }

    public void setDeductedAmount(double deductedAmount) {
        this.deductedAmount = deductedAmount;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getDepositAmountNeed() {
        return depositAmountNeed;
    }

    public void setDepositAmountNeed(double depositAmountNeed) {
        this.depositAmountNeed = depositAmountNeed;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public double getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(double carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public String getCashDeposit() {
        return cashDeposit;
    }

    public void setCashDeposit(String cashDeposit) {
        this.cashDeposit = cashDeposit;
    }

    public String getDepositUse() {
        return depositUse;
    }

    public void setDepositUse(String depositUse) {
        this.depositUse = depositUse;
    }

    public List<DepositReasonBean> getRefundGroundsListVo() {
        return refundGroundsListVo;
    }

    public void setRefundGroundsListVo(List<DepositReasonBean> refundGroundsListVo) {
        this.refundGroundsListVo = refundGroundsListVo;
    }
}
