/*
 * Connects the feedback form's views to UserFeedbackActivity. Taps on the back icon and the send
 * button go to onBack and commit. Every text change in the input field goes to the activity's two
 * text handlers. The click views and the text watcher are kept in fields, so unbind can remove
 * exactly what the constructor attached and release the activity.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  private View ivBackView;

  private View tvSeedView;

  private View etFeedView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener. A different instance
   * would not be found and removed.
   */
  private TextWatcher etFeedTextWatcher;

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    // The send button is a required view. commit runs through a debouncing listener, so a quick
    // repeat tap is dropped instead of sending a second request.
    view = Utils.findRequiredView(source, R.id.tv_seed, "field 'tvSeed' and method 'commit'");
    target.tvSeed = Utils.castView(view, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    tvSeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_feed, "field 'etFeed', method 'beforeTextChanged', and method 'afterTextChanged'");
    target.etFeed = Utils.castView(view, R.id.et_feed, "field 'etFeed'", EditText.class);
    etFeedView = view;
    // The watcher's beforeTextChanged is left empty.
    etFeedTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's beforeTextChanged stores the text in lastInput here, and its
        // afterTextChanged reads it after the change.
        target.beforeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etFeedTextWatcher);
    // The counter view has no listener. afterTextChanged writes the current length into it on
    // every edit.
    target.tvWritingNum = Utils.findRequiredViewAsType(source, R.id.tv_writingNum, "field 'tvWritingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.etFeed = null;
    target.tvWritingNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Listeners are removed before the view references are dropped, because each removal needs its
    // view. The text watcher is removed with the same instance that was stored when binding.
    tvSeedView.setOnClickListener(null);
    tvSeedView = null;
    ((TextView) etFeedView).removeTextChangedListener(etFeedTextWatcher);
    etFeedTextWatcher = null;
    etFeedView = null;
  }
}
