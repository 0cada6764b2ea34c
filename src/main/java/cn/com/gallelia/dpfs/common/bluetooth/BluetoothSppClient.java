/*
 * Keeps one RFCOMM connection to a device chosen by address, sends text as UTF-8, and splits
 * incoming bytes into messages ending with a settable stop string. Send, Receive and
 * ReceiveStopFlg return at once unless createConn has set the connected flag. Receive and
 * ReceiveStopFlg share the pending buffer, locked on itself, so bytes Receive returns are later
 * handed out again by ReceiveStopFlg. Any read or write error clears connected, while the socket
 * stays open until closeConn.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 传统蓝牙串口（SPP）客户端：一个 RFCOMM socket，按结束符切分收到的数据
 */
public class BluetoothSppClient {

    /** 串口服务的标准 UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String macAddress;
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;
    /**
     * volatile so a loop on another thread sees a disconnect set by Send, Receive or closeConn.
     */
    private volatile boolean connected = false;
    /**
     * Defaults to CR LF and is re-encoded on each ReceiveStopFlg call, so setReceiveStopFlg takes
     * effect on the next call.
     */
    private String stopFlg = "\r\n";
    /** 已收到、还未按结束符取走的数据 */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public BluetoothSppClient(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * 建立连接（阻塞）
     */
    public boolean createConn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress accepts only upper-case hex such as 00:11:22:AA:BB:CC, so a
        // lower-case address returns false here.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Discovery is cancelled first, because an ongoing scan slows the connection.
            adapter.cancelDiscovery();
            socket.connect();
            input = socket.getInputStream();
            output = socket.getOutputStream();
            // Clears bytes left from an earlier connection so they are not read as new data.
            synchronized (pending) {
                pending.reset();
            }
            connected = true;
        } catch (IOException | SecurityException e) {
            // On an I/O error or a denied permission, the socket is closed and connected stays
            // false, which is what is returned.
            closeConn();
        }
        return connected;
    }

    public void closeConn() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /**
     * Needs both the flag and a live socket, so it turns false after a read error even though the
     * socket was not closed.
     */
    public boolean isConnect() {
        return connected && socket != null && socket.isConnected();
    }

    /**
     * 发送字符串，返回发送的字节数，失败返回 -1（并视为断开）
     */
    public int Send(String data) {
        if (!connected || output == null) {
            return -1;
        }
        // Returns a byte count, not a character count, so three Chinese characters report 9.
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        try {
            output.write(bytes);
            output.flush();
            return bytes.length;
        } catch (IOException e) {
            connected = false;
            return -1;
        }
    }

    /**
     * 取走输入流中已到的数据（不等待），存入待切分的缓存，返回本次读到的字节
     */
    public byte[] Receive() {
        if (!connected || input == null) {
            return new byte[0];
        }
        try {
            // available() lets the call return an empty array at once, instead of blocking in
            // read, when nothing has arrived.
            int available = input.available();
            if (available <= 0) {
                return new byte[0];
            }
            byte[] buffer = new byte[available];
            // If fewer bytes are read than were available, the copy below trims the array to the
            // count read.
            int read = input.read(buffer);
            if (read <= 0) {
                return new byte[0];
            }
            synchronized (pending) {
                pending.write(buffer, 0, read);
            }
            byte[] got = new byte[read];
            System.arraycopy(buffer, 0, got, 0, read);
            return got;
        } catch (IOException e) {
            connected = false;
            return new byte[0];
        }
    }

    /**
     * 等到收到结束符，返回到结束符为止（含结束符）的数据；连接断开时返回空串
     */
    public String ReceiveStopFlg() {
        // With pending holding OK\r\nAB, the flag is found at 2 and length is 4, so OK\r\n is
        // returned and AB stays for the next call.
        byte[] flag = stopFlg.getBytes(StandardCharsets.UTF_8);
        byte[] buffer = new byte[256];
        while (true) {
            synchronized (pending) {
                byte[] data = pending.toByteArray();
                int end = indexOf(data, flag);
                if (end >= 0) {
                    int length = end + flag.length;
                    pending.reset();
                    pending.write(data, length, data.length - length);
                    return new String(data, 0, length, StandardCharsets.UTF_8);
                }
            }
            // Checked after the buffer, so a full message already buffered is still returned after
            // a disconnect.
            if (!connected || input == null) {
                return "";
            }
            try {
                // Blocks until bytes arrive, without holding the pending lock, so Receive can add
                // bytes meanwhile.
                int read = input.read(buffer);
                if (read < 0) {
                    connected = false;
                    return "";
                }
                synchronized (pending) {
                    pending.write(buffer, 0, read);
                }
            } catch (IOException e) {
                connected = false;
                return "";
            }
        }
    }

    public void setReceiveStopFlg(String stopFlg) {
        this.stopFlg = stopFlg;
    }

    /**
     * Returns the first index where flag starts in data, or -1 when it is absent.
     */
    private static int indexOf(byte[] data, byte[] flag) {
        for (int i = 0; i + flag.length <= data.length; i++) {
            boolean match = true;
            for (int j = 0; j < flag.length; j++) {
                if (data[i + j] != flag[j]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return i;
            }
        }
        return -1;
    }
}
