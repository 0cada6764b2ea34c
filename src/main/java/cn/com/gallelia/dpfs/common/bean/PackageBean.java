/*
 * Describes one package: its validity days and dates, minute allowances, price, remaining minutes,
 * per-use deduction cap and status codes, plus flags for selection in a list. Identity rests on
 * packageNo alone, because equals and hashCode compare only that field. Two instances with
 * different prices or minutes but the same packageNo therefore count as the same package in sets,
 * maps and list lookups such as contains or indexOf.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * 类描述：  套餐数据bean
 */

public class PackageBean implements Serializable {


    /**
     * availableDays : 90
     * cencorStatus : 3
     * isAvailable : 1
     * minutes : 0
     * packMinute : 1
     * price : 1.0E-5
     * packageName : 牛逼流弊的超級套餐
     */

    private int availableDays;
    private int cencorStatus;//购买状态：1待支付，3已支付
    private int isAvailable;
    private int minutes;
    private int packMinute;
    private double price;
    private String packageName;
    private String packageNo;
    /**
     * avaliableDate and vailableTime2 are free-form strings; nothing here parses or checks them.
     */
    private String avaliableDate;

    /**
     * There are two separate selection flags: isSelected goes through isSelected/setSelected, and
     * isSelect further down goes through isSelect/setSelect. Setting one leaves the other
     * unchanged.
     */
    private boolean isSelected = false;

    private String vailableTime2;

    private  int residueMinute;//剩余分钟数

    private int deductionCeiling;//每次抵现上限:分钟

    /**
     * packAmount is a double kept apart from price, and no method here links the two.
     */
    private double packAmount;

    private  boolean isSelect;//判断列表中是否被选中

    private int type;                      //用来存套餐的类型，如果是0，这设这个套餐为不选择的套餐

    private int isBuyPackage;   // 1可以购买套餐

    /**
     * This constructor takes the price, so every instance is built with one; all other fields
     * start at Java defaults (0, false or null) until set.
     */
    public PackageBean(double price){
        this.price=price;
    }

    public int getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    public int getCencorStatus() {
        return cencorStatus;
    }

    public void setCencorStatus(int cencorStatus) {
        this.cencorStatus = cencorStatus;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAvaliableDate() {
        return avaliableDate;
    }

    public void setAvaliableDate(String avaliableDate) {
        this.avaliableDate = avaliableDate;
    }

    public String getVailableTime2() {
        return vailableTime2;
    }

    public void setVailableTime2(String vailableTime2) {
        this.vailableTime2 = vailableTime2;
    }

    public int getResidueMinute() {
        return residueMinute;
    }

    public void setResidueMinute(int residueMinute) {
        this.residueMinute = residueMinute;
    }

    public int getDeductionCeiling() {
        return deductionCeiling;
    }

    public void setDeductionCeiling(int deductionCeiling) {
        this.deductionCeiling = deductionCeiling;
    }

    public double getPackAmount() {
        return packAmount;
    }

    public void setPackAmount(double packAmount) {
        this.packAmount = packAmount;
    }

    public int getPackMinute() {
        return packMinute;
    }

    public void setPackMinute(int packMinute) {
        this.packMinute = packMinute;
    }



    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        PackageBean that = (PackageBean) obj;

        // Two packages whose packageNo is null are equal to each other, and a null or other-class
        // argument returns false before the cast, so the cast cannot fail. Example: packageNo "A1"
        // with price 10 equals packageNo "A1" with price 20.
        return packageNo != null ? packageNo.equals(that.packageNo) : that.packageNo == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null packageNo hashes to 0, otherwise the result is the string's
        // own hash, so equal packages land in the same bucket.
        return packageNo != null ? packageNo.hashCode() : 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsBuyPackage() {
        return isBuyPackage;
    }

    public void setIsBuyPackage(int isBuyPackage) {
        this.isBuyPackage = isBuyPackage;
    }

    @Override
    public String toString() {
        // Builds a readable dump with string fields wrapped in single quotes; type and
        // isBuyPackage are not included in it.
        return "PackageBean{" +
                "availableDays=" + availableDays +
                ", cencorStatus=" + cencorStatus +
                ", isAvailable=" + isAvailable +
                ", minutes=" + minutes +
                ", packMinute=" + packMinute +
                ", price=" + price +
                ", packageName='" + packageName + '\'' +
                ", packageNo='" + packageNo + '\'' +
                ", avaliableDate='" + avaliableDate + '\'' +
                ", vailableTime2='" + vailableTime2 + '\'' +
                ", residueMinute=" + residueMinute +
                ", deductionCeiling=" + deductionCeiling +
                ", packAmount=" + packAmount +
                ", isSelect=" + isSelect +
                ", isSelected=" + isSelected +
                '}';
    }
}
