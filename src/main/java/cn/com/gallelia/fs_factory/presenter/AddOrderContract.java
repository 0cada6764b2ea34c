/*
 * Pairs a view that shows the add-order response with a presenter whose addOrder takes its request
 * values as plain strings.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface AddOrderContract {
    interface View2 extends MvpContract.View2<AddOrderContract.Presenter> {
        void showAddOrder(RspModel<GoAddOrderBean> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void addOrder(String... value);
    }
}
