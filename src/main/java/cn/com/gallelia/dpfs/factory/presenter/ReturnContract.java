/*
 * Defines the return contract: the view receives a single ReturnBean in an RspModel, and the
 * presenter requests it from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ReturnBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface ReturnContract {

    interface View2 extends MvpContract.ViewContract<Presenter,ReturnBean>{

        void showReturn(RspModel<ReturnBean> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void requestReturn(String... tags);
    }
}
