/*
 * Requests the order list through DayOrderApi and delivers the RspModel of DayOrderListBean items
 * to the attached OrderListContract view. The parameters come from the key names "pageNo" and
 * "memberNo" plus the caller's varargs. The list result, resource-id messages and message strings
 * all reach the view only while getView() is non-null.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayOrderListBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.day_factory.api.DayOrderApi;

import java.util.Collections;
import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter{

    public OrderListPresenter(OrderListContract.View2 rootView) {
        super(rootView);
    }

    @Override
    public void requestOrderList(String... params) {
        // The varargs are appended to tags in call order, beside the two declared names: pageNo
        // first, then memberNo.
        DayOrderApi.fetchDayOrderList(new NetRequestParam("pageNo","memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object o) {
                // This is an unchecked cast to a raw RspModel before the result is handed to the
                // list view.
                showOrderList((RspModel) o);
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

            public void showOrderList(RspModel<List<DayOrderListBean>> data) {
                if(getView() != null){
                    getView().showOrderList(data);
                }
            }
        });
    }
}
