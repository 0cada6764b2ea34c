/*
 * Six static requests go to the day-rental remote service: car types, car model prices, a park
 * list, a park search, a park existence check and a car price calendar. Each one passes its
 * parameter map to one RemoteService call and hands the resulting request, together with an
 * ApiCallBack, to a new HelpUtil. Results reach the caller only through its DataSource.Callback.
 * Code -500 goes to onDataTokenLoseEfficacy with the server message, every other response goes
 * whole to onDataLoadeSucceedCallback, and a network failure goes to onDataNetAvailable with a
 * string resource id.
 */
package cn.com.gallelia.day_factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.bean.DayCarPriceCalendarBean;
import cn.com.gallelia.dpfs.common.bean.DayCarTypeBean;
import cn.com.gallelia.dpfs.common.bean.DayParkListBean;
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
 * Holds no fields; each call builds its own service reference and HelpUtil.
 */
public class DayCarRequests extends MvpBase {

    /**
     * 获取车型
     */
    public static void loadCarTypes(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayCarTypeBean>>> callback) {

        // perams is forwarded unchanged to getCarType. Nothing is returned, so the caller sees the
        // result only through callback.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayCarTypeBean>>>();
        helpUtil.addSubscribe(
                remoteService.getCarType(perams), new ApiCallBack<RspModel<List<DayCarTypeBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<DayCarTypeBean>> rspModel) {
                        // onSuccess delegates straight to handleResult, which holds the one
                        // branching rule.
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<DayCarTypeBean>> rspModel) {

                        // Only -500 is singled out. A response with code -500 and message m calls
                        // onDataTokenLoseEfficacy(m), while code 0, 1 or any other value passes
                        // the whole model to onDataLoadeSucceedCallback, so any further check of
                        // the code is left to the callback.
                        if(rspModel.getCode() == -500){//需要重新登陆的
                            callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                        }else {
                            callback.onDataLoadeSucceedCallback(rspModel);
                        }
                    }

                    @Override
                    public void onNetError(@StringRes int resource) {
                        // A network failure skips the code check and passes on only a string
                        // resource id for the message.
                        callback.onDataNetAvailable(resource);
                    }
                }
        );
    }

    /**
     * 获取车型价格
     */
    public static void loadCarModelPrices(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayCarModelPriceBean>>> callback) {

        // Same flow as loadCarTypes, calling getCarModelAndPrice; each list item is a
        // DayCarModelPriceBean.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayCarModelPriceBean>>>();
        helpUtil.addSubscribe(
                remoteService.getCarModelAndPrice(perams), new ApiCallBack<RspModel<List<DayCarModelPriceBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<DayCarModelPriceBean>> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<DayCarModelPriceBean>> rspModel) {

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
     * 获取日租停车点列表
     */
    public static void loadParkList(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayParkListBean>>> callback) {

        // Calls getParkDayListByCityTake with the given map and reports through the same three
        // callback paths.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayParkListBean>>>();
        helpUtil.addSubscribe(
                remoteService.getParkDayListByCityTake(perams), new ApiCallBack<RspModel<List<DayParkListBean>>>() {
                    @Override
                    public void onSuccess(RspModel<List<DayParkListBean>> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<List<DayParkListBean>> rspModel) {

                        // The branch looks only at the code, so an empty park list still reaches
                        // the success callback unless the code is -500.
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
     * 搜索日租停车点
     */
    public static void loadAroundParks(Map<String, String> perams, final DataSource.Callback<RspModel<List<DayAroundParkListBean>>> callback) {

        // Uses searchParkDayList, which is a different call from the getAroundParkDayListData
        // behind DayCityRequests.loadAroundParks, even though both methods share a name and a
        // result type.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<List<DayAroundParkListBean>>>();
        helpUtil.addSubscribe(
                remoteService.searchParkDayList(perams), new ApiCallBack<RspModel<List<DayAroundParkListBean>>>() {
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
     * 判断停车点是否存在
     */
    public static void judgeParkExists(Map<String, String> perams, final DataSource.Callback<RspModel<String>> callback) {

        // The response body here is a plain String rather than a bean list. The -500 check still
        // runs before the callback sees it.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<String>>();
        helpUtil.addSubscribe(
                remoteService.judgeDayParkIsExist(perams), new ApiCallBack<RspModel<String>>() {
                    @Override
                    public void onSuccess(RspModel<String> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<String> rspModel) {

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
     * 获取车辆价格日历
     */
    public static void loadCarPriceCalendar(Map<String, String> perams, final DataSource.Callback<RspModel<DayCarPriceCalendarBean>> callback) {

        // Calls getCarPriceCalendar; the result is a single DayCarPriceCalendarBean, not a list.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil<RspModel<DayCarPriceCalendarBean>>();
        helpUtil.addSubscribe(
                remoteService.getCarPriceCalendar(perams), new ApiCallBack<RspModel<DayCarPriceCalendarBean>>() {
                    @Override
                    public void onSuccess(RspModel<DayCarPriceCalendarBean> rspModel) {
                        handleResult(rspModel);
                    }

                    /**
                     * 处理结果
                     */
                    private void handleResult(RspModel<DayCarPriceCalendarBean> rspModel) {

                        // Same -500 branching; a calendar response with any other code still
                        // reaches the success callback.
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
}
