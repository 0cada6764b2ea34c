/*
 * Pairs a presenter that loads a car's price calendar from string request values with a view that
 * receives one calendar bean wrapped in the response.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayCarPriceCalendarBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface CarPriceCalendarContract {

    interface CarPriceCalendarPresenter extends MvpContract.Presenter {
        void loadCarPriceCalendar(String... params);
    }

    interface CarPriceCalendarView extends MvpContract.View2<CarPriceCalendarPresenter> {
        void showCarPriceCalendar(RspModel<DayCarPriceCalendarBean> data);
    }


}
