/*
 * Pairs an order-share view with a presenter for three order requests: sharing the order, loading
 * the trip order and querying the HongBao share. Sharing returns an untyped Object body, while the
 * other two carry TripOrderBean and HongBaoShareBean.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.HongBaoShareBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface OrderShareContract {
    interface View2 extends MvpContract.View2<OrderShareContract.Presenter> {
        void showShareOrder(RspModel<Object> response);
        void showTripOrder(RspModel<TripOrderBean> response);
        void showHongBaoShare(RspModel<HongBaoShareBean> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void shareOrder(String... value);
        void queryTripOrder(String... value);
        void queryHongBaoShare(String... value);
    }
}
