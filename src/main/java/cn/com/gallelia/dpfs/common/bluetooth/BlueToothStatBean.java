/*
 * Holds one vehicle status frame as plain fields, each with a getter and setter. Nothing here
 * parses the frame or checks ranges, so each value is exactly what its setter received. Number
 * fields default to 0 and the time string to null until set, and several codes below share that
 * default, so an unset field can look like a real reading.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

/**
 * 车载蓝牙盒子上报的一帧车辆状态（$E6 帧类型 24 正常盘存、25 快速盘存）
 */
public class BlueToothStatBean {
    /**
     * Kept as the text received, with no format enforced.
     */
    private String btNowTime; //蓝牙当前时间
    /**
     * The default 0 matches neither listed code, so a frame that never set it reads as neither
     * started nor off.
     */
    private int btKeyState; //钥匙状态 1启动 2关闭
    private int btDoorState; //司机门 1闭合 2开启
    private int btShift; //档位
    private int btSpeed; //车速
    private int btTotalMileage; //里程数
    /**
     * The 0 code is also the default, so an unset voltage cannot be told apart from a parked car.
     */
    private double btBatteryVoltage; //电池电压(0代表停车)
    /**
     * No sign or range check, so a negative current is stored as given.
     */
    private double btTotalVoltage; //总电压
    private double btTotalCurrent; //总电流
    private int btRemainingElectricity; //剩余电量
    private int btRange; //续航
    private int btChargingState; //充电状态
    private int btNetworkValue; //信号值
    /**
     * 0 is also the default, so an unset bean reads as not located.
     */
    private int btLocationState; //定位状态 0没定位 1定位上
    /**
     * Any int is accepted, and nothing ties this count to btLocationState.
     */
    private int btSatelliteSum; //卫星总数
    /**
     * Both coordinates default to 0.0, which is a real point on the map, so check btLocationState
     * before using them.
     */
    private double longitude; //经度
    private double latitude; //纬度

    public String getBtNowTime() {
        return btNowTime;
    }

    public void setBtNowTime(String btNowTime) {
        this.btNowTime = btNowTime;
    }

    public int getBtKeyState() {
        return btKeyState;
    }

    public void setBtKeyState(int btKeyState) {
        this.btKeyState = btKeyState;
    }

    public int getBtDoorState() {
        return btDoorState;
    }

    public void setBtDoorState(int btDoorState) {
        this.btDoorState = btDoorState;
    }

    public int getBtShift() {
        return btShift;
    }

    public void setBtShift(int btShift) {
        this.btShift = btShift;
    }

    public int getBtSpeed() {
        return btSpeed;
    }

    public void setBtSpeed(int btSpeed) {
        this.btSpeed = btSpeed;
    }

    public int getBtTotalMileage() {
        return btTotalMileage;
    }

    public void setBtTotalMileage(int btTotalMileage) {
        this.btTotalMileage = btTotalMileage;
    }

    public double getBtBatteryVoltage() {
        return btBatteryVoltage;
    }

    public void setBtBatteryVoltage(double btBatteryVoltage) {
        this.btBatteryVoltage = btBatteryVoltage;
    }

    public double getBtTotalVoltage() {
        return btTotalVoltage;
    }

    public void setBtTotalVoltage(double btTotalVoltage) {
        this.btTotalVoltage = btTotalVoltage;
    }

    public double getBtTotalCurrent() {
        return btTotalCurrent;
    }

    public void setBtTotalCurrent(double btTotalCurrent) {
        this.btTotalCurrent = btTotalCurrent;
    }

    public int getBtRemainingElectricity() {
        return btRemainingElectricity;
    }

    public void setBtRemainingElectricity(int btRemainingElectricity) {
        this.btRemainingElectricity = btRemainingElectricity;
    }

    public int getBtRange() {
        return btRange;
    }

    public void setBtRange(int btRange) {
        this.btRange = btRange;
    }

    public int getBtChargingState() {
        return btChargingState;
    }

    public void setBtChargingState(int btChargingState) {
        this.btChargingState = btChargingState;
    }

    public int getBtNetworkValue() {
        return btNetworkValue;
    }

    public void setBtNetworkValue(int btNetworkValue) {
        this.btNetworkValue = btNetworkValue;
    }

    public int getBtLocationState() {
        return btLocationState;
    }

    public void setBtLocationState(int btLocationState) {
        this.btLocationState = btLocationState;
    }

    public int getBtSatelliteSum() {
        return btSatelliteSum;
    }

    public void setBtSatelliteSum(int btSatelliteSum) {
        this.btSatelliteSum = btSatelliteSum;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
