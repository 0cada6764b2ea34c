/*
 * Groups a region name and a park count with a list of AroundParkBean entries, plus three
 * filter-page flags (all, history, selected) that start false. Equality and hashing use only
 * parkTakeNum and addrRegion3Name. The park list and the flags therefore never affect whether two
 * groups match in a set or a list lookup.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

public class ParkListBean implements Serializable{
    private int parkTakeNum;

    private String addrRegion3Name;

    /**
     * Held by reference: the getter returns the same list the setter received, and it is null
     * until set.
     */
    private List<AroundParkBean> parkList;


    //以下字段为筛选页数据使用
    private boolean isAll=false;
    private boolean isHistory=false;
    private boolean isSelect=false;

    public String getAddrRegion3Name() {
        return addrRegion3Name;
    }

    public void setAddrRegion3Name(String addrRegion3Name) {
        this.addrRegion3Name = addrRegion3Name;
    }

    public int getParkTakeNum() {
        return parkTakeNum;
    }

    public void setParkTakeNum(int parkTakeNum) {
        this.parkTakeNum = parkTakeNum;
    }

    public List<AroundParkBean> getParkList() {
        return parkList;
    }

    public void setParkList(List<AroundParkBean> parkList) {
        this.parkList = parkList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ParkListBean that = (ParkListBean) obj;

        // The count is compared first, so mismatched counts exit early; for example, counts 3 and
        // 4 return false without looking at the names.
        if (parkTakeNum != that.parkTakeNum) return false;
        // hashCode below uses the same two fields, so equal instances have the same hash.
        return addrRegion3Name != null ? addrRegion3Name.equals(that.addrRegion3Name) : that.addrRegion3Name == null;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination; for example, count 2 with a null name gives
        // 31 * 2 + 0 = 62.
        int result = parkTakeNum;
        result = 31 * result + (addrRegion3Name != null ? addrRegion3Name.hashCode() : 0);
        return result;
    }


}
