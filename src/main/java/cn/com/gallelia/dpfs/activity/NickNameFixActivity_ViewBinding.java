/*
 * Binds NickNameFixActivity's six views and routes clicks on the back button, the save text and
 * the nickname layout to onBack, finNickName and hideInput, each through a debounced listener.
 * unbind may run only once; it nulls those fields and detaches the three listeners.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class NickNameFixActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is how a repeated unbind is
   * detected.
   */
  private NickNameFixActivity target;

  private View ivBackView;

  /**
   * saveView and nickNameLayoutView, like ivBackView, are kept only so unbind can detach their
   * listeners, which capture target.
   */
  private View saveView;

  private View nickNameLayoutView;

  @UiThread
  public NickNameFixActivity_ViewBinding(final NickNameFixActivity target, View source) {
    this.target = target;

    View view;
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
    // tv_seed is the save button: its field is mSave_tv and its click runs finNickName.
    view = Utils.findRequiredView(source, R.id.tv_seed, "field 'mSave_tv' and method 'finNickName'");
    target.mSave_tv = Utils.castView(view, R.id.tv_seed, "field 'mSave_tv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'hideInput'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    nickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideInput();
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameFixActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.mSave_tv = null;
    target.rl_nickname = null;
    target.mNickName = null;

    // Listeners are removed after the fields are cleared, and each view reference is then dropped
    // from this object as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
  }
}
