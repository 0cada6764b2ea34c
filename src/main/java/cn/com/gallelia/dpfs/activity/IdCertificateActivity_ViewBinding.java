/*
 * Connects IdCertificateActivity to its inflated layout. The constructor finds each view by id in
 * source, casts it to the declared type and stores it in the matching activity field. For seven
 * views it also installs a DebouncingOnClickListener that calls the activity's click method.
 * unbind reverses this by nulling the fields and detaching the listeners, and it can run only once
 * per binding. The View fields exist so unbind can reach the clickable views, including iv_zhima,
 * which has a listener but no activity field.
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

public class IdCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the binding has
   * already been released.
   */
  private IdCertificateActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the six View fields below serve the
   * same purpose for their views.
   */
  private View ivBackView;

  private View btnRentView;

  private View btnReeditView;

  private View ivIdView;

  private View btnCommitView;

  private View llZhimaView;

  private View ivZhimaView;

  @UiThread
  public IdCertificateActivity_ViewBinding(final IdCertificateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error; castView fails in the same way if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and is used for views that
    // need a field but no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llSuccess4 = Utils.findRequiredViewAsType(source, R.id.ll_success_4, "field 'llSuccess4'", LinearLayout.class);
    target.tvCenter3 = Utils.findRequiredViewAsType(source, R.id.tv_center3, "field 'tvCenter3'", TextView.class);
    target.llSuccess3 = Utils.findRequiredViewAsType(source, R.id.ll_success_3, "field 'llSuccess3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'rent'");
    target.btnRent = Utils.castView(view, R.id.btn_rent, "field 'btnRent'", Button.class);
    this.btnRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rent();
      }
    });
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
    target.llWait4 = Utils.findRequiredViewAsType(source, R.id.ll_wait_4, "field 'llWait4'", LinearLayout.class);
    target.tvCenter2 = Utils.findRequiredViewAsType(source, R.id.tv_center2, "field 'tvCenter2'", TextView.class);
    target.llWait3 = Utils.findRequiredViewAsType(source, R.id.ll_wait_3, "field 'llWait3'", LinearLayout.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
    target.tv1114 = Utils.findRequiredViewAsType(source, R.id.tv_1114, "field 'tv1114'", TextView.class);
    target.tv1112 = Utils.findRequiredViewAsType(source, R.id.tv_1112, "field 'tv1112'", ImageView.class);
    target.tv1115 = Utils.findRequiredViewAsType(source, R.id.tv_1115, "field 'tv1115'", TextView.class);
    target.tv1113 = Utils.findRequiredViewAsType(source, R.id.tv_1113, "field 'tv1113'", ImageView.class);
    target.llFail4 = Utils.findRequiredViewAsType(source, R.id.ll_fail_4, "field 'llFail4'", LinearLayout.class);
    target.tvCenter1 = Utils.findRequiredViewAsType(source, R.id.tv_center1, "field 'tvCenter1'", TextView.class);
    target.llFail3 = Utils.findRequiredViewAsType(source, R.id.ll_fail_3, "field 'llFail3'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reedit, "field 'btnReedit' and method 'reedit'");
    target.btnReedit = Utils.castView(view, R.id.btn_reedit, "field 'btnReedit'", Button.class);
    this.btnReeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reedit();
      }
    });
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.paper4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_4, "field 'paper4'", LinearLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.paper3 = Utils.findRequiredViewAsType(source, R.id.ll_paper_3, "field 'paper3'", LinearLayout.class);
    // iv_id both fills ivId and triggers updateIdPhoto, which guards on the loaded record before
    // starting the camera flow.
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'updateIdPhoto'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);
    this.ivIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateIdPhoto();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'next'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    this.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.llStatus0 = Utils.findRequiredViewAsType(source, R.id.ll_status_0, "field 'llStatus0'", LinearLayout.class);
    target.zhimaScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'zhimaScore'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_zhima_score, "field 'llScore'", LinearLayout.class);
    // A click on ll_zhima calls getZhimaUrl, which asks the presenter for the URL that
    // showCheckMemberResult then opens.
    view = Utils.findRequiredView(source, R.id.ll_zhima, "field 'llZhima' and method 'getZhimaUrl'");
    target.llZhima = Utils.castView(view, R.id.ll_zhima, "field 'llZhima'", LinearLayout.class);
    this.llZhimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getZhimaUrl();
      }
    });
    // iv_zhima gets only a click handler and no activity field, so after binding the view is
    // reachable only through ivZhimaView.
    view = Utils.findRequiredView(source, R.id.iv_zhima, "method 'goZhimaUrl'");
    this.ivZhimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZhimaUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCertificateActivity target = this.target;
    // A second call throws, because target was cleared on the first; clearing it before resetting
    // the fields keeps that check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so those fields read
    // null from here on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.llSuccess4 = null;
    target.tvCenter3 = null;
    target.llSuccess3 = null;
    target.btnRent = null;
    target.llStatus1 = null;
    target.llWait4 = null;
    target.tvCenter2 = null;
    target.llWait3 = null;
    target.llStatus2 = null;
    target.tv1114 = null;
    target.tv1112 = null;
    target.tv1115 = null;
    target.tv1113 = null;
    target.llFail4 = null;
    target.tvCenter1 = null;
    target.llFail3 = null;
    target.tvStatus = null;
    target.btnReedit = null;
    target.llStatus4 = null;
    target.tv2 = null;
    target.tv4 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.paper4 = null;
    target.tvCenter = null;
    target.paper3 = null;
    target.ivId = null;
    target.etName = null;
    target.etIdcard = null;
    target.btnCommit = null;
    target.llStatus0 = null;
    target.zhimaScore = null;
    target.llScore = null;
    target.llZhima = null;

    // Each stored view has its listener removed, breaking the link from the view back to this
    // binding and the activity, and then the stored reference is dropped.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.btnRentView.setOnClickListener(null);
    this.btnRentView = null;
    this.btnReeditView.setOnClickListener(null);
    this.btnReeditView = null;
    this.ivIdView.setOnClickListener(null);
    this.ivIdView = null;
    this.btnCommitView.setOnClickListener(null);
    this.btnCommitView = null;
    this.llZhimaView.setOnClickListener(null);
    this.llZhimaView = null;
    this.ivZhimaView.setOnClickListener(null);
    this.ivZhimaView = null;
  }
}
