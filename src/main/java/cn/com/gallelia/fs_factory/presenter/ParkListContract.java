/*
 * Pairs a park list view, which receives a list of ParkListBean, with a presenter whose
 * queryParkList takes its request values as strings.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ParkListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface ParkListContract {
    interface View2 extends MvpContract.View2<ParkListContract.Presenter> {
        void showParkList(RspModel<List<ParkListBean>> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryParkList(String... value);
    }
}
