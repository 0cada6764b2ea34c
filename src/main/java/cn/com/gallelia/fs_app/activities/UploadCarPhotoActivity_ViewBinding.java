/*
 * Connects the activity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, stores it in the matching field and attaches listeners
 * that call back into the activity; unbind undoes all of it. The constructor needs the layout in
 * place, because any missing id throws, and unbind may run only once.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

public class UploadCarPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private UploadCarPhotoActivity target;

  /**
   * The views are also kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View ivBackView;

  private View iv0View;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View etRemarkView;

  private TextWatcher etRemarkWatcher;

  private View tvCommitView;

  @UiThread
  public UploadCarPhotoActivity_ViewBinding(final UploadCarPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one camera or sends one commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_0, "field 'iv0' and method 'select0'");
    target.iv0 = Utils.castView(view, R.id.iv_0, "field 'iv0'", ImageView.class);
    iv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select0();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'select1'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'select2'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'select3'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select3();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark', method 'beforeTextChanged', and method 'afterTextChanged'");
    target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", EditText.class);
    etRemarkView = view;
    // Both annotated methods are bound to the TEXT_CHANGED callback, so onTextChanged calls them
    // in turn and the other two callbacks do nothing.
    etRemarkWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
              // castParam casts the changed text to Editable; an EditText reports its Editable
              // buffer here, so the cast holds.
              target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etRemarkWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Throws if called a second time. Fields are nulled and listeners removed so the views no longer
   * refer back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadCarPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.etRemark = null;
    target.tvCount = null;
    target.tvCommit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    iv0View.setOnClickListener(null);
    iv0View = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    ((TextView) etRemarkView).removeTextChangedListener(etRemarkWatcher);
    // removeTextChangedListener needs the same watcher instance, which is why it was kept in a
    // field.
    etRemarkWatcher = null;
    etRemarkView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
