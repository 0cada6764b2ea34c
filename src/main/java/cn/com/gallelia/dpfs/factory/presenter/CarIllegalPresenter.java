/*
 * Fetches one car illegal detail record and passes the outcome to the view. queryCarIllegal sends
 * memberNo and illegalID through CarIllegalRequest.getCarIllegalDetail. A success goes to
 * showCarIllegalDetail, a network error to showMessageRes, and a lost token to showMessage with
 * the token string. Each of these view calls is skipped when no view is attached.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarIllegalDetailBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.CarIllegalRequest;

import java.util.Collections;
import java.util.List;

public class CarIllegalPresenter extends BasePresenter<CarIllegalContract.View2> implements CarIllegalContract.Presenter {

    public CarIllegalPresenter(CarIllegalContract.View2 view) {
        super(view);
    }

    /**
     * Takes two values, member number first and illegal ID second, in the order of the names given
     * to NetRequestParam.
     */
    @Override
    public void queryCarIllegal(final String... args) {
        CarIllegalRequest.getCarIllegalDetail(new NetRequestParam("memberNo", "illegalID") {
            @Override
            public List<String> setValue() {
                // initLists prepares tags before the args are appended in call order.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<CarIllegalDetailBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<CarIllegalDetailBean> carIllegalBeanRspModel) {
                dispatchResult(carIllegalBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                // Unlike AccountPresenter, a token callback here shows the token string to the
                // user as a message.
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The reply is passed on whole and unchecked, so the view decides what a given
            // RspModel means.
            public void dispatchResult(RspModel<CarIllegalDetailBean> carIllegalBeanRspModel) {
                if (getView() != null)
                    getView().showCarIllegalDetail(carIllegalBeanRspModel);
            }
        });
    }
}
