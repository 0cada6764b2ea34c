/*
 * Presenter for the car main screen that turns each view request into a single network call and
 * sends the reply back to the CarMainView. Every public method builds its parameters with an
 * anonymous NetRequestParam that pairs a fixed list of key names with the caller's positional
 * strings. It passes them to a request helper such as StationRequests, CarRequests, OrderFactory,
 * AccountRequest or BluetoothRequests, together with a DataSource.Callback. Replies go through a
 * local handleResult that checks getView() for null, because the view may be detached before the
 * reply arrives. The only shared state is the view held by BasePresenter.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.GetNearLimitOneBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;
import cn.com.gallelia.fs_factory.request.BluetoothRequests;
import cn.com.gallelia.fs_factory.request.CarRequests;
import cn.com.gallelia.fs_factory.request.StationRequests;

import java.util.Collections;
import java.util.List;

/**
 * Implements CarMainContract.CarMainPresenter against a CarMainView. The view reference comes from
 * BasePresenter and is read through getView(), which may return null once the view is gone.
 */
public class CarPresenter extends BasePresenter<CarMainContract.CarMainView>
        implements CarMainContract.CarMainPresenter {

    /**
     * Hands the view to BasePresenter; the callbacks below reach it later through getView().
     */
    public CarPresenter(CarMainContract.CarMainView view) {
        super(view);
    }

    /**
     * Sends StationRequests.getCarAndParkByAround with five values in this order: latitude,
     * longitude, memberNo, seaTing, carPlateNo. The GetCarAndParkBean reply reaches
     * onGetCarAndPark.
     */
    @Override
    public void getCarAndPark(final String... params) {
        // The anonymous NetRequestParam gets the key names through its constructor and the values
        // through setValue(). getParam() then builds the request parameters from both, so the
        // order of params must follow the order of the key names.
        StationRequests.getCarAndParkByAround(
                new NetRequestParam("latitude", "longitude", "memberNo", "seaTing", "carPlateNo") {
                    @Override
                    public List<String> setValue() {
                        // initLists() runs before the copy so that tags is ready. params are then
                        // appended in call order, so value i goes with key name i.
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(),new DataSource.Callback<RspModel<GetCarAndParkBean>>(){


                    @Override
                    public void onDataLoadeSucceedCallback(RspModel<GetCarAndParkBean> data) {
                        handleResult(data);
                    }

                    // A network failure hands over a string resource id, shown with
                    // showMessageRes. Token expiry hands over text, shown with showMessage.
                    @Override
                    public void onDataNetAvailable(int code) {
                        if (getView()!=null)
                        getView().showMessageRes(code);
                    }

                    @Override
                    public void onDataTokenLoseEfficacy(String message) {
                        if (getView()!=null)
                        getView().showMessage(message);
                    }

                    // This is not an override. It is called only from onDataLoadeSucceedCallback
                    // and forwards the reply unchanged, whether or not it reports success. The
                    // null check drops replies that arrive after the view has been detached.
                    public void handleResult(RspModel<GetCarAndParkBean> model){
                        if (getView()!=null)
                            getView().onGetCarAndPark(model);
                    }

                }
        );
    }

    /**
     * Sends StationRequests.getGoAddOrderForCar with carNo then memberNo, and delivers the
     * CarVoBean reply to onGetCarInfo. params is not declared final here, but the anonymous class
     * can still read it because it is never reassigned (effectively final in Java 8 and later).
     */
    @Override
    public void getCarInfo(String... params) {
        StationRequests.getGoAddOrderForCar(
                new NetRequestParam("carNo", "memberNo") {
                    @Override
                    public List<String> setValue() {
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(), new DataSource.Callback<RspModel<CarVoBean>>() {
                    @Override
                    public void onDataLoadeSucceedCallback(RspModel<CarVoBean> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onDataNetAvailable(int code) {
                        if (getView()!=null)
                            getView().showMessageRes(code);
                    }

                    @Override
                    public void onDataTokenLoseEfficacy(String message) {
                        if (getView()!=null)
                            getView().showMessage(message);
                    }

                    public void handleResult(RspModel<CarVoBean> data){
                        if (getView()!=null)
                            getView().onGetCarInfo(data);
                    }
                }
        );
    }

    /**
     * Creates an order through StationRequests.getGoAddOrder with parkNo, memberNo and seaTing in
     * that order. The GoAddOrderBean reply goes to onCreateOrder.
     */
    @Override
    public void createOrder(final String... params) {
        StationRequests.getGoAddOrder(new NetRequestParam("parkNo", "memberNo", "seaTing") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<GoAddOrderBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<GoAddOrderBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<GoAddOrderBean> data){
                if (getView()!=null)
                    getView().onCreateOrder(data);
            }

        });
    }

    /**
     * Fetches ad data with AccountRequest.getAdData and hands the list of AdBean to onGetAds.
     */
    @Override
    public void getNearLimitOne(final String... params) {
        // Unlike the other methods, this NetRequestParam is built without key names. Whatever
        // params the caller passes are still copied into tags.
        AccountRequest.getAdData(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(),new DataSource.Callback<RspModel<List<AdBean>>>(){

            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<AdBean>> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }


            public void handleResult(RspModel<List<AdBean>> data){

                    if (getView()!=null)
                        getView().onGetAds(data);
            }
        });
    }

    /**
     * Calls StationRequests.getNearLimitOne with latitude, longitude and seaTing, and gives the
     * GetNearLimitOneBean reply to onGetNearLimitOne.
     */
    @Override
    public void getTodayOrder(final String... params) {
        StationRequests.getNearLimitOne(new NetRequestParam("latitude","longitude","seaTing") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<GetNearLimitOneBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<GetNearLimitOneBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {

            }

            public void handleResult(RspModel<GetNearLimitOneBean> data){
                if (getView()!=null)
                    getView().onGetNearLimitOne(data);
            }
        });
    }

    /**
     * Loads the member's current order with OrderFactory.fetchNowadayOrder, keyed only by
     * memberNo. The GetNowadayOrderBean reply goes to onGetTodayOrder.
     */
    @Override
    public void getTripOrder(final String... params) {
        OrderFactory.fetchNowadayOrder(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<GetNowadayOrderBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<GetNowadayOrderBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<GetNowadayOrderBean> data){
                if (getView()!=null)
                    getView().onGetTodayOrder(data);
            }

        });
    }

    /**
     * Requests order detail with OrderFactory.fetchOrderDetail for one orderNo and passes the
     * TripOrderBean reply to onGetTripOrder.
     */
    @Override
    public void submitTicket(final String... params) {
        OrderFactory.fetchOrderDetail(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<TripOrderBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<TripOrderBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<TripOrderBean> data){
                if (getView()!=null)
                    getView().onGetTripOrder(data);
            }
        });
    }

    /**
     * Sends OrderFactory.cancelOrder for the given orderNo. The reply has no typed payload
     * (RspModel<Object>) and goes to onTicketResult.
     */
    @Override
    public void authenticate(final String... params) {
        OrderFactory.cancelOrder(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<Object> data){
                if (getView()!=null)
                    getView().onTicketResult(data);
            }
        });
    }

    /**
     * Calls CarRequests.checkBeforeReturnCar for one orderNo and passes the untyped reply to
     * onAuthResult.
     */
    @Override
    public void pay(final String... params) {
        CarRequests.checkBeforeReturnCar(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<Object> data){
                if (getView()!=null)
                    getView().onAuthResult(data);
            }
        });
    }

    /**
     * Sends CarRequests.openDoor with five values keyed on, mn, ds, ts and si, in that order. The
     * reply is split between two view methods by its success flag.
     */
    @Override
    public void cancelOrder(final String... params) {
        CarRequests.openDoor(new NetRequestParam("on","mn","ds","ts","si") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            // A network error here calls setProgress(0) instead of showing the resource id, so the
            // view's progress for the door command is cleared. The code value is not used.
            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            // Routes by outcome: data.success() true goes to onPayResult, while success() false or
            // a null reply both go to onCancelResult. For example, a null reply calls
            // onCancelResult(null), so that view method must accept null.
            public void handleResult(RspModel<Object> data){
                if (getView()!=null){
                    // The null check comes before success() so that a missing reply does not
                    // throw; a missing reply is routed like a failed one.
                    if (data!=null){
                        if (data.success()) {
                            getView().onPayResult(data);
                        }else{
                            getView().onCancelResult(data);
                        }
                    }else{
                        getView().onCancelResult(data);
                    }
                }
            }
        });
    }

    /**
     * Sends CarRequests.lockDoor with the same five keys (on, mn, ds, ts, si) as cancelOrder. A
     * network error likewise only resets progress to 0.
     */
    @Override
    public void confirmOrder(final String... params) {
        CarRequests.lockDoor(new NetRequestParam("on","mn","ds","ts","si") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            // Success goes to onConfirmResult. A failed or null reply goes to onRefundResult,
            // which may therefore receive null.
            public void handleResult(RspModel<Object> data){
                if (getView()!=null){
                    if (data!=null){
                        if (data.success()) {
                            getView().onConfirmResult(data);
                        }else{
                            getView().onRefundResult(data);
                        }
                    }else{
                        getView().onRefundResult(data);
                    }
                }
            }
        });
    }

    /**
     * Sends CarRequests.searchCar with keys on, mn, ds, ts and si. Network errors reset progress
     * to 0, as in the two methods above.
     */
    @Override
    public void refund(final String... params) {
        CarRequests.searchCar(new NetRequestParam("on","mn","ds","ts","si") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().setProgress(0);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            // Success goes to onUnlockResult; failure or a null reply goes to onLockResult.
            // Traced: success() false calls onLockResult(data), and data null calls
            // onLockResult(null).
            public void handleResult(RspModel<Object> data){
                if (getView()!=null){
                    if (data!=null){
                        if (data.success()) {
                            getView().onUnlockResult(data);
                        }else{
                            getView().onLockResult(data);
                        }
                    }else{
                        getView().onLockResult(data);
                    }
                }
            }
        });
    }

    /**
     * Fetches the member's status with AccountRequest.getMemberStatus for one memberNo and hands
     * the MemberStatus reply to onGetMemberStatus.
     */
    @Override
    public void unlock(final String... params) {
        AccountRequest.getMemberStatus(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<MemberStatus>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<MemberStatus> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<MemberStatus> data){
                if (getView()!=null)
                    getView().onGetMemberStatus(data);
            }
        });
    }

    /**
     * Uploads a vehicle status snapshot with BluetoothRequests.updateBluetoothData and passes the
     * CarStatusBean reply to onGetCarStatus.
     */
    @Override
    public void lock(final String... params) {
        // There are twenty key names, from carPlateNo to carStatusBlueTooth, and values pair with
        // them only by position. satelliteNum is 17th, longitude 18th and latitude 19th, which is
        // the reverse of the latitude-then-longitude order used by getCarAndPark.
        BluetoothRequests.updateBluetoothData(new NetRequestParam("carPlateNo", "deviceNo",
                "nowDate", "carStatus", "carDoorStatus", "gears", "speed", "mileage",
                "auxBatteryVoltage", "voltage", "electricity", "power", "rangeMileage",
                "chargeState", "networkSignalValue", "positionStatus", "satelliteNum",
                "longitude", "latitude", "carStatusBlueTooth") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<CarStatusBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<CarStatusBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<CarStatusBean> data){
                if (getView()!=null)
                getView().onGetCarStatus(data);
            }
        });
    }

    /**
     * Reports a billing start with BluetoothRequests.updateBluetoothTime, passing orderNo then
     * startBillingTime, and gives the untyped reply to onReportResult.
     */
    @Override
    public void getMemberStatus(final String... params) {
        BluetoothRequests.updateBluetoothTime(new NetRequestParam("orderNo", "startBillingTime") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<Object> data){
                if (getView()!=null)
                getView().onReportResult(data);
            }
        });
    }

    /**
     * Loads station polygons with StationRequests.getPolygonal and hands the list of
     * PolygonalStationBean to onGetStations.
     */
    @Override
    public void refreshData() {
        // null is passed in place of built request parameters, so this method takes no values from
        // the caller.
        StationRequests.getPolygonal(null, new DataSource.Callback<RspModel<List<PolygonalStationBean>>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<PolygonalStationBean>> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {

            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {

            }

            public void handleResult(RspModel<List<PolygonalStationBean>> data){
                if (getView()!=null)
                    getView().onGetStations(data);
            }
        });
    }

    /**
     * Calls CarRequests.getHintData with carNo then memberNo, and delivers the PriceRuleBean reply
     * to onGetPriceRule.
     */
    @Override
    public void getCarStatus(final String... params) {
        CarRequests.getHintData(new NetRequestParam("carNo", "memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<PriceRuleBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<PriceRuleBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView()!=null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView()!=null)
                    getView().showMessage(message);
            }

            public void handleResult(RspModel<PriceRuleBean> data){
                if (getView()!=null)
                getView().onGetPriceRule(data);
            }
        });
    }
}
