/*
 * Wraps the day-rental order endpoints as static calls. Each method gets a RemoteService from
 * Network.remote_day(), passes the request built from the caller's parameter map to a new HelpUtil
 * through addSubscribe, and relays the outcome to one DataSource.Callback. A network error goes to
 * onDataNetAvailable with a string resource id. A reply with code -500 goes to
 * onDataTokenLoseEfficacy with the reply's message. Every other reply goes to
 * onDataLoadeSucceedCallback, whatever its code. No state is shared between calls, so the methods
 * can be used in any order.
 */
package cn.com.gallelia.day_factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.DayBeforeReturnBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderCancleBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderDetailBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderListBean;
import cn.com.gallelia.dpfs.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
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
 * The class holds no fields and all ten methods are static, so callers use it without an instance;
 * each method differs only in the RemoteService call and the bean type of the reply.
 */
public class DayOrderApi extends MvpBase {

    /**
     * 获取租金
     * @param params
     * @param callback
     */
    public static void fetchDayRentCarAmount(Map<String,String> params, final DataSource.Callback<RspModel<DayRentCarAmountBean>> callback){
        // The remote service is fetched again on every call rather than cached in a field.
        RemoteService remoteService = Network.remote_day();
        // A new HelpUtil is made for each request, so requests do not share a HelpUtil.
        HelpUtil helpUtil = new HelpUtil();
        // The callback type fixes the reply type to RspModel of DayRentCarAmountBean, which must
        // match the type that getDayRentCar declares.
        helpUtil.addSubscribe(remoteService.getDayRentCar(params), new ApiCallBack<RspModel<DayRentCarAmountBean>>() {
            @Override
            public void onSuccess(RspModel<DayRentCarAmountBean> data) {
                // Replies that arrive without a network error are sorted by handleResult, not
                // passed straight to the caller.
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                // Only the string resource id reaches the caller; no reply model exists on this
                // path.
                callback.onDataNetAvailable(res);
            }

            // Sorts a reply by its code. For example, code -500 with message "m" calls
            // onDataTokenLoseEfficacy("m") and skips the success callback, while code 0, 200 or -1
            // all pass the whole model to onDataLoadeSucceedCallback, so callers must check the
            // code themselves for other failures.
            public void handleResult(RspModel<DayRentCarAmountBean> data){
                // Only the exact value -500 is split out; no other code is tested here.
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 订单提交
     * @param params
     * @param callback
     */
    public static void commitDayOrder(Map<String,String> params, final DataSource.Callback<RspModel<DayOrderBean>> callback){
        // Submits the order with the same flow as fetchDayRentCarAmount; the reply carries a
        // DayOrderBean.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        // commitOrder receives the map unchanged, so every field the server needs must already be
        // in params.
        helpUtil.addSubscribe(remoteService.commitOrder(params), new ApiCallBack<RspModel<DayOrderBean>>() {
            @Override
            public void onSuccess(RspModel<DayOrderBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<DayOrderBean> data){
                // The same -500 rule applies here, so an order reply with that code never reaches
                // the success callback.
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 获取订单列表
     * @param params
     * @param callback
     */
    public static void fetchDayOrderList(Map<String,String> params, final DataSource.Callback<RspModel<List<DayOrderListBean>>> callback){
        // Same flow again; the reply body is a list of DayOrderListBean rather than a single bean.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.getOrderDayList(params), new ApiCallBack<RspModel<List<DayOrderListBean>>>() {
            @Override
            public void onSuccess(RspModel<List<DayOrderListBean>> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<List<DayOrderListBean>> data){
                // The code is checked on the wrapper before the list is touched, so a -500 reply
                // is reported even when its list is empty.
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 获取订单详情
     * @param params
     * @param callback
     */
    public static void fetchDayOrderDetail(Map<String,String> params, final DataSource.Callback<RspModel<DayOrderDetailBean>> callback){
        // Loads one order's detail; which order is chosen depends only on the entries in params.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.getDayOrderDetail(params), new ApiCallBack<RspModel<DayOrderDetailBean>>() {
            @Override
            public void onSuccess(RspModel<DayOrderDetailBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<DayOrderDetailBean> data){
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 取消订单
     * @param params
     * @param callback
     */
    public static void cancelDayOrder(Map<String,String> params, final DataSource.Callback<RspModel<DayOrderCancleBean>> callback){
        // Cancels an order; the reply type is DayOrderCancleBean, spelled as the bean is named.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.cancelDayOrder(params), new ApiCallBack<RspModel<DayOrderCancleBean>>() {
            @Override
            public void onSuccess(RspModel<DayOrderCancleBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<DayOrderCancleBean> data){
                // A -500 reply reports only the message, so the caller does not receive the
                // DayOrderCancleBean in that case.
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 日租车续租申请
     * @param params
     * @param callback
     */
    public static void applyDelayOrder(Map<String,String> params, final DataSource.Callback<RspModel<ReletBean>> callback){
        // Sends the relet application through delayOrderDayApply; the reply is a ReletBean.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.delayOrderDayApply(params), new ApiCallBack<RspModel<ReletBean>>() {
            @Override
            public void onSuccess(RspModel<ReletBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<ReletBean> data){
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 日租车提前还车申请
     * @param params
     * @param callback
     */
    public static void applyBeforeReturn(Map<String,String> params, final DataSource.Callback<RspModel<DayBeforeReturnBean>> callback){
        // Sends the early-return application through beforeOrderDayApply; the reply is a
        // DayBeforeReturnBean.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.beforeOrderDayApply(params), new ApiCallBack<RspModel<DayBeforeReturnBean>>() {
            @Override
            public void onSuccess(RspModel<DayBeforeReturnBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<DayBeforeReturnBean> data){
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 日租车续租提交
     * @param params
     * @param callback
     */
    public static void confirmDelayOrder(Map<String,String> params, final DataSource.Callback<RspModel<ReletCommitBean>> callback){
        // Confirms a relet through delayOrderDayConfirm; the reply type ReletCommitBean is the
        // same one confirmBeforeReturn uses.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.delayOrderDayConfirm(params), new ApiCallBack<RspModel<ReletCommitBean>>() {
            @Override
            public void onSuccess(RspModel<ReletCommitBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<ReletCommitBean> data){
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * 日租车提前还车结果提交
     * @param params
     * @param callback
     */
    public static void confirmBeforeReturn(Map<String,String> params, final DataSource.Callback<RspModel<ReletCommitBean>> callback){
        // Confirms an early return through beforeOrderDayConfirm, with the same ReletCommitBean
        // reply type as confirmDelayOrder.
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(remoteService.beforeOrderDayConfirm(params), new ApiCallBack<RspModel<ReletCommitBean>>() {
            @Override
            public void onSuccess(RspModel<ReletCommitBean> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<ReletCommitBean> data){
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

    /**
     * Withdraws a relet application; the reply body is typed only as Object, so callers get the
     * code and message but no typed bean.
     */
    public static void cancelDelayOrderApply(Map<String,String> params, final DataSource.Callback<RspModel<Object>> callback){
        RemoteService remoteService = Network.remote_day();
        HelpUtil helpUtil = new HelpUtil();
        // Calls concelDelayOrderDayApply by that name on the RemoteService; the flow from here on
        // is the same as in the other nine methods.
        helpUtil.addSubscribe(remoteService.concelDelayOrderDayApply(params), new ApiCallBack<RspModel<Object>>() {

            @Override
            public void onSuccess(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }

            public void handleResult(RspModel<Object> data){
                // Even with an untyped body, the -500 check still decides which callback runs.
                if(data.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                }else{
                    callback.onDataLoadeSucceedCallback(data);
                }
            }
        });
    }

}
