/*
 * Contract for looking up a car by plate. The view's callback takes a raw RspModel, so its payload
 * type is not fixed here.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface PlateQueryContract {
    interface PlateQueryView extends MvpContract.View2<PlateQueryPresenter> {
        void onQueryCarByPlate(RspModel model);
    }

    interface PlateQueryPresenter extends MvpContract.Presenter {
        void queryCarByPlate(String... params);
    }
}
