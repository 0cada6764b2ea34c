/*
 * Loads parks with the same loadAroundParks call and key names as
 * NearbyParkPresenter.loadNearbyParks, but delivers the list to showParks. Network codes go to
 * showMessageRes, the onDataTokenLoseEfficacy message to showMessage, and nothing is delivered
 * while getView() returns null.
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

public class ParkListPresenter2 extends BasePresenter<ParkListContract2.View2> implements ParkListContract2.Presenter {
    public ParkListPresenter2(ParkListContract2.View2 view) {
        super(view);
    }

    @Override
    public void loadParks(String... params) {
        // Names are fixed here and values come from the varargs in call order, so the caller must
        // supply them positionally.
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
                // Raw cast: the list's element type is not checked until the view uses the beans.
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
                    getView().showParks(arg);
            }
        });
    }
}
