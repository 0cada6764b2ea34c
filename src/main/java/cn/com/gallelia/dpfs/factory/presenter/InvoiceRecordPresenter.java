/*
 * Loads invoice records through InvoiceFactory.fetchComboInvoices and passes the outcome to the
 * view. It extends BasePresenter even though its view extends MvpContract.ViewContract.
 * loadInvoiceRecords builds memberNo and pageNo values from its tags. It then registers a callback
 * that forwards success, network-unavailable and token-invalid results, each only when getView()
 * returns non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TaocanInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.InvoiceFactory;

import java.util.Collections;
import java.util.List;

public class InvoiceRecordPresenter extends BasePresenter<InvoiceRecordContract.View2> implements InvoiceRecordContract.Presenter {

    public InvoiceRecordPresenter(InvoiceRecordContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadInvoiceRecords(String... tags) {
        // Tags are copied in the order given, so pass the member number first and then the page
        // number to match these names.
        InvoiceFactory.fetchComboInvoices(new NetRequestParam("memberNo","pageNo") {
            @Override
            public List<String> setValue() {
                // initLists() runs before the append because the tags field lives on the presenter
                // and is reused across calls.
                InvoiceRecordPresenter.this.initLists();
                Collections.addAll(InvoiceRecordPresenter.this.tags,tags);
                return InvoiceRecordPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // Unchecked raw cast: only a response that is not an RspModel fails here, with
                // ClassCastException.
                showInvoiceRecords((RspModel) response);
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

            // Local helper of the callback, not declared by DataSource.Callback; it does nothing
            // when no view is attached.
            public void showInvoiceRecords(RspModel<List<TaocanInvoiceRecordBean>> rspModel) {
                if(getView() != null)
                    getView().showInvoiceRecords(rspModel);
            }
        });
    }
}
