/*
 * BlueToothHelper.onLock calls exactly one of these, chosen by network availability.
 */
package cn.com.gallelia.dpfs.common.utils.bluetooth;

public interface LockListener {

    void onLockBlueTooth();

    void onLockNetWork();
}
