/*
 * Connects the views of an OrderDetailActivity layout to the activity's fields and wires five of
 * them to click handlers, following ButterKnife's Unbinder contract. The constructor looks up
 * every view under source by id, casts it to the field's type and stores it on the target. For
 * back, share, comment, detail and pay it also installs a debounced listener that calls the
 * matching target method. Those five views are also kept in this object's own fields so unbind()
 * can strip their listeners later. unbind() may run only once: it nulls every target field,
 * detaches the listeners and clears target, so a second call throws.
 */
package cn.com.gallelia.fs_app.activities;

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

import cn.com.gallelia.fs_app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * ivBackView and the four View fields below hold the views that got click listeners, so unbind()
   * can remove those listeners without looking the views up again.
   */
  private View ivBackView;

  private View goDetailView;

  private View shareLayoutView;

  private View commentLayoutView;

  private View goPayView;

  /**
   * Must run on the UI thread once source contains this layout. A missing id or a view of the
   * wrong class makes the lookup throw, with the quoted description naming the field, so the
   * layout ids and the activity fields must change together.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType,
    // because the untyped View is also needed to attach the listener and to store in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onBack() once. target is the final constructor parameter captured by this
    // anonymous listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    // Display-only views are fetched and cast in one call. No extra reference to them is kept
    // here, because only the target field needs clearing later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The ids iv_back, tv_title, tv_MemberCensor, tv_seed and rl are also bound by
    // ParkDetailActivity, so renaming one of them in R affects both screens.
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Most values pair a TextView with a LinearLayout of matching name, for example tv2Start with
    // llStart, and both are bound.
    target.tv2Allmoney = Utils.findRequiredViewAsType(source, R.id.tv_2_allmoney, "field 'tv2Allmoney'", TextView.class);
    target.tv2Start = Utils.findRequiredViewAsType(source, R.id.tv_2_start, "field 'tv2Start'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.tv2Startpark = Utils.findRequiredViewAsType(source, R.id.tv_2_startpark, "field 'tv2Startpark'", TextView.class);
    target.llStartpark = Utils.findRequiredViewAsType(source, R.id.ll_startpark, "field 'llStartpark'", LinearLayout.class);
    target.tv2Finishpark = Utils.findRequiredViewAsType(source, R.id.tv_2_finishpark, "field 'tv2Finishpark'", TextView.class);
    target.llFinishpark = Utils.findRequiredViewAsType(source, R.id.ll_finishpark, "field 'llFinishpark'", LinearLayout.class);
    target.tv2Addfee = Utils.findRequiredViewAsType(source, R.id.tv_2_addfee, "field 'tv2Addfee'", TextView.class);
    target.llAddfee = Utils.findRequiredViewAsType(source, R.id.ll_addfee, "field 'llAddfee'", LinearLayout.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.tv2Ceil1 = Utils.findRequiredViewAsType(source, R.id.tv_2_ceil1, "field 'tv2Ceil1'", TextView.class);
    target.tv2Ceil2 = Utils.findRequiredViewAsType(source, R.id.tv_2_ceil2, "field 'tv2Ceil2'", TextView.class);
    target.llCeil = Utils.findRequiredViewAsType(source, R.id.ll_ceil, "field 'llCeil'", LinearLayout.class);
    target.tv2Duration1 = Utils.findRequiredViewAsType(source, R.id.tv_2_duration1, "field 'tv2Duration1'", TextView.class);
    target.tv2Duration2 = Utils.findRequiredViewAsType(source, R.id.tv_2_duration2, "field 'tv2Duration2'", TextView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tv2Mile1 = Utils.findRequiredViewAsType(source, R.id.tv_2_mile1, "field 'tv2Mile1'", TextView.class);
    target.tv2Mile2 = Utils.findRequiredViewAsType(source, R.id.tv_2_mile2, "field 'tv2Mile2'", TextView.class);
    target.llMile = Utils.findRequiredViewAsType(source, R.id.ll_mile, "field 'llMile'", LinearLayout.class);
    target.tv2Privilege = Utils.findRequiredViewAsType(source, R.id.tv_2_privilege, "field 'tv2Privilege'", TextView.class);
    target.ll_privilege2 = Utils.findRequiredViewAsType(source, R.id.ll_privilege2, "field 'll_privilege2'", LinearLayout.class);
    target.tv2Balance = Utils.findRequiredViewAsType(source, R.id.tv_2_balance, "field 'tv2Balance'", TextView.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.tv2Paytype = Utils.findRequiredViewAsType(source, R.id.tv_2_paytype, "field 'tv2Paytype'", TextView.class);
    target.tv2Payed = Utils.findRequiredViewAsType(source, R.id.tv_2_payed, "field 'tv2Payed'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.llIspayed = Utils.findRequiredViewAsType(source, R.id.ll_ispayed, "field 'llIspayed'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // Same pattern as the back button: a click on ll_share calls share(), while tvShare above is
    // only bound and gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'shareLayout' and method 'share'");
    target.shareLayout = Utils.castView(view, R.id.ll_share, "field 'shareLayout'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
    // order_comment is only displayed; clicks are taken by the ll_comment container below, which
    // calls goComment().
    target.comment = Utils.findRequiredViewAsType(source, R.id.order_comment, "field 'comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'goComment'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goComment();
      }
    });
    target.llPayed = Utils.findRequiredViewAsType(source, R.id.ll_payed, "field 'llPayed'", LinearLayout.class);
    target.tvShouldpay = Utils.findRequiredViewAsType(source, R.id.tv_shouldpay, "field 'tvShouldpay'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llDuration2 = Utils.findRequiredViewAsType(source, R.id.ll_duration2, "field 'llDuration2'", LinearLayout.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'tvMiles'", TextView.class);
    target.llMile2 = Utils.findRequiredViewAsType(source, R.id.ll_mile2, "field 'llMile2'", LinearLayout.class);
    target.tvMoneydetail = Utils.findRequiredViewAsType(source, R.id.tv_moneydetail, "field 'tvMoneydetail'", TextView.class);
    // The whole ll_godetail row is the click target for goDetail(), and tvMoneydetail above gets
    // no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_godetail, "field 'llGodetail' and method 'goDetail'");
    target.llGodetail = Utils.castView(view, R.id.ll_godetail, "field 'llGodetail'", LinearLayout.class);
    goDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goDetail();
      }
    });
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.llPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_privilege, "field 'llPrivilege'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llWaitpayBalance = Utils.findRequiredViewAsType(source, R.id.ll_waitpay_balance, "field 'llWaitpayBalance'", LinearLayout.class);
    // The pay button is the only Button bound here; a debounced click on it runs gopay().
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btnGopay' and method 'gopay'");
    target.btnGopay = Utils.castView(view, R.id.btn_gopay, "field 'btnGopay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gopay();
      }
    });
    target.llWaitpay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay, "field 'llWaitpay'", LinearLayout.class);
    target.tvGradeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_grade_discount, "field 'tvGradeDiscount'", TextView.class);
    target.llGradeDiscount = Utils.findRequiredViewAsType(source, R.id.ll_grade_discount, "field 'llGradeDiscount'", LinearLayout.class);
    target.tvGradeDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_discount2, "field 'tvGradeDiscount2'", TextView.class);
    target.llGradeDiscount2 = Utils.findRequiredViewAsType(source, R.id.ll_grade_discount2, "field 'llGradeDiscount2'", LinearLayout.class);
    // This is the last lookup. If an earlier lookup throws, the fields after it stay unset and the
    // listeners already attached stay in place.
    target.llHasHongbao = Utils.findRequiredViewAsType(source, R.id.ll_has_hongbao, "field 'llHasHongbao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, including the five clickable
    // views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tv2Allmoney = null;
    target.tv2Start = null;
    target.llStart = null;
    target.tv2Startpark = null;
    target.llStartpark = null;
    target.tv2Finishpark = null;
    target.llFinishpark = null;
    target.tv2Addfee = null;
    target.llAddfee = null;
    target.tvInsurance = null;
    target.llInsurance = null;
    target.tv2Ceil1 = null;
    target.tv2Ceil2 = null;
    target.llCeil = null;
    target.tv2Duration1 = null;
    target.tv2Duration2 = null;
    target.llDuration = null;
    target.tv2Mile1 = null;
    target.tv2Mile2 = null;
    target.llMile = null;
    target.tv2Privilege = null;
    target.ll_privilege2 = null;
    target.tv2Balance = null;
    target.llBalance = null;
    target.tv2Paytype = null;
    target.tv2Payed = null;
    target.llPaytype = null;
    target.llIspayed = null;
    target.tvShare = null;
    target.shareLayout = null;
    target.comment = null;
    target.ll_comment = null;
    target.llPayed = null;
    target.tvShouldpay = null;
    target.tvDuration = null;
    target.llDuration2 = null;
    target.tvMiles = null;
    target.llMile2 = null;
    target.tvMoneydetail = null;
    target.llGodetail = null;
    target.tvPrivilege = null;
    target.llPrivilege = null;
    target.tvBalance = null;
    target.llWaitpayBalance = null;
    target.btnGopay = null;
    target.llWaitpay = null;
    target.tvGradeDiscount = null;
    target.llGradeDiscount = null;
    target.tvGradeDiscount2 = null;
    target.llGradeDiscount2 = null;
    target.llHasHongbao = null;

    // The listeners are removed from the stored views because each anonymous listener holds the
    // activity; the stored references are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    goDetailView.setOnClickListener(null);
    goDetailView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
