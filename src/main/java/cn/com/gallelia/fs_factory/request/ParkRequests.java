/*
 * Fetches park point data from the remote service through three static methods, each taking a
 * parameter map and a DataSource.Callback. Each one gets the service from Network.remote(),
 * registers the request with a new HelpUtil via addSubscribe, and uses an ApiCallBack to send a
 * -500 reply to onDataTokenLoseEfficacy, any other reply to onDataLoadeSucceedCallback, and a
 * network error's string resource id to onDataNetAvailable. No state is shared between calls.
 */
package cn.com.gallelia.fs_factory.request;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkListBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class ParkRequests extends MvpBase {
    //根据城市获取停车点列表
    public static void getParkListByCity(Map<String, String> params, DataSource.Callback<RspModel<List<ParkListBean>>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The result arrives only through the callback, and this method returns as soon as the
        // request is handed to addSubscribe.
        helpUtil.addSubscribe(remoteService.getParkListByCity(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
              // Only the RspModel class is checked by this cast. The List<ParkListBean> argument
              // is erased, so wrong element types surface only when the caller iterates the list.
              handleResult((RspModel<List<ParkListBean>>) data);
            }

            private void handleResult(RspModel<List<ParkListBean>> rspModel) {
                // Any code other than -500 is delivered as loaded data, so the caller has to check
                // getCode() before using the list.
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

    //根据输入框搜索相关的停车点
    public static void getParkListByInput(Map<String, String> params, DataSource.Callback<RspModel<ParkListByTextBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // This has the same flow as getParkListByCity, but the body is a single ParkListByTextBean
        // rather than a list.
        helpUtil.addSubscribe(remoteService.getParkListByInput(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<ParkListByTextBean>) data);
            }

            private void handleResult(RspModel<ParkListByTextBean> rspModel) {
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

    //判断停车点是否存在
    public static void judgeParkIsExist(Map<String, String> params, DataSource.Callback<RspModel<GoAddOrderBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The body is typed GoAddOrderBean, the same bean that StationRequests.getGoAddOrder
        // declares.
        helpUtil.addSubscribe(remoteService.judgeParkIsExist(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<GoAddOrderBean>) data);
            }

            private void handleResult(RspModel<GoAddOrderBean> rspModel) {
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
