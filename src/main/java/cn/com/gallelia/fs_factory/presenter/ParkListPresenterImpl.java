/*
 * Loads parking points for a city. The caller's values are sent with five field names through
 * ParkRequests.getParkListByCity, and the reply, a list of ParkListBean, is handed to the view's
 * showParkList.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ParkListBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.ParkRequests;

import java.util.Collections;
import java.util.List;

/**
 * Its view and presenter types are ParkListContract.View2 and ParkListContract.Presenter, and each
 * callback reads the view back through getView().
 */
public class ParkListPresenterImpl extends BasePresenter<ParkListContract.View2> implements ParkListContract.Presenter {

    public ParkListPresenterImpl(ParkListContract.View2 view) {
        super(view);
    }

    @Override
    public void queryParkList(String... params) {
        // Field names are memberNo, addrRegion1Name, addrRegion2Name, longitude and latitude;
        // params are appended in the order passed.
        ParkRequests.getParkListByCity(
                new NetRequestParam("memberNo", "addrRegion1Name", "addrRegion2Name", "longitude", "latitude") {

                    @Override
                    public List<String> setValue() {
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(), new DataSource.Callback() {
                    @Override
                    public void onDataLoadeSucceedCallback(Object obj) {
                        // Casts to RspModel<List<ParkListBean>>; the list element type is never
                        // checked at runtime.
                        onResult((RspModel<List<ParkListBean>>) obj);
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

                    // Drops the result when no view is attached; otherwise it forwards it, null
                    // included.
                    public void onResult(RspModel<List<ParkListBean>> model) {
                        if (getView() != null)
                            getView().showParkList(model);
                    }
                });
    }
}
