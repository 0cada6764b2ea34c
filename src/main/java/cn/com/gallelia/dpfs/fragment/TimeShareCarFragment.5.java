package cn.com.gallelia.dpfs.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.FeedBackListActivity;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.activity.RechargeActivity;
import cn.com.gallelia.dpfs.activity.UseHelpActivity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.callback.Callback;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.markers.carmap.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.NetUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.UnLockListener;
import cn.com.gallelia.fs_app.activities.OrderChargeDetailActivity;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.fs_app.activities.ParkDetailActivity;
import cn.com.gallelia.fs_app.activities.ParkListActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_app.activities.SupplyPointActiity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Map-centred fragment for the current trip. It drives its layout from order state, polls orders,
 * shows distance to the car and runs Bluetooth door commands. `instance` and `mainActivity` are
 * static, so they stay bound to whichever fragment and activity last set them.
 */
public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, CarMapContract.CarMapView,
                   MarkerCallback, BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback,CarMainContract.CarMainView
        , BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener
        , InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {
    @BindView(R.id.ll_viewnetpoint)
    LinearLayout llViewnetpoint;
    @BindView(R.id.iv_ishongbao)
    ImageView imgIshongbao;
    @BindView(R.id.iv_marker)
    ImageView mPoint;
    @BindView(R.id.tv_car_detail)
    TextView tvCarDetail;
    @BindView(R.id.tv_driveprice)
    TextView tvDriveprice;
    @BindView(R.id.tv_warn_fee)
    TextView tvWarnFee;
    @BindView(R.id.tv_warn_duration)
    TextView tvWarnDuration;
    @BindView(R.id.ll_warn)
    LinearLayout llWarn;
    @BindView(R.id.tv_driving_duration)
    TextView tv_driving_duration;//行车-时长
    @BindView(R.id.tv_useagemile)
    TextView tv_useagemile;

    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.cv_warn2)
    CardView warn2;

    private BaiduMap baiduMap;
    private SensorHelper sensorHelper;
    private RoutePlanSearch routePlanSearch; // 路径规划

    private BDLocation currentLocation; // 当前定位位置
    private LatLng currentLatLng;

    private Marker carMarker;

    private boolean centeredOnLocation = false;

    public static TimeShareCarFragment instance;
    public static MainActivity mainActivity;
    public int mapZoom = -1;
    private int state = -1;
    private double carLongitude;
    private double carLatitude;
    private Callback dialogHelper = null;
    private int animDuration = 1200;
    private TripOrderBean tripOrder;

    private GetNowadayOrderBean nowadayOrder;

    private String carBrandName;
    private String orderNo;
    private Timer pollTimer;
    private CountDownTimer countDownTimer2;
    private String distanceText;
    private Marker carMarker2;
    private int distanceMeters;

    private String cityCode2 = "";

    private float currentDirection = 0.0F;
    private List<Overlay> overlays = new ArrayList<>();
    private MapOverlayManager carOverlay;


    //-----------bluetooth/------------
    private BlueControlHelper blueControlHelper;
    private boolean bleConnected;
    private boolean flagAq = false;
    private int lastIndex = -1;
    private Marker currentMarker = null; // 当前位置标记

    private String deviceCode = "";
    private ParkBean selectedPark;

    /**
     * 订单自动取消倒计时
     */
    private void startCancelCountDown(GetNowadayOrderBean orderBean) {
        if (orderBean != null) {
            // Only one cancel countdown may run, so any earlier one is stopped before a new one is
            // built.
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2 = null;
            }
            // Remaining time before auto-cancel, in ms: the cancel deadline derived from create
            // time and the allowed cancel time, minus server "now". Example: a deadline of
            // 10:15:00 with now at 10:12:30 gives 150000 ms.
            long l1 = TimeUtil.getDateFormat(orderBean.getCreateTime(), orderBean.getCancelOrderTime()) - TimeUtil.getDateFormat(orderBean.getNowTime());
            // A deadline already passed gives no timer, so the confirm-rent dialog is not
            // dismissed and no refresh is triggered from here.
            if (l1 > 0) {
                countDownTimer2 = new CountDownTimer(l1, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the dialog is closed and the current order is
                        // reloaded, so the page picks up the server's cancelled state.
                        DialogUtil.dismissConfirmRentDialog();
                        ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
                    }
                }.start();
            }
        }
    }

    /**
     * Stores the order number even when it is empty, so that resetState can restart polling for
     * the same order later.
     */
    public void startRefreshTimer(String pOrderNo) {
        orderNo = pOrderNo;
        // Cancelling first keeps at most one poll timer alive, whether this call restarts polling
        // or stops it.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (!TextUtils.isEmpty(pOrderNo)){
            TimerTask task = (new TimerTask() {
                @Override
                public void run() {
                    messageHandler.sendEmptyMessage(1);
                }
            });

            // The daemon timer thread never touches views. It only posts message 1 to the handler,
            // which runs on the main thread.
            pollTimer = new Timer(true);
            // First poll after 1 s, then one every 60 s until the next call to this method.
            pollTimer.schedule(task, 1000, 60000);
        }
    }

    private void resetState(){//重置
        // Forces page state 5 before the refresh, then resumes polling the stored order.
        state = 5;
        setPageState(state);

        ((CarMainContract.CarMainPresenter)presenter).refresh();
        startRefreshTimer(orderNo);
    }


    /**
     * Lays out the page for the current trip order. A null order means there is no trip, so the
     * current-order query runs instead and polling stops.
     */
    public void showOrderStatus(TripOrderBean orderBean) {
        if (orderBean == null) {//没有订单
            ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
            startRefreshTimer(null);
        } else {
            baiduMap.hideInfoWindow();

            // The previous car marker is dropped from the map and from the tracked overlay list,
            // so it cannot be removed twice later.
            if (carMarker != null) {
                carMarker.remove();
                overlays.remove(carMarker);
            }
            // The network-point view shows only for return-car status 1 or 2. The
            // non-short-circuit `|` gives the same result here because both sides are plain
            // comparisons.
            llViewnetpoint.setVisibility(orderBean.getReturnCarStatus() == 1 | orderBean.getReturnCarStatus() == 2 ? View.VISIBLE : View.GONE);

            //距离
            distanceMeters = (int) (DistanceUtil.getDistance(new LatLng(orderBean.getLatitude(), orderBean.getLongitude())
                    , new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);
            // Exactly 1000 m still takes the metre branch.
            if(distanceMeters>1000){
                StringBuilder builder = new StringBuilder();
                // distanceMeters / 1000 is integer division, so the kilometre value is truncated
                // before formatting. For example, 1999 m shows as 1 KM.
                builder.append(StringUtil.toSingleFloat(distanceMeters / 1000));
                builder.append("KM");
                distanceText = builder.toString();
            }else{
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtil.toDoubleFloat(distanceMeters));
                builder.append("米");
                distanceText = builder.toString();
            }

            tvCarDetail.setText(carBrandName + orderBean.getCarModelName() + "  " + orderBean.getCarPlateNo());
            tvDriveprice.setText(orderBean.getNowAmount() + "元");
            // When a range mileage is given it shows as range in km. Otherwise the power
            // percentage shows under the fuel label.
            if (!TextUtils.isEmpty(orderBean.getRangeMileage())) {
                StringBuilder  builder  = new StringBuilder();
                builder.append("续航");
                builder.append(orderBean.getRangeMileage());
                builder.append("Km");
                tv_useagemile.setText(builder.toString());
            } else {
                StringBuilder  builder  = new StringBuilder();
                builder.append("油量");
                builder.append(orderBean.getPower());
                builder.append("%");
                tv_useagemile.setText(builder.toString());
            }

            // This dereferences nowadayOrder without a null check, so the current order must
            // already be loaded.
            imgIshongbao.setVisibility("1".equals(nowadayOrder.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
            tv_driving_duration.setText(TimeUtil.getDateFormatCountMin(orderBean.getOrderDuration())+"   "+(int)orderBean.getOrderMileage()+"Km");
            // Warning order 2 swaps the driving card for the fee/duration warning cards and hides
            // the station polygons. Every other value shows the driving card and redraws them.
            if (orderBean.getWarningOrder() == 2) {
                tvWarnFee.setText("用车金额：" + orderBean.getNowAmount() + "元");
                tvWarnDuration.setText("用车时长：" + TimeUtil.getDateFormatCountMin(orderBean.getOrderDuration()));
                llWarn.setVisibility(View.VISIBLE);
                warn2.setVisibility(View.VISIBLE);
                llDriving.setVisibility(View.GONE);

                clearStationPolygons();
            } else {
                llDriving.setVisibility(View.VISIBLE);
                llWarn.setVisibility(View.GONE);
                warn2.setVisibility(View.GONE);
                drawStationPolygons();
            }


            // Status 2 (in use): the car position is copied from the cached tripOrder, and
            // car/park data are requested around the order's coordinates. Nothing happens while
            // tripOrder is still null.
            if (orderBean.getOrderStatus() == 2) {
                if (tripOrder != null) {
                    carLatitude = tripOrder.getLatitude();
                    carLongitude = tripOrder.getLongitude();
                    ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(orderBean.getLatitude())
                            , String.valueOf(orderBean.getLongitude()), SPUtil.getString("memberNo", ""),cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                }
            } else if (orderBean.getOrderStatus() == 3) {
                // Status 3 clears every overlay, switches to page state 1, reloads the order and
                // recentres on the user at zoom 16.
                baiduMap.clear();
                state = 1;
                setPageState(state);
                ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));


                MapStatus.Builder builder = new MapStatus.Builder();
                // This dereferences currentLocation before the null check further down, so that
                // check only protects the car/park request.
                builder.target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(16);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                // Marks the map as already centred on the user location.
                centeredOnLocation = true;

                if (currentLocation != null){
                    ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(currentLocation.getLatitude())
                            , String.valueOf(currentLocation.getLongitude()), SPUtil.getString("memberNo", ""),cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                }
            } else if (orderBean.getOrderStatus() == 4) {
                ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
            }
        }
    }

    private PlanNode startNode;
    private PlanNode endNode;

    /**
     * Plans a walking route from the user to `start`. It does nothing unless both `start` and
     * currentLatLng are known. The result comes back through the route-plan listener.
     */
    private void planWalkingRoute(LatLng start, boolean isFromFindNearParkOrCar) {
        if (start == null) return;
        if (currentLatLng == null) return;
        mPoint.setVisibility(View.GONE);

        View view = View.inflate(mainActivity, R.layout.layout_point, null);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions options = new MarkerOptions();

        // The user-position marker is added only once, and only for non-nearest-search calls. It
        // is tracked in overlays so it can be removed with the others.
        if (!isFromFindNearParkOrCar && currentMarker == null) {
            options.icon(descriptor);
            options.position(currentLatLng);
            currentMarker = (Marker)baiduMap.addOverlay(options);
            overlays.add(currentMarker);
        }
        // Nearest-search calls start from the latest located position converted by
        // MapOverlayManager. Other calls start from currentLatLng.
        startNode = PlanNode.withLocation(isFromFindNearParkOrCar ? new LatLng(MapOverlayManager.toLatLng(currentLocation).latitude, MapOverlayManager.toLatLng(currentLocation).longitude)
                : new LatLng(currentLatLng.latitude, currentLatLng.longitude));
        endNode = PlanNode.withLocation(start);
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    /**
     * Dispatches app events by numeric code. Most codes show a toast or reload member status or
     * the current order.
     */
    @Override
    protected void handleTypedEvent(TypedHolder holder) {
        super.handleTypedEvent(holder);
        switch (holder.getCode()) {
            case 10:
            case 12:
                ((CarMainContract.CarMainPresenter)presenter).getMemberStatus(SPUtil.getString("memberNo", ""));
                break;
            case 5:
                CommUtil.showToast(mainActivity, "系统未知异常");
                break;

            case 2:
                CommUtil.showToast(mainActivity, "数据异常");
                break;
            case 4:
                CommUtil.showToast(mainActivity, "请求服务器异常");
                break;
            case 3:
                CommUtil.showToast(mainActivity, "没有检测到内存卡");
                break;

            case 14:
                ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
                break;
            case 17:
                ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
                break;
            case 6:
                // The value for code 6 must be a Boolean, otherwise the cast throws. Both branches
                // reload the current order.
                boolean noOrder = (boolean) holder.getValue();
                ((CarMainContract.CarMainPresenter)presenter).getMemberStatus(SPUtil.getString("memberNo", ""));
                if (noOrder){
                    ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
                }else{
                    ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));

                }
                break;

            case 8:
                // The value for code 8 must be a LatLng. The map animates to it at zoom 16.
                LatLng l = (LatLng) holder.getValue();

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(l).zoom(16);

                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);

                break;

            //---------------------------------bluetooth ----------------------------------
            case 19:
                // Code 19 starts the door-open flow with command index 1. lastIndex is kept in a
                // field because the listener callbacks read it later.
                flagAq = true;
                bleConnected = true;
                lastIndex = 1;
                blueControlHelper.openDoor(new UnLockListener() {

                    @Override
                    public void onUnLockNetWork() {
                        // The network unlock path sends the same command index to the server.
                        sendCarCommand(lastIndex);
                    }

                    @Override
                    public void onStartPower() {
                        // Without a Bluetooth connection the user is asked to confirm before
                        // connecting. A connected device gets the power-on command for deviceCode
                        // right away.
                        if (!BluetoothController.getInstance().isConnected()) {
                            DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    blueControlHelper.connect(lastIndex);
                                }

                                @Override
                                public void onClose(View view) {

                                }
                            });
                        } else {// 已蓝牙连接
                            showDoorStatus(0);
                            blueControlHelper.onStartPower(deviceCode, lastIndex);
                        }
                    }
                });
                break;
            // Code 21 only clears the connected flag. No device call is made.
            case 21:
                bleConnected = false;
                break;
            default:
                break;
        }
    }

    /**
     * Raw resource ids bind two controls to the same recentre action. It does nothing until a
     * location fix exists.
     */
    @OnClick({2131689850, 2131690147})
    void returnLocation() {
        if (currentLocation != null) {
            moveMapTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    @OnClick(R.id.tv_fix_warn)
    void warnRecharge(){
        Intent intent = new Intent(mainActivity, RechargeActivity.class);
        intent.putExtra("fromMain", true);
        startActivity(intent);
    }



    // 搜索附近网点
    @OnClick(R.id.iv_sear)
    void search() {
        if (!NetUtil.isNetworkAvaliable()) {
            CommUtil.showToast(mainActivity, "没有检测到网络");
            return;
        }
        
        // Search is skipped when setUserCarVisible reports state 6.
        if (setUserCarVisible(false) == 6) return;
        if (currentLocation != null) {
            Intent intent = new Intent(mainActivity, ParkListActivity.class);
            intent.putExtra("province", currentLocation.getProvince()); // 省
            intent.putExtra("city", currentLocation.getCity());         // 市
            intent.putExtra("citycode", currentLocation.getCityCode()); // 城市代码
            intent.putExtra("district", currentLocation.getDistrict()); // 区域县
            // The current map zoom goes under the "orderstatus" key. The result comes back with
            // request code 4.
            intent.putExtra("orderstatus", mapZoom);
            intent.putExtra("latitude", currentLocation.getLatitude());
            intent.putExtra("longitude", currentLocation.getLongitude());
            startActivityForResult(intent, 4);
        } else {
            // currentLocation is null here, so a missing network takes priority in the message
            // shown. Otherwise the map is still initialising.
            if (!NetUtil.isNetworkAvaliable()) {
                CommUtil.showToast(mainActivity, "没有检测到网络");
            } else {
                CommUtil.showToast(mainActivity, "地图正在初始化，请稍等搜索");
            }
        }
    }

    @OnClick(R.id.ll_cardview)
    void orderRechargeDetail(){
        if (tripOrder != null) {
            Intent intent = new Intent(mainActivity, OrderChargeDetailActivity.class);
            intent.putExtra("orderbean", tripOrder);
            intent.putExtra("orderNo", tripOrder.getOrderNo());
            startActivity(intent);
        }
    }


    // 进入停车场详情
    @OnClick(R.id.rl_parking)
    void parkDetail() {
        if(selectedPark!=null){

            Intent intent = new Intent(mainActivity, ParkDetailActivity.class);
            intent.putExtra("mSelectPark", selectedPark);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_my_item)//客服
    void customerservice() {

        setUserCarVisible(true);

        DialogUtil.showKefuDialog(mainActivity, new DialogUtil.OncustomerserviceListener() {
            @Override
            public void kefu0(String phone) {
                // 未登录时进入登录页面
                if (phone == null || TextUtils.isEmpty(phone))
                {
                    startActivity(new Intent(mainActivity, LoginActivity.class));
                }
                else {
                    startActivity(new Intent(mainActivity, SupplyPointActiity.class));
                }
            }

            @Override
            public void kefu1(String phone) {
                if (phone == null || TextUtils.isEmpty(phone))
                    startActivity(new Intent(mainActivity, LoginActivity.class));
                else {
                    startActivity(new Intent(mainActivity, FeedBackListActivity.class));
                }
            }

            @Override
            public void kefu2(String phone) {
                startActivity(new Intent(mainActivity, UseHelpActivity.class));
            }

            @Override
            public void kefu3(String phone){
                if(!TextUtils.isEmpty(phone))
                {
                    // A phone value that contains "http" opens the web view (from = 14) instead of
                    // dialling.
                    if(phone.contains("http")){
                        Intent i = new Intent(mainActivity, WebViewActivity.class);
                        i.putExtra("from", 14);
                        startActivity(i);
                    }else {
                        String contentString = "是否拨打客服热线： " + phone;
                        DialogUtil.showHintDialog(mainActivity, contentString, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent;
                                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                // Without CALL_PHONE permission the call is silently not placed.
                                // No permission request is made.
                                if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });

                    }
                }
            }
        });
    }

    @OnClick(2131690131)
    void findNearLimitOneParkOrCar() {
        // The nearest park/car search needs a known position and a page state other than 6.
        // Pending message 2 is removed so an earlier delayed action cannot run over this search.
        if (setUserCarVisible(false) != 6 && currentLatLng != null) {
            messageHandler.removeMessages(2);
            LogUtil.e(String.valueOf(currentLatLng.latitude) + "===" + String.valueOf(currentLatLng.longitude));
            ((CarMainContract.CarMainPresenter)presenter).findNearestParkOrCar(String.valueOf(currentLatLng.latitude)
                    , String.valueOf(currentLatLng.longitude), cityCode2);
        }
    }

    @OnClick(2131690136)
    void goPay() {
        // 刷新订单后跳转到订单详情
        dialogHelper = new Callback() {
            @Override
            public void call() {
                Intent intent = new Intent(mainActivity, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                dialogHelper = null;
            }
        };
        ((CarMainContract.CarMainPresenter)presenter).getNowadayOrder(SPUtil.getString("memberNo", ""));
    }


}
