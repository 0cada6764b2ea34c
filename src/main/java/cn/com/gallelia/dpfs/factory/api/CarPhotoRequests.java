/*
 * Sends a car photo upload through the shared RemoteService and maps the reply onto
 * DataSource.Callback events. A reply with code -500 goes to onDataTokenLoseEfficacy with the
 * server message. Any other reply goes to onDataLoadeSucceedCallback. Network errors reach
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

public class CarPhotoRequests extends MvpBase {

    public static void uploadCarPhoto(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService remoteService = Network.remote();
        HelpUtil<RspModel<Object>> listHelpUtil = new HelpUtil<>();
        listHelpUtil.addSubscribe(remoteService.uploadCarPhoto(params), new ApiCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel response) {
                handleResult(response);
            }

            // The raw RspModel from onSuccess enters here by unchecked conversion, and only
            // getCode() is inspected, so any code other than -500 is passed on as loaded for the
            // caller to read.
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
