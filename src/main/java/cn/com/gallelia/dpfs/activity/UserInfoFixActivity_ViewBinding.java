/*
 * Binds UserInfoFixActivity's layout views to its fields and forwards clicks on five of them to
 * its handler methods; unbind reverses both. The source view must contain every required id, and
 * unbind may be called only once.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class UserInfoFixActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private UserInfoFixActivity target;

  /**
   * Click views are kept separately so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View ivBackView;
  private View rlHeadView;
  private View rlNicknameView;
  private View rlTelephoneView;
  private View rlLevelView;

  @UiThread
  public UserInfoFixActivity_ViewBinding(UserInfoFixActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so handlers such as onBack run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // findRequiredViewAsType both finds the view and checks that it is a TextView, failing with
    // the field name otherwise.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.mMemberHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mMemberHead'", ImageView.class);
    // The head row follows the same pattern: it is bound as a field and routed to setHeadImage,
    // which opens the photo source dialog.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'setHeadImage'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHeadImage();
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'setNickName'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName();
      }
    });
    target.mTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTelephone'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_telephone, "field 'rlTelephone' and method 'setTelePhone'");
    target.rlTelephone = Utils.castView(view, R.id.rl_telephone, "field 'rlTelephone'", RelativeLayout.class);
    rlTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTelePhone();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.mDrivingNo = Utils.findRequiredViewAsType(source, R.id.tv_drivingno, "field 'mDrivingNo'", TextView.class);
    target.rlDriving = Utils.findRequiredViewAsType(source, R.id.rl_driving, "field 'rlDriving'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'goLevel'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFixActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected; any later use of them in the
    // activity throws NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.mMemberHead = null;
    target.rlHead = null;
    target.mNickName = null;
    target.rlNickname = null;
    target.mTelephone = null;
    target.iv3 = null;
    target.rlTelephone = null;
    target.mName = null;
    target.rlName = null;
    target.mDrivingNo = null;
    target.rlDriving = null;
    target.rlLevel = null;
    target.tvLevel = null;

    // Removing the listeners drops the anonymous handlers, which hold the captured target, from
    // the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlTelephoneView.setOnClickListener(null);
    rlTelephoneView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
  }
}
