/*
 * Requests an order's detail through OrderFactory.fetchFinishedOrderDetail for the trip order
 * view. queryTripOrder wraps its varargs in an anonymous NetRequestParam named with the orderNo
 * key and passes getParam() on. The TripOrderBean response goes to showTripOrder, while network
 * codes and token messages go to showMessageRes and showMessage. Each view call waits on a
 * non-null getView().
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;

import java.util.Collections;
import java.util.List;

public class TripOrderPresenter extends BasePresenter<TripOrderContract.View2> implements TripOrderContract.Presenter {
    public TripOrderPresenter(TripOrderContract.View2 view) {
        super(view);
    }

    @Override
    public void queryTripOrder(String... array) {

        OrderFactory.fetchFinishedOrderDetail(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                // addAll keeps the varargs order and an empty call adds nothing; a null array
                // would throw NullPointerException when setValue runs.
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The cast is unchecked, so a wrong body type surfaces only where the view reads
                // it.
                handleResult((RspModel<TripOrderBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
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

            public void handleResult(RspModel<TripOrderBean> s) {
                if (getView() != null) {
                    getView().showTripOrder(s);
                }
            }
        });
    }
}
