/*
 * Wraps the ViseBle library in one process-wide instance that connects to a device, binds GATT
 * channels, and turns the library's callbacks into connection, characteristic and data events for
 * a single listener. init hands the context to the library and is placed before the other calls,
 * each of which goes through ViseBle.getInstance(). Methods that need the device's mirror do
 * nothing when there is none, except write, which reports a failed characteristic event. Every
 * callback checks the listener for null, so events raised before setCallback are dropped.
 */
package cn.com.gallelia.dpfs.common.ble;

import android.content.Context;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.UUID;

import cn.com.gallelia.dpfs.common.ble.event.BleCharacteristicEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleConnectionEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleDataEvent;

/**
 * ViseBle 之上的连接管理：连接、绑定通道、读写与通知，结果转成事件交给一个 BleEventCallback
 */
public class BleConnectionChecker {

    /**
     * Created lazily on the first getInstance; the synchronized method keeps two threads from each
     * making one.
     */
    private static BleConnectionChecker instance;

    /**
     * Only one listener at a time: setCallback replaces the previous one, and null silences all
     * events.
     */
    private BleEventCallback callback;

    public static synchronized BleConnectionChecker getInstance() {
        if (instance == null) {
            instance = new BleConnectionChecker();
        }
        return instance;
    }

    public void init(Context context) {
        ViseBle.getInstance().init(context);
    }

    public void setCallback(BleEventCallback callback) {
        this.callback = callback;
    }

    /**
     * A null device is ignored with no event; otherwise the outcome arrives later through
     * connectCallback.
     */
    public void connect(BluetoothLeDevice device) {
        if (device != null) {
            ViseBle.getInstance().connect(device, connectCallback);
        }
    }

    public boolean isConnected(BluetoothLeDevice device) {
        return ViseBle.getInstance().isConnect(device);
    }

    /**
     * With no mirror, this reports a failed event whose channel is null and whose data is the
     * unsent bytes; otherwise the bytes go to the mirror, and no event is raised here.
     */
    public void write(BluetoothLeDevice device, byte[] data) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror == null) {
            if (callback != null) {
                callback.onCharacteristicEvent(new BleCharacteristicEvent(false, null, data));
            }
            return;
        }
        mirror.writeData(data);
    }

    /**
     * Does nothing, and raises no event, when the device has no mirror.
     */
    public void read(BluetoothLeDevice device) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror != null) {
            mirror.readData();
        }
    }

    /**
     * Builds a channel from the mirror's GATT and the three UUIDs and binds it with bleCallback,
     * so that channel's results reach it as characteristic events. Notify and indicate channels
     * also get notifyCallback, which turns incoming packets into data events. Without a mirror it
     * returns silently.
     */
    public void bindChannel(BluetoothLeDevice device, PropertyType propertyType, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror == null) {
            return;
        }
        BluetoothGattChannel channel = new BluetoothGattChannel(mirror.getBluetoothGatt(), propertyType,
                serviceUUID, characteristicUUID, descriptorUUID);
        mirror.bindChannel(bleCallback, channel);
        if (propertyType == PropertyType.PROPERTY_NOTIFY || propertyType == PropertyType.PROPERTY_INDICATE) {
            mirror.setNotifyListener(notifyCallback);
        }
    }

    /**
     * Enabling notification is a separate step from bindChannel and does nothing without a mirror.
     */
    public void registerNotify(BluetoothLeDevice device, boolean isIndicate) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror != null) {
            mirror.registerNotify(isIndicate);
        }
    }

    /**
     * Success and failure both send activeDisconnect false; only onDisconnect passes the library's
     * isActive flag through.
     */
    private final IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            if (callback != null) {
                callback.onConnectionEvent(new BleConnectionEvent(true, false));
            }
        }

        @Override
        public void onConnectFailure(int status) {
            if (callback != null) {
                callback.onConnectionEvent(new BleConnectionEvent(false, false));
            }
        }

        @Override
        public void onDisconnect(boolean isActive) {
            if (callback != null) {
                callback.onConnectionEvent(new BleConnectionEvent(false, isActive));
            }
        }
    };

    /**
     * A success carries the channel and its bytes; a failure carries the channel but null data, so
     * listeners must check isSuccess before reading data.
     */
    private final IBleCallback bleCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel channel, BluetoothLeDevice bleDevice) {
            if (callback != null) {
                callback.onCharacteristicEvent(new BleCharacteristicEvent(true, channel, data));
            }
        }

        @Override
        public void onFailure(int status, BluetoothGattChannel channel) {
            if (callback != null) {
                callback.onCharacteristicEvent(new BleCharacteristicEvent(false, channel, null));
            }
        }
    };

    /**
     * Only successes become data events; failures on the notify channel raise no event.
     */
    private final IBleCallback notifyCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel channel, BluetoothLeDevice bleDevice) {
            if (callback != null) {
                callback.onDataEvent(new BleDataEvent(data, bleDevice));
            }
        }

        @Override
        public void onFailure(int status, BluetoothGattChannel channel) {
        }
    };
}
