/*
 * Routes each car control request to one of two Bluetooth stacks: when BluetoothModeConfig.enabled
 * is false it calls BluetoothController, otherwise CarBleController. The mode is copied into the
 * static isBle flag by the constructor and again on every getInstance call, so a config change
 * takes effect at the next getInstance. getInstance also replaces the static BlueToothHelper,
 * which openDoor, lockDoor and searchDoor use to choose between network and Bluetooth callbacks,
 * so those three need getInstance to have run first. Callers usually set arguments and listeners,
 * open or connect, check the connection, then send commands.
 */
package cn.com.gallelia.dpfs.common.utils.bluetooth;

import android.util.Log;

import cn.com.gallelia.dpfs.common.config.BluetoothModeConfig;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.ble.BleConnectionChecker;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;

public class BlueControlHelper {

    /**
     * Null until the first getInstance call, then replaced with a new instance on each call.
     */
    private static BlueToothHelper  blueToothHelper;
    /**
     * True sends every dispatch method down the CarBleController branch, false down the
     * BluetoothController branch.
     */
    private static boolean          isBle;

    public BlueControlHelper() {
        isBle = BluetoothModeConfig.enabled;
    }

    public static BlueControlHelper getInstance() {
        blueToothHelper = new BlueToothHelper();
        isBle = BluetoothModeConfig.enabled;
        return BlueControlHolder.INSTANCE;
    }

    /**
     * INSTANCE is built once, by class initialization, the first time getInstance reads it, after
     * blueToothHelper and isBle have been set.
     */
    private static class BlueControlHolder{
        private static final BlueControlHelper INSTANCE = new BlueControlHelper();
    }

    /**
     * The three strings go in the same order to setCredentials in classic mode or to setDeviceInfo
     * in BLE mode.
     */
    public void setBlueToothArgs(String url, String pwd, String type) {
        if (!isBle) {
            BluetoothController.getInstance().setCredentials(url, pwd, type);
        } else {
            CarBleController.getInstance().setDeviceInfo(url, pwd, type);
        }
    }

    /**
     * Only the listener for the current mode is registered; the other argument is not used, so it
     * may be null.
     */
    public void setBlueListener(BlueToothStatesListener listener, BleStatesListener listener2) {
        if (!isBle) {
            BluetoothController.getInstance().setStatesListener(listener);
        } else {
            CarBleController.getInstance().setStateListener(listener2);
        }
    }

    public void setBlueListener2(BlueToothStatesListener2 listener, BleStatesListener2 listener2) {
        if (!isBle) {
            BluetoothController.getInstance().setStatesListener2(listener);
        } else {
            CarBleController.getInstance().setStateListener2(listener2);
        }
    }

    /**
     * Only classic mode uses time, passing it to enableAndConnect; BLE mode just enables
     * Bluetooth.
     */
    public void openBluetooth(int time) {
        if (!isBle) {
            BluetoothController.getInstance().enableAndConnect(time);
        } else {
            CarBleController.getInstance().enableBluetooth();
        }
    }

    public void connect(int time) {
        if (!isBle) {
            BluetoothController.getInstance().connect(time);
        } else {
            CarBleController.getInstance().connect(time);
        }
    }

    /**
     * Classic mode reports connected only when sppClient exists and isConnect is true; BLE mode
     * asks BleConnectionChecker about the stored device and gives false when no device is set.
     */
    public boolean checkConnect() {
        boolean flag = false;
        if (!isBle) {
            if (BluetoothController.getInstance().sppClient != null && BluetoothController.getInstance().sppClient.isConnect()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            if (CarBleController.getInstance().device != null) {
                flag = BleConnectionChecker.getInstance().isConnected(CarBleController.getInstance().device);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * In BLE mode number and key are dropped and supplyOil is called with no arguments.
     */
    public void onStartPower(String number, int key) {
        if (!isBle) {
            BluetoothController.getInstance().sendBleCommand(number, key);
        } else {
            CarBleController.getInstance().supplyOil();
        }
    }

    /**
     * BLE mode ignores number, ticket and time for this and for onLock and onSearch.
     */
    public void onUnLock(String number, String ticket, int time) {
        if (!isBle) {
            BluetoothController.getInstance().sendUnlockCommand(number, ticket, time);
        } else {
            CarBleController.getInstance().openDoor();
        }
    }

    public void onLock(String number, String ticket, int time) {
        if (!isBle) {
            Log.e("TimeShareCarFragment", "星河 已连接==>开始发送关门指令");
            BluetoothController.getInstance().sendLockCommand(number, ticket, time);
        } else {
            CarBleController.getInstance().closeDoor();
        }
    }

    public void onSearch(String number, String ticket, int time) {
        if (!isBle) {
            BluetoothController.getInstance().sendFindCarCommand(number, ticket, time);
        } else {
            CarBleController.getInstance().findCar();
        }
    }

    /**
     * In classic mode returning the car sends a version query with the given time.
     */
    public void onReturnCar(int time) {
        if (!isBle) {
            BluetoothController.getInstance().sendVersionQuery(time);
        } else {
            CarBleController.getInstance().returnCar();
        }
    }

    /**
     * Whether the network or the Bluetooth callback runs is decided by BlueToothHelper from
     * current network availability.
     */
    public void openDoor(UnLockListener unLockListener) {
        blueToothHelper.onUnLock(unLockListener);
    }

    public void lockDoor(LockListener lockListener) {
        blueToothHelper.onLock(lockListener);
    }

    public void searchDoor(SearchListener searchListener) {
        blueToothHelper.onSearch(searchListener);
    }
}
