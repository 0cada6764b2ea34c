/*
 * Immutable packet plus the device that sent it.
 */
package cn.com.gallelia.dpfs.common.ble.event;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * 设备通过通知通道上报的一包数据
 */
public class BleDataEvent {
    private final byte[] data;
    private final BluetoothLeDevice device;

    public BleDataEvent(byte[] data, BluetoothLeDevice device) {
        this.data = data;
        this.device = device;
    }

    /**
     * Returns the stored array itself, so changing it changes the event.
     */
    public byte[] getData() {
        return data;
    }

    public BluetoothLeDevice getDevice() {
        return device;
    }
}
