/*
 * Declares the contract between the screen that prices and submits a day-rental order and its
 * presenter. The presenter takes request values as string varargs, and the view receives the raw
 * reply models to show.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayOrderBean;
import cn.com.gallelia.dpfs.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface DayAmountContract {

    interface Presenter extends MvpContract.Presenter {
        /**
         * Fetches the rental amount; tags carry the request values as strings.
         */
        void requestRentCarAmount(String... tags);

        void requestOrderCommit(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        /**
         * Receives the whole reply model, so the view must read its code as well as its bean.
         */
        void showRentCarAmount(RspModel<DayRentCarAmountBean> data);

        void showOrderCommit(RspModel<DayOrderBean> data);
    }

}
