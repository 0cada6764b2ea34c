/*
 * Connects the ForgetpwdForVeCodeActivity layout to the activity's fields and click methods. Four
 * views get debounced listeners: back calls onBack, the rl area calls controlInput, tv_getcode
 * calls getVeCode, and btn_next calls next. Every other view is only looked up and cast. unbind
 * clears all fields and listeners and may run only once.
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

public class ForgetpwdForVeCodeActivity_ViewBinding implements Unbinder {
  private ForgetpwdForVeCodeActivity target;

  /**
   * These four views are the ones that carry listeners; they are kept so unbind can detach them.
   */
  private View ivBackView;
  private View rlView;
  private View getCodeView;
  private View nextView;

  @UiThread
  public ForgetpwdForVeCodeActivity_ViewBinding(ForgetpwdForVeCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    // Tapping the rl area calls controlInput, which hides the keyboard.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'controlInput'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlInput();
      }
    });
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.et_mobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone, "field 'et_mobilePhone'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_getcode is a TextView used as a button. While the countdown has it disabled, Android does
    // not deliver its clicks, so getVeCode is not called.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getVeCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVeCode();
      }
    });
    // btn_next gets the same debounced handling, so one quick double tap calls next once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetpwdForVeCodeActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views.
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
    target.btn_next = null;

    // All four stored listeners are removed before their references are dropped, matching the four
    // set in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
