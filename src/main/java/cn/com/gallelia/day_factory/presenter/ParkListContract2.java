/*
 * Pairs a presenter that loads parks from string parameters with a view that receives the wrapped
 * list of park beans.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface ParkListContract2 {
    interface Presenter extends MvpContract.Presenter{
        void loadParks(String... params);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showParks(RspModel<List<DayAroundParkListBean>> model);
    }
}
