/*
 * Bundles one CarBean and one ParkBean in a single object; each reference stays null until its
 * setter runs, so callers must check both before use.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * 类描述：  选取最近的任意一辆车,一个停车点
 */

public class GetNearLimitOneBean implements Serializable {

    private CarBean carVoAround;
    private ParkBean parkVoAround;

    public CarBean getCarVoAround() {
        return carVoAround;
    }

    public void setCarVoAround(CarBean carVoAround) {
        this.carVoAround = carVoAround;
    }

    public ParkBean getParkVoAround() {
        return parkVoAround;
    }

    public void setParkVoAround(ParkBean parkVoAround) {
        this.parkVoAround = parkVoAround;
    }

}
