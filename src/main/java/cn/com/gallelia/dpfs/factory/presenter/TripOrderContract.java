package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bean.WxPayBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

/**
 * Defines the trip order screen: loading a finished order and four payment steps. There are five
 * presenter requests but only three view methods, so some requests report through the same view
 * method. Payment replies come either as a WxPayBean or as an untyped RspModel of Object.
 */
public interface TripOrderContract {

    interface Presenter extends MvpContract.Presenter {


        void loadTripOrder(String... args);

        void createWxPayment(String... args);

        void queryPayStatus(String... args);

        void refreshWxPayment(String... args);

        void cancelPayment(String... args);
    }

    /**
     * showWxPayment carries payment data, while showPayStatus gets an untyped result with no bean.
     */
    interface View2 extends MvpContract.View2<Presenter> {

        void showTripOrder(RspModel<TripOrderBean> tripOrderBeanRspModel);

        void showWxPayment(RspModel<WxPayBean> wxPayBeanRspModel);

        void showPayStatus(RspModel<Object> objectRspModel);
    }
}
