/*
 * Defines the invoice-record contract: the view lists TaocanInvoiceRecordBean entries from an
 * RspModel, and the presenter loads them from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.TaocanInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface InvoiceRecordContract {

    interface View2 extends MvpContract.ViewContract<Presenter,TaocanInvoiceRecordBean>{

        void showInvoiceRecords(RspModel<List<TaocanInvoiceRecordBean>> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadInvoiceRecords(String... tags);
    }
}
