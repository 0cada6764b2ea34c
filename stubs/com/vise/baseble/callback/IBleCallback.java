/*
 * Stand-in for the ViseBle library's com.vise.baseble.callback.IBleCallback: the answer to one read,
 * write or notification on a bound channel.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.model.BluetoothLeDevice;

public interface IBleCallback {

    void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bleDevice);

    void onFailure(int status, BluetoothGattChannel bluetoothGattChannel);
}
