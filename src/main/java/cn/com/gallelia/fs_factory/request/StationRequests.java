/*
 * Wraps six station and order requests to the remote service as static methods that report through
 * a DataSource.Callback. Each method gets the service from Network.remote(), registers the request
 * with a new HelpUtil using addSubscribe, and handles the reply in an ApiCallBack. Code -500 goes
 * to onDataTokenLoseEfficacy with the message, any other code goes to onDataLoadeSucceedCallback
 * with the whole RspModel, and a network failure goes to onDataNetAvailable with a string resource
 * id. getPolygonal differs only in sending its request with no arguments.
 */
package cn.com.gallelia.fs_factory.request;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.GetNearLimitOneBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class StationRequests extends MvpBase {

    //获取周边车辆和网点
    public static void getCarAndParkByAround(Map<String, String> params, DataSource.Callback<RspModel<GetCarAndParkBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // Nothing is returned. The caller receives the reply only through the callback, so code
        // that needs the nearby data must live in the callback methods.
        helpUtil.addSubscribe(remoteService.getCarAndParkByAround(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast verifies only the RspModel class. GetCarAndParkBean is erased at
                // runtime, so a mismatched body shows up where the caller reads it, not here.
                handleResult((RspModel<GetCarAndParkBean>) data);
            }

            private void handleResult(RspModel<GetCarAndParkBean> rspModel) {
                // Only -500 is treated specially. Every other code, including non-success ones,
                // reaches onDataLoadeSucceedCallback, so callers should check getCode() first.
                if(rspModel.getCode()== -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int rid) {
                // The value is an Android string resource id, forwarded unchanged for the caller
                // to resolve.
                callback.onDataNetAvailable(rid);
            }
        });
    }

    //获取下单车辆信息
    public static void getGoAddOrderForCar(Map<String, String> params, DataSource.Callback<RspModel<CarVoBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The routing is identical to getCarAndParkByAround, with the body typed CarVoBean.
        helpUtil.addSubscribe(remoteService.getGoAddOrderForCar(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<CarVoBean>) data);
            }

            private void handleResult(RspModel<CarVoBean> rspModel) {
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

    //获取下单信息
    public static void getGoAddOrder(Map<String, String> params, DataSource.Callback<RspModel<GoAddOrderBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The body is typed GoAddOrderBean, the same type that ParkRequests.judgeParkIsExist
        // declares.
        helpUtil.addSubscribe(remoteService.getGoAddOrder(params), new ApiCallBack() {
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

    //获取最近网点车辆
    public static void getNearLimitOne(Map<String, String> params, DataSource.Callback<RspModel<GetNearLimitOneBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The reply body is typed GetNearLimitOneBean. The -500 and network-error paths behave as
        // in the other methods.
        helpUtil.addSubscribe(remoteService.getNearLimitOne(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<GetNearLimitOneBean>) data);
            }

            private void handleResult(RspModel<GetNearLimitOneBean> rspModel) {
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

    //获取网点的围栏范围点（params 未使用）
    public static void getPolygonal(Map<String, String> params, DataSource.Callback<RspModel<List<PolygonalStationBean>>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The request takes no arguments, so any entries put into the map have no effect on what
        // is sent.
        helpUtil.addSubscribe(remoteService.getPolygonal(), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The List<PolygonalStationBean> type is erased, so element types are checked only
                // when the caller reads the list.
                handleResult((RspModel<List<PolygonalStationBean>>) data);
            }

            private void handleResult(RspModel<List<PolygonalStationBean>> rspModel) {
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


    //补点
    public static void supplyAddPoint(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The body is typed Object, so the caller learns the outcome mainly from the code and
        // message passed to onDataLoadeSucceedCallback.
        helpUtil.addSubscribe(remoteService.supplyAddPoint(params), new ApiCallBack() {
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
