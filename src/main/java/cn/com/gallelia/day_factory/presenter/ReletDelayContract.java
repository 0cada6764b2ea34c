/*
 * Pairs a presenter that applies for or cancels a delay on a relet from string values with a view
 * that shows each response.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface ReletDelayContract {

    interface ReletDelayPresenter extends MvpContract.Presenter {
        void delayReletFinish(String... params);
        void cancelRelet(String... params);
    }

    interface ReletDelayView extends MvpContract.View2<ReletDelayPresenter> {
        void showRelet(RspModel<ReletBean> rspModel);
        void showReletCancel(RspModel<Object> rspModel);
    }



}
