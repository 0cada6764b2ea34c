/*
 * Fills a deposit-refund row holder's four text fields from its item view and clears them on
 * unbind, rejecting a second unbind with IllegalStateException. No listeners are set, so there is
 * nothing else to release.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class ReturnDepositActivity$ViewHolder_ViewBinding implements Unbinder {
  private ReturnDepositActivity.ViewHolder target;

  @UiThread
  public ReturnDepositActivity$ViewHolder_ViewBinding(ReturnDepositActivity.ViewHolder target, View source) {
    this.target = target;

    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundMemo = Utils.findRequiredViewAsType(source, R.id.tv_refund_memo, "field 'tvRefundMemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDepositActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundAmount = null;
    target.tvApplyTime = null;
    target.tvRefundStatus = null;
    target.tvRefundMemo = null;
  }
}
