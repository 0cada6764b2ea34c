/*
 * Defines the charge-list screen pair: the view shows ChargeBean results wrapped in an RspModel,
 * and the presenter starts the load from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ChargeBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface ChargeContract {

    interface View2 extends MvpContract.ViewContract<Presenter,ChargeBean> {

        void showCharges(RspModel<List<ChargeBean>> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadCharges(String... tags);
    }
}
