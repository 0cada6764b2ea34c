package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Car status polled before returning the car.
 */
public class CarStatusBean implements Serializable {

    /** 1 when the engine is still on */
    private int carStatus;

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }
}
