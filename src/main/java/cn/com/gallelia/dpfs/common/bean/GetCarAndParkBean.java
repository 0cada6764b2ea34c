/*
 * Groups a list of cars and a list of parks in one serializable bean. Either list is null until
 * set, and each list is stored by reference rather than copied.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cars and parks around a position.
 */
public class GetCarAndParkBean implements Serializable {

    private List<CarBean> car;
    private List<ParkBean> park;

    public List<CarBean> getCar() {
        return car;
    }

    public void setCar(List<CarBean> car) {
        this.car = car;
    }

    public List<ParkBean> getPark() {
        return park;
    }

    public void setPark(List<ParkBean> park) {
        this.park = park;
    }
}
