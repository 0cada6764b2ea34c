/*
 * Pairs the car-control screen with its presenter. The presenter interface takes each request's
 * values as varargs strings. The view interface receives each outcome as an RspModel callback,
 * with lock and unlock split into separate success and failure callbacks.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.BlueToothReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.ReturnCarBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface CarControlContract {
    interface CarControlView extends MvpContract.View2<CarControlPresenter> {
        /**
         * The presenter passes 0 here when a return, lock or unlock request reaches
         * onDataNetAvailable.
         */
        void setProgress(int flag);

        void onQueryCarStatus(RspModel<CarStatusBean> model);

        void onReturnCar(RspModel<ReturnCarBean> model);

        void onLockSuccess(RspModel<Object> model);

        /**
         * Also called with a null model when the lock request delivers no model at all.
         */
        void onLockFailed(RspModel<Object> tRspModel);

        void onUnlockSuccess(RspModel<Object> model);

        void onUnlockFailed(RspModel<Object> model);

        void onSyncCarStatus(RspModel<CarStatusBean> model);

        //蓝牙还车反馈
        void onReturnCarByBluetooth(RspModel<BlueToothReturnCarBean> model);

    }

    interface CarControlPresenter extends MvpContract.Presenter {
        void queryCarStatus(String... params);

        void returnCar(String... params);

        void lockCar(String... params);

        void unlockCar(String... params);

        void syncCarStatus(String... params);

        //蓝牙还车
        void returnCarByBluetooth(String... params);

    }
}
