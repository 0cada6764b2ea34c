/*
 * Pairs a trip order view that receives a TripOrderBean response with a presenter whose
 * queryTripOrder takes its values as strings.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface TripOrderContract {
    interface View2 extends MvpContract.View2<TripOrderContract.Presenter> {
        void showTripOrder(RspModel<TripOrderBean> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryTripOrder(String... value);
    }
}
