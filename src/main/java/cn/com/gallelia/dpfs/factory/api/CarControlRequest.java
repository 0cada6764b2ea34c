/*
 * Sends the car-control data request through Network.remote() with the caller's parameter map and
 * reports the outcome to a DataSource.Callback. The anonymous ApiCallBack casts the result to
 * RspModel<CarControlBean>. Code -500 goes with its message to onDataTokenLoseEfficacy and every
 * other code to onDataLoadeSucceedCallback. Network failures are forwarded as a string resource id
 * to onDataNetAvailable.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

/**
 * 车辆控制请求
 */
public class CarControlRequest  {

    public static void getCarControl(Map<String, String> map, final DataSource.Callback<RspModel<CarControlBean>> callback) {
        RemoteService service=Network.remote();
        io.reactivex.Observable<RspModel<CarControlBean>> carControlObservable=service.getCarControlData(map);
        HelpUtil helpUtil=new HelpUtil();
        helpUtil.addSubscribe(carControlObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<CarControlBean> data=(RspModel<CarControlBean>)nullData;
                dispatchResult(data);
            }
                public void dispatchResult(RspModel<CarControlBean> data) {
                    // 判断是否为token失效
                    if (data.getCode() == -500) {
                        callback.onDataTokenLoseEfficacy(data.getMsg());
                    } else {
                        // Non -500 codes, error codes included, land here, so the caller has to
                        // check the code before trusting the CarControlBean payload.
                        callback.onDataLoadeSucceedCallback(data);
                    }
                }
            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }

}
