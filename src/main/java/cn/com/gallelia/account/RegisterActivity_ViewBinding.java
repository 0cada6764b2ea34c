/*
 * Wires the register screen's views into fields of a RegisterActivity and sends their taps and
 * check changes to its methods. The constructor looks up each required view inside source, casts
 * it to the field's type and stores it on the activity. The five views that carry listeners are
 * also kept here. unbind reverses that work and may run only once, after the constructor; a second
 * call throws because the target reference is already cleared.
 */
package cn.com.gallelia.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RegisterActivity target;

  /**
   * This field and the next four keep the views that were given listeners, so unbind can detach
   * those listeners after the activity's fields are cleared.
   */
  private View backView;

  private View getCodeView;

  private View registerView;

  private View loginReadView;

  private View readView;

  /**
   * Must run on the UI thread. Each description string names the field, and the method where one
   * is bound, so a view missing from source is reported by name.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same reference is cast for the field, kept in
    // backView and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.et_mobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone, "field 'et_mobilePhone'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Same pattern as the back view; the view is kept in getCodeView so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getVerificationCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getVerificationCode();
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.et_passwordagin = Utils.findRequiredViewAsType(source, R.id.et_passwordagin, "field 'et_passwordagin'", EditText.class);
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.register();
      }
    });
    // The check box gets a checked-change listener instead of a click listener. Only the new state
    // reaches onCheckedChanged, and the listener also fires when the state is changed from code.
    view = Utils.findRequiredView(source, R.id.cbo_login_read, "field 'cboLoginRead' and method 'onCheckedChanged'");
    target.cboLoginRead = Utils.castView(view, R.id.cbo_login_read, "field 'cboLoginRead'", CheckBox.class);
    loginReadView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(checked);
        }
      });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mRead' and method 'read'");
    target.mRead = Utils.castView(view, R.id.tv_read, "field 'mRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.read();
      }
    });
    target.rlBtnBg = Utils.findRequiredViewAsType(source, R.id.rl_btn_bg, "field 'rlBtnBg'", LinearLayout.class);
  }

  /**
   * Clears the target reference first, then every field the constructor set, then the listeners.
   * After this the activity holds no bound views and the views hold no callbacks into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.et_mobilePhone = null;
    target.iv1 = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.iv3 = null;
    target.et_password = null;
    target.iv4 = null;
    target.et_passwordagin = null;
    target.et_invitationCode = null;
    target.btn_register = null;
    target.cboLoginRead = null;
    target.mRead = null;
    target.rlBtnBg = null;

    // The anonymous listeners capture target, so until they are removed the views would keep the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    ((CompoundButton) loginReadView).setOnCheckedChangeListener(null);
    loginReadView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
