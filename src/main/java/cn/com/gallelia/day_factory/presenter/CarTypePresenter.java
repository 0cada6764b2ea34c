/*
 * Requests car types with the caller's string parameters and hands each asynchronous outcome to
 * the view: success to showCarTypes, a network code to showMessageRes and the
 * onDataTokenLoseEfficacy message to showMessage, each only while getView() is non-null.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCarRequests;
import cn.com.gallelia.dpfs.common.bean.DayCarTypeBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class CarTypePresenter extends BasePresenter<CarTypeContract.View2> implements CarTypeContract.Presenter {
    public CarTypePresenter(CarTypeContract.View2 view) {
        super(view);
    }

    @Override
    public void loadCarTypes(String... params) {
        // No key names are given here; setValue adds the varargs in call order and getParam()
        // yields what loadCarTypes sends.
        DayCarRequests.loadCarTypes(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                // The raw cast is unchecked, so a list of another element type passes here and
                // only fails where the view reads it.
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

            public void handleResult(RspModel<List<DayCarTypeBean>> arg) {
                if (getView() != null)
                    getView().showCarTypes(arg);
            }
        });
    }
}
