/*
 * Presenter that builds the parameter maps for a rental quote and an order commit and sends them
 * through DayOrderApi. In each request a NetRequestParam gets fixed key names, and its setValue
 * fills the values from the caller's varargs. The replies are routed back to the view. Every
 * callback first checks getView() for null, so a reply that arrives while getView() returns null
 * is dropped and nothing is shown.
 */
package cn.com.gallelia.day_factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.day_factory.api.DayOrderApi;
import cn.com.gallelia.dpfs.common.bean.DayOrderBean;
import cn.com.gallelia.dpfs.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

/**
 * Both request methods fill the same inherited tags list, so they share that list as their source
 * of values.
 */
public class DayAmountPresenter extends BasePresenter<DayAmountContract.View2> implements DayAmountContract.Presenter {

    public DayAmountPresenter(DayAmountContract.View2 view) {
        super(view);
    }

    @Override
    public void requestRentCarAmount(String... tags) {

        // Seven key names are given; the value list comes from the caller's tags in the order
        // passed, so a call must pass values in step with these keys.
        NetRequestParam param = new NetRequestParam("day", "sumDayAmount", "memberNo",
                "IsNonDeductible", "carModelId", "appointmentTakeTime", "cityName") {
            @Override
            public List<String> setValue() {
                // initLists runs before the new tags are added, each time setValue is called.
                initLists();
                // The varargs parameter tags hides the inherited field, so the qualified
                // DayAmountPresenter.this.tags is needed to reach the list.
                Collections.addAll(DayAmountPresenter.this.tags,tags);
                return DayAmountPresenter.this.tags;
            }
        };

        // getParam turns the keys and values into the map that fetchDayRentCarAmount sends.
        DayOrderApi.fetchDayRentCarAmount(param.getParam(), new DataSource.Callback<RspModel<DayRentCarAmountBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<DayRentCarAmountBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(@StringRes int res) {
                // A network error shows the string resource carried in res.
                if(getView() != null)getView().showMessageRes(res);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                // A -500 reply shows only its message text.
                if(getView() != null)getView().showMessage(msg);
            }

            public void handleResult(RspModel<DayRentCarAmountBean> data){
                // Any reply other than -500 is handed on, including one whose code marks another
                // failure.
                if(getView() != null)getView().showRentCarAmount(data);
            }
        });
    }

    @Override
    public void requestOrderCommit(String... tags) {

        // Nineteen key names are listed, from couponDiscountAmount to cityName, and
        // requestOrderCommit's tags must supply the values in that order.
        NetRequestParam param = new NetRequestParam("couponDiscountAmount", "couponNo", "day",
                "orderAmount", "memberNo", "parkStartId", "parkEndId", "regardlessFranchise", "appointmentTakeTime",
                "appointmentReturnTime", "carModelId", "tag", "isTakeCarDoor", "isBackCarDoor", "actualTakePakeName",
                "actualTerminalParkName", "takeLongitude", "takeLatitude", "cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                // The same shadowing applies here: the field is reached through
                // DayAmountPresenter.this.
                Collections.addAll(DayAmountPresenter.this.tags,tags);
                return DayAmountPresenter.this.tags;
            }
        };

        DayOrderApi.commitDayOrder(param.getParam(), new DataSource.Callback<RspModel<DayOrderBean>>() {

            @Override
            public void onDataLoadeSucceedCallback(RspModel<DayOrderBean> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(@StringRes int res) {
                if(getView() != null)getView().showMessageRes(res);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if(getView() != null)getView().showMessage(msg);
            }

            public void handleResult(RspModel<DayOrderBean> data){
                // The order reply is passed on whole; the view decides what to do with its code.
                if(getView() != null)getView().showOrderCommit(data);
            }
        });
    }
}
