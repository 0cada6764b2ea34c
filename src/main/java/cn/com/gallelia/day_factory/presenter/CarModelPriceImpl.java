/*
 * Sends the car model price request and routes its outcome to the view. loadCarModelPrices turns
 * the caller's strings into request parameters and passes them to DayCarRequests with a callback.
 * The callback forwards a success, a network error resource or a token message to the view, if the
 * presenter still holds one.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCarRequests;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class CarModelPriceImpl extends SimplePresenter<DayCarModelPriceBean, CarModelPriceContract.CarModelPriceView>
        implements CarModelPriceContract.CarModelPricePresenter {

    public CarModelPriceImpl(CarModelPriceContract.CarModelPriceView view) {
        super(view);
    }

    @Override
    public void loadCarModelPrices(String... params) {
        // The caller's values are appended in the order passed, so they must follow these seven
        // names position by position.
        DayCarRequests.loadCarModelPrices(new NetRequestParam("pageNo", "cityName", "carType",
                "startTime", "endTime", "amountType", "day") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                // The cast checks only for RspModel; the list's element type is not verified here.
                onCarModelPricesLoaded((RspModel<List<DayCarModelPriceBean>>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                // getView() is checked before each call, so a result that arrives when no view is
                // held is dropped.
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void onCarModelPricesLoaded(RspModel<List<DayCarModelPriceBean>> rspModel) {
                if (getView() != null)
                    getView().showCarModelPrices(rspModel);
            }
        });
    }

}
