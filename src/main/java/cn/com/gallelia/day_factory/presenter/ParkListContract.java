/*
 * Declares the contract for loading parks: the presenter takes the request values as string
 * varargs, and the view receives the reply that holds the list of parks.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayParkListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface ParkListContract {

    interface Presenter extends MvpContract.Presenter{
        void requestParkList(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter>{
        /**
         * The reply wraps a list, which may hold no parks.
         */
        void showParkList(RspModel<List<DayParkListBean>> data);
    }

}
