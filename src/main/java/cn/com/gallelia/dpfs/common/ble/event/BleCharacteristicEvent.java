/*
 * Immutable outcome of one characteristic operation; BleConnectionChecker passes a null channel
 * when the device had no mirror, and null data on failure.
 */
package cn.com.gallelia.dpfs.common.ble.event;

import com.vise.baseble.core.BluetoothGattChannel;

/**
 * 一次读、写或开启通知的结果
 */
public class BleCharacteristicEvent {
    private final boolean success;
    private final BluetoothGattChannel channel;
    private final byte[] data;

    public BleCharacteristicEvent(boolean success, BluetoothGattChannel channel, byte[] data) {
        this.success = success;
        this.channel = channel;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public BluetoothGattChannel getChannel() {
        return channel;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getData() {
        return data;
    }
}
