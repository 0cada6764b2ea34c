/*
 * Sends the delay application for an order, or its cancellation, and hands each outcome to the
 * view. Both methods build request values from the caller's strings and call DayOrderApi with
 * their own callback. Each callback forwards a success to its own view method, and an error
 * resource or token message to the shared message methods, skipping them when no view is held.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayOrderApi;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class ReletDelayImpl extends BasePresenter<ReletDelayContract.ReletDelayView> implements ReletDelayContract.ReletDelayPresenter {
    public ReletDelayImpl(ReletDelayContract.ReletDelayView mView) {
        super(mView);
    }

    @Override
    public void delayReletFinish(String... params) {
        // Values follow these names in order: orderNo first, then delayFinishTime.
        DayOrderApi.applyDelayOrder(new NetRequestParam("orderNo", "delayFinishTime") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                // Only the RspModel type is checked; the ReletBean inside is not.
                onReletDelayLoaded((RspModel<ReletBean>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                // With no view held, the error is dropped.
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            // Called only from the success path above, after the cast.
            public void onReletDelayLoaded(RspModel<ReletBean> rspModel) {
                if (getView() != null)
                    getView().showRelet(rspModel);
            }
        });
    }

    @Override
    public void cancelRelet(String... params) {
        // Only orderNo is named, so one value is expected.
        DayOrderApi.cancelDelayOrderApply(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                // Typed as RspModel<Object>, so the view gets the response without a typed body.
                onReletCancelLoaded((RspModel<Object>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void onReletCancelLoaded(RspModel<Object> rspModel) {
                if (getView() != null)
                    getView().showReletCancel(rspModel);
            }
        });
    }
}
