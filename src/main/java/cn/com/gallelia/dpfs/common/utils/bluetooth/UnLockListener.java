package cn.com.gallelia.dpfs.common.utils.bluetooth;

/**
 * BlueToothHelper.onUnLock calls onStartPower when there is no network.
 */
public interface UnLockListener {

    void onStartPower();

    void onUnLockNetWork();
}
