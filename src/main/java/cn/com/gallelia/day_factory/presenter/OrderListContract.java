/*
 * Declares the order-list view and presenter pair: the presenter takes string varargs for the
 * request, and the view, built on ViewContract with DayOrderListBean, receives the list response.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayOrderListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface OrderListContract {

    interface Presenter extends MvpContract.Presenter {
        void requestOrderList(String... params);
    }

    interface View2 extends MvpContract.ViewContract<Presenter,DayOrderListBean>{
        void showOrderList(RspModel<List<DayOrderListBean>> data);
    }
}
