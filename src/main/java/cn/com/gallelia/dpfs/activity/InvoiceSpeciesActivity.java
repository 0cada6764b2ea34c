/*
 * Shows the member's invoice options as three entries: orders to invoice, packages to invoice, and
 * invoice history. Each tap sends the member number and page "1" to that entry's presenter. The
 * answer arrives in one of three inner views, and each view formats the rows into text lines and
 * hands them to showRecords, which shows them in a dialog. Through RecordsView, the inner views
 * forward loading and messages to the activity, so all three share one screen's loading and login
 * handling. Only the history presenter is returned as the screen's own presenter; the other two
 * are reached through the views' presenter fields.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.InvoiceBean;
import cn.com.gallelia.dpfs.common.bean.OrderInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.bean.TaocanInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.factory.presenter.InvoiceContract;
import cn.com.gallelia.dpfs.factory.presenter.InvoiceContract2;
import cn.com.gallelia.dpfs.factory.presenter.InvoicePresenter;
import cn.com.gallelia.dpfs.factory.presenter.InvoicePresenter2;
import cn.com.gallelia.dpfs.factory.presenter.InvoiceRecordContract;
import cn.com.gallelia.dpfs.factory.presenter.InvoiceRecordPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票：按行程订单、按套餐、开票历史三个入口，各自列出第一页记录。
 * 三个契约的 View 各有自己的 Presenter 类型，一个 Activity 不能同时实现，故由三个内部 View 承接。
 */
public class InvoiceSpeciesActivity extends PresenterActivity<MvpContract.Presenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String memberNo;
    /**
     * Field initializers create the three views when the activity is constructed, so they already
     * exist when createPresenter hands them to their presenters.
     */
    private final OrderInvoices orderInvoices = new OrderInvoices();
    private final PackageInvoices packageInvoices = new PackageInvoices();
    private final InvoiceHistory invoiceHistory = new InvoiceHistory();

    @Override
    protected MvpContract.Presenter createPresenter() {
        // These two presenters are built with their views and are not returned. Their views hold
        // them only through setPresenter, because nothing in this class assigns those fields.
        new InvoicePresenter2(orderInvoices);
        new InvoiceRecordPresenter(packageInvoices);
        return new InvoicePresenter(invoiceHistory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_species;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("发票");
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo", "");
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * 按行程开票：可开票的行程订单
     */
    @OnClick(R.id.ll_invoice_species_order)
    void invoiceOrder() {
        // Always asks for page 1, so only the first page of records is ever shown. Uses
        // orderInvoices.presenter, which stays null unless setPresenter was called on that view.
        orderInvoices.presenter.loadInvoiceRecords(memberNo, "1");
    }

    /**
     * 按套餐开票：已支付的套餐订单
     */
    @OnClick(R.id.ll_invoice_species_package)
    void invoicePackage() {
        // Uses packageInvoices.presenter, which is filled only through that view's setPresenter.
        packageInvoices.presenter.loadInvoiceRecords(memberNo, "1");
    }

    /**
     * 开票历史：按月
     */
    @OnClick(R.id.ll_horstroy)
    void invoiceHistory() {
        // Uses invoiceHistory.presenter, the view paired with the presenter returned from
        // createPresenter.
        invoiceHistory.presenter.loadInvoices(memberNo, "1");
    }

    private void showRecords(String title, List<String> lines) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title)
                .setPositiveButton("确定", null);
        // With no lines, the dialog shows the prompt_empty string instead of an item list.
        // Otherwise each line becomes one item with no click listener, and the positive button
        // only closes the dialog.
        if (lines.isEmpty()) {
            builder.setMessage(R.string.prompt_empty);
        } else {
            builder.setItems(lines.toArray(new String[lines.size()]), null);
        }
        builder.show();
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts an event with code 6 on the default EventBus before the dialog opens. Because of
        // RecordsView, messages from all three inner views end up here.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(InvoiceSpeciesActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each stop is guarded, because a presenter field stays null if setPresenter was never
        // called on its view.
        if (orderInvoices.presenter != null) orderInvoices.presenter.onStop();
        if (packageInvoices.presenter != null) packageInvoices.presenter.onStop();
        if (invoiceHistory.presenter != null) invoiceHistory.presenter.onStop();
    }

    /**
     * The three views share the screen's loading and message handling.
     */
    abstract class RecordsView {
        /**
         * Forwards to the activity's own method. The inner views are not activities, so each of
         * them gets the screen's behaviour through this delegation.
         */
        public void showLoading() {
            InvoiceSpeciesActivity.this.showLoading();
        }

        public void showMessage(String msg) {
            InvoiceSpeciesActivity.this.showMessage(msg);
        }

        public void showMessageRes(@StringRes int msg) {
            InvoiceSpeciesActivity.this.showMessageRes(msg);
        }
    }

    class OrderInvoices extends RecordsView implements InvoiceContract2.View2 {
        InvoiceContract2.Presenter presenter;

        @Override
        public void setPresenter(InvoiceContract2.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showInvoiceRecords(RspModel<List<OrderInvoiceRecordBean>> rspModel) {
            List<String> lines = new ArrayList<>();
            if (rspModel.getData() != null) {
                for (OrderInvoiceRecordBean bean : rspModel.getData()) {
                    // Each line is the creation time, the order number and the payable amount in
                    // yuan, separated by two spaces. A null data list yields no lines, which
                    // showRecords turns into the empty prompt.
                    lines.add(StringUtil.toStringValues(bean.getCreateTime()) + "  " + StringUtil.toStringValues(bean.getOrderNo())
                            + "  " + CommUtil.getDecimalFormatPrice(bean.getPayableAmount()) + "元");
                }
            }
            showRecords("按行程开票", lines);
        }
    }

    class PackageInvoices extends RecordsView implements InvoiceRecordContract.View2 {
        InvoiceRecordContract.Presenter presenter;

        @Override
        public void setPresenter(InvoiceRecordContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showInvoiceRecords(RspModel<List<TaocanInvoiceRecordBean>> rspModel) {
            List<String> lines = new ArrayList<>();
            if (rspModel.getData() != null) {
                for (TaocanInvoiceRecordBean bean : rspModel.getData()) {
                    // Same format as the order lines, with the package name in place of the order
                    // number. Null data again yields the empty prompt.
                    lines.add(StringUtil.toStringValues(bean.getCreateTime()) + "  " + StringUtil.toStringValues(bean.getPackageName())
                            + "  " + CommUtil.getDecimalFormatPrice(bean.getPayableAmount()) + "元");
                }
            }
            showRecords("按套餐开票", lines);
        }
    }

    class InvoiceHistory extends RecordsView implements InvoiceContract.View2 {
        InvoiceContract.Presenter presenter;

        @Override
        public void setPresenter(InvoiceContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showInvoices(RspModel<List<InvoiceBean>> model) {
            List<String> lines = new ArrayList<>();
            if (model.getData() != null) {
                for (InvoiceBean bean : model.getData()) {
                    // Each line starts with the year and month, followed by the invoice title and
                    // the amount in yuan. Null data gives the empty prompt.
                    lines.add(bean.getYear() + "年" + bean.getMonth() + "月  " + StringUtil.toStringValues(bean.getInvoiceTitle())
                            + "  " + CommUtil.getDecimalFormatPrice(bean.getInvoiceAmount()) + "元");
                }
            }
            showRecords("开票历史", lines);
        }
    }
}
