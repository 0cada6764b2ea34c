/*
 * Binds the ChangePasswordActivity layout to the activity's fields by id. Clicks on the back image
 * go to onBack and clicks on the confirm text go to affirm. Each lookup fails with a message
 * naming the field, and for clickable views also the method, when the id is missing or the view
 * has the wrong type. The two clickable views are held so that unbind can detach their listeners.
 * unbind clears every bound field, may run only once and throws if it is called again.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Held only so that unbind can remove the back listener.
   */
  private View backView;

  /**
   * Held only so that unbind can remove the listener that calls affirm.
   */
  private View affirmView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    // The password inputs are cast to ClearableEditText, so a layout that uses a plain EditText
    // for these ids makes the constructor throw.
    target.et_oldPassWord = Utils.findRequiredViewAsType(source, R.id.et_oldPassWord, "field 'et_oldPassWord'", ClearableEditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_newPassWord = Utils.findRequiredViewAsType(source, R.id.et_newPassWord, "field 'et_newPassWord'", ClearableEditText.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.et_confirmPassWord = Utils.findRequiredViewAsType(source, R.id.et_confirmPassWord, "field 'et_confirmPassWord'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'affirm'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    affirmView = view;
    // Debounced, so a quick double tap on the confirm text runs affirm once and sends a single
    // password change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.affirm();
      }
    });
    target.activityRevise = Utils.findRequiredViewAsType(source, R.id.activity_revise, "field 'activityRevise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.et_oldPassWord = null;
    target.iv1 = null;
    target.et_newPassWord = null;
    target.iv2 = null;
    target.et_confirmPassWord = null;
    target.tvAffirm = null;
    target.activityRevise = null;

    // Listeners are removed through the views held here, because the activity's own fields are
    // already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
