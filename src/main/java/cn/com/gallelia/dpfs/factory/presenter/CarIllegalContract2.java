/*
 * Pairs a presenter that requests records from string varargs with a view whose ViewContract is
 * typed to CarIllegalVosBean items and which receives the whole RspModel<CarIllegalBean> reply.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarIllegalBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface CarIllegalContract2 {

    interface Presenter extends MvpContract.Presenter {
        void loadIllegalRecords(String... tags);
    }

    interface View2 extends MvpContract.ViewContract<Presenter,CarIllegalBean.CarIllegalVosBean> {
        void onIllegalResult(RspModel<CarIllegalBean> rspModel);
    }
}
