/*
 * Controls a BLE link to a single vehicle unit through one shared controller. The caller stores a
 * target address with setDeviceInfo and calls connect, which hands the device to
 * BleConnectionChecker; the checker then reports back through the three BleEventCallback methods.
 * Once connected, the GATT services are walked to bind write, read and notify or indicate
 * channels. Each command method then writes an ASCII frame and records a numeric commandCode.
 * Outcomes go to two listener slots, one holding the caller's listener and the other a no-op.
 * parseStatusReport decodes a raw status frame into strings, apart from any connection state.
 */
package cn.com.gallelia.dpfs.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.gallelia.dpfs.common.ble.event.BleCharacteristicEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleConnectionEvent;
import cn.com.gallelia.dpfs.common.ble.event.BleDataEvent;
import cn.com.gallelia.dpfs.common.utils.DataUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener2;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;

import java.util.Arrays;

public class CarBleController implements BleEventCallback {
    private boolean bluetoothEnabled = false;
    /**
     * Empty record passed into the BluetoothLeDevice that connect builds from the stored address,
     * since no scan result is used to create it.
     */
    private byte[] scanRecord = new byte[0];
    private String macAddress = "";
    private String deviceKey = "";
    private String deviceToken = "";
    private StringBuilder receiveBuffer = new StringBuilder();
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static CarBleController instance;
    /**
     * Null until connect runs with a non-empty address and the adapter enabled; every command
     * write, channel bind and data-address check uses it.
     */
    public BluetoothLeDevice device;
    /**
     * Last requested operation, -1 before any. The command methods set it to 1 to 6, and the
     * listeners receive it in ble_start_success and ble_conn_success.
     */
    public int commandCode = -1;

