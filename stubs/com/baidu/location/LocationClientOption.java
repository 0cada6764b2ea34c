/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption: the options a
 * LocationClient is started with (kept; the stand-in reports one fix whatever they say).
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public LocationMode mode = LocationMode.Hight_Accuracy;
    public String coorType = "gcj02";
    /**
     * scanSpan is stored but never read in this stub, so start() gives one fix and no more; in the
     * SDK, a scanSpan of 1000 ms or more makes the client keep reporting fixes at that interval.
     */
    public int scanSpan;
    public boolean openGps;
    public boolean isNeedAddress;
    public boolean isNeedLocationDescribe;
    public boolean isNeedLocationPoiList;
    public boolean locationNotify;
    public boolean ignoreKillProcess = true;
    public boolean needDeviceDirect;
    public boolean enableSimulateGps;
    public boolean ignoreCacheException = true;
    public int timeOut = 12000;
    public String addrType;
    public String prodName;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public LocationMode getLocationMode() { return mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
    public void setIsNeedLocationDescribe(boolean need) { this.isNeedLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.isNeedLocationPoiList = need; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public void setNeedDeviceDirect(boolean need) { this.needDeviceDirect = need; }
    public void setEnableSimulateGps(boolean enable) { this.enableSimulateGps = enable; }
    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }
    public void setTimeOut(int timeOut) { this.timeOut = timeOut; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    public void setProdName(String prodName) { this.prodName = prodName; }
}
