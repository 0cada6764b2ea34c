/*
 * Wires the views of SubmitAuditCertificateActivity's layout into the activity's fields. Clicks on
 * the back icon go to onBack, and clicks on the commit button go to commit. The constructor does
 * every lookup against the given source view and keeps the two clickable views so their listeners
 * can be removed later. unbind reverses all of this exactly once, nulling the activity's fields
 * and detaching both listeners. An id that is missing from the layout, or that has the wrong view
 * type, makes the constructor fail rather than leave a null field.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class SubmitAuditCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SubmitAuditCertificateActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back icon; commitView plays the same
   * role for the commit button.
   */
  private View backView;

  private View commitView;

  @UiThread
  public SubmitAuditCertificateActivity_ViewBinding(final SubmitAuditCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is not found, and it names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has cycled, so a rapid double tap calls onBack once.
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
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv15'", TextView.class);
    target.paper4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_4, "field 'paper4'", LinearLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.llPaper3 = Utils.findRequiredViewAsType(source, R.id.ll_paper_3, "field 'llPaper3'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdnum = Utils.findRequiredViewAsType(source, R.id.tv_idnum, "field 'tvIdnum'", TextView.class);
    target.tv_filenum = Utils.findRequiredViewAsType(source, R.id.tv_filenum, "field 'tv_filenum'", TextView.class);
    target.ivId = Utils.findRequiredViewAsType(source, R.id.iv_id, "field 'ivId'", ImageView.class);
    target.ivId2 = Utils.findRequiredViewAsType(source, R.id.iv_id2, "field 'ivId2'", ImageView.class);
    // On this line and the next, the field names do not follow the ids: iv_id3 fills paper3Img and
    // rl_paper3 fills paper31. Renaming either side means editing these strings and the activity
    // fields together.
    target.paper3Img = Utils.findRequiredViewAsType(source, R.id.iv_id3, "field 'paper3Img'", ImageView.class);
    target.paper31 = Utils.findRequiredViewAsType(source, R.id.rl_paper3, "field 'paper31'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.llStatus0 = Utils.findRequiredViewAsType(source, R.id.ll_status_0, "field 'llStatus0'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitAuditCertificateActivity target = this.target;
    // A second call fails fast instead of reaching the listener removal below on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv14 = null;
    target.tv15 = null;
    target.paper4 = null;
    target.tvCenter = null;
    target.llPaper3 = null;
    target.tvName = null;
    target.tvIdnum = null;
    target.tv_filenum = null;
    target.ivId = null;
    target.ivId2 = null;
    target.paper3Img = null;
    target.paper31 = null;
    target.btnCommit = null;
    target.llStatus0 = null;

    // backView and commitView are still non-null here, because only this method clears them and
    // the guard above stops it from running twice.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
