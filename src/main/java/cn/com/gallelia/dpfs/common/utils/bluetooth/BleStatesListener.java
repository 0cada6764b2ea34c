/*
 * Callback contract for BLE connection, received data and start events, registered on
 * CarBleController through BlueControlHelper.setBlueListener.
 */
package cn.com.gallelia.dpfs.common.utils.bluetooth;

public interface BleStatesListener {

    void ble_conn_success(int code);
    void ble_conn_fail();
    void ble_not_start();
    void ble_receive_success(String data);
    void ble_start_success(int type);
}
