/*
 * Two static requests, one for car-illegal list data and one for detail data, each sending the
 * caller's map through Network.remote() and subscribing with a new HelpUtil. Both cast the result
 * to the method's RspModel type and send code -500 with its message to onDataTokenLoseEfficacy and
 * any other code to onDataLoadeSucceedCallback. Network failures go as a string resource id to
 * onDataNetAvailable.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CarIllegalBean;
import cn.com.gallelia.dpfs.common.bean.CarIllegalDetailBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

/**
 * 违章查询
 */
public class CarIllegalRequest extends MvpBase{


    public static void getCarIllegalList(Map<String,String> map, final DataSource.Callback<RspModel<CarIllegalBean>> callback) {
        RemoteService service=Network.remote();
        // The map goes to getCarIllegalListData unchanged; onSuccess casts the reply to
        // RspModel<CarIllegalBean>.
        io.reactivex.Observable<RspModel<CarIllegalBean>> observable=service.getCarIllegalListData(map);
        HelpUtil helpUtil=new HelpUtil();
        helpUtil.addSubscribe(observable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<CarIllegalBean> data=(RspModel<CarIllegalBean>)nullData;
                dispatchResult(data);
            }

                public void dispatchResult(RspModel<CarIllegalBean> data) {
                    // 判断是否为token失效
                    if (data.getCode() == -500) {
                        callback.onDataTokenLoseEfficacy(data.getMsg());
                    } else {
                        // Non -500 codes, failures included, arrive here, so the caller checks the
                        // code before using the list data.
                        callback.onDataLoadeSucceedCallback(data);
                    }
                }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void getCarIllegalDetail(Map<String,String> map, final DataSource.Callback<RspModel<CarIllegalDetailBean>> callback) {
        RemoteService service=Network.remote();
        // Nothing here carries state over from getCarIllegalList, so whatever the detail request
        // needs must be put in the map by the caller.
        io.reactivex.Observable<RspModel<CarIllegalDetailBean>> observable=service.getCarIllegalDetailData(map);
        HelpUtil helpUtil=new HelpUtil();
        helpUtil.addSubscribe(observable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<CarIllegalDetailBean> data=(RspModel<CarIllegalDetailBean>)nullData;
                dispatchResult(data);
            }

                public void dispatchResult(RspModel<CarIllegalDetailBean> data) {
                    // 判断是否为token失效
                    if (data.getCode() == -500) {
                        callback.onDataTokenLoseEfficacy(data.getMsg());
                    } else {
                        callback.onDataLoadeSucceedCallback(data);
                    }
                }

            @Override
            public void onNetError(@StringRes int errorStr) {
                // Network failures skip dispatchResult and reach only onDataNetAvailable.
                callback.onDataNetAvailable(errorStr);
            }
        });

    }

}
