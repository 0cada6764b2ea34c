/*
 * Runs the two park-search requests through ParkRequests. searchParks sends location and filter
 * fields to getParkListByInput, and createOrder sends memberNo and parkNo to judgeParkIsExist.
 * Both build a NetRequestParam from the caller's varargs and hand the cast RspModel back to the
 * view, but only while one is attached.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.ParkRequests;

import java.util.Collections;
import java.util.List;

public class ParkSearchPresenterImpl extends BasePresenter<ParkSearchContract.ParkSearchView> implements ParkSearchContract.ParkSearchPresenter {
    public ParkSearchPresenterImpl(ParkSearchContract.ParkSearchView view) {
        super(view);
    }

    @Override
    public void searchParks(String... params) {
        // Six field names in this order: memberNo, longitude, latitude, address, limitType,
        // isPayment; params are appended as passed.
        ParkRequests.getParkListByInput(new NetRequestParam("memberNo", "longitude", "latitude", "address","limitType","isPayment") {
                    @Override
                    public List<String> setValue() {
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(),
                new DataSource.Callback() {
                    @Override
                    public void onDataLoadeSucceedCallback(Object obj) {
                        // Unchecked cast; a reply that is not an RspModel throws
                        // ClassCastException.
                        onResult((RspModel<ParkListByTextBean>) obj);
                    }

                    @Override
                    public void onDataNetAvailable(int ret) {
                        // onDataNetAvailable only shows a message, so onSearchParks is never
                        // called for that request.
                        if (getView() != null) getView().showMessageRes(ret);
                    }

                    @Override
                    public void onDataTokenLoseEfficacy(String msg) {
                        if (getView() != null) getView().showMessage(msg);
                    }

                    public void onResult(RspModel<ParkListByTextBean> model) {
                        if (getView() != null) getView().onSearchParks(model);
                    }
                });
    }

    @Override
    public void createOrder(String... params) {
        // Ordering goes through judgeParkIsExist, and its reply is cast to
        // RspModel<GoAddOrderBean> for onCreateOrder.
        ParkRequests.judgeParkIsExist(new NetRequestParam("memberNo", "parkNo") {

                    @Override
                    public List<String> setValue() {
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(), new DataSource.Callback() {
                    @Override
                    public void onDataLoadeSucceedCallback(Object obj) {
                        // A reply of the wrong generic type would only fail later, where the view
                        // reads the GoAddOrderBean.
                        onResult((RspModel<GoAddOrderBean>) obj);
                    }

                    @Override
                    public void onDataNetAvailable(int ret) {
                        if (getView() != null) getView().showMessageRes(ret);
                    }

                    @Override
                    public void onDataTokenLoseEfficacy(String msg) {
                        if (getView() != null) getView().showMessage(msg);
                    }

                    // Forwards without checking success, so onCreateOrder must handle failed and
                    // null replies.
                    public void onResult(RspModel<GoAddOrderBean> model) {
                        if (getView() != null) getView().onCreateOrder(model);
                    }
                });
    }
}
