/*
 * Sends the price calendar request and hands its outcome to the view. loadCarPriceCalendar turns
 * the caller's strings into request parameters and calls DayCarRequests. Its callback passes a
 * success, an error message resource or a token message on to the view when one is still held.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCarRequests;
import cn.com.gallelia.dpfs.common.bean.DayCarPriceCalendarBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class CarPriceCalendarImpl extends BasePresenter<CarPriceCalendarContract.CarPriceCalendarView> implements CarPriceCalendarContract.CarPriceCalendarPresenter {
    public CarPriceCalendarImpl(CarPriceCalendarContract.CarPriceCalendarView mView) {
        super(mView);
    }

    @Override
    public void loadCarPriceCalendar(String... params) {
        // The four values must come in this order, carModelId, startTime, endTime, cityName, since
        // they are appended as passed.
        DayCarRequests.loadCarPriceCalendar(new NetRequestParam("carModelId", "startTime", "endTime", "cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                // This cast checks only the RspModel type, not the calendar bean inside.
                onCarPriceCalendarLoaded((RspModel<DayCarPriceCalendarBean>) rspModel);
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

            public void onCarPriceCalendarLoaded(RspModel<DayCarPriceCalendarBean> rspModel) {
                if (getView() != null)
                    getView().showCarPriceCalendar(rspModel);
            }
        });
    }
}
