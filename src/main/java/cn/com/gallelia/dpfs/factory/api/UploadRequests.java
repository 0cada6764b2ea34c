/*
 * Two upload requests, for the licence and the head photo, go through Network.remote() with the
 * same shape. A new HelpUtil subscribes the endpoint with an ApiCallBack that maps the reply onto
 * a DataSource.Callback. Code -500 is sent to onDataTokenLoseEfficacy with the server message, and
 * any other code goes to onDataLoadeSucceedCallback with the full model. Network errors go to
 * onDataNetAvailable as a string resource id.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

public class UploadRequests extends MvpBase {

    public static void uploadLicense(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<Object>> listHelpUtil = new HelpUtil<>();
        // params is forwarded to uploadLicense as is, so every field the upload needs must already
        // be in the map.
        listHelpUtil.addSubscribe(remoteService.uploadLicense(params), new ApiCallBack<RspModel>() {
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

    //上传头像
    public static void uploadHeadPhoto(Map<String, String> params,DataSource.Callback<RspModel<Object>> callback){
        RemoteService remoteService=Network.remote();
        HelpUtil<RspModel<Object>> listHelpUtil = new HelpUtil<>();
        // Handling is identical to uploadLicense; only the RemoteService endpoint differs.
        listHelpUtil.addSubscribe(remoteService.uploadHeadPhoto(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            private void handleResult(RspModel<Object> model) {
                // Only -500 is singled out, so every other code still arrives at
                // onDataLoadeSucceedCallback, and the caller must check it there.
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
