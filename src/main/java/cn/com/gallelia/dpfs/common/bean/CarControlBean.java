/*
 * Serializable app configuration from the car-control request, also cached in SP. It holds contact
 * numbers, int flags, the find, lock and unlock command strings, the unlock distance and range,
 * advert and start-page values, the return-car status and a list of seat-count options. Every
 * field has a plain getter and setter. The seat options use a non-static inner class, so each
 * option is tied to a CarControlBean instance.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * App configuration returned by the car-control request (also cached in SP as "seatlist").
 */
public class CarControlBean implements Serializable {

    /**
     * phone and telePhone are kept as separate strings; nothing here says which one a screen
     * dials.
     */
    private String phone;
    private String telePhone;
    /** 1 when return photos are required */
    private int isCarPhoto;
    /** 1 when the seat filter is shown */
    private int isSeaTing;
    /**
     * The find, lock and unlock values are strings stored as given; this class neither checks nor
     * builds them.
     */
    private String findCar;
    private String lockCarDoor;
    private String unLockCarDoor;
    /**
     * Distance values are doubles that default to 0.0 when absent.
     */
    private double unLockCarDoorDistance;
    private double range;
    /**
     * These int flags have no named constants; compare against the exact values the server uses.
     */
    private int isDecrypt;
    private int isFavourable;
    /**
     * The underscore in the name carries into the accessors getIs_SHARE and setIs_SHARE.
     */
    private int is_SHARE;
    private String externalLinkUrl;
    private String advertName;
    private String startPage;
    private int returnCarStatus;
    /**
     * Null when not set, so check it before iterating.
     */
    private List<SeaTingList> seaTingList;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public int getIsCarPhoto() {
        return isCarPhoto;
    }

    public void setIsCarPhoto(int isCarPhoto) {
        this.isCarPhoto = isCarPhoto;
    }

    public int getIsSeaTing() {
        return isSeaTing;
    }

    public void setIsSeaTing(int isSeaTing) {
        this.isSeaTing = isSeaTing;
    }

    public String getFindCar() {
        return findCar;
    }

    public void setFindCar(String findCar) {
        this.findCar = findCar;
    }

    public String getLockCarDoor() {
        return lockCarDoor;
    }

    public void setLockCarDoor(String lockCarDoor) {
        this.lockCarDoor = lockCarDoor;
    }

    public String getUnLockCarDoor() {
        return unLockCarDoor;
    }

    public void setUnLockCarDoor(String unLockCarDoor) {
        this.unLockCarDoor = unLockCarDoor;
    }

    public double getUnLockCarDoorDistance() {
        return unLockCarDoorDistance;
    }

    public void setUnLockCarDoorDistance(double unLockCarDoorDistance) {
        this.unLockCarDoorDistance = unLockCarDoorDistance;
    }

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public int getIsDecrypt() {
        return isDecrypt;
    }

    public void setIsDecrypt(int isDecrypt) {
        this.isDecrypt = isDecrypt;
    }

    public int getIsFavourable() {
        return isFavourable;
    }

    public void setIsFavourable(int isFavourable) {
        this.isFavourable = isFavourable;
    }

    public int getIs_SHARE() {
        return is_SHARE;
    }

    public void setIs_SHARE(int is_SHARE) {
        this.is_SHARE = is_SHARE;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public int getReturnCarStatus() {
        return returnCarStatus;
    }

    public void setReturnCarStatus(int returnCarStatus) {
        this.returnCarStatus = returnCarStatus;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this bean.
     */
    public List<SeaTingList> getSeaTingList() {
        return seaTingList;
    }

    public void setSeaTingList(List<SeaTingList> seaTingList) {
        this.seaTingList = seaTingList;
    }

    /**
     * Seat-count option. Inner (non-static) class: callers build it with new CarControlBean().new SeaTingList(text).
     */
    public class SeaTingList implements Serializable {

        /**
         * The seat-count text, held as a string.
         */
        private String seaTing;

        /**
         * The no-argument constructor leaves seaTing null until setSeaTing is called.
         */
        public SeaTingList() {
        }

        /**
         * Because the class is inner, calling this constructor requires an existing CarControlBean
         * instance as the outer object.
         */
        public SeaTingList(String seaTing) {
            this.seaTing = seaTing;
        }

        public String getSeaTing() {
            return seaTing;
        }

        public void setSeaTing(String seaTing) {
            this.seaTing = seaTing;
        }
    }
}
