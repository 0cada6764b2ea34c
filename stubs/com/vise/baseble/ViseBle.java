/*
 * Stand-in for the ViseBle library's entry point com.vise.baseble.ViseBle: scans through Android's
 * BluetoothAdapter and keeps one DeviceMirror (GATT connection) per device address.
 */
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Map;

public class ViseBle {

    /** How long one scan runs, as the library's default. */
    private static final long SCAN_TIMEOUT = 20000;

    private static ViseBle instance;

    private Context context;
    /**
     * This stub keeps a mirror for every device it has ever connected, with no cap, while the
     * library holds its mirrors in a pool limited by its configured maximum connection count.
     */
    private final Map<String, DeviceMirror> mirrors = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan(final ScanCallback scanCallback) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.startLeScan(scanCallback)) {
            scanCallback.onScanEnded(false);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.stopLeScan(scanCallback);
                scanCallback.onScanEnded(true);
            }
        }, SCAN_TIMEOUT);
    }

    public synchronized void connect(BluetoothLeDevice device, IConnectCallback connectCallback) {
        DeviceMirror mirror = mirrors.get(device.getAddress());
        if (mirror != null && mirror.isConnected()) {
            connectCallback.onConnectSuccess(mirror);
            return;
        }
        if (mirror == null) {
            mirror = new DeviceMirror(device);
            mirrors.put(device.getAddress(), mirror);
        }
        mirror.connect(context, connectCallback);
    }

    /** The mirror of a device connected (or being connected) before; null if none. */
    public synchronized DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        return device == null ? null : mirrors.get(device.getAddress());
    }

    public synchronized boolean isConnect(BluetoothLeDevice device) {
        DeviceMirror mirror = getDeviceMirror(device);
        return mirror != null && mirror.isConnected();
    }

    public synchronized void disconnect(BluetoothLeDevice device) {
        DeviceMirror mirror = getDeviceMirror(device);
        if (mirror != null) {
            mirror.disconnect();
        }
    }
}
