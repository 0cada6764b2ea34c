/*
 * Binds the views of the phone-change layout into UpdatePhoneActivity's fields and connects three
 * clickable views to their handlers. The back icon goes to onBack, the get-code text to getCode,
 * and the affirm text to commit. The binding must exist before the activity touches any bound
 * field. unbind undoes everything exactly once, clearing the fields and detaching the three
 * listeners.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private UpdatePhoneActivity target;

  private View backView;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener.
   */
  private View getCodeView;

  private View affirmView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone, "field 'phoneEdit'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEdit'", EditText.class);
    // findRequiredView throws if tv_getcode is absent, and the message names both the field and
    // the getCode method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'getCodeText' and method 'getCode'");
    target.getCodeText = Utils.castView(view, R.id.tv_getcode, "field 'getCodeText'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores further clicks until the main thread has cycled, so a fast
    // double tap on get-code runs getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'cardEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'commit'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    affirmView = view;
    // This listener only forwards the debounced click; commit does its own input checks before
    // anything is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.activityRevise = Utils.findRequiredViewAsType(source, R.id.activity_revise, "field 'activityRevise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on a null backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.phoneEdit = null;
    target.iv1 = null;
    target.codeEdit = null;
    target.getCodeText = null;
    target.iv3 = null;
    target.cardEdit = null;
    target.tvAffirm = null;
    target.activityRevise = null;

    // These three views are non-null here, because only this method clears them and the guard
    // above stops it from running twice.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
