/*
 * Wraps the order endpoints of the remote service: balance checks, order details, comment tags and
 * comments, order lists and cancellation. Every method follows one path: it gets a RemoteService
 * from Network.remote(), asks it for a request built from the caller's params map, and subscribes
 * that request with an ApiCallBack through a fresh HelpUtil. In the ApiCallBack, code -500 sends
 * only the message to onDataTokenLoseEfficacy, and any other code sends the full RspModel to
 * onDataLoadeSucceedCallback. An onNetError sends a string resource id to onDataNetAvailable. No
 * fields are shared, so the calls can be made in any order.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CommentTagBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.HongBaoShareBean;
import cn.com.gallelia.dpfs.common.bean.MyOrderBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class OrderFactory extends MvpBase {




    /**
     * Typed as RspModel<Object>, so the balance data comes back untyped and the caller works
     * mainly from the code and message.
     */
    public static void checkBalance(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.checkBalance(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast to RspModel<Object>; only the RspModel class is checked at
                // runtime.
                handleResult((RspModel<Object>) object);
            }

            public void handleResult(RspModel<Object> rspModel) {
                // Only -500 is diverted. A balance check that fails with another code, for example
                // -1, still reaches onDataLoadeSucceedCallback.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Uses getFinshOrderDetail (the service method's spelling) and returns the same TripOrderBean
     * type as fetchOrderDetail.
     */
    public static void fetchFinishedOrderDetail(Map<String, String> params, DataSource.Callback<RspModel<TripOrderBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getFinshOrderDetail(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; a body that is not a TripOrderBean fails only where the
                // caller uses it.
                handleResult((RspModel<TripOrderBean>) object);
            }

            public void handleResult(RspModel<TripOrderBean> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Calls checkHongbao; the result data is typed as HongBaoShareBean.
     */
    public static void checkHongbao(Map<String, String> params, DataSource.Callback<RspModel<HongBaoShareBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.checkHongbao(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<HongBaoShareBean>) object);
            }

            public void handleResult(RspModel<HongBaoShareBean> rspModel) {
                // With -500, the HongBaoShareBean is not delivered, only getMsg().
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Uses getOrderCommentItemData and expects a list of CommentTagBean.
     */
    public static void fetchOrderCommentItems(Map<String, String> params, DataSource.Callback<RspModel<List<CommentTagBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getOrderCommentItemData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; CommentTagBean elements are checked only when the caller
                // reads them.
                handleResult((RspModel<List<CommentTagBean>>) object);
            }

            public void handleResult(RspModel<List<CommentTagBean>> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Sends the comment through service.comment with the caller's params. The reply is typed
     * RspModel<Object>, so the response code tells whether the comment was accepted.
     */
    public static void submitComment(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.comment(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<Object>) object);
            }

            public void handleResult(RspModel<Object> rspModel) {
                // A -500 reply goes only to onDataTokenLoseEfficacy; any other code, including a
                // rejection, goes to the success callback.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Uses getOrderCommentData and returns a single CommentTagBean, while fetchOrderCommentItems
     * returns a list of that bean.
     */
    public static void fetchOrderComment(Map<String, String> params, DataSource.Callback<RspModel<CommentTagBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getOrderCommentData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<CommentTagBean>) object);
            }

            public void handleResult(RspModel<CommentTagBean> rspModel) {
                // Exactly -500 is diverted; every other code counts as a loaded result.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }


    /**
     * Uses getMyOrderListData; the data is typed as a list of MyOrderBean.
     */
    public static void fetchMyOrders(Map<String, String> params, DataSource.Callback<RspModel<List<MyOrderBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getMyOrderListData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; MyOrderBean elements are not verified here.
                handleResult((RspModel<List<MyOrderBean>>) object);
            }

            public void handleResult(RspModel<List<MyOrderBean>> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Calls getNowadayOrder; the result is one GetNowadayOrderBean, not a list.
     */
    public static void fetchNowadayOrder(Map<String, String> params, DataSource.Callback<RspModel<GetNowadayOrderBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getNowadayOrder(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<GetNowadayOrderBean>) object);
            }

            public void handleResult(RspModel<GetNowadayOrderBean> rspModel) {
                // On -500 only the message is passed on, so the caller gets no order data on that
                // branch.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Uses getOrderDetail and returns a TripOrderBean, the same type as fetchFinishedOrderDetail.
     */
    public static void fetchOrderDetail(Map<String, String> params, DataSource.Callback<RspModel<TripOrderBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getOrderDetail(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<TripOrderBean>) object);
            }

            public void handleResult(RspModel<TripOrderBean> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    // The whole RspModel is passed on, so the caller checks its code before
                    // reading the TripOrderBean.
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Sends the cancellation through cancelOrder. The reply is typed RspModel<Object>, so success
     * is judged from the response code and message.
     */
    public static void cancelOrder(Map<String, String> params, DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.cancelOrder(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<Object>) object);
            }

            public void handleResult(RspModel<Object> rspModel) {
                // A cancellation refused with any code other than -500 still arrives at
                // onDataLoadeSucceedCallback.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                // res is a @StringRes id, not message text; the receiver resolves it.
                callback.onDataNetAvailable(res);
            }
        });
    }
}
