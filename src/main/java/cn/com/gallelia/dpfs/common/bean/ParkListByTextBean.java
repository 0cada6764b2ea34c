/*
 * Holds a park count alongside a list of AroundParkByTextBean search results; both are plain
 * stored values, and the list is null until setParkVOSearchs runs.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

public class ParkListByTextBean implements Serializable{
    private int parkTakeNum;

    private List<AroundParkByTextBean> parkVOSearchs;

    public int getParkTakeNum() {
        return parkTakeNum;
    }

    public void setParkTakeNum(int parkTakeNum) {
        this.parkTakeNum = parkTakeNum;
    }

    public List<AroundParkByTextBean> getParkVOSearchs() {
        return parkVOSearchs;
    }

    public void setParkVOSearchs(List<AroundParkByTextBean> parkVOSearchs) {
        this.parkVOSearchs = parkVOSearchs;
    }
}
