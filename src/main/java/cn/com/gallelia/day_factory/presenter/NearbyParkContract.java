/*
 * Defines presenter requests for nearby parks and for one park's existence check, and the view
 * callbacks that receive a park bean list and a string response.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface NearbyParkContract {
    interface Presenter extends MvpContract.Presenter{
        void loadNearbyParks(String... params);
        void loadParkDetail(String... params);
    }

    interface View2 extends MvpContract.View2<Presenter>{
        void showNearbyParks(RspModel<List<DayAroundParkListBean>> model);
        void showParkDetail(RspModel<String> model);
    }
}
