/*
 * Connects the view fields of OrderCommentActivity to the views in an inflated layout, and routes
 * taps on the back icon and the commit button to onBack and onCommit. The constructor looks up
 * every required id under source, casts it to the field's type and stores it. unbind may run only
 * once: it nulls each field and removes both click listeners, so the activity is no longer
 * reachable through them.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.common.widget.FlowLayout;
import cn.com.gallelia.fs_app.R;

import com.example.xlhratingbar_lib.XLHRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Kept only so that unbind can detach the back listener.
   */
  private View backView;

  /**
   * Kept only so that unbind can detach the commit listener.
   */
  private View commitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no iv_back; the error message names both the field and its handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_CanEdit, "field 'mRatingBar'", XLHRatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar_NoCanEdit, "field 'mRatingBar2'", XLHRatingBar.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    target.mRatingcomment = Utils.findRequiredViewAsType(source, R.id.tv_ratingcomment, "field 'mRatingcomment'", TextView.class);
    target.mGrideView = Utils.findRequiredViewAsType(source, R.id.gv_commenttag, "field 'mGrideView'", GridView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The commit button gets the same debouncing listener, which drops a repeat tap that lands
    // before it re-enables on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtncommit' and method 'onCommit'");
    target.mBtncommit = Utils.castView(view, R.id.btn_commit, "field 'mBtncommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit();
      }
    });
    target.ll_noComment = Utils.findRequiredViewAsType(source, R.id.ll_NoComment, "field 'll_noComment'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_CommentTag, "field 'mFlowLayout'", FlowLayout.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.llCommented = Utils.findRequiredViewAsType(source, R.id.ll_Commented, "field 'llCommented'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRatingBar = null;
    target.mRatingBar2 = null;
    target.mTip = null;
    target.mRatingcomment = null;
    target.mGrideView = null;
    target.mEtComment = null;
    target.mBtncommit = null;
    target.ll_noComment = null;
    target.mFlowLayout = null;
    target.mComment = null;
    target.llCommented = null;

    backView.setOnClickListener(null);
    backView = null;
    // Removing the listeners drops the references they hold to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
