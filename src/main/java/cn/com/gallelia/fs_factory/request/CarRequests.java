/*
 * Wraps ten vehicle requests to the remote service, each as a static method that takes a parameter
 * map and a DataSource.Callback. Every method follows one path: it gets the service from
 * Network.remote(), passes the request to a new HelpUtil's addSubscribe, and routes the reply
 * through an anonymous ApiCallBack. A reply with code -500 goes to onDataTokenLoseEfficacy with
 * its message, any other reply goes to onDataLoadeSucceedCallback, and a network failure goes to
 * onDataNetAvailable with a string resource id. openDoor, lockDoor and searchCar also read a value
 * from SPUtil on each call and pass it ahead of the map.
 */
package cn.com.gallelia.fs_factory.request;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CarDetailBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.RentCarBean;
import cn.com.gallelia.dpfs.common.bean.ReturnCarBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

import java.util.Map;

public class CarRequests extends MvpBase {

    //查询车辆状态
    public static void getCarStatus(Map<String,String> params, DataSource.Callback<RspModel<CarStatusBean>> callback){
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // Nothing is returned. The caller learns the result only through the callback, so any
        // follow-up work belongs in the callback methods.
        helpUtil.addSubscribe(remoteService.getCarStatus(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The generic cast is unchecked. Only the RspModel class is verified here, so a
                // body that is not a CarStatusBean fails later, where the caller uses it.
                handleResult((RspModel<CarStatusBean>) data);
            }

            private void handleResult(RspModel<CarStatusBean> rspModel) {
                // Only -500 is treated as special. Every other code, success or not, reaches
                // onDataLoadeSucceedCallback, so callers must test getCode() before trusting the
                // body.
                if(rspModel.getCode()== -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int rid) {
                // The rid is a @StringRes id, not text. It is forwarded untouched, and the caller
                // turns it into a message.
                callback.onDataNetAvailable(rid);
            }
        });
    }

    //还车
    public static void returnCar(Map<String,String> params, DataSource.Callback<RspModel<ReturnCarBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // This is the same routing as getCarStatus, with the body typed as ReturnCarBean.
        helpUtil.addSubscribe(remoteService.returnCar(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<ReturnCarBean>) data);
            }

            private void handleResult(RspModel<ReturnCarBean> rspModel) {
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

    //开门
    public static void openDoor(Map<String,String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The first argument is whatever SPUtil holds under "carUnlock" at the moment of the call,
        // with "" passed as the second argument. A value stored later is picked up by the next
        // call, not by one already sent.
        helpUtil.addSubscribe(remoteService.openDoor(SPUtil.getString("carUnlock",""),params), new ApiCallBack() {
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

    //关门
    public static void lockDoor(Map<String,String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // This matches openDoor, except that the value comes from the "carLock" key. Changing the
        // key name here breaks the lock request without any compile error.
        helpUtil.addSubscribe(remoteService.lockDoor(SPUtil.getString("carLock",""),params), new ApiCallBack() {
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

    //寻车
    public static void searchCar(Map<String,String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // This uses the "carFind" key in the same way openDoor uses "carUnlock". The map follows
        // it as the second argument.
        helpUtil.addSubscribe(remoteService.searchCar(SPUtil.getString("carFind",""),params), new ApiCallBack() {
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

    //提示有关的数据获取
    public static void getHintData(Map<String,String> params, DataSource.Callback<RspModel<PriceRuleBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The reply is cast to RspModel<PriceRuleBean>. The -500 check and the error path match
        // the other methods.
        helpUtil.addSubscribe(remoteService.getHintData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<PriceRuleBean>) data);
            }

            private void handleResult(RspModel<PriceRuleBean> rspModel) {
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


    //获取车辆详细信息
    public static void getCarDetail(Map<String, String> params, DataSource.Callback<RspModel<CarDetailBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The reply body is typed CarDetailBean. The routing is identical to getCarStatus.
        helpUtil.addSubscribe(remoteService.getCarDetail(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<CarDetailBean>) data);
            }

            private void handleResult(RspModel<CarDetailBean> rspModel) {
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

    //还车之前检查能否还
    public static void checkBeforeReturnCar(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The body is typed Object, so the outcome of the check is carried mostly by the code and
        // message that the caller inspects in onDataLoadeSucceedCallback.
        helpUtil.addSubscribe(remoteService.checkBeforeReturnCar(params), new ApiCallBack() {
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

    //租车
    public static void rentCar(Map<String, String> params, DataSource.Callback<RspModel<RentCarBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The reply body is typed RentCarBean. A -500 reply never reaches
        // onDataLoadeSucceedCallback.
        helpUtil.addSubscribe(remoteService.rentCar(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RspModel<RentCarBean>) data);
            }

            private void handleResult(RspModel<RentCarBean> rspModel) {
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

    //根据车牌号查询车辆信息
    public static void getCarByNo(Map<String, String> params, DataSource.Callback<RspModel> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        // The callback takes a raw RspModel, so the body has no declared type and the caller must
        // cast it itself.
        helpUtil.addSubscribe(remoteService.getCarByNo(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object data) {
                // This is a raw cast, so only the RspModel class is checked and no element type is
                // assumed.
                handleResult((RspModel) data);
            }

            private void handleResult(RspModel rspModel) {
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
