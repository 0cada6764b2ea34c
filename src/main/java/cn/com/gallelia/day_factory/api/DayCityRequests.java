/*
 * Four static requests go to the day-rental remote service: the city list, car delivery areas,
 * surrounding parks and a car control command. Each passes its parameter map to one RemoteService
 * call and gives that request and an ApiCallBack to a new HelpUtil. It answers only through the
 * caller's DataSource.Callback. Code -500 goes to onDataTokenLoseEfficacy with the server message,
 * any other code goes whole to onDataLoadeSucceedCallback, and network failures go to
 * onDataNetAvailable as a string resource id.
 */
package cn.com.gallelia.day_factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayCarControlBean;
import cn.com.gallelia.dpfs.common.bean.DayCityListBean;
import cn.com.gallelia.dpfs.common.bean.SendCarAreaBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every call creates its own RemoteService reference and HelpUtil.
 */
public class DayCityRequests extends MvpBase {

    /**
     * 获取日租城市列表
     */
    public static void loadCities(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayCityListBean>>> callback) {

        // getDayCityList receives perams as given. The method returns nothing and reports only
        // through callback.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayCityListBean>>>();
        helpUtil.addSubscribe(
                remoteService.getDayCityList(perams), new ApiCallBack<RspModel<List<DayCityListBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<DayCityListBean>> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<DayCityListBean>> rspModel) {

                        // Worked case: code -500 with message m calls onDataTokenLoseEfficacy(m)
                        // and nothing else. A code of 0 or 1 passes the whole model to
                        // onDataLoadeSucceedCallback, leaving any other check of the code to the
                        // callback.
                        if(rspModel.getCode() == -500){//需要重新登陆的
                            callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                        }else {
                            callback.onDataLoadeSucceedCallback(rspModel);
                        }
                    }

                    @Override
                    public void onNetError(@StringRes int resource) {
                        // A network failure bypasses the code check and hands on only a string
                        // resource id.
                        callback.onDataNetAvailable(resource);
                    }
                }
        );
    }

    /**
     * 获取日租送车区域
     */
    public static void loadCarAreas(Map<String, String> perams, final DataSource.Callback<RspModel<List<SendCarAreaBean>>> callback) {

        // Calls getDayCarAreaList; results are SendCarAreaBean items.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<SendCarAreaBean>>>();
        helpUtil.addSubscribe(
                remoteService.getDayCarAreaList(perams), new ApiCallBack<RspModel<List<SendCarAreaBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<SendCarAreaBean>> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<SendCarAreaBean>> rspModel) {

                        // Same rule as the other requests: -500 goes to token loss, and every
                        // other code goes to success.
                        if(rspModel.getCode() == -500){//需要重新登陆的
                            callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                        }else {
                            callback.onDataLoadeSucceedCallback(rspModel);
                        }
                    }

                    @Override
                    public void onNetError(@StringRes int resource) {
                        callback.onDataNetAvailable(resource);
                    }
                }
        );
    }

    /**
     * 获取周边停车点列表
     */
    public static void loadAroundParks(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayAroundParkListBean>>> callback) {

        // Calls getAroundParkDayListData, a different endpoint from the searchParkDayList behind
        // DayCarRequests.loadAroundParks, though both yield DayAroundParkListBean lists.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayAroundParkListBean>>>();
        helpUtil.addSubscribe(
                remoteService.getAroundParkDayListData(perams), new ApiCallBack<RspModel<List<DayAroundParkListBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<DayAroundParkListBean>> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<DayAroundParkListBean>> rspModel) {

                        if(rspModel.getCode() == -500){//需要重新登陆的
                            callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                        }else {
                            callback.onDataLoadeSucceedCallback(rspModel);
                        }
                    }

                    @Override
                    public void onNetError(@StringRes int resource) {
                        callback.onDataNetAvailable(resource);
                    }
                }
        );
    }

    /**
     * 日租控车
     */
    public static void controlDayCar(Map<String, String> perams, final DataSource.Callback<RspModel<DayCarControlBean>> callback) {

        // Issues dayCarControl with perams; the reply is a single DayCarControlBean, not a list.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<DayCarControlBean>>();
        helpUtil.addSubscribe(
                remoteService.dayCarControl(perams), new ApiCallBack<RspModel<DayCarControlBean>>() {
                    @Override
                    public void onSuccess(RspModel<DayCarControlBean> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<DayCarControlBean> rspModel) {

                        // On a -500 reply the control result never reaches the success callback;
                        // only the server message is passed on, to the token-loss path.
                        if(rspModel.getCode() == -500){//需要重新登陆的
                            callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                        }else {
                            callback.onDataLoadeSucceedCallback(rspModel);
                        }
                    }

                    @Override
                    public void onNetError(@StringRes int resource) {
                        // Only the string resource id is forwarded, so nothing from the server
                        // reaches the callback on this path.
                        callback.onDataNetAvailable(resource);
                    }
                }
        );
    }

}
