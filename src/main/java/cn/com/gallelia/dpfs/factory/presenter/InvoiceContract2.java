package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.OrderInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

/**
 * Pairs a paged load of order invoice records with the view method that receives the list. The
 * view extends MvpContract.ViewContract, typed on OrderInvoiceRecordBean, rather than the plain
 * View2 base.
 */
public interface InvoiceContract2 {
    interface Presenter extends MvpContract.Presenter {
        void loadInvoiceRecords(String... args);
    }

    interface View2 extends MvpContract.ViewContract<Presenter, OrderInvoiceRecordBean> {
        void showInvoiceRecords(RspModel<List<OrderInvoiceRecordBean>> orderInvoiceRecordBeanRspModel);
    }
}
