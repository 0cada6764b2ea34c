/*
 * Holds one region's group of parks: a pk, a region name, a list of nearby parks and a selection
 * flag that starts false.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

public class DayParkListBean implements Serializable {

    private String pk;
    private String addrRegion3Name;
    private List<DayAroundParkListBean> parkList;
    private boolean isSelect=false;

    public String getAddrRegion3Name() {
        return addrRegion3Name;
    }

    public void setAddrRegion3Name(String addrRegion3Name) {
        this.addrRegion3Name = addrRegion3Name;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public List<DayAroundParkListBean> getParkList() {
        return parkList;
    }

    public void setParkList(List<DayAroundParkListBean> parkList) {
        this.parkList = parkList;
    }

    /**
     * With the field isSelect and the accessors isSelect and setSelect, bean introspection sees a
     * property named select, while code reading fields directly sees isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
