/*
 * Callback contract for the classic Bluetooth path, registered on BluetoothController through
 * BlueControlHelper.setBlueListener. It reports connection state and timeouts, raw received data,
 * a result for each vehicle command, car status and control data as BlueToothStatBean, and a 401
 * error.
 */
package cn.com.gallelia.dpfs.common.utils.bluetooth;

import cn.com.gallelia.dpfs.common.bluetooth.BlueToothStatBean;

public interface BlueToothStatesListener {

    void bluetooth_conn_success(int type);             //连接成功
    void bluetooth_conn_fail(int type);                //连接失败
    void bluetooth_not_start(int type);                //蓝牙设备未开启
    void bluetooth_receive_success(String bytes16);    //蓝牙监听数据
    void bluetooth_start_fail(int type);               //开电失败
    void bluetooth_time_out();                         //连接超时
    void bluetooth_controlcar(String sType, String result);   //发送成功

    /**
     * Unlike the second listener, the start result here also carries sType.
     */
    void bluetooth_startPower_result(String sType, String result);   //启动结果
    void bluetooth_unLock_result(String result);   //解锁结果
    void bluetooth_lock_result(String result);   //关门结果
    void bluetooth_findcar_result(String result);   //寻车结果

    void onBuleToothValue_24(BlueToothStatBean model);//返回车状态数据
    void onBuleToothValue_25(BlueToothStatBean model); //返回车控数据
    void onError_401(); //401错误
}
