/*
 * Assigns DrivingLicenseCertificateActivity's nineteen view fields from the inflated layout and
 * routes clicks on three of those views to onBack, updateDrivingLicense and next. For those three,
 * the view is looked up once, cast into the field and kept in a private reference so unbind can
 * detach its listener later. The remaining views use a single typed lookup. The constructor must
 * run after the layout is inflated. unbind sets every field and listener to null and throws if it
 * is called a second time.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class DrivingLicenseCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. A null value tells unbind the bindings were already
   * cleared.
   */
  private DrivingLicenseCertificateActivity target;

  private View backView;

  private View licenseImageView;

  private View commitView;

  @UiThread
  public DrivingLicenseCertificateActivity_ViewBinding(final DrivingLicenseCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView looks the view up once when it serves both a field and
    // a click method. The description names both so the exception message points at the right
    // member.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The listener captures target, so the back button keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    // Each typed lookup throws if the id is missing or the view has a different class, so the
    // layout must contain every one of these ids.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.paper4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_4, "field 'paper4'", LinearLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.paper3 = Utils.findRequiredViewAsType(source, R.id.ll_paper_3, "field 'paper3'", LinearLayout.class);
    // iv_id both shows the loaded licence photo and opens the capture dialog, so it is bound as a
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'updateDrivingLicense'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);
    licenseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDrivingLicense();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_idnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber, "field 'tv_idnumber'", TextView.class);
    target.etFile = Utils.findRequiredViewAsType(source, R.id.et_file, "field 'etFile'", EditText.class);
    target.llFileno = Utils.findRequiredViewAsType(source, R.id.ll_fileno, "field 'llFileno'", LinearLayout.class);
    // next reads etFile and checks hasImage, so both of these bindings must succeed before the
    // button can do anything useful.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'next'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.llStatus0 = Utils.findRequiredViewAsType(source, R.id.ll_status_0, "field 'llStatus0'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingLicenseCertificateActivity target = this.target;
    // Calling unbind twice throws, because the saved views are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be collected even while the activity object is
    // still referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv4 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.paper4 = null;
    target.tvCenter = null;
    target.paper3 = null;
    target.ivId = null;
    target.tvStatus = null;
    target.tv_idnumber = null;
    target.etFile = null;
    target.llFileno = null;
    target.btnCommit = null;
    target.llStatus0 = null;

    // Only the three clickable views were stored, so only their listeners need detaching. The
    // other views hold no listener from this class.
    backView.setOnClickListener(null);
    backView = null;
    licenseImageView.setOnClickListener(null);
    licenseImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
