/*
 * Stand-in for the ViseBle library's com.vise.baseble.core.DeviceMirror: one device's GATT
 * connection, on Android's own BluetoothGatt API. Channels are bound per use (write, read, notify,
 * indicate); writes and reads answer through the bound callback, notifications through the notify
 * listener.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class DeviceMirror {

    /** The client characteristic configuration descriptor that switches notifications on. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothLeDevice bluetoothLeDevice;
    private BluetoothGatt bluetoothGatt;
    private IConnectCallback connectCallback;
    private volatile boolean connected;
    private volatile boolean activeDisconnect;
    private final Map<PropertyType, BluetoothGattChannel> channels = new EnumMap<>(PropertyType.class);
    private final Map<PropertyType, IBleCallback> callbacks = new EnumMap<>(PropertyType.class);
    private IBleCallback notifyListener;

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public void connect(Context context, IConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        activeDisconnect = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = bluetoothLeDevice.getDevice().connectGatt(context, false, gattCallback);
        if (bluetoothGatt == null) {
            connectCallback.onConnectFailure(BluetoothGatt.GATT_FAILURE);
        }
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Here bindings are kept one per use, so binding a second channel for the same use replaces
     * the first channel and its callback. ViseBle instead keys its bindings by each channel's
     * getGattInfoKey, so several characteristics can be bound for one use.
     */
    public void bindChannel(IBleCallback bleCallback, BluetoothGattChannel channel) {
        channels.put(channel.getPropertyType(), channel);
        callbacks.put(channel.getPropertyType(), bleCallback);
    }

    public void setNotifyListener(IBleCallback notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void writeData(byte[] data) {
        BluetoothGattChannel channel = channels.get(PropertyType.PROPERTY_WRITE);
        BluetoothGattCharacteristic characteristic = channel != null ? channel.getCharacteristic() : null;
        if (!connected || characteristic == null) {
            fail(PropertyType.PROPERTY_WRITE, channel);
            return;
        }
        characteristic.setValue(data);
        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
            fail(PropertyType.PROPERTY_WRITE, channel);
        }
    }

    public void readData() {
        BluetoothGattChannel channel = channels.get(PropertyType.PROPERTY_READ);
        BluetoothGattCharacteristic characteristic = channel != null ? channel.getCharacteristic() : null;
        if (!connected || characteristic == null || !bluetoothGatt.readCharacteristic(characteristic)) {
            fail(PropertyType.PROPERTY_READ, channel);
        }
    }

    /** Switches notifications (or indications) on for the channel bound for them. */
    public void registerNotify(boolean isIndication) {
        PropertyType type = isIndication ? PropertyType.PROPERTY_INDICATE : PropertyType.PROPERTY_NOTIFY;
        BluetoothGattChannel channel = channels.get(type);
        BluetoothGattCharacteristic characteristic = channel != null ? channel.getCharacteristic() : null;
        if (!connected || characteristic == null || !bluetoothGatt.setCharacteristicNotification(characteristic, true)) {
            fail(type, channel);
            return;
        }
        BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            config.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(config);
        }
        IBleCallback callback = callbacks.get(type);
        if (callback != null) {
            callback.onSuccess(null, channel, bluetoothLeDevice);
        }
    }

    public void disconnect() {
        activeDisconnect = true;
        boolean wasConnected = connected;
        connected = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        if (wasConnected && connectCallback != null) {
            connectCallback.onDisconnect(true);
        }
    }

    private void fail(PropertyType type, BluetoothGattChannel channel) {
        IBleCallback callback = callbacks.get(type);
        if (callback != null) {
            callback.onFailure(BluetoothGatt.GATT_FAILURE, channel);
        }
    }

    private void answer(PropertyType type, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        BluetoothGattChannel channel = channels.get(type);
        IBleCallback callback = callbacks.get(type);
        if (channel == null || callback == null || !characteristic.getUuid().equals(channel.getCharacteristicUUID())) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(value, channel, bluetoothLeDevice);
        } else {
            callback.onFailure(status, channel);
        }
    }

    private void changed(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGattChannel channel = channels.get(PropertyType.PROPERTY_NOTIFY);
        if (channel == null || !characteristic.getUuid().equals(channel.getCharacteristicUUID())) {
            channel = channels.get(PropertyType.PROPERTY_INDICATE);
        }
        if (notifyListener != null) {
            notifyListener.onSuccess(value, channel, bluetoothLeDevice);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices()) {
                    connectCallback.onConnectFailure(status);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connected = false;
                if (wasConnected) {
                    connectCallback.onDisconnect(activeDisconnect);
                } else if (!activeDisconnect) {
                    connectCallback.onConnectFailure(status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                connectCallback.onConnectSuccess(DeviceMirror.this);
            } else {
                connectCallback.onConnectFailure(status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            answer(PropertyType.PROPERTY_WRITE, characteristic, characteristic.getValue(), status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            answer(PropertyType.PROPERTY_READ, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            answer(PropertyType.PROPERTY_READ, characteristic, value, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            changed(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(characteristic, value);
        }
    };
}
