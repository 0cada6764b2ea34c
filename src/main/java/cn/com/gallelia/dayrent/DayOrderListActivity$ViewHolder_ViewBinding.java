/*
 * Connects the inner ViewHolder's view fields to the views of one row, and releases them again.
 * The constructor looks up each view by id under the row root and casts it to the field's type. A
 * missing view or a view of the wrong type raises an error straight away instead of leaving a null
 * field. unbind nulls every field and refuses a second call. The constructor must finish before
 * bindOrder touches any field; after unbind the holder refers to no views.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DayOrderListActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DayOrderListActivity.ViewHolder target;

  @UiThread
  public DayOrderListActivity$ViewHolder_ViewBinding(DayOrderListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this id is missing from the row or
    // has a different view type.
    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.iv_relectflag = Utils.findRequiredViewAsType(source, R.id.iv_relectflag, "field 'iv_relectflag'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarconfiguration = Utils.findRequiredViewAsType(source, R.id.tv_carconfiguration, "field 'tvCarconfiguration'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvMdTc = Utils.findRequiredViewAsType(source, R.id.tv_md_tc, "field 'tvMdTc'", TextView.class);
    target.tvWeekHhmmTc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_tc, "field 'tvWeekHhmmTc'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.tvMdRc = Utils.findRequiredViewAsType(source, R.id.tv_md_rc, "field 'tvMdRc'", TextView.class);
    target.tvWeekHhmmRc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_rc, "field 'tvWeekHhmmRc'", TextView.class);
    target.tvAddressTc = Utils.findRequiredViewAsType(source, R.id.tv_address_tc, "field 'tvAddressTc'", TextView.class);
    target.tvAddressRc = Utils.findRequiredViewAsType(source, R.id.tv_address_rc, "field 'tvAddressRc'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrderstates = Utils.findRequiredViewAsType(source, R.id.tv_orderstates, "field 'tvOrderstates'", TextView.class);
    target.tv_gopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tv_gopay'", TextView.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.tv_gorelet = Utils.findRequiredViewAsType(source, R.id.tv_gorelet, "field 'tv_gorelet'", TextView.class);
    target.rl_gorelet = Utils.findRequiredViewAsType(source, R.id.rl_gorelet, "field 'rl_gorelet'", RelativeLayout.class);
    target.tvRelet = Utils.findRequiredViewAsType(source, R.id.tv_relet, "field 'tvRelet'", TextView.class);
    target.tvReturncar = Utils.findRequiredViewAsType(source, R.id.tv_returncar, "field 'tvReturncar'", TextView.class);
    target.llReletandreturn = Utils.findRequiredViewAsType(source, R.id.ll_reletandreturn, "field 'llReletandreturn'", LinearLayout.class);
    target.iv_emp = Utils.findRequiredViewAsType(source, R.id.iv_emp, "field 'iv_emp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOrderListActivity.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views while the holder object
    // itself may live on.
    target.ivCaricon = null;
    target.iv_relectflag = null;
    target.tvCarbrand = null;
    target.tvCarconfiguration = null;
    target.textView = null;
    target.tvMdTc = null;
    target.tvWeekHhmmTc = null;
    target.tvUsecarTime = null;
    target.tvMdRc = null;
    target.tvWeekHhmmRc = null;
    target.tvAddressTc = null;
    target.tvAddressRc = null;
    target.tvOrderno = null;
    target.tvOrderstates = null;
    target.tv_gopay = null;
    target.rl_pay = null;
    target.tv_gorelet = null;
    target.rl_gorelet = null;
    target.tvRelet = null;
    target.tvReturncar = null;
    target.llReletandreturn = null;
    target.iv_emp = null;
  }
}
