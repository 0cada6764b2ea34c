/*
 * Binds SearchSendPositionActivity's fields to its layout and connects its input events. Text changes in
 * cetInput go to onTextChanged, and taps on tv_cancel go to onBack. The watcher and the listened
 * views are kept so that unbind can remove exactly what was added.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.common.widget.ClearableEditText;

public class SearchSendPositionActivity_ViewBinding implements Unbinder {
  private SearchSendPositionActivity target;

  private View cetInputView;

  private TextWatcher textWatcher;

  private View tvCancelView;

  @UiThread
  public SearchSendPositionActivity_ViewBinding(final SearchSendPositionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cet_input, "field 'cetInput' and method 'onTextChanged'");
    target.cetInput = Utils.castView(view, R.id.cet_input, "field 'cetInput'", ClearableEditText.class);
    cetInputView = view;
    // Only onTextChanged forwards, and the before and after callbacks stay empty. The activity
    // therefore sees every edit, along with its start, before and count values.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSendPositionActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; then the text watcher and the click listener are detached from the
    // views kept at bind time.
    target.cetInput = null;
    target.tvCancel = null;
    target.rlSearch = null;
    target.listview = null;
    target.tvEmpty = null;

    ((TextView) cetInputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    cetInputView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
