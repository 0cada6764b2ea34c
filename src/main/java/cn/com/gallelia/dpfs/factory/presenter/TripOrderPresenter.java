/*
 * Loads a finished trip order and drives its payment requests, passing each reply to the view.
 * loadTripOrder sends orderNo through OrderFactory.fetchFinishedOrderDetail. createWxPayment and
 * queryPayStatus send the same six names through PayRequests.wxPay and PayRequests.applyPay.
 * refreshWxPayment and cancelPayment send the same three names through wxPayDay and applyPayDay.
 * Both WxPayBean replies go to showWxPayment and both Object replies go to showPayStatus, so the
 * view is not told which request produced a reply.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bean.WxPayBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;
import cn.com.gallelia.dpfs.factory.api.PayRequests;

import java.util.Collections;
import java.util.List;

public class TripOrderPresenter extends BasePresenter<TripOrderContract.View2> implements TripOrderContract.Presenter {
    public TripOrderPresenter(TripOrderContract.View2 view) {
        super(view);
    }

    /**
     * Takes one value, the order number.
     */
    @Override
    public void loadTripOrder(final String... args) {
        OrderFactory.fetchFinishedOrderDetail(new NetRequestParam("orderNo") {
            @Override
            public List<String> setValue() {
                // tags is prepared and then filled with the args in call order, the same for all
                // five requests.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<TripOrderBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<TripOrderBean> tripOrderBeanRspModel) {
                dispatchResult(tripOrderBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                // Every request in this class shows a network error as a string resource and a
                // lost token as the token text, skipping both when no view is attached.
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The TripOrderBean reply goes to showTripOrder whole.
            public void dispatchResult(RspModel<TripOrderBean> tripOrderBeanRspModel) {
                if (getView() != null)
                    getView().showTripOrder(tripOrderBeanRspModel);
            }
        });
    }

    /**
     * Takes six values in this order: pay number, member number, package number, type, tag and
     * address region. The same order applies to queryPayStatus.
     */
    @Override
    public void createWxPayment(final String... args) {
        PayRequests.wxPay(new NetRequestParam("payNo", "memberNo", "packageNo", "type", "tag", "addrRegion") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<WxPayBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<WxPayBean> wxPayBeanRspModel) {
                // A success is forwarded to showWxPayment, the same view method refreshWxPayment
                // uses.
                dispatchResult(wxPayBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The WxPayBean reply is handed over unchecked, so the view reads the payment data
            // from it.
            public void dispatchResult(RspModel<WxPayBean> wxPayBeanRspModel) {
                if (getView() != null)
                    getView().showWxPayment(wxPayBeanRspModel);
            }
        });
    }

    /**
     * Goes by the code: this calls PayRequests.applyPay with the same six names as
     * createWxPayment, so the caller passes the six values in the same order.
     */
    @Override
    public void queryPayStatus(final String... args) {
        PayRequests.applyPay(new NetRequestParam("payNo", "memberNo", "packageNo", "type", "tag", "addrRegion") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> objectRspModel) {
                // The untyped result goes to showPayStatus, which cancelPayment also uses.
                dispatchResult(objectRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // Nothing is read from the Object reply here, so judging success is the view's job.
            public void dispatchResult(RspModel<Object> objectRspModel) {
                if (getView() != null)
                    getView().showPayStatus(objectRspModel);
            }
        });
    }

    /**
     * Calls PayRequests.wxPayDay with only three values: pay number, member number and tag, in
     * that order.
     */
    @Override
    public void refreshWxPayment(final String... args) {
        PayRequests.wxPayDay(new NetRequestParam("payNo", "memberNo", "tag") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<WxPayBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<WxPayBean> wxPayBeanRspModel) {
                // The reply shares showWxPayment with createWxPayment, and nothing marks which
                // call it came from.
                dispatchResult(wxPayBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The WxPayBean reply is passed on whole.
            public void dispatchResult(RspModel<WxPayBean> wxPayBeanRspModel) {
                if (getView() != null)
                    getView().showWxPayment(wxPayBeanRspModel);
            }
        });
    }

    /**
     * Goes by the code: this calls PayRequests.applyPayDay with the same three names as
     * refreshWxPayment.
     */
    @Override
    public void cancelPayment(final String... args) {
        PayRequests.applyPayDay(new NetRequestParam("payNo", "memberNo", "tag") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> objectRspModel) {
                // The reply goes to showPayStatus, the same view method queryPayStatus uses.
                dispatchResult(objectRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The untyped RspModel reaches the view unchecked and carries no mark that it came
            // from this call.
            public void dispatchResult(RspModel<Object> objectRspModel) {
                if (getView() != null)
                    getView().showPayStatus(objectRspModel);
            }
        });
    }
}
