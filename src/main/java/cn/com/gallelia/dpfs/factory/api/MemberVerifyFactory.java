/*
 * Sends member verification requests to the remote service: a member censor query, an id check and
 * a request from getZhimaUrl. Each method gets a RemoteService from Network.remote(), builds the
 * request from the params, and subscribes it with a new HelpUtil. The ApiCallBack sends code -500
 * to onDataTokenLoseEfficacy, any other code to onDataLoadeSucceedCallback, and an onNetError to
 * onDataNetAvailable.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CheckIdBean;
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Map;

public class MemberVerifyFactory extends MvpBase {

    /**
     * Results are typed with searchMemberCensor, the bean class as it is named.
     */
    public static void fetchMemberCensor(Map<String,String> params, DataSource.Callback<RspModel<searchMemberCensor>> callback){
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getMemberCensor(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; the body is not verified to be a searchMemberCensor
                // here.
                handleResult((RspModel<searchMemberCensor>) object);
            }

            public void handleResult(RspModel<searchMemberCensor> rspModel) {
                // Exactly -500 is diverted; a code such as 1 still counts as loaded.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Calls checkId on the service; the caller reads the CheckIdBean from the RspModel after
     * checking its code.
     */
    public static void checkId(Map<String,String> params, DataSource.Callback<RspModel<CheckIdBean>> callback){
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.checkId(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<CheckIdBean>) object);
            }

            public void handleResult(RspModel<CheckIdBean> rspModel) {
                // On -500 only the message is forwarded; the CheckIdBean in that reply is not
                // passed on.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });

    }

    /**
     * The callback uses a raw RspModel, so the returned data is untyped and the caller must cast
     * it.
     */
    public static void fetchZhimaUrl(Map<String,String> params, DataSource.Callback<RspModel> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getZhimaUrl(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The cast to raw RspModel checks only the outer class at runtime.
                handleResult((RspModel) object);
            }

            public void handleResult(RspModel rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                // The resource id is handed on unchanged, with no RspModel.
                callback.onDataNetAvailable(res);
            }
        });
    }
}
