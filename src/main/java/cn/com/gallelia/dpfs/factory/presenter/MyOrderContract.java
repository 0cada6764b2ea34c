package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.MyOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

/**
 * Pairs a paged load of the member's orders with the view method that receives them. The view
 * extends MvpContract.ViewContract typed on MyOrderBean.
 */
public interface MyOrderContract {
    interface Presenter extends MvpContract.Presenter {

        void loadMyOrders(String... args);
    }

    interface View2 extends MvpContract.ViewContract<Presenter, MyOrderBean> {
        void showMyOrders(RspModel<List<MyOrderBean>> myOrderBean);
    }
}
