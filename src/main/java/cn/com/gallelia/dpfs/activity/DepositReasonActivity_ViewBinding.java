/*
 * Connects DepositReasonActivity's three view fields to the inflated layout and routes clicks on
 * three other views to goBack, confirm and reasonSelect. The constructor must run after the layout
 * is set, because each lookup throws an exception naming the field or method when its id is
 * missing. The clickable views are stored only so unbind can detach their listeners. unbind clears
 * every assignment the constructor made and can run only once.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class DepositReasonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the flag that shows the
   * bindings were already cleared.
   */
  private DepositReasonActivity target;

  private View backView;

  private View confirmView;

  private View reasonSelectView;

  @UiThread
  public DepositReasonActivity_ViewBinding(final DepositReasonActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that includes this description when the id is missing from the
    // layout or the view is not a TextView.
    target.tvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'tvSel'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    backView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule, "method 'reasonSelect'");
    reasonSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reasonSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositReasonActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the stored views were
    // already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSel = null;
    target.etContent = null;
    target.tvTitle = null;

    // Detaching the listeners drops the views' references to the activity, which were held through
    // the captured target.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    reasonSelectView.setOnClickListener(null);
    reasonSelectView = null;
  }
}
