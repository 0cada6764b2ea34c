/*
 * Fetches invoice records for the attached view. loadInvoices packs its varargs into a
 * NetRequestParam with the keys memberNo and pageNo, calls InvoiceFactory.fetchInvoiceRecords, and
 * forwards the reply to showInvoices. Network errors go to showMessageRes and token-loss messages
 * to showMessage, and each update is skipped when getView() returns null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.InvoiceBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.InvoiceFactory;

import java.util.Collections;
import java.util.List;

public class InvoicePresenter extends BasePresenter<InvoiceContract.View2> implements InvoiceContract.Presenter{
    public InvoicePresenter(InvoiceContract.View2 view) {
        super(view);
    }

    @Override
    public void loadInvoices(final String... params) {
        // The keys are given as memberNo then pageNo, and the values follow in the order
        // loadInvoices received them.
        InvoiceFactory.fetchInvoiceRecords(new NetRequestParam("memberNo","pageNo") {
            @Override
            public List<String> setValue() {
                // params must be final because this anonymous class captures it.
                // Collections.addAll then adds each element to tags in array order.
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<List<InvoiceBean>>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<InvoiceBean>> model) {
                handleResult(model);
            }

            @Override
            public void onDataNetAvailable(int msgRes) {
                if (getView()!=null) {
                    getView().showMessageRes(msgRes);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView()!=null) {
                    getView().showMessage(msg);
                }
            }

            private void handleResult(RspModel<List<InvoiceBean>> model){
                if (getView()!=null) {
                    getView().showInvoices(model);
                }
            }
        });
    }
}
