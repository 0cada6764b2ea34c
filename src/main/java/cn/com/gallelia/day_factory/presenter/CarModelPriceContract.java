/*
 * Pairs a presenter that loads car model prices from string request values with a view that
 * receives the response holding the list of price beans.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CarModelPriceContract {

    interface CarModelPricePresenter extends MvpContract.Presenter {
        void loadCarModelPrices(String... params);
    }

    interface CarModelPriceView extends MvpContract.ViewContract<CarModelPricePresenter, DayCarModelPriceBean> {
        void showCarModelPrices(RspModel<List<DayCarModelPriceBean>> data);
    }

}
