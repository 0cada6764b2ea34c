/*
 * Declares the park-selection view and presenter pair. Requests for parks, cities and car control
 * send their RspModel results to View2. Two loaders report instead to a
 * DayBookingPresenter.TimeSlotView: one takes a day range, the other a server time with a tag. A
 * filterParks method maps one string list to another.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayCarControlBean;
import cn.com.gallelia.dpfs.common.bean.DayCityListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.ArrayList;
import java.util.List;

public interface ParkSelectContract {

    interface View2 extends MvpContract.View2<Presenter> {
        void showParks(RspModel<List<DayAroundParkListBean>> data);
        void showCities(RspModel<List<DayCityListBean>> data);
        void showCarControl(RspModel<DayCarControlBean> data);
    }

    interface Presenter extends MvpContract.Presenter {
        void requestParks(String... params);
        /**
         * These two loaders take their own TimeSlotView target rather than reporting through
         * View2.
         */
        void loadParkListByRange(String startDay, String endDay, DayBookingPresenter.TimeSlotView view);
        void loadParkListByTime(long startServerTime, int tag, DayBookingPresenter.TimeSlotView view);
        void requestCities(String... params);
        void requestCarControl(String... params);
        ArrayList<String> filterParks(ArrayList<String> list);
    }
}
