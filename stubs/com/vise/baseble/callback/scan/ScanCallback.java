/*
 * Stand-in for the ViseBle library's com.vise.baseble.callback.scan.ScanCallback: Android's LE
 * scan callback, collecting what it finds and handing it to an IScanCallback.
 */
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class ScanCallback implements BluetoothAdapter.LeScanCallback {

    private final IScanCallback scanCallback;
    private BluetoothLeDeviceStore store = new BluetoothLeDeviceStore();

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BluetoothLeDevice found = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
        store.addDevice(found);
        scanCallback.onDeviceFound(found);
    }

    /** The scan ran its full time: reports what it found, then the timeout. */
    public void onScanEnded(boolean timedOut) {
        BluetoothLeDeviceStore found = store;
        store = new BluetoothLeDeviceStore();
        scanCallback.onScanFinish(found);
        if (timedOut) {
            scanCallback.onScanTimeout();
        }
    }
}
