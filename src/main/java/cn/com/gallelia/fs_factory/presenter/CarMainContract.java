/*
 * Declares the contract between the main car screen and its presenter. The presenter side starts
 * lookups and order steps such as creating, paying, cancelling, confirming and refunding orders,
 * and locking and unlocking, each taking its values as varargs strings. The view side receives
 * each outcome as an RspModel of the matching bean type.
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
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CarMainContract {
    /**
     * View2 is parameterised by CarMainPresenter, which ties this view to the presenter interface
     * below.
     */
    interface CarMainView extends MvpContract.View2<CarMainPresenter> {
        void setProgress(int flag);
        void onGetCarAndPark(RspModel<GetCarAndParkBean> model);
        void onGetCarInfo(RspModel<CarVoBean> model);
        void onCreateOrder(RspModel<GoAddOrderBean> model);
        void onGetNearLimitOne(RspModel<GetNearLimitOneBean> model);
        void onGetTodayOrder(RspModel<GetNowadayOrderBean> model);
        void onGetTripOrder(RspModel<TripOrderBean> model);
        /**
         * Ticket, auth, pay, cancel, confirm, refund, unlock, lock and report results all use
         * RspModel<Object>, so their payload is untyped here.
         */
        void onTicketResult(RspModel<Object> model);
        void onAuthResult(RspModel<Object> model);
        void onPayResult(RspModel<Object> model);
        void onCancelResult(RspModel<Object> model);
        void onConfirmResult(RspModel<Object> model);
        void onRefundResult(RspModel<Object> model);
        void onUnlockResult(RspModel<Object> model);
        void onLockResult(RspModel<Object> model);
        void onGetMemberStatus(RspModel<MemberStatus> model);
        void onGetCarStatus(RspModel<CarStatusBean> model);
        void onReportResult(RspModel<Object> model);
        /**
         * Stations and ads arrive as lists inside the RspModel rather than as a single bean.
         */
        void onGetStations(RspModel<List<PolygonalStationBean>> model);
        void onGetPriceRule(RspModel<PriceRuleBean> model);
        void onGetAds(RspModel<List<AdBean>> model);
    }

    interface CarMainPresenter extends MvpContract.Presenter {
        void getCarAndPark(String... params);
        void getCarInfo(String... params);
        /**
         * The only presenter method here that takes no parameters.
         */
        void refreshData();
        void createOrder(String... params);
        /**
         * From here on the varargs are named parms; the spelling has no effect on callers.
         */
        void getNearLimitOne(String... parms);
        void getTodayOrder(String... parms);
        void getTripOrder(String... parms);
        void submitTicket(String... parms);
        void authenticate(String... parms);
        void pay(String... parms);
        void cancelOrder(String... parms);
        void confirmOrder(String... parms);
        void refund(String... parms);
        void unlock(String... parms);
        void lock(String... parms);
        void getMemberStatus(String... parms);
        void getCarStatus(String... parms);
    }
}
