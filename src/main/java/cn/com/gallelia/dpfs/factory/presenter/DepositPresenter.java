/*
 * Drives two deposit requests through AccountFactory and reports their results to the view.
 * loadDepositDetails fetches the deposit detail. requestDepositRefund calls
 * AccountFactory.checkDepositIllegal and hands its reply to showDepositRefundResult. Both build
 * parameters from their tags into the presenter's single tags field, so each depends on
 * initLists() running before its values are appended. Each callback forwards success,
 * network-unavailable and token-invalid outcomes only while getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class DepositPresenter extends BasePresenter<DepositContract.View2> implements DepositContract.Presenter {

    public DepositPresenter(DepositContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadDepositDetails(String... tags) {
        // Only memberNo is named, so the first tag is expected to carry the member number.
        AccountFactory.fetchDepositDetail(new NetRequestParam("memberNo"){
            @Override
            public List<String> setValue() {
                // initLists() precedes the append because the same tags field also backs
                // requestDepositRefund; the list is then returned as the request values.
                DepositPresenter.this.initLists();
                Collections.addAll(DepositPresenter.this.tags,tags);
                return DepositPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // Unchecked cast: a non-RspModel response throws ClassCastException, and the
                // detail bean's type is not verified here.
                showDepositDetails((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用时调用
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // Helper of this callback, not an interface override, used to give the view a typed
            // single-object model.
            public void showDepositDetails(RspModel<DepositDetailBean> rspModel) {
                //成功回调
                if(getView() != null)
                    getView().showDepositDetails(rspModel);
            }
        });
    }

    @Override
    public void requestDepositRefund(String... tags) {
        // The refund action sends its request through AccountFactory.checkDepositIllegal with
        // memberNo as the only named parameter.
        AccountFactory.checkDepositIllegal(new NetRequestParam("memberNo"){
            @Override
            public List<String> setValue() {
                // Same pattern as the detail load: initLists() first, then the tags in call order,
                // returned as the value list.
                DepositPresenter.this.initLists();
                Collections.addAll(DepositPresenter.this.tags,tags);
                return DepositPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The result stays a raw RspModel all the way to the view, so no element type is
                // assumed.
                showDepositRefundResult((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                 if(getView() != null)
                     getView().showMessage(message);
            }

            // Local helper of this callback; it skips the update when no view is attached.
            public void showDepositRefundResult(RspModel rspModel) {
                if(getView() != null)
                    getView().showDepositRefundResult(rspModel);
            }
        });
    }
}
