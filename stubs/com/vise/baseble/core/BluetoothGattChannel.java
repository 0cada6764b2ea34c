/*
 * Stand-in for the ViseBle library's com.vise.baseble.core.BluetoothGattChannel: one characteristic
 * of a connected GATT (service, characteristic, optional descriptor) bound for one use.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.vise.baseble.common.PropertyType;

import java.util.UUID;

public class BluetoothGattChannel {

    private final BluetoothGatt bluetoothGatt;
    private final PropertyType propertyType;
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final UUID descriptorUUID;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;

    public BluetoothGattChannel(BluetoothGatt bluetoothGatt, PropertyType propertyType, UUID serviceUUID,
                                UUID characteristicUUID, UUID descriptorUUID) {
        this.bluetoothGatt = bluetoothGatt;
        this.propertyType = propertyType;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.descriptorUUID = descriptorUUID;
        BluetoothGattService service = bluetoothGatt != null && serviceUUID != null ? bluetoothGatt.getService(serviceUUID) : null;
        if (service != null && characteristicUUID != null) {
            characteristic = service.getCharacteristic(characteristicUUID);
            if (characteristic != null && descriptorUUID != null) {
                descriptor = characteristic.getDescriptor(descriptorUUID);
            }
        }
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    /** The bound characteristic, null when the connected device lacks it. */
    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    /** One key per use and characteristic. */
    public String getGattInfoKey() {
        return propertyType + "|" + serviceUUID + "|" + characteristicUUID + "|" + descriptorUUID;
    }
}
