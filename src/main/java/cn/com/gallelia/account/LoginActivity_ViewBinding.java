/*
 * Connects LoginActivity's fields and click handlers to the views under a layout root, and undoes
 * that in unbind. The constructor looks up each required view by id and casts it into the
 * activity's field where one exists. It also keeps each clickable view and attaches a debouncing
 * listener that forwards to the matching activity method. unbind clears everything and may run
 * only once; a second call throws IllegalStateException.
 */
package cn.com.gallelia.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.common.widget.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are held apart from the target's fields so unbind can remove listeners
   * even from tv_reg and tv_login_fogetpwd, which have no field.
   */
  private View btnLoginView;
  private View ivBackView;
  private View registerView;
  private View forgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when the view is missing or has the
    // wrong type.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearableEditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", ClearableEditText.class);
    // One lookup serves both the btnLogin field and the onSubmitClick handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onSubmitClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a fast double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This view is bound only for its click handler, so just the listener view is kept.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fogetpwd, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before anything else is what lets a repeated unbind call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.ivBack = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
