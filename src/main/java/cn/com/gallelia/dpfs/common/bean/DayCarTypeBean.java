package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Day-rent car type (element of the getCarType list): the type the car-model request sends under
 * "carType", and the name its tab shows.
 */
public class DayCarTypeBean implements Serializable {
    private String carType;
    private String carTypeName;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }
}
