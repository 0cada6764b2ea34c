/*
 * Issues three order requests keyed by orderNo through OrderFactory and passes each response to
 * the share view. Every method follows one pattern: an anonymous NetRequestParam fills tags from
 * the varargs, and getParam() goes to the factory call. The callback sends success to a show
 * method, and network or token problems to showMessageRes or showMessage, only while getView() is
 * non-null. The methods share no state and can be called in any order.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.HongBaoShareBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;

import java.util.Collections;
import java.util.List;

public class OrderSharePresenter extends BasePresenter<OrderShareContract.View2> implements OrderShareContract.Presenter {
    public OrderSharePresenter(OrderShareContract.View2 view) {
        super(view);
    }

    @Override
    public void shareOrder(String... array) {
        // The share action is sent as OrderFactory.checkBalance, and its result reaches the view
        // through showShareOrder.
        OrderFactory.checkBalance(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                // addAll appends the varargs in the order given; only orderNo is named, yet any
                // extra values are still added.
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The body is typed Object, so the view receives no parsed share data.
                handleResult((RspModel<Object>) object);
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

            public void handleResult(RspModel<Object> s) {
                if (getView() != null) {
                    getView().showShareOrder(s);
                }
            }
        });
    }

    @Override
    public void queryTripOrder(String... array) {
        // Same request and key as TripOrderPresenter.queryTripOrder, shown here through this
        // view's showTripOrder.
        OrderFactory.fetchFinishedOrderDetail(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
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

    @Override
    public void queryHongBaoShare(String... array) {
        // Queries the HongBao share for the order through checkHongbao and casts the body to
        // HongBaoShareBean.
        OrderFactory.checkHongbao(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // Unchecked cast; a body of another class fails only when the view reads it.
                handleResult((RspModel<HongBaoShareBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                // Drops the code when no view is held.
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                // Token messages reach the view as text, while network failures pass an int code.
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<HongBaoShareBean> s) {
                if (getView() != null) {
                    getView().showHongBaoShare(s);
                }
            }
        });
    }
}
