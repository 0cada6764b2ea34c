/*
 * Serves a nearby-parks screen with two independent requests through DayCarRequests:
 * loadNearbyParks fetches parks around a position and loadParkDetail calls judgeParkExists for one
 * park id. Each builds its parameters from the caller's varargs and routes the asynchronous
 * outcome to the view: success to the matching show method, a network code to showMessageRes and
 * the onDataTokenLoseEfficacy message to showMessage, skipping delivery whenever getView() returns
 * null.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCarRequests;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class NearbyParkPresenter extends BasePresenter<NearbyParkContract.View2> implements NearbyParkContract.Presenter {
    public NearbyParkPresenter(NearbyParkContract.View2 view) {
        super(view);
    }

    @Override
    public void loadNearbyParks(String... params) {
        // The four key names go to the constructor while setValue appends params in call order, so
        // the caller decides which value sits at which position.
        DayCarRequests.loadAroundParks(new NetRequestParam("latitude","longitude","parkName","cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                handleResult((RspModel) arg);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView() != null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleResult(RspModel<List<DayAroundParkListBean>> arg) {
                if (getView() != null)
                    getView().showNearbyParks(arg);
            }
        });

    }

    @Override
    public void loadParkDetail(String... params) {
        // Only the parkId name is declared; the answer arrives as a plain string payload and goes
        // to showParkDetail.
        DayCarRequests.judgeParkExists(new NetRequestParam("parkId") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                // Unlike the raw casts elsewhere this one names the String type, though the cast
                // is still unchecked at runtime.
                handleResult((RspModel<String>) arg);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView() != null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleResult(RspModel<String> arg) {
                if (getView() != null)
                    getView().showParkDetail(arg);
            }
        });
    }
}
