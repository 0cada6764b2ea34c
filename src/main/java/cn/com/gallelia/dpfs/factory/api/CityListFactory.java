/*
 * Requests the city list from the remote service through a fresh HelpUtil subscription. The result
 * is sent to the callback by response code: -500 goes to onDataTokenLoseEfficacy with the message,
 * and any other code goes to onDataLoadeSucceedCallback. An onNetError goes to onDataNetAvailable.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class CityListFactory extends MvpBase {

    /**
     * The params map goes to getCityListData unchanged; the result arrives only through callback,
     * typed as a list of CityListBean.
     */
    public static void fetchCityList(Map<String, String> params, DataSource.Callback<RspModel<List<CityListBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getCityListData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; CityListBean elements are not verified at runtime here.
                handleResult((RspModel<List<CityListBean>>) object);
            }

            public void handleResult(RspModel<List<CityListBean>> rspModel) {
                // Exactly -500 is diverted; for example, code 1 still counts as loaded and reaches
                // onDataLoadeSucceedCallback.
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
}
