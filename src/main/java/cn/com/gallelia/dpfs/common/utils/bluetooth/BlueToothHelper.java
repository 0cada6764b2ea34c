/*
 * Picks one of two callbacks for unlock, lock and find-car actions, using only
 * NetUtil.isNetworkAvaliable at the moment of the call: the network callback when it is true, the
 * Bluetooth callback otherwise.
 */
package cn.com.gallelia.dpfs.common.utils.bluetooth;

import cn.com.gallelia.dpfs.common.utils.NetUtil;

public class BlueToothHelper {

    public BlueToothHelper() {

    }

    public void onUnLock(UnLockListener unLockListener) {
        if (NetUtil.isNetworkAvaliable()) {
            unLockListener.onUnLockNetWork();
        } else {
            // Without a network the unlock path calls onStartPower.
            unLockListener.onStartPower();
        }
    }

    public void onLock(LockListener lockListener) {
        if (NetUtil.isNetworkAvaliable()) {
            lockListener.onLockNetWork();
        } else {
            lockListener.onLockBlueTooth();
        }
    }

    public void onSearch(SearchListener searchListener) {
        if (NetUtil.isNetworkAvaliable()) {
            searchListener.onSearchNetWork();
        } else {
            searchListener.onSearchBlueTooth();
        }
    }
}
