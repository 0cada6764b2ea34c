/*
 * Serializable holder for a member's traffic violations. It holds a list of violation rows and two
 * counts sent with it; illStatusSize is the number of unprocessed violations. Each row is a static
 * nested bean with the violation's id, time, detail, car brand, model and plate number, and
 * processing status. All fields have plain getters and setters.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Traffic violations of the member.
 */
public class CarIllegalBean implements Serializable {

    /**
     * Null when not set; check before iterating.
     */
    private List<CarIllegalVosBean> carIllegalVos;
    /**
     * The counts are stored separately from the list. Nothing here keeps them equal to
     * carIllegalVos.size() or to the number of rows marked 未处理.
     */
    private int illegalSize;
    /** number of unprocessed violations */
    private int illStatusSize;

    public List<CarIllegalVosBean> getCarIllegalVos() {
        return carIllegalVos;
    }

    public void setCarIllegalVos(List<CarIllegalVosBean> carIllegalVos) {
        this.carIllegalVos = carIllegalVos;
    }

    public int getIllegalSize() {
        return illegalSize;
    }

    public void setIllegalSize(int illegalSize) {
        this.illegalSize = illegalSize;
    }

    public int getIllStatusSize() {
        return illStatusSize;
    }

    public void setIllStatusSize(int illStatusSize) {
        this.illStatusSize = illStatusSize;
    }

    /**
     * Static nested, so unlike CarControlBean.SeaTingList it can be created without an outer
     * instance.
     */
    public static class CarIllegalVosBean implements Serializable {

        /**
         * The id is a String, so compare it with equals rather than ==.
         */
        private String illegalId;
        /**
         * The time is kept as server text and is not parsed here.
         */
        private String illegalTime;
        private String illegalDetail;
        private String carBrandName;
        private String carModelName;
        private String carPlateNo;
        /** "未处理" or "已处理" */
        private String processingStatus;

        public String getIllegalId() {
            return illegalId;
        }

        public void setIllegalId(String illegalId) {
            this.illegalId = illegalId;
        }

        public String getIllegalTime() {
            return illegalTime;
        }

        public void setIllegalTime(String illegalTime) {
            this.illegalTime = illegalTime;
        }

        public String getIllegalDetail() {
            return illegalDetail;
        }

        public void setIllegalDetail(String illegalDetail) {
            this.illegalDetail = illegalDetail;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public String getCarPlateNo() {
            return carPlateNo;
        }

        public void setCarPlateNo(String carPlateNo) {
            this.carPlateNo = carPlateNo;
        }

        /**
         * Compare by text, for example "未处理".equals(getProcessingStatus()), which also handles a
         * null status without throwing.
         */
        public String getProcessingStatus() {
            return processingStatus;
        }

        public void setProcessingStatus(String processingStatus) {
            this.processingStatus = processingStatus;
        }
    }
}
