/*
 * Turns car-control actions into network requests and hands each result back to the bound view.
 * Every method builds an anonymous NetRequestParam from the request's field names and appends the
 * caller's varargs values in order. It then passes getParam() and a DataSource.Callback to a
 * CarRequests or BluetoothRequests call. The callback casts the loaded object to the RspModel type
 * that method expects and forwards it, while the onDataNetAvailable and onDataTokenLoseEfficacy
 * callbacks become messages or a progress reset. Each view call first checks getView(), so results
 * that arrive after the view is gone are dropped.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.BlueToothReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.ReturnCarBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.BluetoothRequests;
import cn.com.gallelia.fs_factory.request.CarRequests;

import java.util.Collections;
import java.util.List;

/**
 * Holds no state of its own: the view passed in goes to BasePresenter, and every callback reads it
 * back through getView().
 */
public class CarControlPresenterImpl extends BasePresenter<CarControlContract.CarControlView> implements CarControlContract.CarControlPresenter {
    public CarControlPresenterImpl(CarControlContract.CarControlView view) {
        super(view);
    }

    @Override
    public void queryCarStatus(String... params) {
        // The only field name is orderNo, but every string in params is appended in call order,
        // with no count check.
        CarRequests.getCarStatus(new NetRequestParam("orderNo") {

            @Override
            public List<String> setValue() {
                // Called first so tags is ready before Collections.addAll writes into it.
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                // Unchecked cast: a reply that is not an RspModel throws ClassCastException here,
                // and the generic argument is never checked at runtime.
                onResult((RspModel<CarStatusBean>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {
                if (getView() != null)
                    getView().showMessageRes(ret);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            // A plain helper, not a Callback override; it forwards the model, null included, to
            // onQueryCarStatus.
            public void onResult(RspModel<CarStatusBean> model) {
                if (getView() != null)
                    getView().onQueryCarStatus(model);
            }
        });
    }

    @Override
    public void returnCar(String... params) {
        // Two field names, orderNo then carPosition; params are appended in the order passed.
        CarRequests.returnCar(new NetRequestParam("orderNo", "carPosition") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                onResult((RspModel<ReturnCarBean>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {

                // Unlike queryCarStatus, this callback shows no message: ret is ignored and the
                // view's progress is reset with flag 0.
                if (getView() != null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void onResult(RspModel<ReturnCarBean> model) {
                if (getView() != null)
                    getView().onReturnCar(model);
            }
        });
    }

    @Override
    public void lockCar(String... params) {
        // The lock request goes out through CarRequests.openDoor with five short field names, and
        // the view hears the outcome through onLockSuccess or onLockFailed.
        CarRequests.openDoor(new NetRequestParam("on", "mn", "ds", "ts", "si") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                onResult((RspModel<Object>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {

                if (getView() != null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            // Chooses the callback: only a non-null model whose success() is true goes to
            // onLockSuccess. A model with success() false, or a null model, goes to onLockFailed,
            // which then receives null.
            public void onResult(RspModel<Object> model) {
                if (getView() != null) {
                    if (model != null) {
                        if (model.success()) {
                            getView().onLockSuccess(model);
                        } else {
                            getView().onLockFailed(model);

                        }
                    } else {
                        getView().onLockFailed(model);
                    }
                }
            }
        });
    }

    @Override
    public void unlockCar(String... params) {
        // The unlock request goes through CarRequests.lockDoor with the same five field names as
        // lockCar, and it handles onDataNetAvailable the same way.
        CarRequests.lockDoor(new NetRequestParam("on", "mn", "ds", "ts", "si") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                onResult((RspModel<Object>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {
                if (getView() != null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            // Same split as lockCar: only a non-null successful model reaches onUnlockSuccess,
            // while null and failed models go to onUnlockFailed.
            public void onResult(RspModel<Object> model) {
                if (getView() != null) {
                    if (model != null) {
                        if (model.success()) {
                            getView().onUnlockSuccess(model);
                        } else {
                            getView().onUnlockFailed(model);

                        }
                    } else {
                        getView().onUnlockFailed(model);
                    }
                }
            }
        });
    }

    //车辆状态同步
    @Override
    public void syncCarStatus(String... params) {
        // Sends twenty telemetry field names, from carPlateNo to carStatusBlueTooth, through
        // BluetoothRequests.updateBluetoothData. The params are appended in the order passed, with
        // no count check against the twenty names.
        BluetoothRequests.updateBluetoothData(new NetRequestParam("carPlateNo", "deviceNo",
                "nowDate", "carStatus", "carDoorStatus", "gears", "speed",
                "mileage", "auxBatteryVoltage", "voltage", "electricity", "power",
                "rangeMileage", "chargeState", "networkSignalValue", "positionStatus",
                "satelliteNum", "longitude", "latitude", "carStatusBlueTooth") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                // The reply is cast to RspModel<CarStatusBean>, the same type queryCarStatus uses.
                onResult((RspModel<CarStatusBean>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {
                if (getView() != null)
                    getView().showMessageRes(ret);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            // Forwards the model unchanged, with no success check, so onSyncCarStatus must handle
            // failed or null replies itself.
            public void onResult(RspModel<CarStatusBean> bean) {
                if (getView() != null) {
                    getView().onSyncCarStatus(bean);
                }
            }
        });
    }

    //蓝牙还车反馈
    @Override
    public void returnCarByBluetooth(String... params) {
        // Sends orderNo and memberNo through BluetoothRequests.returnCarFeedBack. Here
        // onDataNetAvailable shows a message, unlike returnCar, which only resets progress.
        BluetoothRequests.returnCarFeedBack(new NetRequestParam("orderNo", "memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                onResult((RspModel<BlueToothReturnCarBean>) obj);
            }

            @Override
            public void onDataNetAvailable(int ret) {
                if (getView() != null)
                    getView().showMessageRes(ret);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            // Forwards the model without inspecting it, null included.
            public void onResult(RspModel<BlueToothReturnCarBean> bean) {
                if (getView() != null) {
                    getView().onReturnCarByBluetooth(bean);
                }
            }
        });
    }

}
