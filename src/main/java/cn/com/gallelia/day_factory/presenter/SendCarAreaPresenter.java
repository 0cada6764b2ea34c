/*
 * Requests send-car areas through DayCityRequests.loadCarAreas using the caller's string
 * parameters and passes the result to showSendCarAreas. Network codes go to showMessageRes and the
 * onDataTokenLoseEfficacy message to showMessage, each only while getView() is non-null.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCityRequests;
import cn.com.gallelia.dpfs.common.bean.SendCarAreaBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.Collections;
import java.util.List;

public class SendCarAreaPresenter extends BasePresenter<SendCarAreaContract.View2> implements SendCarAreaContract.Presenter {

    public SendCarAreaPresenter(SendCarAreaContract.View2 view) {
        super(view);
    }

    @Override
    public void loadSendCarAreas(String... params) {
        // No key names are declared; setValue appends the varargs in call order and getParam()
        // builds the request argument.
        DayCityRequests.loadCarAreas(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                // The raw RspModel is converted unchecked to the typed handleResult parameter, so
                // a mismatched element type surfaces only in the view.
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

            public void handleResult(RspModel<List<SendCarAreaBean>> arg) {
                if (getView() != null)
                    getView().showSendCarAreas(arg);
            }
        });
    }
}
