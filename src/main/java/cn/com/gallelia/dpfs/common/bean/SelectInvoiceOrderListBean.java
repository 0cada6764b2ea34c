/*
 * Keeps the orders and package records chosen for an invoice and totals their payable amounts.
 * Both lists start empty, so the two price methods return 0 before anything is set.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectInvoiceOrderListBean implements Serializable {

    private List<OrderInvoiceRecordBean> mSlectOrderList = new ArrayList<>();
    private List<TaocanInvoiceRecordBean> mSlectTaocanList = new ArrayList<>();


    public List<OrderInvoiceRecordBean> getSlectOrderList() {
        return mSlectOrderList;
    }

    public void setSlectOrderList(List<OrderInvoiceRecordBean> mSlectOrderList) {
        // The owned list is cleared and refilled, so later changes to the caller's list are not
        // seen here. A null argument makes addAll throw after the clear, which leaves the list
        // empty.
        this.mSlectOrderList.clear();
        this.mSlectOrderList.addAll(mSlectOrderList);
    }

    public List<TaocanInvoiceRecordBean> getSlectTaocanList() {
        return mSlectTaocanList;
    }

    public void setSlectTaocanList(List<TaocanInvoiceRecordBean> mSlectTaocanList) {
        // Stores the caller's list itself, so later changes to that list show up in
        // getTaocanInvoicePrice.
        this.mSlectTaocanList = mSlectTaocanList;
    }

    public double getOrderInvoicePrice() {
        double price = 0;
        // Adds the amounts in list order; for example, 10.5 and 20 give 30.5.
        for (OrderInvoiceRecordBean order : mSlectOrderList) {
            price += order.getPayableAmount();
        }
        return price;
    }

    public double getTaocanInvoicePrice() {
        double price = 0;
        for (TaocanInvoiceRecordBean order : mSlectTaocanList) {
            price += order.getPayableAmount();
        }
        return price;
    }

}
