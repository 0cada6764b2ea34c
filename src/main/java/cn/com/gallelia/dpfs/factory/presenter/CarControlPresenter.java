/*
 * Forwards the view's varargs to CarControlRequest.getCarControl and hands the outcome back to the
 * view. The NetRequestParam here is built with no field names, yet setValue still calls initLists
 * and then appends every caller value to tags. The success reply is cast to
 * RspModel<CarControlBean> and passed to onCarControlResult. Int message ids go to showMessageRes
 * and token text goes to showMessage. Each path re-reads getView() first and does nothing when it
 * is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.CarControlRequest;

import java.util.Collections;
import java.util.List;

public class CarControlPresenter extends BasePresenter<CarControlContract.View2>
        implements CarControlContract.Presenter {

    public CarControlPresenter(CarControlContract.View2 view) {
        super(view);
    }

    @Override
    public void loadCarControl(final String... params) {
        CarControlRequest.getCarControl(new NetRequestParam() {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // The cast is unchecked and only the raw RspModel type is tested at runtime. A
                // body of the wrong class is not caught here; it fails later, where the view reads
                // it.
                handleCarControlResult((RspModel<CarControlBean>) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleCarControlResult(RspModel<CarControlBean> rspModel) {
                if (getView() != null)
                    getView().onCarControlResult(rspModel);
            }
        });
    }
}
