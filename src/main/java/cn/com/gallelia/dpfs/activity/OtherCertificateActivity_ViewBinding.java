/*
 * Connects OtherCertificateActivity's annotated view fields and click methods to the views under a
 * given root. The constructor looks up each id and casts it to the field's type; views that carry
 * a click handler are also kept in fields so that unbind can detach their listeners. unbind nulls
 * every field on the activity and its own references, and it may run only once per binding.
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

public class OtherCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private OtherCertificateActivity target;

  /**
   * Kept with the three fields below only so that unbind can remove the click listeners it set.
   */
  private View viewIvBack;

  private View viewIvId;

  private View viewLlSeltype;

  private View viewBtnCommit;

  @UiThread
  public OtherCertificateActivity_ViewBinding(final OtherCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the exception Butter Knife raises when the id is missing or
    // the view has the wrong type, which happens here during binding rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls onBack once.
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
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // The image view both fills the ivId field and starts photo selection when tapped.
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'updateOtherCertification'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);
    viewIvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateOtherCertification();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'tvSel'", TextView.class);
    // Tapping the whole type row, not only tvSel, opens the type picker.
    view = Utils.findRequiredView(source, R.id.ll_seltype, "field 'llSeltype' and method 'selType'");
    target.llSeltype = Utils.castView(view, R.id.ll_seltype, "field 'llSeltype'", LinearLayout.class);
    viewLlSeltype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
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
    OtherCertificateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv4 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.ivId = null;
    target.tvStatus = null;
    target.tvSel = null;
    target.llSeltype = null;
    target.btnCommit = null;
    target.llStatus0 = null;

    // Listeners are removed so the views stop holding handlers that reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvId.setOnClickListener(null);
    viewIvId = null;
    viewLlSeltype.setOnClickListener(null);
    viewLlSeltype = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
