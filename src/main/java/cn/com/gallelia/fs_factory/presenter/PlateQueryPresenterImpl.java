/*
 * Looks up a car by plate number. The caller's values go, with the single field name carPlateNo,
 * to CarRequests.getCarByNo, and the raw RspModel reply goes to onQueryCarByPlate while a view is
 * attached.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.CarRequests;

import java.util.Collections;
import java.util.List;

public class PlateQueryPresenterImpl extends BasePresenter<PlateQueryContract.PlateQueryView> implements PlateQueryContract.PlateQueryPresenter {
    public PlateQueryPresenterImpl(PlateQueryContract.PlateQueryView view) {
        super(view);
    }

    @Override
    public void queryCarByPlate(String... params) {
        // Only one field name is listed, but every value in params is appended.
        CarRequests.getCarByNo(new NetRequestParam("carPlateNo") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object obj) {
                // Raw cast: only the RspModel class is checked, so the payload reaches the view
                // untyped.
                onResult((RspModel) obj);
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

            // Forwards the model as is, null included; the other two callbacks go to
            // showMessageRes and showMessage instead.
            public void onResult(RspModel model) {
                if (getView() != null)
                    getView().onQueryCarByPlate(model);
            }
        });
    }
}
