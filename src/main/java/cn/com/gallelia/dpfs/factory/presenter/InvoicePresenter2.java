/*
 * Loads one page of order invoice records and passes the list to the view. loadInvoiceRecords
 * sends memberNo and pageNo through InvoiceFactory.fetchOrderInvoices. A success goes to
 * showInvoiceRecords, a network error to showMessageRes and a lost token to showMessage. Each view
 * call is skipped when no view is attached.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.OrderInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.InvoiceFactory;

import java.util.Collections;
import java.util.List;

public class InvoicePresenter2 extends BasePresenter<InvoiceContract2.View2> implements InvoiceContract2.Presenter {
    public InvoicePresenter2(InvoiceContract2.View2 view) {
        super(view);
    }

    /**
     * Takes member number first and page number second, both as strings. The page number is
     * forwarded unchanged.
     */
    @Override
    public void loadInvoiceRecords(final String... args) {
        InvoiceFactory.fetchOrderInvoices(new NetRequestParam("memberNo", "pageNo") {
            @Override
            public List<String> setValue() {
                // tags is prepared before the two args are appended in call order.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<List<OrderInvoiceRecordBean>>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<OrderInvoiceRecordBean>> listRspModel) {
                dispatchResult(listRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                // A lost token shows the token string as the message.
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The whole RspModel list is handed over, so working out paging from the reply is the
            // view's job.
            public void dispatchResult(RspModel<List<OrderInvoiceRecordBean>> listRspModel) {
                if (getView() != null)
                    getView().showInvoiceRecords(listRspModel);
            }
        });
    }
}
