/*
 * Four payment requests share one pattern. Each builds a new HelpUtil, subscribes it to a
 * RemoteService endpoint with an ApiCallBack, and maps the reply onto a DataSource.Callback. wxPay
 * and applyPay reach their endpoints through Network.remote(), while wxPayDay and applyPayDay use
 * Network.remote_day() and the _Day endpoints along the same path. A reply with code -500 goes to
 * onDataTokenLoseEfficacy with its message, and any other reply goes to
 * onDataLoadeSucceedCallback. Network errors go to onDataNetAvailable as a string resource id.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.WxPayBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

public class PayRequests extends MvpBase {

    //微信支付
    public static void wxPay(Map<String, String> params, DataSource.Callback<RspModel<WxPayBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<WxPayBean>> stringHelpUtil = new HelpUtil<>();
        // The request map is passed through as given, and the reply, expected to carry a
        // WxPayBean, reaches the callback unchanged.
        stringHelpUtil.addSubscribe(remoteService.wxPay(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            // The raw RspModel from onSuccess becomes RspModel<WxPayBean> by unchecked conversion,
            // and nothing here checks the payload type.
            private void handleResult(RspModel<WxPayBean> model) {
                if (model.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(model.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(model);
                }
            }

            @Override
            public void onNetError(@StringRes int errMsgRes) {
                callback.onDataNetAvailable(errMsgRes);
            }
        });
    }

    /**
     * This calls the endpoint named aplyPay on RemoteService; the reply's payload is typed as
     * Object, so only the code and message are typed for the caller.
     */
    public static void applyPay(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<Object>> stringHelpUtil = new HelpUtil<>();
        stringHelpUtil.addSubscribe(remoteService.aplyPay(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            private void handleResult(RspModel<Object> model) {
                if (model.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(model.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(model);
                }
            }

            @Override
            public void onNetError(@StringRes int errMsgRes) {
                callback.onDataNetAvailable(errMsgRes);
            }
        });
    }

    //微信支付
    public static void wxPayDay(Map<String, String> params, DataSource.Callback<RspModel<WxPayBean>> callback) {
        // Only the RemoteService source differs from wxPay: it comes from remote_day() instead of
        // remote() and uses the wxPay_Day endpoint.
        RemoteService remoteService = Network.remote_day();
        HelpUtil<RspModel<WxPayBean>> stringHelpUtil = new HelpUtil<>();
        stringHelpUtil.addSubscribe(remoteService.wxPay_Day(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            private void handleResult(RspModel<WxPayBean> model) {
                // For example, a reply with code -500 and message m calls
                // onDataTokenLoseEfficacy(m) and never onDataLoadeSucceedCallback, while a reply
                // with code 0 takes the else branch.
                if (model.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(model.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(model);
                }
            }

            @Override
            public void onNetError(@StringRes int errMsgRes) {
                callback.onDataNetAvailable(errMsgRes);
            }
        });
    }

    public static void applyPayDay(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        // This pairs with applyPay the way wxPayDay pairs with wxPay, using remote_day() and the
        // aplyPay_Day endpoint.
        RemoteService remoteService = Network.remote_day();
        HelpUtil<RspModel<Object>> stringHelpUtil = new HelpUtil<>();
        stringHelpUtil.addSubscribe(remoteService.aplyPay_Day(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            private void handleResult(RspModel<Object> model) {
                if (model.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(model.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(model);
                }
            }

            @Override
            public void onNetError(@StringRes int errMsgRes) {
                callback.onDataNetAvailable(errMsgRes);
            }
        });
    }

}
