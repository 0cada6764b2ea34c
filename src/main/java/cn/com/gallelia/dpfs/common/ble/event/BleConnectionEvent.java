/*
 * Immutable pair of flags describing one connection change.
 */
package cn.com.gallelia.dpfs.common.ble.event;

/**
 * 蓝牙连接状态变化：连上，或断开（主动断开时 activeDisconnect 为 true）
 */
public class BleConnectionEvent {
    private final boolean connected;
    private final boolean activeDisconnect;

    public BleConnectionEvent(boolean connected, boolean activeDisconnect) {
        this.connected = connected;
        this.activeDisconnect = activeDisconnect;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Always false while connected is true, since BleConnectionChecker passes false on both
     * success and failure.
     */
    public boolean isActiveDisconnect() {
        return activeDisconnect;
    }
}
