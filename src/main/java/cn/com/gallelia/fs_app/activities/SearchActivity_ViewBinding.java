/*
 * Connects SearchActivity's annotated fields and handlers to the inflated views. The constructor
 * looks up each required id, casts it into the matching field, adds a TextWatcher that forwards
 * text changes in the search box to onTextChanged, and adds a debounced click listener on the
 * cancel text that calls onBack. unbind reverses this by nulling the fields and detaching both
 * listeners; it can run only once, and a second call throws IllegalStateException.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.common.widget.ClearableEditText;
import cn.com.gallelia.fs_app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The bound views are kept so unbind can remove exactly the listeners added here.
   */
  private View cetSearchView;
  private TextWatcher textWatcher;
  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.cet_search, "field 'cet_search' and method 'onTextChanged'");
    target.cet_search = Utils.castView(view, R.id.cet_search, "field 'cet_search'", ClearableEditText.class);
    cetSearchView = view;
    // Only the during-change callback forwards anything, matching the TEXT_CHANGED callback chosen
    // in the annotation; the before and after callbacks stay empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.ivCleanedit = Utils.findRequiredViewAsType(source, R.id.iv_cleanedit, "field 'ivCleanedit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvNeedpaypark = Utils.findRequiredViewAsType(source, R.id.tv_needpaypark, "field 'tvNeedpaypark'", Button.class);
    target.tvLimitpark = Utils.findRequiredViewAsType(source, R.id.tv_limitpark, "field 'tvLimitpark'", Button.class);
    // tvClean is not bound here; SearchActivity assigns it from its footer view.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cet_search = null;
    target.ivCleanedit = null;
    target.tvCancel = null;
    target.rlSearch = null;
    target.tvNeedpaypark = null;
    target.tvLimitpark = null;
    target.lv = null;
    target.tv_empty = null;

    ((TextView) cetSearchView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    cetSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
