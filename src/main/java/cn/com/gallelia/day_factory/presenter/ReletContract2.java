/*
 * Declares the relet presenter and view. The presenter loads and submits relet info from string
 * values. loadReletTimeSlots and commitRelet report to a ReletPresenter.ReletSlotListener, and the
 * view receives the relet info and commit responses.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.ArrayList;

public interface ReletContract2 {

    interface Presenter extends MvpContract.Presenter {
        void loadReletInfo(String... orderNo);
        void submitReletInfo(String... params);

        void loadReletTimeSlots(long timeStart, int orderDuration, int dayNum, ReletPresenter.ReletSlotListener listener);
        void commitRelet(String time1, String time2, ReletPresenter.ReletSlotListener listener);

        /**
         * Unlike the other two slot methods, this one returns its result directly instead of
         * reporting to a listener.
         */
        ArrayList<String> filterReletTimeSlots(long timeStart, int orderDuration, ArrayList<String> temp);
    }

    interface ReletView extends MvpContract.View2<Presenter> {
        void showReletInfo(RspModel<ReletBean> rspModel);
        void showReletCommit(RspModel<ReletCommitBean> rspModel);
    }


}
