/*
 * Keeps one shared Bluetooth serial link to a vehicle key device and reports every outcome through
 * whichever single status listener was registered last. Callers store credentials with
 * setCredentials, then call enableAndConnect or connect, startReceiving, and the send methods;
 * each of these saves the caller's TAG so callbacks can echo it. Each AT command ends in CRLF and
 * arms a 15 second watch that the caller must stop with cancelTimeout. The receive loop joins
 * incoming chunks into whole lines in the shared Application buffer and hands each one to the
 * listener. parseResponse splits a line into comma fields and fills callbacks or status beans from
 * them.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener2;

public class BluetoothController {
    /**
     * Volatile so the double-checked lock in getInstance never gives another thread a half-built
     * controller.
     */
    private static volatile BluetoothController instance;
    private String ATcommand;
    private BluetoothDevice bluetoothDevice = null; // 要连接的钥匙蓝牙设备
    public BluetoothSppClient sppClient = null; // 传统蓝牙实例

    // 非法蓝牙设备true
    private boolean pending = false;
    private String endStr = "\r\n";
    /**
     * Adapter state seen at the last enableAndConnect; disconnect turns Bluetooth off only when
     * this is false. It starts true, so without enableAndConnect the adapter is never disabled.
     */
    private boolean wasBTEnable = true;
    private boolean retriable = true;
    private boolean start = true;

    //TAG
    public int TAG = -1;

    //蓝牙地址
    private String bltQrCode = "";
    private String deviceName = "";
    private String lockKey = "";

    // 蓝牙操作是否超时取消
    private boolean timeOutCancel = false;
    // 是否持续接收数据
    private boolean ifContinueReceive = true;

    private BlueToothStatesListener mListener = null;
    private BlueToothStatesListener2 mListener2 = null;
    private BluetoothAdapter bluetoothAdapter;

    //蓝牙获取返回值
    //返回Code
    private String atCode;
    //蓝牙返回值
    public String BLEValue="";

    /**
     * 私有化默认构造
     */
    private BluetoothController() {
        // May be null on a device without Bluetooth; enableAndConnect and connect check for this.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 双重检验锁保证是单例
     *
     * @return BluetoothController
     */
    public static BluetoothController getInstance() {
        // First check skips the lock once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (BluetoothController.class) {
                if (instance == null) {
                    instance = new BluetoothController();
                }
            }
        }
        return instance;
    }

    /**
     * 蓝牙基础参数
     *
     * @param bltQrCode  蓝牙地址
     * @param deviceName 车辆编号
     * @param lockKey    开关车密钥
     */
    public void setCredentials(String bltQrCode, String deviceName, String lockKey) {
        this.bltQrCode = bltQrCode;
        this.deviceName = deviceName;
        this.lockKey = lockKey;
    }

    /**
     * 开启蓝牙并连接（蓝牙已开启时不做处理）
     */
    public void enableAndConnect(int TAG) {
        this.TAG = TAG;
        // Captured before any enable call, so it records the state the user had, not the one this
        // method sets.
        if (bluetoothAdapter != null) {
            wasBTEnable = bluetoothAdapter.isEnabled();
        }
        new Thread(new Runnable() {
            public void run() {
                int timeout = 15000;
                if (bluetoothAdapter == null) {
                    if (mListener != null) {
                        mListener.bluetooth_start_fail(BluetoothController.this.TAG);
                    } else {
                        if (mListener2 != null) {
                            mListener2.bluetooth_start_fail(BluetoothController.this.TAG);
                        }
                    }
                    return;
                }
                // A connect only happens on the path where this method had to switch Bluetooth on;
                // if it was already on, the thread ends without connecting or calling back.
                if (!bluetoothAdapter.isEnabled()) {

                    bluetoothAdapter.enable();
                    // Polls every 150 ms for up to 15000 ms, about 100 checks, since enable()
                    // returns before the adapter is ready.
                    while (timeout > 0) {
                        if (bluetoothAdapter.isEnabled())
                            break;
                        timeout -= 150;
                        SystemClock.sleep(150);
                    }
                    // Checked again after the loop because the loop also ends when the budget runs
                    // out.
                    if (!bluetoothAdapter.isEnabled()) {
                        if (mListener != null) {
                            mListener.bluetooth_start_fail(BluetoothController.this.TAG);
                        } else {
                            if (mListener2 != null) {
                                mListener2.bluetooth_start_fail(BluetoothController.this.TAG);
                            }
                        }

                        return;
                    }
                    connect(BluetoothController.this.TAG);
                }
            }
        }).start();

    }

    /**
     * 取消蓝牙操作错误回调
     */
    public void cancelTimeout() {
        timeOutCancel = true;
    }


    /**
     * 蓝牙操作超时监测
     */
    private void startTimeoutWatch() {
        // Clears any cancel left over from an earlier command, so cancelTimeout must come after
        // this call to count.
        timeOutCancel = false;
        synchronized (BluetoothController.class) {
            new Thread(new Runnable() {
                public void run() {
                    int timeout = 15000;
                    // Only running out the full budget leaves timeout at 0 or below. A break on
                    // cancel leaves it positive, so no timeout callback fires.
                    while (timeout > 0) {
                        if (timeOutCancel) {
                            break;
                        }
                        if (timeout > 0) {
                            timeout -= 150;
                            SystemClock.sleep(150);
                        }
                    }
                    if (timeout <= 0) {
                        if (mListener != null) {
                            mListener.bluetooth_time_out();
                        } else {
                            if (mListener2 != null) {
                                mListener2.bluetooth_time_out();
                            }
                        }

                    }
                }
            }).start();
        }
    }


    /**
     * 连接蓝牙
     *
     * @param TAG 调用来源
     */
    public void connect(int TAG) {
        this.TAG = TAG;
        // No address from setCredentials means nothing to connect to, so it returns silently.
        if (TextUtils.isEmpty(bltQrCode)) {
            return;
        }

        // 未开启蓝牙
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // 蓝牙未开启
            if (mListener != null) {
                mListener.bluetooth_not_start(this.TAG);
            } else {
                if (mListener2 != null) {
                    mListener2.bluetooth_not_start(this.TAG);
                }
            }
            return;
        }
        // Drops any old client first, so createConnection always builds a fresh client here.
        if (sppClient != null) {
            sppClient.closeConn();
            sppClient = null;
        }

        synchronized (BluetoothController.class) {
            new Thread(new Runnable() {
                public void run() {
                    // Success is reported only if the socket was created and the client still
                    // reports connected; any other result is reported as a connection failure.
                    if (createConnection(bltQrCode)) {
                        if (sppClient!=null&& sppClient.isConnect()) {
                            if (mListener != null) {
                                mListener.bluetooth_conn_success(BluetoothController.this.TAG);
                            } else {
                                if (mListener2 != null) {
                                    mListener2.bluetooth_conn_success(BluetoothController.this.TAG);
                                }
                            }
                        } else {
                            if (mListener != null) {
                                mListener.bluetooth_conn_fail(BluetoothController.this.TAG);
                            } else {
                                if (mListener2 != null) {
                                    mListener2.bluetooth_conn_fail(BluetoothController.this.TAG);
                                }
                            }

                        }
                    } else {
                        if (mListener != null) {
                            mListener.bluetooth_conn_fail(BluetoothController.this.TAG);
                        } else {
                            if (mListener2 != null) {
                                mListener2.bluetooth_conn_fail(BluetoothController.this.TAG);
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 持续接收蓝牙传输过来的数据
     */
    public void startReceiving() {
        // Setting false arms the loop; a stopReceiving call at any time makes the loop exit at its
        // next check.
        ifContinueReceive = false;
        BluetoothSppClient client = sppClient;
        if (client != null) {
            // CRLF is the line end the client reads up to in ReceiveStopFlg.
            client.setReceiveStopFlg(endStr);
        }

        synchronized (BluetoothController.class) {
            new Thread(new Runnable() {
                public void run() {
                    while (!ifContinueReceive) {
                        if (ifContinueReceive) {
                            stopReceiving();
                            startReceiving();
                            return;
                        }
                        // A null client restarts receiving after a short wait; the new start
                        // sets the stop flag only once a client exists.
                        if (sppClient == null) {
                            stopReceiving();
                            SystemClock.sleep(150);
                            startReceiving();
                            return;
                        }
                        // A dropped link ends this loop and starts a reconnect; receiving does not
                        // resume until startReceiving is called again.
                        if (!sppClient.isConnect()) {
                            connect(TAG);
                            return;
                        }

                        sppClient.Receive();
                        String received = sppClient.ReceiveStopFlg();
                        // An empty read is treated like the device error line: one error callback,
                        // and the loop ends.
                        if (TextUtils.isEmpty(received)) {//接收错误回调
                            if (mListener != null) {
                                mListener.onError_401();
                            } else {
                                if (mListener2 != null) {
                                    mListener2.onError_401();
                                }
                            }
                            return;
                        }

                        // 蓝牙状态异常
                        if (received.equals("+ERROR:401\r\n")) {
                            if (mListener != null) {
                                mListener.onError_401();
                            } else {
                                if (mListener2 != null) {
                                    mListener2.onError_401();
                                }
                            }
                            return;
                        }
                        // 接收完整数据
                        if (received.startsWith("$E6") && received.endsWith("\r\n")) {
                            Application.instance.receiveBuffer = "";
                            Application.instance.receiveBuffer += received;
                            //带数据回调整数据
                            if (mListener != null) {
                                mListener.bluetooth_receive_success(Application.instance.receiveBuffer);
                            } else {
                                if (mListener2 != null) {
                                    mListener2.bluetooth_receive_success(Application.instance.receiveBuffer);
                                }
                            }

                            continue;
                        }

                        // A "$E6" start with no CRLF opens a new line in the buffer, dropping any
                        // unfinished one. A middle chunk without CRLF is appended.
                        if (received.startsWith("$E6")) {
                            Application.instance.receiveBuffer = "";
                            Application.instance.receiveBuffer += received;

                        } else if (!received.endsWith("\r\n")) {
                            Application.instance.receiveBuffer += received;
                        }

                        // 接收完整数据
                        if (received.endsWith("\r\n")) {
                            Application.instance.receiveBuffer += received;

                            //带数据回调整数据
                            if (mListener != null) {
                                mListener.bluetooth_receive_success(Application.instance.receiveBuffer);
                            } else {
                                if (mListener2 != null) {
                                    mListener2.bluetooth_receive_success(Application.instance.receiveBuffer);
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 停止接收蓝牙数据
     */
    public void stopReceiving() {
        // Only sets the flag; the loop sees it after its current blocking read returns.
        ifContinueReceive = true;
    }


    /**
     * 创建蓝牙socket连接
     *
     * @param address 蓝牙Mac地址
     * @return boolean
     */
    private boolean createConnection(String address) {
        boolean success = false;
        if (!TextUtils.isEmpty(address)) {
            // Three cases: no client means build one and connect; a live client counts as success;
            // a dead client is closed and cleared, and false is returned.
            if (sppClient == null) {
                sppClient = new BluetoothSppClient(address);
                if (sppClient.createConn()) {
                    success = true;
                } else {
                    // A failed createConn leaves no half-open client behind, so the next call
                    // starts over.
                    if (sppClient != null) {
                        sppClient.closeConn();
                        sppClient = null;
                    }
                }
            } else if (sppClient.isConnect()) {
                success = true;
            } else {
                if (sppClient != null) {
                    sppClient.closeConn();
                    sppClient = null;
                }
            }
        }
        return success;
    }

    /**
     * 关闭蓝牙
     */
    public void disconnect() {
        if (sppClient != null) {
            sppClient.closeConn();
            sppClient = null;
        }
        // Ends any running receive loop together with the link.
        ifContinueReceive = true;
        if (bluetoothAdapter != null) {
            if (!wasBTEnable) {
                bluetoothAdapter.disable();
            }
        }
    }

    /**
     * 发送关锁指令
     */
    public void sendLockCommand(String strCond1, String strCond2, int TAG) {
        // Each send method needs a live sppClient from connect; they use it without checking.
        this.TAG = TAG;
        Log.e("TimeShareCarFragment", "蓝鲸 已连接"+"==>开始发送关门指令2");
        // With arguments "X" and "Y" the line sent is "AT+B81+X+Y" followed by CRLF.
        String ATB81 = "AT+B81" + "+" + strCond1 + "+" + strCond2;
        sppClient.Send(ATB81.concat(endStr));
        startTimeoutWatch();
    }

    /**
     * 发送开锁指令
     */
    public void sendUnlockCommand(String strCond1, String strCond2, int TAG) {
        this.TAG = TAG;
        Log.e("TimeShareCarFragment", "蓝鲸 已连接"+"==>开始发送开门指令2");
        String ATB01 = "AT+B01" + "+" + strCond1 + "+" + strCond2;
        sppClient.Send(ATB01.concat(endStr));
        startTimeoutWatch();
    }

    /**
     * 发送寻车指令：AT+B06+参数1+参数2
     */
    public void sendFindCarCommand(String strCond1, String strCond2, int TAG) {

        this.TAG = TAG;
        // Same "AT+code+arg1+arg2" form as the lock and unlock commands, using code B06.
        String ATB04 = "AT+B06+" + strCond1 + "+" + strCond2;
        sppClient.Send(ATB04.concat(endStr));
        startTimeoutWatch();
    }

    /**
     * 版本查询
     */
    //ATVERT
    public void sendVersionQuery(int TAG) {
        this.TAG = TAG;
        sppClient.Send("ATVERT".concat(endStr));
        startTimeoutWatch();
    }

    /**
     * 发送指令
     */
    public void sendBleCommand(String content,int TAG) {
        this.TAG = TAG;
        // The content goes after "ATVEBR=" unchanged; nothing is escaped.
        String str = "ATVEBR=" + content;
        sppClient.Send(str.concat(endStr));
        startTimeoutWatch();
    }


    /**
     * 发送状态查询指令
     */
    public void requestStatus( ) {

        // Unlike the other send methods, this one does nothing when there is no link and starts no
        // timeout watch.
        if (isConnected()) {
            sppClient.Send("ATSTAT".concat(endStr));
        }

    }

    /**
     * 是否处于连接状态
     */
    public boolean isConnected() {
        boolean isConnected = false;
        if (sppClient != null && sppClient.isConnect()) {
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * Callback
     */
    public void setStatesListener(BlueToothStatesListener mListener) {
        // Clears both listeners so only one is ever set. Every callback goes to mListener when
        // present, else to mListener2.
        this.mListener = null;
        this.mListener2 = null;
        if (this.mListener == null) {
            this.mListener = mListener;
        }
    }

    public void setStatesListener2(BlueToothStatesListener2 mListener2) {
        this.mListener = null;
        this.mListener2 = null;
        if (this.mListener2 == null) {
            this.mListener2 = mListener2;
        }
    }


    public void parseResponse(String s){

        if (s!=null){
            try {
                // Drops every CRLF, then splits on commas. Field 2 picks the message type, and for
                // control-type replies the last two fields are the command and its result code.
                String replace = s.replaceAll(endStr, "");
                String[] splits = replace.split(",");
                if (splits.length>0){

                    // A line with fewer than three fields throws here, and the catch below ends
                    // parsing with no callback.
                    String CCC = splits[2];

                    if (CCC.equalsIgnoreCase("33")){//控制命令(关门,开门,寻车...)
                        // Example: "a,b,33,x,B01,0" gives command "B01" and code "0"; a status
                        // query follows, but only while linked.
                        ATcommand = splits[splits.length-2];
                        atCode = splits[splits.length-1];
                        requestStatus();
                        if (mListener != null) {
                            mListener.bluetooth_controlcar(ATcommand,atCode);
                        } else {
                            if (mListener2 != null) {
                                mListener2.bluetooth_controlcar(ATcommand,atCode);
                            }
                        }

                    }else if (CCC.equalsIgnoreCase("36")){

                        ATcommand = splits[splits.length-2];
                        atCode = splits[splits.length-1];

                        // Commands other than "3" and "4" produce no callback.
                        switch (ATcommand) {
                            case "3": //蓝牙启动/停车
                                BLEValue = splits[4];
                                if (mListener != null) {
                                    mListener.bluetooth_startPower_result(atCode,BLEValue);
                                } else {
                                    mListener2.bluetooth_startPower_result(atCode);
                                }
                               break;

                            case "4": //还车结束
                                if (mListener2 != null) {
                                    mListener2.bluetooth_returncar_result(atCode);
                                }
                                break;

                            default:
                                break;
                        }
                    }else if (CCC.equalsIgnoreCase("24")){//正常盘存
                        // Fields 4 to 20 fill the bean in order. A bad number or a line that is
                        // too short throws, so nothing is delivered.
                        BlueToothStatBean bean = new BlueToothStatBean();
                        bean.setBtNowTime(splits[4]);//蓝牙当前时间
                        bean.setBtKeyState(Integer.parseInt(splits[5]));    //钥匙启动状态 1钥匙启动(START) 2钥匙关闭(STOP)
                        // Swaps 1 and 2 so the bean's key state is the reverse of what the device
                        // sent; other values pass through unchanged.
                        if (bean.getBtKeyState()==1){
                            bean.setBtKeyState(2);
                        }else if (bean.getBtKeyState()==2){
                            bean.setBtKeyState(1);
                        }
                        bean.setBtDoorState(Integer.parseInt(splits[6]));    //司机门开关状态 1门闭合 2门开启
                        bean.setBtShift(Integer.parseInt(splits[7]));    //档位
                        bean.setBtSpeed(Integer.parseInt(splits[8]));    //车速
                        bean.setBtTotalMileage(Integer.parseInt(splits[9]));//里程数
                        bean.setBtBatteryVoltage(Double.parseDouble(splits[10]));//电池电压(0代表停车)
                        bean.setBtTotalVoltage(Double.parseDouble(splits[11])); //总电压
                        bean.setBtTotalCurrent(Double.parseDouble(splits[12])); //总电流
                        bean.setBtRemainingElectricity(Integer.parseInt(splits[13])); //剩余电量
                        bean.setBtRange(Integer.parseInt(splits[14]));   //续航
                        bean.setBtChargingState(Integer.parseInt(splits[15]));   //充电状态
                        bean.setBtNetworkValue(Integer.parseInt(splits[16]));  //信号值
                        bean.setBtLocationState(Integer.parseInt(splits[17]));   //定位状态 0没定位 1定位上
                        bean.setBtSatelliteSum(Integer.parseInt(splits[18]));   //卫星总数
                        bean.setLongitude(Double.parseDouble(splits[19]));  //经度
                        bean.setLatitude(Double.parseDouble(splits[20]));   //纬度
                        if (mListener != null) {
                            mListener.onBuleToothValue_24(bean);
                        } else {
                            if (mListener2 != null) {
                                mListener2.onBuleToothValue_24(bean);
                            }
                        }
                    }else if (CCC.equalsIgnoreCase("25")){//快速盘存
                        // Uses a different field layout from type 24. Total voltage, current,
                        // range and charging state are filled with zero because this message does
                        // not carry them.
                        BlueToothStatBean bean = new BlueToothStatBean();
                        bean.setBtNowTime(splits[4]);   //蓝牙当前时间
                        bean.setBtKeyState(Integer.parseInt(splits[6]));    //钥匙启动状态 1钥匙启动(START) 2钥匙关闭(STOP)
                        if (bean.getBtKeyState()==1){
                            bean.setBtKeyState(2);
                        }else if (bean.getBtKeyState()==2){
                            bean.setBtKeyState(1);
                        }
                        bean.setBtDoorState(Integer.parseInt(splits[7]));   //司机门开关状态 1门闭合 2门开启
                        bean.setBtShift(Integer.parseInt(splits[12]));  //档位
                        bean.setBtSpeed(Integer.parseInt(splits[16]));  //车速
                        bean.setBtTotalMileage(Integer.parseInt(splits[19]));   //里程数(没总里程, 用累计续航里程代替)
                        bean.setBtBatteryVoltage(Double.parseDouble(splits[14]));   //电池电压(0代表停车)
                        bean.setBtTotalVoltage(Double.parseDouble("0.0")); //总电压(没电压，默认为0.0)
                        bean.setBtTotalCurrent(Double.parseDouble("0.0")); //总电流(没电流，默认为0.0)
                        bean.setBtRemainingElectricity(Integer.parseInt(splits[20])); //剩余电量
                        bean.setBtRange(Integer.parseInt("0"));     //续航(没续航)
                        bean.setBtChargingState(Integer.parseInt("0"));    //充电状态(没充电状态)
                        bean.setBtNetworkValue(Integer.parseInt(splits[22]));   //信号值
                        bean.setBtLocationState(Integer.parseInt(splits[23]));  //定位状态 0没定位 1定位上
                        bean.setBtSatelliteSum(Integer.parseInt(splits[24]));   //卫星总数
                        bean.setLongitude(Double.parseDouble(splits[25]));  //经度
                        bean.setLatitude(Double.parseDouble(splits[26]));   //纬度
                        if (mListener != null) {
                            mListener.onBuleToothValue_25(bean);
                        } else {
                            if (mListener2 != null) {
                                mListener2.onBuleToothValue_25(bean);
                            }
                        }
                    }
                }else {
                    return;
                }
            }catch (Exception e){
                return;
            }
        }
    }
}
