/*
 * Sends a deposit refund request through AccountFactory.refundDeposit and reports the outcome to
 * the view. submitRefund turns its tags into three named values. The callback forwards success,
 * network-unavailable and token-invalid outcomes, each only while getView() returns non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class RefundPresenter extends BasePresenter<RefundContract.View2> implements RefundContract.Presenter {

    public RefundPresenter(RefundContract.View2 view2) {
        super(view2);
    }

    @Override
    public void submitRefund(String... tags) {
        // The names run refundGrounds, refundGroundsMemo, memberNo. The member number is therefore
        // the third tag, e.g. submitRefund(grounds, memo, memberNo).
        AccountFactory.refundDeposit(new NetRequestParam("refundGrounds",
                "refundGroundsMemo", "memberNo"){
            @Override
            public List<String> setValue() {
                // initLists() precedes the append since the tags field belongs to the presenter;
                // the same list is returned as the request values.
                RefundPresenter.this.initLists();
                Collections.addAll(RefundPresenter.this.tags,tags);
                return RefundPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // An unchecked raw cast; only a response that is not an RspModel throws
                // ClassCastException.
                showRefundResult((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用的时候回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // Local helper of the callback, not part of DataSource.Callback; it skips the view
            // when none is attached.
            public void showRefundResult(RspModel rspModel) {
                if(getView() != null)
                    getView().showRefundResult(rspModel);
            }
        });
    }
}
