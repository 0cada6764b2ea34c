package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

/**
 * Pairs a single personal center load with the view method that receives a PersonalCenterBean
 * reply.
 */
public interface PersonalCenterContract2 {
    interface Presenter extends MvpContract.Presenter {
        void loadPersonalCenter(String... args);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showPersonalCenter(RspModel<PersonalCenterBean> personalCenterBeanRspModel);
    }
}
