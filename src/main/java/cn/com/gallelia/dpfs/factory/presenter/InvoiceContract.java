package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.InvoiceBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

/**
 * Joins an invoice view, built on MvpContract.ViewContract with InvoiceBean as its second type
 * argument, to a presenter whose loadInvoices takes request values as String varargs.
 */
public interface InvoiceContract {

    interface View2 extends MvpContract.ViewContract<Presenter,InvoiceBean> {
        void showInvoices(RspModel<List<InvoiceBean>> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void loadInvoices(String... params);
    }
}
