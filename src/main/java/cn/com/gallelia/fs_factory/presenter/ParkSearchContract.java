/*
 * Contract for the park search screen: the presenter searches parking points and starts an order,
 * and the view receives each reply as an RspModel.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface ParkSearchContract {
    interface ParkSearchView extends MvpContract.View2<ParkSearchPresenter> {
        void onSearchParks(RspModel<ParkListByTextBean> bean);
        /**
         * The reply to createOrder arrives here typed as GoAddOrderBean.
         */
        void onCreateOrder(RspModel<GoAddOrderBean> model);
    }

    interface ParkSearchPresenter extends MvpContract.Presenter {
        //根据关键字搜索停车点
        void searchParks(String... params);

        //下单
        void createOrder(String... params);
    }
}
