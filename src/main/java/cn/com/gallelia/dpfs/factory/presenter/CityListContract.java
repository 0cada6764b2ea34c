/*
 * Pairs a city-list view, which receives CityListBean results wrapped in an RspModel, with a
 * presenter that starts the load from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CityListContract {

    interface View2 extends MvpContract.View2<Presenter>{

        void showCityList(RspModel<List<CityListBean>> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadCityList(String... tags);
    }
}