    // retries the connection to the current device
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message contents are ignored; any message, such as the delayed one posted by
            // connect, asks the checker to connect the device built in connect. A no-argument
            // Handler binds to the Looper of the thread that builds the controller, so that thread
            // must have one.
            BleConnectionChecker.getInstance().connect(device);
        }
    };

    /**
     * Only logs scan progress; connect builds the device from the stored address rather than from
     * scan results.
     */
    private ScanCallback scanner = new ScanCallback(new IScanCallback() {

        @Override
        public void onDeviceFound(BluetoothLeDevice result) {
            ViseLog.i("Founded Scan Device:" + result);
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore scanResult) {
            ViseLog.i("scan finish " + scanResult);
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
        }
    });

    private BleStatesListener stateListener = null;
    private BleStatesListener2 stateListener2 = null;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth; enableBluetooth checks for
     * that case.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public CarBleController(){
        // Registers this object with BleConnectionChecker so that connection, data and
        // characteristic events are delivered to the callback methods here.
        BleConnectionChecker.getInstance().setCallback(this);
    }

    /**
     * Double-checked creation under the class lock; later calls return the same object.
     */
    public static CarBleController getInstance(){
        if (instance == null){
            synchronized (CarBleController.class){
                if (instance == null)
                    instance = new CarBleController();
            }
        }
        return instance;
    }

    /**
     * Must run before connect, which does nothing at all while macAddress is empty.
     */
    public void setDeviceInfo(String macAddress, String deviceKey, String deviceToken) {
        this.macAddress = macAddress;
        this.deviceKey = deviceKey;
        this.deviceToken = deviceToken;
    }

    /**
     * The code is stored first, so the listener callbacks that follow can report which action
     * started the connection.
     */
    public void connect(int commandCode) {
        this.commandCode = commandCode;
        if (!TextUtils.isEmpty(macAddress)) {
            if (bluetoothAdapter.isEnabled()) {
                startScan();

                // The device is built straight from the address with a fixed RSSI of -80 and the
                // current time; it does not wait for the scan to find it.
                BluetoothDevice bleDevice = bluetoothAdapter.getRemoteDevice(macAddress);
                device = new BluetoothLeDevice(bleDevice, -80, scanRecord, System.currentTimeMillis());
                // connectDevice only asks whether the link is already up. If it is not, a message
                // after 500 ms makes retryHandler request the connection; if it is, nothing
                // further happens here.
                if (!connectDevice()) {
                    retryHandler.sendEmptyMessageDelayed(0, 500L);
                }
            } else {
                // With Bluetooth off, both listener slots are told that BLE has not started.
                stateListener.ble_not_start();
                stateListener2.ble_not_start();
            }
        }
    }

    private void startScan() {
        ViseBle.getInstance().startScan(scanner);
    }

    /**
     * Only queries the checker; it does not start a connection, and it returns false when no
     * device has been built yet.
     */
    public boolean connectDevice() {
        return device != null ? BleConnectionChecker.getInstance().isConnected(device) : false;
    }

    /**
     * The state is sampled on the caller's thread, but enabling and all listener calls happen on a
     * new thread, so listeners are called off the caller's thread.
     */
    public void enableBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothEnabled = bluetoothAdapter.isEnabled();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop polls every 150 ms, so 15000 allows up to 100 polls, about 15 seconds.
                int timeout = 15000;
                if (bluetoothAdapter == null) {
                    stateListener.ble_not_start();
                    stateListener2.ble_not_start();
                } else if (!bluetoothAdapter.isEnabled()) {
                    // enable() returns before the adapter is on, hence the polling loop below.
                    bluetoothAdapter.enable();
                    while (timeout > 0 && !bluetoothAdapter.isEnabled()) {
                        timeout = timeout - 150;
                        SystemClock.sleep(150);
                    }
                    // Checked again after the loop, because the loop also ends when the timeout
                    // runs out.
                    if (!bluetoothAdapter.isEnabled()) {
                        if (stateListener != null) {
                            stateListener.ble_not_start();
                        }
                        if (stateListener2 != null)
                            stateListener2.ble_not_start();
                    } else {
                        if (stateListener != null) {
                            stateListener.ble_start_success(commandCode);
                        }
                        if (stateListener2 != null)
                            stateListener2.ble_start_success(commandCode);
                    }
                } else {
                    if (stateListener != null) {
                        stateListener.ble_start_success(commandCode);
                    }
                    if (stateListener2 != null)
                        stateListener2.ble_start_success(commandCode);
                }
            }
        }).start();
    }

    /**
     * 加油
     */
    public void supplyOil() {
        commandCode = 6;
        // strToHexStr turns the text into a hex string and decodeHex turns it back into bytes, so
        // the bytes written are the ASCII codes of the frame text. They go out on the write
        // channel bound in onConnectionEvent.
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<supplyoil100810>").toCharArray()));
    }

    /**
     * 开门
     */
    public void openDoor() {
        commandCode = 1;
        // Same framing as supplyOil; only the text and commandCode differ.
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<opendoor100810>").toCharArray()));
    }

    /**
     * 关门
     */
    public void closeDoor() {
        commandCode = 2;
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<closedoor100810>").toCharArray()));
    }

    /**
     * 寻车
     */
    public void findCar() {
        commandCode = 3;
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<findcar100810>").toCharArray()));
    }

    /**
     * 还车
     */
    public void returnCar() {
        commandCode = 4;
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<returncar100810>").toCharArray()));
    }

    /**
     * 请求GPS状态
     */
    public void requestGpsData() {
        commandCode = 5;
        // Any reply is expected through onDataEvent, which forwards it as hex; parseStatusReport
        // works on raw bytes.
        BleConnectionChecker.getInstance().write(device, HexUtil.decodeHex(HexUtil.strToHexStr("cf<gpsdata100810>").toCharArray()));
    }

    @Override
    public void onConnectionEvent(BleConnectionEvent connectionEvent) {
        // Null events are ignored.
        if (connectionEvent == null)
            return;

        if (connectionEvent.isConnected()) {
            // The singleton's device is this object's device, so the services come from the link
            // that was just reported as connected.
            for (BluetoothGattService service : ViseBle.getInstance().getDeviceMirror(CarBleController.getInstance().device).getBluetoothGatt().getServices()) {
                // Only services whose UUID text begins with these eight characters are searched
                // for channels.
                if (service.getUuid().toString().substring(0, 8).equals("00001000")) {
                    for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                        int permission = gattCharacteristic.getProperties();
                        String charUUID = gattCharacteristic.getUuid().toString().substring(0, 8);

                        // 0x08 is the GATT write property bit. Characteristic 00001001 becomes the
                        // write channel that the command methods use.
                        if ((permission & 0x00000008) > 0 && charUUID.equals("00001001")) {
                            BleConnectionChecker.getInstance().bindChannel(CarBleController.getInstance().device, PropertyType.PROPERTY_WRITE, service.getUuid(), gattCharacteristic.getUuid(), null);
                        }
                        // 0x02 is the read property bit. Binding is followed by an immediate read,
                        // whose result arrives through onCharacteristicEvent.
                        if ((permission & 0x00000002) > 0 && charUUID.equals("00001003")) {
                            BleConnectionChecker.getInstance().bindChannel(CarBleController.getInstance().device, PropertyType.PROPERTY_READ, service.getUuid(), gattCharacteristic.getUuid(), null);
                            BleConnectionChecker.getInstance().read(CarBleController.getInstance().device);
                        }
                        // 0x10 is the notify property bit, bound only for 00001002. The else
                        // branch binds any characteristic in the service that has indicate (0x20)
                        // without notify, whatever its UUID. registerNotify gets true for indicate
                        // and false for notify.
                        if ((permission & 0x00000010) > 0) {
                            if (charUUID.equals("00001002")) {
                                BleConnectionChecker.getInstance().bindChannel(CarBleController.getInstance().device, PropertyType.PROPERTY_NOTIFY, service.getUuid(), gattCharacteristic.getUuid(), null);
                                BleConnectionChecker.getInstance().registerNotify(CarBleController.getInstance().device, false);
                            }
                        } else if ((permission & 0x00000020) > 0) {
                            BleConnectionChecker.getInstance().bindChannel(CarBleController.getInstance().device, PropertyType.PROPERTY_INDICATE, service.getUuid(), gattCharacteristic.getUuid(), null);
                            BleConnectionChecker.getInstance().registerNotify(CarBleController.getInstance().device, true);
                        }
                    }
                }
            }

            // Reported only after binding, so a listener can issue a command as soon as it is
            // called.
            stateListener.ble_conn_success(commandCode);
            stateListener2.ble_conn_success(commandCode);
        } else if (!connectionEvent.isActiveDisconnect()) {
            stateListener.ble_conn_fail();
            stateListener2.ble_conn_fail();
        }
    }

    @Override
    public void onDataEvent(BleDataEvent dataEvent) {
        // Clearing first means each report carries only the current packet, not earlier ones.
        receiveBuffer.delete(0, receiveBuffer.length());
        // Drops data from any device other than the current one, compared by address.
        if (dataEvent != null && dataEvent.getData() != null && dataEvent.getDevice() != null && dataEvent.getDevice().getAddress().equals(CarBleController.getInstance().device.getAddress())){
            // Each data byte becomes two hex characters, so a 39-byte status frame arrives as a
            // 78-character string.
            receiveBuffer.append(HexUtil.encodeHexStr(dataEvent.getData()));
            String recieve = receiveBuffer.toString();
            stateListener.ble_receive_success(recieve);
            stateListener2.ble_receive_success(recieve);
        }
    }

    @Override
    public void onCharacteristicEvent(BleCharacteristicEvent characteristicEvent) {
        // Null and failed characteristic events are dropped.
        if (characteristicEvent == null || !characteristicEvent.isSuccess()) {
            return;
        }

        characteristicEvent.getChannel().getPropertyType();
        if (characteristicEvent.getChannel() != null && characteristicEvent.getChannel().getCharacteristic() != null) {
            PropertyType propertyType = characteristicEvent.getChannel().getPropertyType();
            if (propertyType == PropertyType.PROPERTY_READ) {
            }
        }
    }

    /**
     * Both slots are reset, so the null check that follows is always true. The given listener goes
     * into stateListener and a no-op goes into stateListener2, so calls made on both slots reach
     * only the supplied one.
     */
    public void setStateListener(BleStatesListener stateListener) {
        this.stateListener = null;
        this.stateListener2 = null;

        if (this.stateListener == null) {
            this.stateListener = stateListener;

            this.stateListener2 = new BleStatesListener2() {
                @Override
                public void ble_not_start() {

                }

                @Override
                public void ble_start_success(int cmd) {
                }

                @Override
                public void ble_conn_fail() {
                }

                @Override
                public void ble_conn_success(int cmd) {
                }

                @Override
                public void ble_receive_success(String data) {
                }
            };
        }
    }

    /**
     * Mirror of setStateListener: the supplied listener fills stateListener2 and a no-op fills
     * stateListener.
     */
    public void setStateListener2(BleStatesListener2 stateListener2) {
        this.stateListener = null;
        this.stateListener2 = null;

        if (this.stateListener2 == null) {
            this.stateListener = new BleStatesListener() {
                @Override
                public void ble_not_start() {

                }

                @Override
                public void ble_start_success(int cmd) {
                }

                @Override
                public void ble_conn_fail() {
                }

                @Override
                public void ble_conn_success(int cmd) {
                }

                @Override
                public void ble_receive_success(String data) {
                }
            };

            this.stateListener2 = stateListener2;
        }
    }

    public String[] parseStatusReport(byte[] datas) {
        // the payload starts after an 11-byte header and carries 28 bytes of fields
        if (datas == null || datas.length < 11 + 28) {
            return null;
        }
        // All offsets below are relative to the payload after the header.
        byte[] dataPart = Arrays.copyOfRange(datas, 11, datas.length);

        String[] params = new String[13];
        StringBuffer sb = new StringBuffer();
        // Six bytes are read as twelve hex digits in year, month, day, hour, minute, second order.
        // A "20" prefix completes the year, and the result goes into params[0].
        String time = DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 0, 6));
        time = (params[0] = "20" + time.substring(0, 2) + "-" + time.substring(2, 4) + "-" + time.substring(4, 6) + " " + time.substring(6, 8) + ":" + time.substring(8, 10) + ":" + time.substring(10, 12));
        sb.append("日期=" + time);

        String latitude1 = DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 6, 10));
        // Two digits give degrees and six give minutes times 10000. For example, 31234567 gives 31
        // + 234567/10000/60 = 31.390945. Latitude is stored in params[2] and longitude in
        // params[1].
        double latitue = Integer.valueOf(latitude1.substring(0, 2)) + Integer.valueOf(latitude1.substring(2, 8)) / 10000.0 / 60.0;
        params[2] = String.format("%.6f", latitue);
        sb.append(",纬度=" + params[2]);

        String longitude1 = DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 10, 14));
        // Three digits give degrees and five give minutes times 1000. For example, 12112345 gives
        // 121 + 12.345/60, formatted as 121.205750.
        double longitude = Integer.valueOf(longitude1.substring(0, 3)) + Integer.valueOf(longitude1.substring(3, 8)) / 1000.0 / 60.0;
        params[1] = String.format("%.6f", longitude);
        sb.append(",经度=" + params[1]);

        // The hex digits are read as a decimal number in tenths, so 0123 gives 12.3.
        String speed = Double.valueOf(DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 14, 16))) / 10.0 + "";
        sb.append(",速度=" + (params[3] = speed));

        String direction = DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 16, 18));
        // Parsed as decimal, so leading zeros drop, for example 0270 gives 270.
        params[4] = Integer.valueOf(direction) + "";
        sb.append(",航向=" + Integer.valueOf(direction));

        // These two bytes are only logged and are not placed in params.
        String accuracy = DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 18, 20));
        sb.append(",高度=" + accuracy);

        // Element 7 of the bit array becomes params[5].
        byte[] gpsFlag = DataUtil.getBitArray(dataPart[20]);
        params[5] = gpsFlag[7] + "";
        sb.append(",定位标志=" + gpsFlag[7]);

        // Unlike the other fields, this one is parsed in base 16 and then divided by 10; for
        // example, 000064 gives 100, then 10.0.
        String mile = Integer.parseInt(DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 21, 24)), 16) / 10.0 + "";
        sb.append(",总里程=" + (params[6] = mile));

        // Of this status byte, only elements 7, 6 and 0 are kept, in params[7] to params[9]; the
        // rest are only logged.
        byte[] curretnStatus = DataUtil.getBitArray(dataPart[24]);
        params[7] = curretnStatus[7] + "";
        sb.append(",ACC状态-钥匙状态(0：关闭1：打开)=" + curretnStatus[7]);
        params[8] = curretnStatus[6] + "";
        sb.append(",车门状态(0：关闭1：打开)=" + curretnStatus[6]);
        sb.append(",油路状态(0：油路正常1：油路断开)=" + curretnStatus[5]);
        sb.append(",登签(0：没有登签1：已登签)=" + curretnStatus[4]);
        sb.append(",警戒状态(0：撤防1：布防)=" + curretnStatus[3]);
        sb.append(",启动状态(0：未启动1：启动)=" + curretnStatus[1]);
        params[9] = curretnStatus[0] + "";
        sb.append(",手刹(0：手刹放下1：手刹拉起)=" + curretnStatus[0]);

        // In the second status byte, only element 7 is kept, in params[10].
        curretnStatus = DataUtil.getBitArray(dataPart[25]);
        params[10] = curretnStatus[7] + "";
        sb.append(",行李箱(0：关闭1：打开)=" + curretnStatus[7]);
        sb.append(",门锁状态(0 1：车门未锁1 0：车门已锁1 1：未知0 0：未知)=" + curretnStatus[6] + "" + curretnStatus[5]);
        sb.append(",正/反转(00：停止01：正转10：反转)=" + curretnStatus[4] + "" + curretnStatus[3]);

        byte battery = dataPart[26];
        curretnStatus = DataUtil.getBitArray(dataPart[26]);
        sb.append(",电压状态位=" + curretnStatus[7]);
        // When element 7 is 0 the raw value is divided by 10 using integer division, so 125 gives
        // 12; otherwise the raw value is kept.
        if (curretnStatus[7] == 0) {
            params[11] = battery / 10 + "";
            sb.append(",电瓶电压=" + battery / 10);
        } else {
            params[11] = battery + "";
            sb.append(",电瓶电压=" + battery);
        }
        byte singleStrength = Integer.valueOf(DataUtil.getHexStringTrim(Arrays.copyOfRange(dataPart, 27, 28)), 16).byteValue();
        // The mask keeps the low six bits, range 0 to 63; for example, 0xC5 becomes 5.
        singleStrength &= 0x3f;
        params[12] = singleStrength + "";
        sb.append(",信号强度=" + singleStrength);
        LogUtil.e("领航畅行实时状态报文数据->" + sb.toString());

        // params holds, in order: time, longitude, latitude, speed, heading, fix flag, mileage,
        // four status flags, battery and signal strength.
        return params;
    }
}
