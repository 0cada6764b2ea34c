/*
 * Holds a single process-wide mutable flag, false until code assigns it.
 */
package cn.com.gallelia.dpfs.common.config;

/** true: 低功耗蓝牙（CarBleController）; false: 传统蓝牙串口（BluetoothController） */
public class BluetoothModeConfig {
    public static boolean enabled = false;
}
