package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;

import java.util.List;

/**
 * Defines the home screen's three loads: personal center data, the ad list and a version update
 * check. It also defines the three view methods that receive their replies. Each presenter method
 * takes its request values as strings, and each view method gets the whole RspModel.
 */
public interface HomeContract {
    interface Presenter extends MvpContract.Presenter {
        void loadPersonalCenter(String... args);

        void loadAdList(String... args);

        void checkUpdate(String... args);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showPersonalCenter(RspModel<PersonalCenterBean> personalCenterBean);

        void showUpdate(RspModel<UpdateBean> updateBeanRspModel);

        void showAdList(RspModel<List<AdBean>> adBean);
    }
}
