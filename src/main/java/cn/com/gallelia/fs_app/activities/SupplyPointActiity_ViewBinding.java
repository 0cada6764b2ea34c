/*
 * Wires SupplyPointActiity's fields and handlers to the inflated views. It looks up each required
 * id, sets debounced click listeners that call onBack and seed, and adds a single TextWatcher on
 * the feedback box. unbind nulls every field, removes those listeners and the watcher, and throws
 * IllegalStateException if called a second time.
 */
package cn.com.gallelia.fs_app.activities;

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

import cn.com.gallelia.fs_app.R;

public class SupplyPointActiity_ViewBinding implements Unbinder {
  private SupplyPointActiity target;

  /**
   * Kept so unbind can detach exactly the listeners it added.
   */
  private View ivBackView;
  private View seedView;
  private View feedView;
  private TextWatcher textWatcher;

  @UiThread
  public SupplyPointActiity_ViewBinding(SupplyPointActiity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_seed, "field 'tv_seed' and method 'seed'");
    target.tv_seed = Utils.castView(view, R.id.tv_seed, "field 'tv_seed'", TextView.class);
    seedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seed();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Both text methods are bound to the same TEXT_CHANGED callback, so one watcher serves them
    // both.
    view = Utils.findRequiredView(source, R.id.et_feed, "field 'et_feed', method 'beforeTextChanged', and method 'afterTextChanged'");
    target.et_feed = Utils.castView(view, R.id.et_feed, "field 'et_feed'", EditText.class);
    feedView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Order matters: beforeTextChanged records the text before afterTextChanged compares its
        // length with the limit. For the second call the CharSequence is cast to Editable, which
        // an EditText's text buffer is.
        target.beforeTextChanged(p0, p1, p2, p3);
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      // The platform's own before and after callbacks are left empty, since both handlers run from
      // onTextChanged.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tv_writingNum = Utils.findRequiredViewAsType(source, R.id.tv_writingNum, "field 'tv_writingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyPointActiity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tv_seed = null;
    target.rl = null;
    target.et_feed = null;
    target.tv_writingNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    seedView.setOnClickListener(null);
    seedView = null;
    ((TextView) feedView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    feedView = null;
  }
}
