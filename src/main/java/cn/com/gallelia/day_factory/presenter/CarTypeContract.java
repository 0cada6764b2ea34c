/*
 * Pairs a presenter that requests car types from string parameters with a view that receives the
 * wrapped car type list.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayCarTypeBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CarTypeContract {
    interface Presenter extends MvpContract.Presenter{
        void loadCarTypes(String... params);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showCarTypes(RspModel<List<DayCarTypeBean>> model);
    }
}
