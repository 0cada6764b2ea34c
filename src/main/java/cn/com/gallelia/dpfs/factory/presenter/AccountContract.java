/*
 * Pairs a view that shows personal-centre data and update results with a presenter whose load and
 * update methods take their request values as String varargs.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface AccountContract {
    interface View2 extends MvpContract.View2<Presenter> {
        void showPersonalCenter(RspModel<PersonalCenterBean> model);
        void showUpdateResult(RspModel<Object> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void loadPersonalCenter(String... params);
        void updatePersonalCenter(String... params);
    }
}
