/*
 * Sends an add-order request built from caller-given strings and routes every callback to the view
 * held by the base presenter. addOrder wraps its varargs in an anonymous NetRequestParam named
 * with the keys parkNo and memberNo, and passes getParam() to StationRequests.getGoAddOrder. The
 * callback it supplies sends success to showAddOrder, network codes to showMessageRes and token
 * messages to showMessage. Each branch calls the view only while getView() is non-null.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.StationRequests;

import java.util.Collections;
import java.util.List;

public class AddOrderPresenter extends BasePresenter<AddOrderContract.View2> implements AddOrderContract.Presenter {
    public AddOrderPresenter(AddOrderContract.View2 view) {
        super(view);
    }

    @Override
    public void addOrder(String... array) {

        StationRequests.getGoAddOrder(new NetRequestParam("parkNo","memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                // addAll keeps the varargs order, and an empty call adds nothing; a null array
                // would throw NullPointerException when setValue runs.
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The cast is unchecked: erasure lets any RspModel through here, and a wrong body
                // type only fails where the view reads it.
                handleResult((RspModel<GoAddOrderBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                // The null check drops the code when no view is held at callback time.
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<GoAddOrderBean> s) {
                if (getView() != null) {
                    getView().showAddOrder(s);
                }
            }

        });
    }
}
