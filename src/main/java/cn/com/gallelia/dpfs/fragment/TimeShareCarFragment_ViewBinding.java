/*
 * Connects a TimeShareCarFragment to the views of its inflated layout. The constructor finds each
 * view by resource id and stores the typed view in one of the fragment's fields. For views that
 * handle clicks, it also adds a listener that calls one fragment method. Those clickable views are
 * kept in this object's private fields too, because some are bound only for their click and the
 * fragment has no field for them. unbind must run once after construction: it clears fragment
 * fields and listeners, and a second call throws.
 */
package cn.com.gallelia.dpfs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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
import cn.com.gallelia.dpfs.widget.FloatingMenu;

import com.baidu.mapapi.map.TextureMapView;
import com.jude.rollviewpager.RollPagerView;

public class TimeShareCarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding writes. unbind sets it to null, which marks the binding as
   * cleared and makes any later unbind call fail.
   */
  private TimeShareCarFragment target;

  /**
   * Each view field from here down holds a view that got a click listener. It is kept only so
   * unbind can remove that listener: it is set in the constructor and nulled in unbind.
   */
  private View viewIvPosition;

  private View viewIvPosition2;

  private View viewRlGouserCar;

  private View viewTvCensorstate;

  private View viewIvNavigateDriving;

  private View viewTvDetail;

  private View viewIvSearch;

  private View viewBtnGoPay;

  private View viewTvCanclecountdown;

  private View viewLlViewnetpoint;

  private View viewIvReturncar;

  private View viewIvOpendoor;

  private View viewIvClosedoor;

  private View viewIvSearchcar;

  private View viewIvCustomerserv;

  private View viewIvScanner;

  private View viewLlFeedetail;

  private View viewTvWarnRecharge;

  private View viewLlNavigation;

  /**
   * Like viewLlNavigation, this view is held only for its listener, because the fragment has no
   * field for it.
   */
  private View viewRlDrivingNavi;

  private View viewLlOpendoor;

  private View viewLlFindcar;

  /**
   * source is the root view searched for every id. Each lookup stands on its own, but a missing id
   * stops the constructor with an exception. The fields already written stay set, and because the
   * caller never gets the object, unbind cannot be called.
   */
  @UiThread
  public TimeShareCarFragment_ViewBinding(final TimeShareCarFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, from its lookup through its cast to its listener setup.
    View view;
    // findRequiredViewAsType looks up the view and casts it in one call. The quoted text is used
    // only in the exception message when the id is absent or the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_mapview, "field 'mMapView'", TextureMapView.class);
    // For views with handlers, lookup and cast are split so the untyped view can be saved in a
    // binding field and given a listener. The description names both the field and the method, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_position, "field 'mIv_position' and method 'returnLocation'");
    target.mIv_position = Utils.castView(view, R.id.iv_position, "field 'mIv_position'", ImageView.class);
    viewIvPosition = view;
    // The debouncing listener ignores a click that comes too soon after one that was just handled,
    // so a quick double tap calls returnLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target, not this.target. It keeps calling
        // the fragment until unbind detaches it, even after this.target is cleared.
        target.returnLocation();
      }
    });
    // The second position button also calls returnLocation, so both buttons behave the same, and
    // changing that method changes both.
    view = Utils.findRequiredView(source, R.id.iv_position2, "field 'mIv_position2' and method 'returnLocation'");
    target.mIv_position2 = Utils.castView(view, R.id.iv_position2, "field 'mIv_position2'", ImageView.class);
    viewIvPosition2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnLocation();
      }
    });
    // Bound for display only. There is no listener and no binding field, so unbind clears only the
    // fragment's reference.
    target.tv_searchempty = Utils.findRequiredViewAsType(source, R.id.tv_searchempty, "field 'tv_searchempty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gouserCar, "field 'mUserCar_rl' and method 'findNearLimitOneParkOrCar'");
    target.mUserCar_rl = Utils.castView(view, R.id.rl_gouserCar, "field 'mUserCar_rl'", RelativeLayout.class);
    viewRlGouserCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findNearLimitOneParkOrCar();
      }
    });
    target.mLL_needPay = Utils.findRequiredViewAsType(source, R.id.ll_needPay, "field 'mLL_needPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_censorstate, "field 'tv_censorstate' and method 'goCerfiticate'");
    target.tv_censorstate = Utils.castView(view, R.id.tv_censorstate, "field 'tv_censorstate'", TextView.class);
    viewTvCensorstate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCerfiticate();
      }
    });
    target.tv_driving_parkname = Utils.findRequiredViewAsType(source, R.id.tv_driving_parkname, "field 'tv_driving_parkname'", TextView.class);
    target.tv_driving_distance = Utils.findRequiredViewAsType(source, R.id.tv_driving_distance, "field 'tv_driving_distance'", TextView.class);
    target.tv_driving_address = Utils.findRequiredViewAsType(source, R.id.tv_driving_address, "field 'tv_driving_address'", TextView.class);
    // navigation is also wired to ll_navigation and rl_driving_navi further down, which gives
    // three views one shared handler.
    view = Utils.findRequiredView(source, R.id.iv_navigate_driving, "field 'iv_navigate_driving' and method 'navigation'");
    target.iv_navigate_driving = Utils.castView(view, R.id.iv_navigate_driving, "field 'iv_navigate_driving'", ImageView.class);
    viewIvNavigateDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    target.ll_parkinfo_driving = Utils.findRequiredViewAsType(source, R.id.ll_parkinfo_driving, "field 'll_parkinfo_driving'", LinearLayout.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'mPoint'", ImageView.class);
    target.mParkInfor = Utils.findRequiredViewAsType(source, R.id.ll_parkinfo, "field 'mParkInfor'", LinearLayout.class);
    target.mOrderCarBar = Utils.findRequiredViewAsType(source, R.id.ll_ordercarbar, "field 'mOrderCarBar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", RollPagerView.class);
    target.mViewPager_simple = Utils.findRequiredViewAsType(source, R.id.viewpager_simple, "field 'mViewPager_simple'", ViewPager.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'llWarn'", LinearLayout.class);
    target.llDriving = Utils.findRequiredViewAsType(source, R.id.ll_driving, "field 'llDriving'", LinearLayout.class);
    target.warn2 = Utils.findRequiredViewAsType(source, R.id.cv_warn2, "field 'warn2'", CardView.class);
    target.tvWarnFee = Utils.findRequiredViewAsType(source, R.id.tv_warn_fee, "field 'tvWarnFee'", TextView.class);
    target.tvWarnDuration = Utils.findRequiredViewAsType(source, R.id.tv_warn_duration, "field 'tvWarnDuration'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'mAddressDetail'", TextView.class);
    target.tv_detail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tv_detail2'", TextView.class);
    // parkDetail responds to tv_detail only. tv_detail2, bound above, is plain text with no
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'parkDetail'");
    target.tv_detail = Utils.castView(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parkDetail();
      }
    });
    target.mParkName = Utils.findRequiredViewAsType(source, R.id.tv_parkName, "field 'mParkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'search'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.mCarPlateNo_tv = Utils.findRequiredViewAsType(source, R.id.tv_carPlateNo, "field 'mCarPlateNo_tv'", TextView.class);
    target.mCarModle = Utils.findRequiredViewAsType(source, R.id.tv_carmodle, "field 'mCarModle'", TextView.class);
    target.mRagMileage = Utils.findRequiredViewAsType(source, R.id.tv_ragmileage, "field 'mRagMileage'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goPay, "field 'btn_goPay' and method 'goPay'");
    target.btn_goPay = Utils.castView(view, R.id.btn_goPay, "field 'btn_goPay'", Button.class);
    viewBtnGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
    // castView checks the actual class, so the layout element under this id has to be an ImageView
    // or a subclass of it, whatever its id prefix suggests.
    view = Utils.findRequiredView(source, R.id.tv_canclecountdown, "field 'mCancleCountDown' and method 'cancleOrder'");
    target.mCancleCountDown = Utils.castView(view, R.id.tv_canclecountdown, "field 'mCancleCountDown'", ImageView.class);
    viewTvCanclecountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleOrder();
      }
    });
    target.tv_useagemile = Utils.findRequiredViewAsType(source, R.id.tv_useagemile, "field 'tv_useagemile'", TextView.class);
    // The whole container, not a child view, is the click target for goNetPoint.
    view = Utils.findRequiredView(source, R.id.ll_viewnetpoint, "field 'llViewnetpoint' and method 'goNetPoint'");
    target.llViewnetpoint = Utils.castView(view, R.id.ll_viewnetpoint, "field 'llViewnetpoint'", LinearLayout.class);
    viewLlViewnetpoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNetPoint();
      }
    });
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
    target.tvDriveprice = Utils.findRequiredViewAsType(source, R.id.tv_driveprice, "field 'tvDriveprice'", TextView.class);
    target.tv_driving_duration = Utils.findRequiredViewAsType(source, R.id.tv_driving_duration, "field 'tv_driving_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_returncar, "field 'ivReturncar' and method 'renturnCar'");
    target.ivReturncar = Utils.castView(view, R.id.iv_returncar, "field 'ivReturncar'", ImageView.class);
    viewIvReturncar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.renturnCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_opendoor, "field 'ivOpendoor' and method 'openDoor'");
    target.ivOpendoor = Utils.castView(view, R.id.iv_opendoor, "field 'ivOpendoor'", ImageView.class);
    viewIvOpendoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDoor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closedoor, "field 'ivClosedoor' and method 'lockDoor'");
    target.ivClosedoor = Utils.castView(view, R.id.iv_closedoor, "field 'ivClosedoor'", ImageView.class);
    viewIvClosedoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockDoor();
      }
    });
    // findCar is also bound to ll_findcar below, so both views share one handler.
    view = Utils.findRequiredView(source, R.id.iv_searchcar, "field 'ivSearchcar' and method 'findCar'");
    target.ivSearchcar = Utils.castView(view, R.id.iv_searchcar, "field 'ivSearchcar'", ImageView.class);
    viewIvSearchcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customerserv, "field 'iv_customerserv' and method 'customerservice'");
    target.iv_customerserv = Utils.castView(view, R.id.iv_customerserv, "field 'iv_customerserv'", ImageView.class);
    viewIvCustomerserv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerservice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'ivScanner' and method 'goScanner'");
    target.ivScanner = Utils.castView(view, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
    viewIvScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goScanner();
      }
    });
    // The fee-detail container as a whole opens orderRechargeDetail.
    view = Utils.findRequiredView(source, R.id.ll_feedetail, "field 'llFeedetail' and method 'orderRechargeDetail'");
    target.llFeedetail = Utils.castView(view, R.id.ll_feedetail, "field 'llFeedetail'", LinearLayout.class);
    viewLlFeedetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderRechargeDetail();
      }
    });
    // In the warning area, only this text view has a handler. tvWarnFee and tvWarnDuration are
    // display only.
    view = Utils.findRequiredView(source, R.id.tv_warn_recharge, "field 'tvWarnRecharge' and method 'warnRecharge'");
    target.tvWarnRecharge = Utils.castView(view, R.id.tv_warn_recharge, "field 'tvWarnRecharge'", TextView.class);
    viewTvWarnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.warnRecharge();
      }
    });
    // These three views are display only. FloatingMenu is the app's own widget class, and the
    // layout element must be of that class for the cast to pass.
    target.fmShowseats = Utils.findRequiredViewAsType(source, R.id.fm_showseats, "field 'fmShowseats'", FloatingMenu.class);
    target.imgIshongbao = Utils.findRequiredViewAsType(source, R.id.iv_ishongbao, "field 'imgIshongbao'", ImageView.class);
    target.imgIshongbaowait = Utils.findRequiredViewAsType(source, R.id.iv_ishongbao_wait, "field 'imgIshongbaowait'", ImageView.class);
    // This and the next three bindings attach handlers only. The fragment gets no field for these
    // views, so the binding fields are the only way unbind can reach them to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'navigation'");
    viewLlNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving_navi, "method 'navigation'");
    viewRlDrivingNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    // firstOpenDoor is a different method from the openDoor bound to iv_opendoor, so the two door
    // views call different handlers.
    view = Utils.findRequiredView(source, R.id.ll_opendoor, "method 'firstOpenDoor'");
    viewLlOpendoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firstOpenDoor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_findcar, "method 'findCar'");
    viewLlFindcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still write the
    // fragment's fields.
    TimeShareCarFragment target = this.target;
    // The constructor fails at its first field write when given a null fragment, so a null here
    // can only come from an earlier unbind. That makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so if one of them fails the binding is still marked as
    // cleared.
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view tree. Fragment code
    // that runs after unbind will find these fields null and must check for that.
    target.mMapView = null;
    target.mIv_position = null;
    target.mIv_position2 = null;
    target.tv_searchempty = null;
    target.mUserCar_rl = null;
    target.mLL_needPay = null;
    target.tv_censorstate = null;
    target.tv_driving_parkname = null;
    target.tv_driving_distance = null;
    target.tv_driving_address = null;
    target.iv_navigate_driving = null;
    target.ll_parkinfo_driving = null;
    target.mPoint = null;
    target.mParkInfor = null;
    target.mOrderCarBar = null;
    target.mViewPager = null;
    target.mViewPager_simple = null;
    target.llWarn = null;
    target.llDriving = null;
    target.warn2 = null;
    target.tvWarnFee = null;
    target.tvWarnDuration = null;
    target.mAddressDetail = null;
    target.tv_detail2 = null;
    target.tv_detail = null;
    target.mParkName = null;
    target.iv_search = null;
    target.mCarPlateNo_tv = null;
    target.mCarModle = null;
    target.mRagMileage = null;
    target.mCountDown = null;
    target.btn_goPay = null;
    target.mCancleCountDown = null;
    target.tv_useagemile = null;
    target.llViewnetpoint = null;
    target.tvCarDetail = null;
    target.tvDriveprice = null;
    target.tv_driving_duration = null;
    target.ivReturncar = null;
    target.ivOpendoor = null;
    target.ivClosedoor = null;
    target.ivSearchcar = null;
    target.iv_customerserv = null;
    target.ivScanner = null;
    target.llFeedetail = null;
    target.tvWarnRecharge = null;
    target.fmShowseats = null;
    target.imgIshongbao = null;
    target.imgIshongbaowait = null;

    // Each listener is removed before its field is nulled, because the listener holds the fragment
    // and the view could otherwise keep calling into it after unbind. Calling methods on these
    // fields is safe from null only because the constructor returned, and it sets every one of
    // them.
    viewIvPosition.setOnClickListener(null);
    viewIvPosition = null;
    viewIvPosition2.setOnClickListener(null);
    viewIvPosition2 = null;
    viewRlGouserCar.setOnClickListener(null);
    viewRlGouserCar = null;
    viewTvCensorstate.setOnClickListener(null);
    viewTvCensorstate = null;
    viewIvNavigateDriving.setOnClickListener(null);
    viewIvNavigateDriving = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewBtnGoPay.setOnClickListener(null);
    viewBtnGoPay = null;
    viewTvCanclecountdown.setOnClickListener(null);
    viewTvCanclecountdown = null;
    viewLlViewnetpoint.setOnClickListener(null);
    viewLlViewnetpoint = null;
    viewIvReturncar.setOnClickListener(null);
    viewIvReturncar = null;
    viewIvOpendoor.setOnClickListener(null);
    viewIvOpendoor = null;
    viewIvClosedoor.setOnClickListener(null);
    viewIvClosedoor = null;
    viewIvSearchcar.setOnClickListener(null);
    viewIvSearchcar = null;
    viewIvCustomerserv.setOnClickListener(null);
    viewIvCustomerserv = null;
    viewIvScanner.setOnClickListener(null);
    viewIvScanner = null;
    viewLlFeedetail.setOnClickListener(null);
    viewLlFeedetail = null;
    viewTvWarnRecharge.setOnClickListener(null);
    viewTvWarnRecharge = null;
    // Views bound only for their handler are detached the same way, since these fields are the
    // only place unbind can find them.
    viewLlNavigation.setOnClickListener(null);
    viewLlNavigation = null;
    viewRlDrivingNavi.setOnClickListener(null);
    viewRlDrivingNavi = null;
    viewLlOpendoor.setOnClickListener(null);
    viewLlOpendoor = null;
    viewLlFindcar.setOnClickListener(null);
    viewLlFindcar = null;
  }
}
