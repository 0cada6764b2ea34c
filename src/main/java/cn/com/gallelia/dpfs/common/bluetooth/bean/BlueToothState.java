/*
 * Carries one Bluetooth status code plus either a bond flag or a message, so a single serializable
 * object describes one event. The codes are grouped by thousands: 1xxx startup, 2xxx scanning,
 * 3xxx bonding, 4xxx connecting and 5xxx receiving.
 */
package cn.com.gallelia.dpfs.common.bluetooth.bean;

import java.io.Serializable;

public class BlueToothState implements Serializable {
    /**
     * Starts at 0, which matches none of the constants below, and every constructor overwrites it.
     */
    private int mBlueToothState = 0;
    private String mBlueToothMsg;
    private boolean mIsBond = false;

    public static final int BLUETOOTH_IS_START = 1001;

    // 蓝牙启动失败
    public static final int BLUETOOTH_START_FAIL = 1004;

    /**
     * 扫描到匹配的设备
     * mIsBond设置是否已经绑定
     */
    public static final int BLUETOOTH_SCAN_DEVICE_SUCCESS = 2000;

    /**
     * 扫描设备结束
     */
    public static final int BLUETOOTH_SCAN_DEVICE_FINISHED = 2001;

    /**
     * 手机尚未开启蓝牙
     */
    public static final int BLUETOOTH_NOT_START = 2004;

    /**
     * 已经绑定
     */
    public static final int BLUETOOTH_BOND_OK = 3000;

    /**
     * 绑定失败
     */
    public static final int BLUETOOTH_BOND_FAIL = 3001;

    /**
     * 连接成功
     */
    public static final int BLUETOOTH_CONN_SUCCESS = 4000;

    /**
     * 连接失败
     */
    public static final int BLUETOOTH_CONN_FAIL = 4001;

    /**
     * 接收数据
     */
    public static final int BLUETOOTH_RECEIVE = 5000;

    /**
     * 接收线程结束
     */
    public static final int BLUETOOTH_THREAD_END = 5001;

    /**
     * 接收数据过程中中断连接
     */
    public static final int BLUETOOTH_CONNECT_LOST = 5002;

    /**
     * 接收数据过程中超时
     */
    public static final int BLUETOOTH_TIME_OUT = 5003;

    /**
     * Sets the code together with the bond flag, the form BLUETOOTH_SCAN_DEVICE_SUCCESS expects,
     * and leaves the message null.
     */
    public BlueToothState(int mBlueToothState, boolean mIsBond) {
        this.mBlueToothState = mBlueToothState;
        this.mIsBond = mIsBond;
    }

    /**
     * Sets only the code, so the message stays null and the bond flag stays false.
     */
    public BlueToothState(int mBlueToothState) {
        this.mBlueToothState = mBlueToothState;
    }

    /**
     * Sets the code with message text, and the bond flag stays false.
     */
    public BlueToothState(int mBlueToothState, String mBlueToothMsg) {
        this.mBlueToothState = mBlueToothState;
        this.mBlueToothMsg = mBlueToothMsg;
    }

    public int getBlueToothState() {
        return mBlueToothState;
    }

    public boolean getIsBond() {
        return mIsBond;
    }

    public String getBlueToothMsg() {
        return mBlueToothMsg;
    }
}
