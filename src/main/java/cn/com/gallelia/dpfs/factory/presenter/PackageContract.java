package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

/**
 * Declares three loads: a package list, personal center data and one package's detail. It also
 * declares the three view methods that receive them. The list view method gets a list of
 * PackageBean and the detail method gets a single PackageBean, each wrapped in RspModel.
 */
public interface PackageContract {
    interface Presenter extends MvpContract.Presenter {
        void loadPackages(String... args);

        void loadPersonalCenter(String... args);

        void loadPackageDetail(String... args);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showPackages(RspModel<List<PackageBean>> listRspModel);

        void showPersonalCenter(RspModel<PersonalCenterBean> personalCenterBeanRspModel);

        void showPackageDetail(RspModel<PackageBean> packageBeanRspModel);
    }

}
