/*
 * Sends an order-detail request or an order-cancel request through DayOrderApi and passes each
 * response to the attached OrderDetailContract view. Both request methods build their parameters
 * the same way, from the key "orderNo" plus the caller's varargs, and each supplies an anonymous
 * DataSource.Callback. A successful result is cast to RspModel and forwarded to the matching show
 * method. The other two callbacks forward either a resource id or a message string to the view.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayOrderCancleBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderDetailBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.day_factory.api.DayOrderApi;

import java.util.Collections;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View2> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(OrderDetailContract.View2 rootView) {
        super(rootView);
    }

    @Override
    public void requestOrderDetail(String... params) {
        // Each call builds a fresh anonymous NetRequestParam. Its setValue resets the lists with
        // initLists, then appends the varargs to tags in call order, next to the single key name
        // "orderNo".
        DayOrderApi.fetchDayOrderDetail(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object o) {
                // The result arrives as Object and is cast to a raw RspModel, so the bean type is
                // not checked at this point.
                showOrderDetail((RspModel) o);
            }

            @Override
            public void onDataNetAvailable(int resId) {
                // Every view call is guarded by a null check on getView(), so a callback that
                // arrives while no view is held is dropped.
                if(getView() != null){
                    getView().showMessageRes(resId);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if(getView() != null){
                    getView().showMessage(message);
                }
            }

            public void showOrderDetail(RspModel<DayOrderDetailBean> data) {
                if(getView() != null){
                    getView().showOrderDetail(data);
                }
            }
        });
    }

    @Override
    public void requestOrderCancel(String... params) {
        // Builds its parameters the same way as the detail request, but sends them to the cancel
        // endpoint.
        DayOrderApi.cancelDayOrder(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object o) {
                showOrderCancel((RspModel) o);
            }

            @Override
            public void onDataNetAvailable(int resId) {
                if(getView() != null){
                    getView().showMessageRes(resId);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if(getView() != null){
                    getView().showMessage(message);
                }
            }

            public void showOrderCancel(RspModel<DayOrderCancleBean> data) {
                if(getView() != null){
                    getView().showOrderCancel(data);
                }
            }
        });
    }
}
