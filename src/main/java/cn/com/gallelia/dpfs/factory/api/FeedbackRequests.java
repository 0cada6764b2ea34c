/*
 * Three request helpers cover the feedback list, the invite code and feedback submission, and all
 * follow one pattern. Each takes a RemoteService from Network.remote(), hands the endpoint's
 * result and an ApiCallBack to a fresh HelpUtil through addSubscribe, and turns the reply into
 * DataSource.Callback events. Replies with code -500 go to onDataTokenLoseEfficacy with the server
 * message, and all others go unchanged to onDataLoadeSucceedCallback. Network failures reach
 * onDataNetAvailable as a string resource id, and no state is kept between calls.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.FeedBackBean;
import cn.com.gallelia.dpfs.common.bean.InviteBean;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class FeedbackRequests {

    //获取反馈列表
    public static void fetchFeedBackList(Map<String, String> params, DataSource.Callback<RspModel<List<FeedBackBean>>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<List<FeedBackBean>>> stringHelpUtil = new HelpUtil<RspModel<List<FeedBackBean>>>();
        // A new HelpUtil is created for each call, so nothing in this class is shared between
        // requests.
        stringHelpUtil.addSubscribe(remoteService.getFeedBackListData(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            // onSuccess passes the raw RspModel into this typed parameter by unchecked conversion,
            // so nothing here checks that the payload really is a list of FeedBackBean.
            private void handleResult(RspModel<List<FeedBackBean>> model) {
                if (model.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(model.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(model);
                }
            }

            @Override
            public void onNetError(@StringRes int errMsgRes) {
                // errMsgRes is an Android string resource id, not text, and is forwarded
                // unchanged.
                callback.onDataNetAvailable(errMsgRes);
            }
        });
    }

    //获取邀请码
    public static void fetchInviteCode(Map<String, String> params, DataSource.Callback<RspModel<InviteBean>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<InviteBean>> stringHelpUtil = new HelpUtil<RspModel<InviteBean>>();
        // This follows the same flow as the feedback list; only the endpoint and the InviteBean
        // payload type differ.
        stringHelpUtil.addSubscribe(remoteService.getInviteCodeData(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            private void handleResult(RspModel<InviteBean> model) {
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

    //反馈
    public static void submitFeedBack(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<Object>> stringHelpUtil = new HelpUtil<RspModel<Object>>();
        // The submission reply has its payload typed as Object, so the caller gets the code and
        // message typed but nothing richer.
        stringHelpUtil.addSubscribe(remoteService.feedBack(params), new ApiCallBack<RspModel>() {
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
