/*
 * Pairs a presenter that checks for an update from string varargs with a view that receives the
 * reply typed as RspModel<UpdateBean>.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;

public interface UpdateContract {

    interface Presenter extends MvpContract.Presenter {
        void checkUpdate(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showUpdate(RspModel<UpdateBean> update);
    }
}
