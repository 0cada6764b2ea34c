/*
 * Presenter that loads the park list. It builds a four-key NetRequestParam whose values come from
 * the caller's varargs, sends the resulting map through DayCarRequests.loadParkList, and shows the
 * reply or a message on the view, but only while getView() is not null.
 */
package cn.com.gallelia.day_factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.day_factory.api.DayCarRequests;
import cn.com.gallelia.dpfs.common.bean.DayParkListBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class ParkListPresenter extends BasePresenter<ParkListContract.View2> implements ParkListContract.Presenter {

    public ParkListPresenter(ParkListContract.View2 view) {
        super(view);
    }

    @Override
    public void requestParkList(String... tags) {

        // The four keys are latitude, longitude, addrRegion1Name and addrRegion2Name; the tags
        // passed to requestParkList fill their values in that order.
        NetRequestParam param = new NetRequestParam("latitude", "longitude", "addrRegion1Name",
                "addrRegion2Name") {
            @Override
            public List<String> setValue() {
                initLists();
                // The parameter tags hides the inherited list, so ParkListPresenter.this.tags is
                // used to append to the presenter's list.
                Collections.addAll(ParkListPresenter.this.tags,tags);
                return ParkListPresenter.this.tags;
            }
        };

        // Calls DayCarRequests.loadParkList, not DayOrderApi; it receives the built map together
        // with a callback of the same DataSource.Callback shape.
        DayCarRequests.loadParkList(param.getParam(), new DataSource.Callback<RspModel<List<DayParkListBean>>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<DayParkListBean>> data) {
                handleResult(data);
            }

            @Override
            public void onDataNetAvailable(@StringRes int res) {
                // A network error shows only the string resource id; the view receives no list in
                // that case.
                if(getView() != null)getView().showMessageRes(res);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if(getView() != null)getView().showMessage(msg);
            }

            public void handleResult(RspModel<List<DayParkListBean>> data){
                // The whole list reply is forwarded, so an empty list or a non-success code
                // reaches showParkList unchanged.
                if(getView() != null)getView().showParkList(data);
            }
        });
    }
}
