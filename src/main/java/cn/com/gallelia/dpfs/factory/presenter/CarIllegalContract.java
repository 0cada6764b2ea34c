/*
 * Pairs a view that shows the car-illegal detail reply with a presenter whose queryCarIllegal
 * takes its request values as String varargs.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarIllegalDetailBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface CarIllegalContract {
    interface View2 extends MvpContract.View2<Presenter> {
        void showCarIllegalDetail(RspModel<CarIllegalDetailBean> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryCarIllegal(String... params);
    }
}
