package cn.com.gallelia.dpfs.common.ble;

import cn.com.gallelia.dpfs.common.ble.event.BleCharacteristicEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleConnectionEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleDataEvent;

/**
 * Receives BLE events forwarded by BleConnectionChecker. Each method may be called with null.
 */
public interface BleEventCallback {
    // on device connection status event
    void onConnectionEvent(BleConnectionEvent connectionEvent);
    // Received a data report
    void onDataEvent(BleDataEvent dataEvent);

    // onCharacteristic event
    void onCharacteristicEvent(BleCharacteristicEvent characteristicEvent);
}
