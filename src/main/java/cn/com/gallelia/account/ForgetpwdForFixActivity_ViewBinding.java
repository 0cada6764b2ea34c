/*
 * Connects the ForgetpwdForFixActivity layout to the activity's fields and click methods: it looks
 * up each view by id, casts it, stores it, and sends clicks on back and confirm to onBack and
 * confirm. unbind reverses all of this, and it can run only once per binding.
 */
package cn.com.gallelia.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetpwdForFixActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also used there to detect a second call.
   */
  private ForgetpwdForFixActivity target;

  /**
   * Only views that have listeners are kept, so unbind can detach those listeners.
   */
  private View ivBackView;
  private View btnConfirmView;

  @UiThread
  public ForgetpwdForFixActivity_ViewBinding(ForgetpwdForFixActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views with no click method are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_passwordagin = Utils.findRequiredViewAsType(source, R.id.et_passwordagin, "field 'et_passwordagin'", EditText.class);
    // Confirm follows the same pattern as back: bind the field, keep the view, then set a
    // debounced listener that calls confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetpwdForFixActivity target = this.target;
    // The target is read and cleared first, so a second unbind throws instead of running on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.et_password = null;
    target.iv1 = null;
    target.et_passwordagin = null;
    target.btn_confirm = null;

    // Removing the listeners means the views no longer reference the activity through their click
    // handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
