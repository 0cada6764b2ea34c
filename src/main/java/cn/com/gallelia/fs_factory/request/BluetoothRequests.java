/*
 * Sends three requests to the remote service and hands each reply to a DataSource.Callback. Each
 * static method gets the service from Network.remote(), registers the call with a new HelpUtil
 * through addSubscribe, and supplies an ApiCallBack that sends the outcome to one of three
 * callback methods: a reply with code -500, any other reply, or a network error. The class keeps
 * no state between calls.
 */
package cn.com.gallelia.fs_factory.request;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.BlueToothReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

public class BluetoothRequests extends MvpBase {
    //查询蓝牙用车信息
    public static void updateBluetoothData(Map<String,String> params, DataSource.Callback<RspModel<CarStatusBean>> callback){
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // Nothing is returned here. The outcome reaches the caller only through the callback, so
        // the caller must not read results right after this method ends.
        helpUtil.addSubscribe(remoteService.bluetoothUpdateData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast checks only that data is an RspModel. The CarStatusBean type argument
                // is erased, so a body of another type is not caught here but only where the
                // caller reads it.
                handleResult((RspModel<CarStatusBean>) data);
            }

            private void handleResult(RspModel<CarStatusBean> rspModel) {
                // Only code -500 is split off. Every other code is passed unchanged to
                // onDataLoadeSucceedCallback, so the receiver must check getCode() itself.
                if(rspModel.getCode()== -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int rid) {
                // The int is an Android string resource id, not message text, and it is forwarded
                // as it is.
                callback.onDataNetAvailable(rid);
            }
        });
    }

    //蓝牙还车反馈判断
    public static void returnCarFeedBack(Map<String, String> params, DataSource.Callback<RspModel<BlueToothReturnCarBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // This uses the same registration and three-way routing as updateBluetoothData; only the
        // request and the BlueToothReturnCarBean body type differ.
        helpUtil.addSubscribe(remoteService.bluetoothReturnCar_FeedBack(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<BlueToothReturnCarBean>) data);
            }

            private void handleResult(RspModel<BlueToothReturnCarBean> rspModel) {
                if(rspModel.getCode()== -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int rid) {
                callback.onDataNetAvailable(rid);
            }
        });
    }

    //更新蓝牙时间
    public static void updateBluetoothTime(Map<String,String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The body is typed as Object, so the caller gets no typed bean and mostly relies on the
        // code and message.
        helpUtil.addSubscribe(remoteService.bluetoothUpdateTime(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<Object>) data);
            }

            private void handleResult(RspModel<Object> rspModel) {
                if(rspModel.getCode()== -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int rid) {
                callback.onDataNetAvailable(rid);
            }
        });
    }
}
