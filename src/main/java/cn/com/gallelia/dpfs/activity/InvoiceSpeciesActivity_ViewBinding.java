/*
 * Binds an InvoiceSpeciesActivity's title text and four clickable views from a layout, routing
 * each click to one of the activity's methods. The constructor does all the lookups and wiring at
 * once, and unbind reverses it; the bindings can be cleared only once.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class InvoiceSpeciesActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bindings are active; unbind sets it to null and uses that to detect a
   * second call.
   */
  private InvoiceSpeciesActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener later.
   */
  private View viewBack;

  private View viewInvoiceOrder;

  private View viewInvoicePackage;

  private View viewInvoiceHistory;

  @UiThread
  public InvoiceSpeciesActivity_ViewBinding(final InvoiceSpeciesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not a TextView; the quoted text names the member in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // The debouncing listener drops a click that arrives before an earlier one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_species_order, "method 'invoiceOrder'");
    viewInvoiceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoiceOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_species_package, "method 'invoicePackage'");
    viewInvoicePackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoicePackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_horstroy, "method 'invoiceHistory'");
    viewInvoiceHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoiceHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceSpeciesActivity target = this.target;
    // Calling unbind twice fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing listeners matters because each anonymous listener captures the activity and would
    // otherwise keep it reachable through the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvoiceOrder.setOnClickListener(null);
    viewInvoiceOrder = null;
    viewInvoicePackage.setOnClickListener(null);
    viewInvoicePackage = null;
    viewInvoiceHistory.setOnClickListener(null);
    viewInvoiceHistory = null;
  }
}
