/*
 * Holds a single process-wide mutable flag, false until code assigns it.
 */
package cn.com.gallelia.dpfs.common.config;

public class BluetoothModeConfig {
    public static boolean enabled = false;
}
