/*
 * Declares the view and presenter pair for a single order: the presenter sends detail and cancel
 * requests built from string varargs, and the view receives each result wrapped in RspModel.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayOrderCancleBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderDetailBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface OrderDetailContract {

    interface View2 extends MvpContract.View2<Presenter> {
        void showOrderDetail(RspModel<DayOrderDetailBean> data);
        void showOrderCancel(RspModel<DayOrderCancleBean> data);
    }

    interface Presenter extends MvpContract.Presenter {
        void requestOrderDetail(String... params);
        void requestOrderCancel(String... params);
    }
}
