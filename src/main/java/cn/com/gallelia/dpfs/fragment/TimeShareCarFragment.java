/*
 * Drives the main map screen of a car-sharing client: it shows the user's position, the nearby
 * cars and parks, and the flow from picking a car through booking, the trip and payment. Location
 * fixes go to messageHandler code 9, which calls the presenter's getCarAndPark; onGetCarAndPark
 * passes the lists to MapOverlayManager, which calls back into addParkMarker and addCarMarker. A
 * marker click goes through selectParkOrCar to getCarInfo or createOrder, and those results fill
 * the two car pagers. Order responses from getTripOrder and getTodayOrder set orderStatus, inTrip
 * and the page code in state, and setPageState turns that code into widget visibility. Door, lock
 * and find-car commands first go to the server, signed in sendCarCommand, and fall back to
 * Bluetooth through BlueControlHelper. The shared flags lastIndex, doorOpened, doorClosed and
 * carSearched decide which fallback dialog appears.
 */
package cn.com.gallelia.dpfs.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.DepositActivity;
import cn.com.gallelia.dpfs.activity.FeedBackListActivity;
import cn.com.gallelia.dpfs.activity.IdCertificateActivity;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.activity.RechargeActivity;
import cn.com.gallelia.dpfs.activity.UseHelpActivity;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.app.adapter.BaseViewAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.PairPagerAdapter;
import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.bean.CarRedPacketVo;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.GetNearLimitOneBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.ble.BleConnectionChecker;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.bluetooth.BlueToothStatBean;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.callback.Callback;
import cn.com.gallelia.dpfs.common.config.BluetoothModeConfig;
import cn.com.gallelia.dpfs.common.event.AppEvent;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.map.CarOverlay;
import cn.com.gallelia.dpfs.common.markers.carmap.CarMapContract;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers2.NavigationUtil;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DataProcessUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.NetUtil;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.LockListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.SearchListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.UnLockListener;
import cn.com.gallelia.dpfs.widget.FloatingMenu;
import cn.com.gallelia.fs_app.activities.ConfirmRentCarActivity;
import cn.com.gallelia.fs_app.activities.NetPointActivity;
import cn.com.gallelia.fs_app.activities.OrderChargeDetailActivity;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.fs_app.activities.ParkDetailActivity;
import cn.com.gallelia.fs_app.activities.ParkListActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_app.activities.ScannerActivity;
import cn.com.gallelia.fs_app.activities.SupplyPointActiity;
import cn.com.gallelia.fs_app.activities.UploadCarPhotoActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import cn.com.gallelia.fs_factory.presenter.CarPresenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.vise.baseble.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own listener for every source it uses: pager paging, map clicks, map moves
 * and marker clicks, location fixes, walking-route results, the two Bluetooth listener interfaces,
 * the return-car callback and the presenter's view contract. Most callbacks therefore read and
 * write the same fields, and a change to one field affects many paths.
 */
public class TimeShareCarFragment extends BaseFragment<CarMainContract.CarMainPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, CarMapContract.CarMapView, MarkerCallback,
        BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView, BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {


    @Override
    protected CarMainContract.CarMainPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply a different CarMainContract
        // presenter. The handler casts presenter to CarMainContract.CarMainPresenter, so any override
        // must return that type.
        return newPresenter();
    }

    /**
     * The default presenter is built with this fragment as its view, so every presenter request in
     * this class reports back through one of the on... result methods below.
     */
    protected CarMainContract.CarMainPresenter newPresenter() {
        return new CarPresenter(this);
    }
    /**
     * Horizontal pixel offset of the map compass. It is 0 until onAttach converts 35dp, and
     * initMap reads it, so onAttach must run before the map is set up.
     */
    private int compassX = 0;



    /**
     * Compass y offset used while no warning bar or selection panel pushes the top controls down.
     * onAttach sets it to 30dp in pixels.
     */
    private int compassYDefault = 0;
    /**
     * Compass y offset (125dp in pixels) used while a route has been shown (censorPassed) or a
     * park or car is selected, where the top panel is taller.
     */
    private int compassYCensorPassed;

    /**
     * dp15 through dp155 hold pixel values computed once in onAttach for the current screen
     * density. layoutFloatingButtons uses them as top and right margins, so they are 0 if a layout
     * change runs before attach.
     */
    private int dp15;
    private int dp60;
    private int dp65;
    private int dp105;
    private int dp110;
    private int dp155;

    /**
     * Set in onAttach by casting the context, so the host activity must be a MainActivity or
     * attach throws ClassCastException. Many callbacks use it for toasts, dialogs and Bluetooth
     * release.
     */
    public static MainActivity mainActivity;

    /**
     * Static reference to the last attached instance, assigned in onAttach.
     */
    public static TimeShareCarFragment instance = null;
    @BindView(R.id.baidu_mapview) TextureMapView mMapView;
    @BindView(R.id.iv_marker) ImageView mPoint;
    /**
     * 百度地图相关
     */
    private BaiduMap baiduMap;
    /**
     * Supplies the phone heading; its listener stores each reading in currentDirection, which
     * updateLocationUi puts into the my-location arrow.
     */
    private SensorHelper sensorHelper;

    /**
     * 规划线路
     */
    private RoutePlanSearch routePlanSearch;

    /**
     * 位置信息
     */
    private LocationClient locationClient;

    /**
     * Last usable fix from onReceiveLocation, null until one arrives. Location types 167 return
     * before it is set, so failed fixes never replace a good one.
     */
    private BDLocation currentLocation; // 当前定位位置
    /**
     * Map point used as the query origin. Message 9, onMapMoveFinish, moveToPickedPoint and the
     * no-car branch of onCreateOrder update it, and planWalkingRoute and resetMapState do nothing
     * when it is null.
     */
    private LatLng currentLatLng; // 当前位置对象
    /**
     * Zoom read back after each map move in onMapMoveFinish, and set to 16 before a park-list
     * result; the trip-end teardown animates back to it.
     */
    public float zoomLevel; // 地图缩放等级
    private float lastDirection = 0.0F;


    /**
     * Backing list for both car pagers. onCreateOrder replaces the reference with the server list,
     * so adapters must be given the list again with setItems after that.
     */
    private List<CarVoBean> carList = new ArrayList<>();
    private SelectCarAdapter carAdapter;
    private SelectCarAdapter_Simple simpleCarAdapter;
    /**
     * 地图覆盖物管理
     */
    private MapOverlayManager carOverlay;
    /**
     * Polygons from onGetStations; drawStationPolygons redraws them whenever the trip panel
     * becomes visible again.
     */
    private List<PolygonalStationBean> polygonalStations;

    //用车信息
    @BindView(R.id.rl_gouserCar)
    RelativeLayout mUserCar_rl;
    @BindView(R.id.viewpager) RollPagerView mViewPager;
    @BindView(R.id.viewpager_simple) ViewPager mViewPager_simple;
    @BindView(R.id.tv_addressDetail) TextView mAddressDetail;
    //搜索栏
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_customerserv)
    ImageView iv_customerserv; // 客服
    @BindView(R.id.tv_car_detail) TextView tvCarDetail;
    @BindView(R.id.ll_viewnetpoint) LinearLayout llViewnetpoint;
    @BindView(R.id.ll_feedetail) LinearLayout llFeedetail;
    @BindView(R.id.btn_goPay) Button btn_goPay;

    @BindView(R.id.iv_position) ImageView mIv_position;
    @BindView(R.id.iv_position2) ImageView mIv_position2;
    @BindView(R.id.tv_carPlateNo) TextView mCarPlateNo_tv;
    @BindView(R.id.fm_showseats) FloatingMenu fmShowseats;


    //停车位信息
    @BindView(R.id.ll_parkinfo)
    LinearLayout mParkInfor;
    @BindView(R.id.tv_parkName) TextView mParkName;


    @BindView(R.id.iv_opendoor) ImageView ivOpendoor;
    @BindView(R.id.iv_closedoor) ImageView ivClosedoor;
    @BindView(R.id.iv_searchcar) ImageView ivSearchcar;
    @BindView(R.id.iv_returncar) ImageView ivReturncar;
    @BindView(R.id.ll_ordercarbar) LinearLayout mOrderCarBar;
    @BindView(R.id.iv_navigate_driving) ImageView iv_navigate_driving;
    @BindView(R.id.iv_scanner) ImageView ivScanner;
    @BindView(R.id.tv_ragmileage) TextView mRagMileage;
    @BindView(R.id.tv_censorstate) TextView tv_censorstate;
    @BindView(R.id.tv_detail) TextView tv_detail;
    @BindView(R.id.tv_detail2) TextView tv_detail2;
    @BindView(R.id.tv_searchempty) TextView tv_searchempty;


    /**
     * Set by onGetTripOrder. Return-car, fee detail, net-point and navigation use it, and it is
     * never cleared here once loaded.
     */
    private TripOrderBean tripOrder;
    private String mCarID;
    /**
     * Rounded metres from the user to the last selected target. showOrderStatus keeps the previous
     * value when no fix exists, so the text can reflect an older target.
     */
    private int distanceMeters;

    @BindView(R.id.ll_parkinfo_driving) LinearLayout ll_parkinfo_driving;
    @BindView(R.id.tv_driving_parkname) TextView tv_driving_parkname;
    @BindView(R.id.tv_driving_address) TextView tv_driving_address;
    @BindView(R.id.tv_driving_distance) TextView tv_driving_distance;
    @BindView(R.id.tv_driving_duration)
    TextView tv_driving_duration;//行车-时长
    @BindView(R.id.ll_driving) LinearLayout llDriving;


    /**
     * 停车点集合
     */
    private List<ParkBean> parkList;
    /**
     * 停车座的车辆
     */
    private List<CarBean> carList2;
    private Marker carMarker;
    private String cityCode;
    /**
     * The car shown in the pager; onGetCarInfo sets it to the single car and onCreateOrder to the
     * first car of a park.
     */
    private CarVoBean selectedCar;
    private double carLongitude;
    private double carLatitude;
    private String parkName;
    private String address;
    private String parkId;
    private String orderNo;
    private String carBrandName;
    /**
     * Car picked from a marker or from the nearest-car lookup; at most one of selectedCar2 and
     * selectedPark is non-null after selectParkOrCar.
     */
    private CarBean selectedCar2;//选中的car
    private Marker carMarker2;
    /**
     * 用于获取所选的车辆信息
     */
    private CarVoBean selectedCar3;
    /**
     * Car after selectedCar3 on the same two-car page, or null when the page holds one car.
     * onPageScrolled keeps it current and the second "use car" button reads it.
     */
    private CarVoBean nextCar;

    /**
     * 停车点
     */
    private ParkBean selectedPark;
    /**
     * Read from preferences key "isneedseat"; only the value 1 shows the seat-count filter menu.
     */
    private int needSeat;
    /**
     * Start-point marker that planWalkingRoute adds once when routing from the map centre;
     * resetMapState removes it and sets it back to null so the next route can add it again.
     */
    private Marker currentMarker = null; // 当前位置标记

    /**
     * Last body of getTodayOrder, or null when there is no current order. Queries pass its plate
     * number, and the open-door paths read its door-open time.
     */
    private GetNowadayOrderBean nowadayOrder;//当前订单
    /**
     * Markers for parks, cars and the trip car. The same list is handed to MapOverlayManager
     * through setOverlays after each marker is added.
     */
    private List<Overlay> overlays = new ArrayList<Overlay>(); // 当前地图锚点

    /**
     * Holds only the service-area polygons, so clearStationPolygons can remove them without
     * touching markers.
     */
    private List<Overlay> overlays2 = new ArrayList<>();

    /**
     * Label text (plate or park name) for the distance line; it keeps its last value when a
     * response carries no name.
     */
    private String lastText = "";
    /**
     * Holds the order's MAC address from getTodayOrder; it is passed to BlueControlHelper and to
     * ReturnCarActivity.
     */
    private String cachedText = "";
    /**
     * Holds the order's device serial from getTodayOrder; Bluetooth commands, the return-car
     * intent and the sendCarCommand signature all use it.
     */
    private String cachedCity = "";
    private String cachedExtra = "";
    /**
     * Plate number from the current order; uploadBluetoothState sends it with each vehicle report.
     */
    private String cachedPlate = "";
    /**
     * Holds the time key from bluetooth_startPower_result. When it is non-empty,
     * handleUnlockSuccess reports it through getMemberStatus instead of reloading the trip order.
     */
    private String cachedAddress = "";
    private boolean firstLoad = true;


    /**
     * Once true, updateLocationUi stops posting message 9, so later fixes no longer pull the
     * camera back to the user.
     */
    private boolean centeredOnLocation = false;//标记是否已经定位到地图中心
    private boolean useCarSubmitted = false;
    private boolean plateNoCached = false;
    /**
     * Current car operation: 1 open door, 2 close door, 3 find car, -1 none. setProgress branches
     * on it and the UnLockListener callbacks pass it on as the command type.
     */
    private int lastIndex = -1;


    //-----------bluetooth/------------
    private BlueControlHelper blueControlHelper;
    /**
     * True after EventBus code 19 and false after code 21. The open-door buttons use it to skip
     * the car-photo check.
     */
    private boolean bleConnected;
    /**
     * Lets message 9 zoom in two steps: the first fix goes to zoom 14 and the second pass, one
     * second later, to 16.
     */
    private boolean firstLocated = false;
    /**
     * Animation length in milliseconds for most camera moves.
     */
    private int animDuration = 1200;
    private boolean bleSearching = false;
    private boolean bleReconnecting = false;
    private Timer refreshTimer;


    private PlanNode startNode;
    private PlanNode endNode;
    /**
     * Order phase from the server: -1 means no order. Only -1 allows map drags to trigger a nearby
     * query, and value 2 (in trip) changes resetMapState and onGetCarAndPark.
     */
    public int orderStatus = -1;

    /**
     * Set before returning from the park list. It makes onResume skip its status refresh and
     * onMapMoveFinish skip one query, so the camera move done for the result does not reload the
     * area.
     */
    public boolean isFirstLocate = false;
    public boolean addOrderPending = false;

    /**
     * Set true by every walking-route result, even a failed one. Message 10 keeps re-posting
     * itself every 500 ms while it stays true, until resetMapState clears it.
     */
    private boolean censorPassed = false; // 是否已显示步行路线
    private boolean mapLoaded = false;
    private boolean routeSearched = false;
    private boolean orderShown = false;
    private boolean bleCommandPending = false;
    @BindView(R.id.cv_warn2) CardView warn2;
    @BindView(R.id.ll_warn) LinearLayout llWarn;
    @BindView(R.id.tv_warn_duration) TextView tvWarnDuration;
    @BindView(R.id.tv_warn_fee) TextView tvWarnFee;
    @BindView(R.id.tv_warn_recharge) TextView tvWarnRecharge;

    @BindView(R.id.tv_carmodle) TextView mCarModle;
    @BindView(R.id.tv_countdown) TextView mCountDown;
    @BindView(R.id.tv_canclecountdown) ImageView mCancleCountDown;
    @BindView(R.id.iv_ishongbao) ImageView imgIshongbao;
    @BindView(R.id.iv_ishongbao_wait) ImageView imgIshongbaowait;
    /**
     * Countdown to the start of billing for a booked car; startArrivalCountDown replaces it, and
     * teardown, unlock success and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown to automatic cancellation of a booking; only its onFinish does work.
     */
    private CountDownTimer countDownTimer2;
    @BindView(R.id.tv_useagemile) TextView tv_useagemile;
    @BindView(R.id.tv_driveprice) TextView tvDriveprice;


    /**
     * Current page index shared by both pagers. onPageSelected updates it and the request-14
     * result restores it.
     */
    private int counter = 0;
    //订单信息处理
    @BindView(R.id.ll_needPay)
    LinearLayout mLL_needPay;


    private int stateIdle = 0;
    private int stateSelect = 1;
    private int stateOrder = 2;
    /**
     * 会员登录后的状态对象
     */
    private MemberStatus memberStatus = null;
    /**
     * Page state given to setPageState: -1 unset, 0 target selected, 1 home, 2 browsing, 4 booked,
     * 5 in trip, 6 unpaid. Map queries are skipped while it is 4 or 5, and 6 blocks search and
     * marker clicks.
     */
    private int state = -1;
    private String tag = TimeShareCarFragment.class.getSimpleName();
    /**
     * One-shot action set by goPay. onGetTodayOrder runs it when a response with data has code 2,
     * and the action clears the field itself.
     */
    private Callback dialogHelper = null;


    /**
     * Seat-count filter sent with every car query; "" means no filter. The seat menu sets it from
     * the chosen entry's text.
     */
    private String cityCode2 = "";
    /**
     * Menu entries whose indexes match the child views of fmShowseats: index 0 is the header, 1
     * the "all" entry and the rest are stored seat counts.
     */
    private ArrayList<CarControlBean.SeaTingList> seatList = new ArrayList<>();

    /**
     * Runs every message on the looper of the thread that built the fragment. Timers, delayed
     * retries and Bluetooth callbacks post here, so view work happens in one place. Codes: 0/10
     * poll, 1 ticket, 2 area query, 3/4 hint banner, 9 centre on user, 11 Bluetooth reply, 12 link
     * ready.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Code 0 first asks for the nearest car or park, then enters the same status loop
                // as code 10.
                case 0: {
                    SPUtil.getString("showadtime", "");
                    ((CarMainContract.CarMainPresenter) presenter).getNearLimitOne();
                    // A status refresh via unlock needs a fix and no walking route on screen;
                    // otherwise the check is retried in 500 ms through code 10. The loop can
                    // repeat many times while a route stays shown.
                    if (currentLocation != null && !censorPassed) {
                        ((CarMainContract.CarMainPresenter) presenter).unlock(SPUtil.getString("memberNo", ""));
                        break;
                    }
                    messageHandler.sendEmptyMessageDelayed(10, 500L);
                    break;
                }
                // Code 1 comes from pollTimer about every 60 s during a trip and asks the server
                // about the ticket for the current order; without an order number nothing is sent.
                case 1:
                    if (orderNo != null && presenter != null) {
                        ((CarMainContract.CarMainPresenter) presenter).submitTicket(orderNo);
                    }
                    break;
                // Code 2 is the debounced query from onMapMoveFinish. Messages queued before a
                // booking (state 4) or a trip (state 5) starts are dropped here.
                case 2: {
                    // 按给定坐标查询周边车辆和网点
                    LatLng latLng = (LatLng) message.obj;
                    if (latLng != null && state != 4 && state != 5) {
                        ((CarMainContract.CarMainPresenter) presenter)
                                .getCarAndPark(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),
                                        SPUtil.getString("memberNo", ""), cityCode2,
                                        nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                    }
                    break;
                }
                // Code 3 shows or hides the hint banner with the given text. Any positive
                // "continue" value, for example the 3000 that callers pass, only schedules code 4
                // three seconds later; the value itself is not used as a delay.
                case 3: {
                    Bundle bundle = (Bundle) message.obj;
                    boolean isShow = bundle.getBoolean("isShow");
                    int continueFlag = bundle.getInt("continue", -1);
                    String info = bundle.getString("info");
                    tv_searchempty.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    tv_searchempty.setText(info);
                    if (continueFlag > 0) {
                        messageHandler.sendEmptyMessageDelayed(4, 3000L);
                    }
                    break;
                }
                // removeMessages also drops any other pending hide, so a later banner cannot be
                // hidden early by an older request.
                case 4:
                    messageHandler.removeMessages(4);
                    tv_searchempty.setVisibility(View.GONE);
                    break;
                case 9:
                    // 移动到当前定位点并刷新周边车辆，首次先缩放到 14 级
                    if (currentLocation != null) {
                        // Code 9 returns early while no fix exists, so it does nothing before the
                        // first location.
                        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        // First pass only: zoom to 14 without a duration and post code 9 again
                        // after one second, so the second pass animates from 14 to 16 and then
                        // queries.
                        if (!firstLocated) {
                            firstLocated = true;
                            builder.target(latLng).zoom(14.0F);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            messageHandler.sendEmptyMessageDelayed(9, 1000L);
                            break;
                        }
                        builder.target(latLng).zoom(16.0F);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                        // Marking the map as centred stops updateLocationUi from posting code 9 on
                        // later fixes.
                        centeredOnLocation = true;
                        currentLatLng = latLng;
                        ((CarMainContract.CarMainPresenter) presenter)
                                .getCarAndPark(String.valueOf(currentLocation.getLatitude()),
                                        String.valueOf(currentLocation.getLongitude()),
                                        SPUtil.getString("memberNo", ""), cityCode2,
                                        nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                    }
                    break;
                // Same check as code 0 without the nearest lookup; it re-posts itself every 500 ms
                // while the route flag is set.
                case 10: {
                    if (currentLocation != null && !censorPassed) {
                        ((CarMainContract.CarMainPresenter) presenter).unlock(SPUtil.getString("memberNo", ""));
                        break;
                    }
                    messageHandler.sendEmptyMessageDelayed(10, 500L);
                    break;
                }
                case 11: {
                    // 蓝牙指令回执：B01 开门，B81 关门，B06 寻车；"500" 时改走其他方式
                    Bundle bundle = (Bundle) message.obj;
                    // The reply code decides which door flag to set. Setting the flag first means
                    // setProgress and the network-result handlers later skip the "use Bluetooth?"
                    // prompt for that operation.
                    String key = bundle.getString("key");
                    String value = bundle.getString("value");
                    switch (key) {
                        case "B01": {
                            doorOpened = true;
                            // Reply "500" re-sends the same operation over the network through
                            // sendCarCommand. Any other value releases Bluetooth via
                            // resetBleControl, ends loading and shows a failure toast.
                            if (value.equals("500")) {
                                sendCarCommand(1);
                                break;
                            }
                            resetBleControl();
                            LoadingTool.EndLoading();
                            CommUtil.showToast(mainActivity,
                                    "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            break;
                        }
                        case "B81": {
                            doorClosed = true;
                            if (value.equals("500")) {
                                sendCarCommand(2);
                                break;
                            }
                            resetBleControl();
                            LoadingTool.EndLoading();
                            CommUtil.showToast(mainActivity,
                                    "\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            break;
                        }
                        case "B06": {
                            carSearched = true;
                            if (value.equals("500")) {
                                sendCarCommand(3);
                                break;
                            }
                            resetBleControl();
                            LoadingTool.EndLoading();
                            CommUtil.showToast(mainActivity, "\u5bfb\u8f66\u5931\u8d25");
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // The link is up: the connected offer for the operation under way.
                case 12:
                    // Code 12 is posted by bluetooth_conn_success; progress 1 tells setProgress
                    // the link is up, and lastIndex picks which operation's dialog appears.
                    setProgress(1);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 蓝牙分段接收的数据，以"AA"结尾表示接收完成
     */
    private String bleReceivedData = "";

    /**
     * Runs before initWidget, so the static references and every pixel size are ready when the map
     * and buttons are laid out.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        instance = this;
        // Cast rather than getActivity so the host is fixed at attach time; onFragmentAttached
        // tells the host this fragment now exists.
        mainActivity = (MainActivity) context;
        mainActivity.onFragmentAttached();

        // The connection checker is prepared with the host activity before any Bluetooth command
        // can run.
        BleConnectionChecker.getInstance().init(getActivity());
        blueControlHelper = BlueControlHelper.getInstance();

        // Sizes are converted once here instead of on every layout change. The compass offsets
        // share this block with the button margins.
        dp15 = DensityUtil.dip2px(mainActivity, 15);
        compassYDefault = DensityUtil.dip2px(mainActivity, 30);
        compassX = DensityUtil.dip2px(mainActivity, 35);
        dp60 = DensityUtil.dip2px(mainActivity, 60);
        dp65 = DensityUtil.dip2px(mainActivity, 65);
        compassOffsetYWarn = DensityUtil.dip2px(mainActivity, 85);
        dp105 = DensityUtil.dip2px(mainActivity, 105);
        dp110 = DensityUtil.dip2px(mainActivity, 110);
        compassYCensorPassed = DensityUtil.dip2px(mainActivity, 125);
        dp155 = DensityUtil.dip2px(mainActivity, 155);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_share_car;
    }

    /**
     * initMap must run before initLocation, because initLocation enables the my-location layer on
     * the baiduMap created there.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        initMap();
        initLocation();
        // 座位筛选
        needSeat = SPUtil.getInt("isneedseat", -1);
        // Shown only when the preference value is 1; the block below can hide it again when fewer
        // than two seat counts are stored.
        fmShowseats.setVisibility(needSeat == 1 ? View.VISIBLE : View.GONE);
        // Stored seat counts fill the menu. Example: stored [5, 7] becomes [header, all, 5, 7] and
        // shows "车型", "全部", "5座", "7座". The size test runs before the two headers are inserted, so
        // at least two stored counts are needed for the menu.
        CarControlBean obj = SPUtil.getObject("seatlist", CarControlBean.class);
        if (obj != null) {
            seatList.clear();
            seatList.addAll(obj.getSeaTingList());
            fmShowseats.setVisibility(needSeat == 1 && seatList.size() > 1 ? View.VISIBLE : View.GONE);
            // The header and "all" entries are inserted at 0 and 1 so list index and menu child
            // index stay the same for the click handler.
            seatList.add(0, new CarControlBean().new SeaTingList("车型"));
            seatList.add(1, new CarControlBean().new SeaTingList("全部"));
            for (int i = 0; i < seatList.size(); i++) {
                TextView tv = new TextView(getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.seatnum_select);
                    tv.setText("车型");
                } else {
                    tv.setBackgroundResource(R.drawable.seatnum_unsel);
                    if (i == 1)
                        tv.setText(seatList.get(i).getSeaTing());
                    else
                        tv.setText(seatList.get(i).getSeaTing() + "座");
                }
                fmShowseats.addView(tv);
            }
        }
        // The click index is used for both seatList and the menu children, which only works
        // because the two were filled in the same order above.
        fmShowseats.setOnItemMenuClickListener(new FloatingMenu.OnItemMenuClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                CarControlBean.SeaTingList seaTingList = seatList.get(postion);
                TextView textView = (TextView) fmShowseats.getChildAt(0);
                // Position 1 clears the filter and shows the plain "all" text. Every other
                // position copies that entry's text into cityCode2 and relabels the first child
                // with the "座" suffix.
                if (postion == 1) {
                    cityCode2 = "";
                    textView.setText(seaTingList.getSeaTing());
                } else {
                    cityCode2 = seaTingList.getSeaTing();
                    textView.setText(seaTingList.getSeaTing() + "座");
                }
                // Message 9 re-centres on the user and queries again with the new filter.
                messageHandler.sendEmptyMessage(9);
            }
        });
    }

    private String distanceText;

    /**
     * Park number from the last non-add onCreateOrder response.
     */
    private String parkNo;
    private String carPlateNo;
    /**
     * Latest compass heading from SensorHelper, used for the next my-location update.
     */
    private float currentDirection = 0;
    private String cityText = "";
    /**
     * 只显示停车点，不显示车辆
     */
    private boolean showParksOnly = false;
    /**
     * Set when a park's car list has been shown, both when it has cars and when it is empty.
     */
    private boolean parkSelected = false;
    /**
     * 创建订单
     */
    public boolean isAddorder = false;
    /**
     * Animation length in milliseconds for moveMapTo, onCreateOrder and onGetCarAndPark camera
     * moves.
     */
    private int time = 1200;

    /**
     * The first status refresh goes out before the adapters exist, so its result must not rely on
     * them. The trip order request goes last and reaches onGetTripOrder.
     */
    @Override
    protected void initData() {
        super.initData();
        ((CarMainContract.CarMainPresenter) presenter)
                .unlock(SPUtil.getString("memberNo",""));
        /**
         * 适配器
         */
        carAdapter = new SelectCarAdapter(mainActivity);
        // Both adapters get the same carList reference; carAdapter shows two cars per page and
        // simpleCarAdapter one.
        simpleCarAdapter = new SelectCarAdapter_Simple(mainActivity);
        carAdapter.setItems(carList);
        simpleCarAdapter.setItems(carList);
        mViewPager.setHintView(new ColorPointHintView(mainActivity,
                getResources().getColor(R.color.textview_fc7830),
                getResources().getColor(R.color.gray_999999)));
        mViewPager.setAdapter(carAdapter);
        mViewPager_simple.setAdapter(simpleCarAdapter);
        // Both pagers report to this fragment, so onPageSelected keeps their positions in step.
        mViewPager.setOnPageChangeListener(this);
        mViewPager_simple.setOnPageChangeListener(this);
        ((CarMainContract.CarMainPresenter) presenter)
                .getTripOrder(SPUtil.getString("memberNo",""));
    }

    /**
     * 初始化地图相关
     */
    private void initMap() {

        // Every heading reading is cached only. It reaches the map when the next location fix
        // calls updateLocationUi.
        sensorHelper = new SensorHelper(mainActivity);
        sensorHelper.setListener(new SensorHelper.OnChangeListener() {
            @Override
            public void onChanged(float direction) {
                currentDirection = direction;
            }
        });

        // The map listeners are set before any data arrives so the first markers and camera moves
        // are handled here.
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapClickListener(this);

        // One overlay manager for the screen; addMarkers later calls back into addParkMarker and
        // addCarMarker on this fragment.
        carOverlay = new MapOverlayManager(null, mainActivity);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);

        // Compass starts at the default offset; layout changes move it to compassYCensorPassed or
        // compassOffsetYWarn.
        baiduMap.setCompassPosition(new Point(compassX,
                compassYDefault));

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        // Walking routes are requested through this instance and delivered to
        // onGetWalkingRouteResult; onDestroy destroys it.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    private void initLocation() {

        // Fixes are delivered to onReceiveLocation on this fragment.
        locationClient = new LocationClient(mainActivity);
        locationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        // bd09ll coordinates match the Baidu map's own system, so fixes can be drawn and compared
        // with server data without conversion.
        option.setCoorType("bd09ll");// 返回的定位结果坐标系
        // 定位请求的间隔，单位ms
        option.setScanSpan(1000 * 20);
        // The location client was asked for a 20 000 ms interval, so onReceiveLocation expects
        // roughly one fix every 20 s.
        option.setOpenGps(true);// 使用gps
        option.setIsNeedAddress(true);// 需要地址信息
        option.setLocationNotify(true);
        // 需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        // 需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);
        // Simulated GPS is rejected.
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);

        // The map draws the user arrow from the data set in updateLocationUi, using a custom icon.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                BitmapDescriptorFactory.fromResource(R.drawable.icon_userlocation)));

        // The client was created just above, so start runs here; onStart starts it again only if
        // it was stopped.
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // Returns when the map is gone; onDestroy sets baiduMap to null so late fixes stop here.
        if (location == null || mMapView == null || baiduMap == null) return;

        switch (location.getLocType()) {
            // Type 63 only shows the network toast and then breaks out of the switch, so the fix
            // is still stored below.
            case 63:
                CommUtil.showToast(mainActivity, getResources().getString(R.string.toast_net_exception));
                break;
            // Type 167 never stores the fix: it checks the GPS provider and either runs the
            // permission check or offers the system location settings, then returns.
            case 167:
                final LocationManager manager = (LocationManager) mainActivity
                        .getSystemService(Context.LOCATION_SERVICE);
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gps) {
                    // Only result 0 (toast) and result 2 (mark location disabled and request
                    // permissions with code 101) act; -1 and 1 do nothing.
                    int checkType = PermissionUtil.checkPermission(mainActivity);
                    switch (checkType) {
                        case -1:
                            break;
                        case 0:
                            CommUtil.showToast(mainActivity,
                                    getResources().getString(R.string.dialog_noopen_locationpermission));
                            break;
                        case 1:
                            break;
                        case 2:
                            // Request code 101 is handled by onRequestPermissionsResult, which
                            // asks again after each denial.
                            Application.appState.locationEnabled = false;
                            PermissionUtil.requestPermissions(mainActivity, 101);
                            break;
                    }
                } else {
                    String str = getResources().getString(R.string.dialog_noopen_locationservice);
                    DialogUtil.showHintDialog2(mainActivity, str,
                            new DialogUtil.OnDialogClickListener() {
                                @Override
                                public void onConfirm(View v) {
                                    Intent localIntentt = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(localIntentt, 102);
                                }
                            });
                }
                return;
        }

        // Reached for every type except 167. The fix is mirrored into the Application so other
        // screens can read the same location.
        Application.appState.locationEnabled = true;
        currentLocation = location;

        Application.instance.location = location;

        updateLocationUi();
    }

    private void updateLocationUi() {

        // City and province are filled only while empty, so the first fix sets them and later
        // fixes leave them alone.
        if (TextUtils.isEmpty(Application.appState.city)) {
            Application.appState.city = currentLocation.getCity();
        }

        if (TextUtils.isEmpty(Application.appState.province)) {
            Application.appState.province = currentLocation.getProvince();
        }

        // The city label belongs to the activity; the change is posted to its UI thread whatever
        // thread delivers the fix.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.tv_city.setText(Application.appState.city);
            }
        });
        // Accuracy radius, heading and position feed the my-location arrow; the heading comes from
        // the sensor, not from the fix.
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.accuracy(currentLocation.getRadius())
                .direction(currentDirection).latitude(
                currentLocation.getLatitude()).longitude(
                currentLocation.getLongitude());
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);

        // Until message 9 has centred the map, each fix posts it again. Once centred, fixes only
        // move the arrow.
        if (!centeredOnLocation)
            messageHandler.sendEmptyMessage(9);
    }

    /**
     * 地图移动到定位点
     */
    public void moveMapTo(LatLng latLng) {
        // Zoom 17 is closer than the 16 used after a search or teardown.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(17.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);
        // Marks the map as centred so later fixes no longer trigger message 9.
        centeredOnLocation = true;
    }

    /**
     * 获取附近车辆和停车点回调
     */
    @Override
    public void onGetCarAndPark(RspModel<GetCarAndParkBean> rspModel) {
        // Replaces both marker source lists and redraws through MapOverlayManager. A response
        // without data shows the empty banner unless only parks are shown.
        if (rspModel == null) return;
        if (rspModel.getData() != null) {

            GetCarAndParkBean model = rspModel.getData();
            List<CarBean> carList = model.getCar();
            List<ParkBean> parkList = model.getPark();
            // The lists are cleared and refilled rather than replaced, so MapOverlayManager can
            // keep the same list objects between queries.
            if (this.parkList == null) {
                this.parkList = new ArrayList<>();
            } else {
                this.parkList.clear();
            }
            if (carList2 == null) {
                carList2 = new ArrayList<>();
            } else {
                carList2.clear();
            }
            this.parkList.addAll(parkList);
            carList2.addAll(carList);
            // In parks-only mode, null is passed for cars so MapOverlayManager draws park markers
            // only.
            if (showParksOnly) {
                carOverlay.addMarkers(this.parkList, null, this, showParksOnly);
            } else {
                carOverlay.addMarkers(this.parkList, carList2, this, showParksOnly);
            }

            // During a trip the car's marker is drawn from tripOrder, because the rented car is
            // not part of the nearby list.
            if (orderStatus == 2) {
                if (tripOrder != null) {
                    carLatitude = tripOrder.getLatitude();
                    carLongitude = tripOrder.getLongitude();

                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_car_marker);

                    MarkerOptions option = new MarkerOptions();
                    option.position(new LatLng(carLatitude, carLongitude));
                    option.icon(bitmap);

                    // Added to overlays so a later showOrderStatus can remove it again.
                    carMarker = (Marker) baiduMap.addOverlay(option);
                    overlays.add(carMarker);

                    View view = View.inflate(mainActivity, R.layout.layout_infowindow_car,
                            null);
                    TextView tv_drivetime = (TextView) view
                            .findViewById(R.id.tv_drivetime);
                    TextView tv_driverle = (TextView) view
                            .findViewById(R.id.tv_drivemile);
                    TextView tv_remianmile = (TextView) view
                            .findViewById(R.id.tv_remainmile);
                    // Trip duration, mileage and remaining range are written into the info-window
                    // view.
                    tv_drivetime.setText(TimeUtil.getDateFormatCountMin(tripOrder
                            .getOrderDuration()));
                    tv_driverle.setText(tripOrder.getOrderMileage() + "KM");
                    tv_remianmile.setText(tripOrder.getRangeMileage() + "KM");

                    new InfoWindow(view, new LatLng(carLatitude, carLongitude), -100);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    // The target is 0.02 degrees south of the car so the car sits above the
                    // centre. Example: car at 30.50 gives target 30.48 at zoom 14.
                    LatLng target = new LatLng(carLatitude - 0.02,
                            carLongitude);
                    builder.target(target).zoom(14.0f);
                    builder.target(target).rotate(0);// 不设置方向
                    builder.target(target).overlook(0);// 不设置俯视角度
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);

                }
            }
        } else {
            // The empty banner is skipped in parks-only mode, where an empty car result is
            // expected.
            if (!showParksOnly) {
                tv_searchempty.setVisibility(View.VISIBLE);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
                // 3000 is only tested for being positive in message 3, which then hides the banner
                // after a fixed 3 s.
                bundle.putInt("continue", 3000);
                bundle.putString("info", getResources().getString(R.string.park_nocar));
                msg.obj = bundle;
                msg.what = 3;
                messageHandler.sendMessage(msg);
            }

        }
    }

    /**
     * 车辆信息回调
     */
    @Override
    public void onGetCarInfo(RspModel<CarVoBean> rspModel) {
        // Both a null response and an empty body return before any UI change. Otherwise the car
        // panel opens, the distance line is built and a walking route is requested.
        if (rspModel == null || rspModel.getData() == null) return;
        // Type 2 shows the first position button and hides the second.
        setPositionIcon(2);
        CarVoBean model = rspModel.getData();
        carPlateNo = model.getCarPlateNo();
        address = model.getAddress();
        double latitude = model.getLatitude();
        double longitude = model.getLongitude();

        mParkInfor.setVisibility(View.VISIBLE);
        // The park-only links are hidden because a single car has no park detail.
        tv_detail.setVisibility(View.GONE);
        tv_detail2.setVisibility(View.GONE);
        mAddressDetail.setText(address);
        LatLng endLatLng = new LatLng(latitude, longitude);
        if (currentLocation != null) {
            // Adding 0.5 before the int cast rounds to the nearest metre. Example: 1234.6 m
            // becomes 1235.
            distanceMeters = (int) (DistanceUtil.getDistance(endLatLng, MapOverlayManager
                    .toLatLng(currentLocation)) + 0.5);

            // Over 1000 m the text is in kilometres: 2500 m gives StringUtil.toSingleFloat(2.5) +
            // "KM"; 850 m gives "850米".
            if (distanceMeters > 1000) {
                distanceText = StringUtil.toSingleFloat(distanceMeters / 1000.0) + "KM";
            } else {
                distanceText = distanceMeters + "米";
            }
            String str;
            // The walk time assumes one metre per second: 45 m gives "45秒", and 600 m gives
            // TimeUtil.getDateFormatCountMin(10) because 600 / 60 = 10.
            if ((distanceMeters / 60) < 1) {
                str = distanceMeters + "秒";
            } else {
                str = TimeUtil.getDateFormatCountMin(distanceMeters / 60);
            }

            // A null plate keeps the previous label, so the line never shows "null".
            if (carPlateNo != null) {
                lastText = carPlateNo;
            }

            StringUtil.setParkOrCarInfo(str, lastText, distanceText, mParkName);

            if (endLatLng != null) {
                // Within carConfig.range km the route starts at the GPS fix; farther, it starts at
                // the map centre with a start marker. Integer division means 99 999 m still plans
                // (99) but 100 000 m or more shows the 100 km toast. Example with range 3: 2500 m
                // uses the fix, 5000 m the centre.
                if (distanceMeters < Application.carConfig.range * 1000.0) {
                    planWalkingRoute(endLatLng, true);
                } else if (distanceMeters / 1000 < 100) {
                    planWalkingRoute(endLatLng, false);
                } else {
                    CommUtil.showToast(mainActivity, "路径超出100km ，路径规划失败");
                }
            }
        }
        // The shared list now holds only this car, so both pagers show it as item 0.
        carList.clear();
        selectedCar = model;
        carList.add(model);
        mViewPager_simple.setVisibility(View.VISIBLE);
        simpleCarAdapter.setItems(carList);
        simpleCarAdapter.notifyDataSetChanged();
        mViewPager_simple.setCurrentItem(0);
    }

    /**
     * 获取创建订单结果
     */
    @Override
    public void onCreateOrder(RspModel<GoAddOrderBean> rspModel) {
        // Response fields are read only after success and non-null data; a null rspModel is not
        // checked. isAddorder chooses between "show this park alone and fetch again" and "show
        // this park's cars".
        LatLng endLatLng = null;
        if (rspModel.success() && rspModel.getData() != null) {
            GoAddOrderBean model = rspModel.getData();
            // The flag is reset first, so the createOrder call at the end of this branch comes
            // back through the else branch with the car list.
            if (isAddorder) {
                isAddorder = false;
                if (parkList == null) {
                    parkList = new ArrayList<>();
                } else {
                    parkList.clear();
                }
                // A ParkBean is rebuilt from the order response so the map can show just this park
                // through the normal park marker path.
                ParkBean park = new ParkBean();
                park.setLongitude(String.valueOf(model.getLongitude()));
                park.setLatitude(String.valueOf(model.getLatitude()));
                park.setAddressDetail(model.getDetailAddress());
                park.setCarNum(model.getCarNumber());
                park.setParkNo(model.getParkNo());
                park.setParkName(model.getParkName());
                park.setIsRedPacketTargetPark(model.getIsRedPacketTargetPark());
                park.setIsRedPakcetPark(model.getIsRedPakcetPark());
                parkList.add(park);

                selectedPark = park;
                LatLng latLng = new LatLng(
                        Double.parseDouble(selectedPark.getLatitude()),
                        Double.parseDouble(selectedPark.getLongitude()));
                            // This distance uses the raw fix and is rounded the same way as
                            // elsewhere: +0.5 then truncation.
                            distanceMeters = (int) (DistanceUtil
                        .getDistance(latLng, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);
                if (distanceMeters > 1000) {
                    distanceText = StringUtil.toSingleFloat(distanceMeters / 1000.0) + "KM";
                } else {
                    distanceText = StringUtil.toDoubleFloat(distanceMeters) + "米";
                }
                carOverlay.addMarkers(parkList, null,
                        this, showParksOnly);
                // A park with cars switches to state 0 (selection layout). An empty park instead
                // shows the member banner when verification or deposit is not complete.
                if (model.getCarNumber() > 0) {
                    state = 0;
                    setPageState(state);
                    tv_censorstate.setVisibility(View.GONE);
                } else {
                    if (memberStatus != null) {
                        if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1) {
                            tv_censorstate.setVisibility(View.GONE);
                        } else {
                            tv_censorstate.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Zoom 16 on the park before asking for its cars.
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(16.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);
                ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(),
                        SPUtil.getString("memberNo",""), cityCode2);

            } else {

                // Second pass: the park's number, name and address become the current target, and
                // its car list fills the pagers.
                parkNo = model.getParkNo();
                parkName = model.getParkName();
                address = model.getDetailAddress();
                double latitude = model.getLatitude();
                double longitude = model.getLongitude();
                mAddressDetail.setText(address);

                if (currentLocation != null) {
                    endLatLng = new LatLng(latitude, longitude);
                    distanceMeters = (int) (DistanceUtil.getDistance(endLatLng,
                            MapOverlayManager.toLatLng(currentLocation)) + 0.5);

                    if (distanceMeters > 1000) {
                        distanceText = StringUtil.toSingleFloat(
                                distanceMeters / 1000.0)
                                + "KM";
                    } else {
                        distanceText = distanceMeters + "米";
                    }
                    String str;
                    // Same one-metre-per-second estimate as onGetCarInfo: under 60 m it shows
                    // seconds, otherwise whole minutes.
                    if ((distanceMeters / 60) < 1) {

                        str = distanceMeters + "秒";
                    } else {
                        str = TimeUtil.getDateFormatCountMin(distanceMeters / 60);
                    }

                    if (parkName != null) {
                        lastText = parkName;
                    }
                    StringUtil.setParkOrCarInfo(str, lastText, distanceText, mParkName);
                }

                // A non-null list, even an empty one, goes to the pager logic; a null list offers
                // a retry dialog.
                if (rspModel.getData().getCarAndStatusList()!=null) {
                    carList.clear();
                    // The response list replaces the shared reference, so setItems is called again
                    // below to point the adapters at it.
                    carList = rspModel.getData().getCarAndStatusList();
                    if (carList.size() >= 1) {
                        setPositionIcon(2);
                        mParkInfor.setVisibility(View.VISIBLE);
                        tv_detail.setVisibility(View.VISIBLE);
                        tv_detail2.setVisibility(View.VISIBLE);
                        selectedCar = carList.get(0);
                        // One car uses the single pager and slides it in by 300 px; two or more
                        // use the paired pager and a 600 px slide.
                        if (carList.size() == 1) {
                            mViewPager_simple.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                            mViewPager_simple.setCurrentItem(0);
                            simpleCarAdapter.setItems(carList);
                            simpleCarAdapter.notifyDataSetChanged();
                            animateSimpleViewPager(0);

                        } else {
                            mViewPager.setVisibility(View.VISIBLE);
                            mViewPager_simple.setVisibility(View.GONE);
                            mViewPager.setCurrentPage(0);
                            carAdapter.setItems(carList);
                            carAdapter.notifyDataSetChanged();
                            animateViewPager(0);
                        }
                        // endLatLng is only set when a fix exists, so without a location no route
                        // is planned. Thresholds match onGetCarInfo.
                        if (endLatLng != null) {
                            parkSelected = true;
                            if (distanceMeters < Application.carConfig.range * 1000.0) {
                                planWalkingRoute(endLatLng, true);
                            } else if (distanceMeters / 1000 < 100) {
                                planWalkingRoute(endLatLng, false);
                            } else {
                                CommUtil.showToast(mainActivity, "路径超出100km ，路径规划失败");
                            }
                        }
                    } else {
                        // No cars: the map centre becomes the query point, so the next drag
                        // compares against the park's position.
                        currentLatLng = baiduMap.getMapStatus().target;
                        parkSelected = true;
                        setPositionIcon(1);
                        CommUtil.showToast(mainActivity, getResources().getString(R.string.park_nocar));
                        mViewPager.setVisibility(View.GONE);
                        mViewPager_simple.setVisibility(View.GONE);
                        mParkInfor.setVisibility(View.GONE);

                    }
                } else {

                    // Retry repeats the same createOrder with selectedPark, so selectedPark must
                    // still be set when the dialog is confirmed.
                    DialogUtil.showHintDialog(mainActivity, "车辆数据请求失败，是否重试", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(),
                                    SPUtil.getString("memberNo",""), cityCode2);
                        }

                        @Override
                        public void onClose(View v) {
                        }
                    });
                }
            }
        }
    }

    //0 滑入，其他 滑出
    private void animateViewPager(int direction) {
        // Direction 0 slides the pager up from 600 px below its place to 0 in 300 ms; any other
        // value slides it back down.
        ObjectAnimator animator;
        if (direction == 0) {
            animator = ObjectAnimator.ofFloat(mViewPager, "translationY", 600.0F, 0.0F);
            animator.setDuration(300L);
        } else {
            animator = ObjectAnimator.ofFloat(mViewPager, "translationY", 0.0F, 600.0F);
            animator.setDuration(300L);
        }
        if (animator != null) {
            animator.start();
        }
    }

    //0 滑入，其他 滑出
    private void animateSimpleViewPager(int direction) {
        // Same animation as animateViewPager with half the distance, for the shorter single-car
        // bar.
        ObjectAnimator animator;
        if (direction == 0) {
            animator = ObjectAnimator.ofFloat(mViewPager_simple, "translationY", 300.0F, 0.0F);
            animator.setDuration(300L);
        } else {
            animator = ObjectAnimator.ofFloat(mViewPager_simple, "translationY", 0.0F, 300.0F);
            animator.setDuration(300L);
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Used by the nearest-target request. Only one of car or park may be present. A car leads to
     * getCarInfo; a park with at least one car leads to createOrder; both or neither clears the
     * selection and shows an error toast.
     */
    @Override
    public void onGetNearLimitOne(RspModel<GetNearLimitOneBean> rspModel) {
        if (rspModel.getData() != null) {
            GetNearLimitOneBean nearLimitOneBean = rspModel.getData();
            //返回的车坐标
            CarBean currentCar = nearLimitOneBean.getCarVoAround();
            //返回的站点坐标
            ParkBean currentPark = nearLimitOneBean.getParkVoAround();

            // The selection fields are set before the request so the later result callbacks know
            // whether a park or a car was picked.
            if (currentPark == null && currentCar != null) {
                this.selectedPark = null;
                this.selectedCar2 = currentCar;
            } else if (currentPark != null && currentCar == null) {
                this.selectedPark = currentPark;
                this.selectedCar2 = null;
            } else {
                this.selectedPark = null;
                this.selectedCar2 = null;
                CommUtil.showToast(mainActivity,"数据异常，请重试");
                return;
            }


            if (currentPark == null && currentCar != null) {
                tv_censorstate.setVisibility(View.GONE);
                LatLng point = new LatLng(Double.parseDouble(selectedCar2.getLatitude()), Double.parseDouble(selectedCar2.getLongitude()));
                ((CarMainContract.CarMainPresenter)presenter).getCarInfo(selectedCar2.getCarNo(),SPUtil.getString("memberNo", ""));
                // The point is always built non-null, so a found car always switches to state 0.
                if (point != null) {
                    this.hasSelection = true;
                    this.state = 0;
                    setPageState(state);
                }
            } else if (currentPark != null && currentCar == null) {
                // A park with no cars only shows the "no car" toast and leaves the page state
                // unchanged.
                if (currentPark.getCarNum() >= 1) {
                    tv_censorstate.setVisibility(View.GONE);
                    LatLng parknew = new LatLng(Double.parseDouble(selectedPark.getLatitude()), Double.parseDouble(selectedPark.getLongitude()));
                    ((CarMainContract.CarMainPresenter)presenter).createOrder(selectedPark.getParkNo(),SPUtil.getString("memberNo", ""),cityCode2);

                    if (parknew != null) {
                        this.hasSelection = true;
                        this.state = 0;
                        setPageState(state);
                    }
                } else {
                    CommUtil.showToast(mainActivity,getResources().getString(R.string.park_nocar));
                }
            }
        }else{
            // An empty body shows the banner for three seconds through message 3.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", true);
            bundle.putInt("continue", 3000);
            bundle.putString("info", getResources().getString(R.string.near_nopark));
            Message msg = Message.obtain();
            msg.obj = bundle;
            msg.what = 3;
            messageHandler.sendMessage(msg);
        }

    }

    /**
     * The response code and the presence of data choose the branch. No data with code 0 means no
     * current order. No data with code 2 resets the finished order. With data, the device fields
     * are stored and orderStatus picks the booked (0/1) or trip (2) layout.
     */
    @Override
    public void onGetTodayOrder(RspModel<GetNowadayOrderBean> rspModel) {
        int code = rspModel.getCode();
        // Stored before branching, so even a null body clears nowadayOrder and later queries send
        // an empty plate.
        nowadayOrder = rspModel.getData();

        if (rspModel.getData() == null) {
            switch (code) {
                case 0:
                    inTrip = false;
                    ll_parkinfo_driving.setVisibility(View.GONE);
                    baiduMap.hideInfoWindow();
                    // tripRefreshPending is set after a successful ticket result or the auto-cancel
                    // countdown's end. In that case the finished trip is fully torn down here: timers, overlays, order
                    // fields and Bluetooth. Then cars and parks near the last map position are
                    // fetched again.
                    if (tripRefreshPending) {

                        // Both timers are cancelled first so a late onFinish cannot start another
                        // teardown after this one.
                        if (countDownTimer != null){
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }

                        if (countDownTimer2 != null){
                            countDownTimer2.cancel();
                            countDownTimer2 = null;
                        }
                        // Clearing the map removes every overlay at once. The order fields go back
                        // to "no order", and the page returns to home state 1.
                        baiduMap.clear();
                        tripRefreshPending = false;
                        orderNo = null;
                        orderStatus = -1;
                        hasSelection = false;
                        state = 1;
                        setPageState(state);

                        // Compass height follows whether the verification banner is shown: default
                        // when verified and paid, otherwise the warning offset.
                        if (memberStatus != null) {
                            if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1) {
                                tv_censorstate.setVisibility(View.GONE);
                                baiduMap.setCompassPosition(new Point(compassX, compassYDefault));
                            } else {
                                tv_censorstate.setVisibility(View.VISIBLE);
                                baiduMap.setCompassPosition(new Point(compassX, compassOffsetYWarn));
                            }
                        }
                        //断开蓝牙.

                        mainActivity.releaseBluetooth();
                        //刷新覆盖物
                        if (currentLatLng != null) {
                            // Camera returns to the last query point at the last zoom, and the
                            // area is queried again so markers reappear.
                            MapStatus.Builder statusBuilder = new MapStatus.Builder();
                            statusBuilder.target(currentLatLng).zoom(zoomLevel);
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
                            baiduMap.animateMapStatus(mapStatusUpdate, animDuration);
                            ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), SPUtil.getString("memberNo", ""), cityCode2,nowadayOrder!=null?nowadayOrder.getCarPlateNo():"");
                        }

                    } else {
                        // Without a pending teardown, only the order fields are reset and the home
                        // panel is shown; the map keeps its overlays, except the station polygons.
                        state = -1;
                        orderNo = null;
                        orderStatus = -1;
                        hasSelection = false;

                        llDriving.setVisibility(View.GONE);
                        mUserCar_rl.setVisibility(View.VISIBLE);
                        if (memberStatus != null) {
                            if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1) {
                                layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
                            } else {
                                layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 0);
                            }
                        }
                        // After a route was shown, the first position button is used; otherwise
                        // the second one.
                        if (censorPassed) {
                            setPositionIcon(2);
                        } else {
                            setPositionIcon(1);
                        }
                        mLL_needPay.setVisibility(View.GONE);
                        clearStationPolygons();
                    }
                    break;
                case 2:
                    // Code 2 with no data resets the finished order the same way as a trip end:
                    // map cleared, state 1, Bluetooth released, and a fresh query around the
                    // user's fix.
                    ll_parkinfo_driving.setVisibility(View.GONE);
                    inTrip = false;
                    baiduMap.clear();
                    baiduMap.hideInfoWindow();
                    orderNo = null;
                    orderStatus = -1;
                    state = 1;
                    setPageState(state);
                    baiduMap.setCompassPosition(new Point(compassX, compassYDefault));
                    mainActivity.releaseBluetooth();
                    //刷新覆盖物
                    if (currentLocation != null) {
                        MapStatus.Builder statusBuilder = new MapStatus.Builder();
                        statusBuilder.target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(16);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
                        baiduMap.animateMapStatus(mapStatusUpdate, animDuration);
                        ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), SPUtil.getString("memberNo", ""), cityCode2,nowadayOrder!=null?nowadayOrder.getCarPlateNo():"");
                        // Marked centred so the next fixes do not trigger message 9 again.
                        centeredOnLocation = true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (rspModel.getData() != null) {
                if (nowadayOrder != null) {
                    // Device type 2 switches the Bluetooth layer into its alternate mode before
                    // the device arguments are given to BlueControlHelper.
                    if(2==nowadayOrder.getDeviceType()){
                        BluetoothModeConfig.enabled = true;
                    }else{
                        BluetoothModeConfig.enabled = false;
                    }
                    // Device serial, MAC and key are cached here, and setBlueToothArgs passes them
                    // on, so every Bluetooth command sent later targets this order's car.
                    orderStatus = nowadayOrder.getOrderStatus();
                    orderNo = nowadayOrder.getOrderNo();
                    cachedCity = nowadayOrder.getDeviceSn();
                    cachedText = nowadayOrder.getMacAddr();
                    deviceKey = nowadayOrder.getDeviceKey();
                    cachedPlate = nowadayOrder.getCarPlateNo();
                    carBrandName = nowadayOrder.getCarBrandName();
                    //缓存信息控制蓝牙
                    blueControlHelper.setBlueToothArgs(cachedText, cachedCity, deviceKey);
                    GetNowadayOrderBean.ParkOrderVoBean getNowadayOrderParkOrderVo = nowadayOrder.getParkOrderVo();
                    if (getNowadayOrderParkOrderVo != null) {
                        address = getNowadayOrderParkOrderVo.getAddress();
                        parkName = getNowadayOrderParkOrderVo.getParkName();
                    }
                }

                switch (code) {
                    // Code 1 removes all overlays and the info window.
                    case 1:
                        //移除覆盖物
                        baiduMap.clear();
                        baiduMap.hideInfoWindow();
                        break;
                    case 2:
                        // Code 2 with data means an order awaits payment: state 6 hides the
                        // pagers, stops ticket polling and shows the pay bar, and runs any action
                        // goPay left.
                        state = 6;
                        if (carOverlay2 != null) {
                            carOverlay2.removeFromMap();
                        }
                        if (pollTimer != null) {
                            pollTimer.cancel();
                            pollTimer = null;
                        }
                        mParkInfor.setVisibility(View.GONE);
                        layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
                        mViewPager.setVisibility(View.GONE);
                        mViewPager_simple.setVisibility(View.GONE);
                        iv_search.setVisibility(View.VISIBLE);
                        mUserCar_rl.setVisibility(View.GONE);
                        setPositionIcon(2);
                        layoutLocationButton(0);
                        mLL_needPay.setVisibility(View.VISIBLE);
                        if (dialogHelper != null) {
                            dialogHelper.onFinish();
                        }

                        break;
                    default:
                        break;
                }

            }
            // Data is non-null here, so nowadayOrder is set. Status 0 or 1 is a booking, 2 a trip;
            // any other status only clears inTrip.
            switch (nowadayOrder.getOrderStatus()) {
                case 0:
                case 1:
                    // Booked: state 4 shows the order bar and disables search, so map queries are
                    // skipped until the booking ends.
                    state = 4;
                    inTrip = false;
                    setPageState(state);
                    tv_detail.setVisibility(View.GONE);
                    tv_detail2.setVisibility(View.GONE);
                    //拼接车辆型号
                    mCarModle.setText(nowadayOrder.getCarBrandName() + nowadayOrder.getCarModelName());
                    //是否代表车辆领取红包
                    imgIshongbaowait.setVisibility("1".equals(nowadayOrder.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                    //绑定车牌号
                    mCarPlateNo_tv.setText(nowadayOrder.getCarPlateNo());
                    //续航
                    if (!TextUtils.isEmpty(nowadayOrder.getRangeMileage())) {
                        // Electric cars report range in km; when it is empty, the power percentage
                        // is shown instead.
                        mRagMileage.setText("续航  " + nowadayOrder.getRangeMileage() + "km");
                    } else {
                        mRagMileage.setText("油量  " + nowadayOrder.getPower() + "%");
                    }
                    //详细地址
                    mAddressDetail.setText(address);
                    //距离 换算成千米
                    if (currentLocation != null) {
                        // Distance from the user to the booked car, rounded as elsewhere. It is
                        // only computed when a fix exists, and the text then goes through
                        // updateDistanceText.
                        this.distanceMeters = (int) (DistanceUtil.getDistance(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude()), new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);

                        if (this.distanceMeters > 1000) {
                            distanceText = StringUtil.toSingleFloat(this.distanceMeters / 1000.0) + "KM";
                        } else {
                            distanceText = this.distanceMeters + "米";
                        }
                        //估计达到所用时间 计算单位为分钟，换算成分钟
                        String minnow = null;
                        if ((this.distanceMeters / 60) < 1) {
                            minnow = this.distanceMeters + "秒";
                        } else {
                            minnow = TimeUtil.getDateFormatCountMin((this.distanceMeters / 60));
                        }
                        if (nowadayOrder != null) {
                            if (nowadayOrder.getCarPlateNo() != null) {
                                lastText = nowadayOrder.getCarPlateNo();
                            }
                        }
                        // endDayTime must be set before updateDistanceText, which measures its
                        // length to place the coloured spans.
                        endDayTime = distanceText;
                        updateDistanceText(minnow, lastText);
                    }
                    //刷新车辆覆盖物
                    showCheckedMarker(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude()));
                    MapStatus.Builder statusBuilder = new MapStatus.Builder();
                    statusBuilder.target(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude())).zoom(14);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate, animDuration);
                    // Both countdowns restart from the server's own clock values on every refresh,
                    // so repeated responses do not stack timers.
                    startArrivalCountDown(nowadayOrder, lastText);
                    startCancelCountDown(nowadayOrder);
                    // The earlier selection is dropped so park and car detail actions no longer
                    // point at it.
                    selectedPark = null;
                    selectedCar2 = null;
                    break;
                case 2:
                    // Trip: the route flag is cleared and resetState moves to state 5, refreshes
                    // data and starts ticket polling.
                    censorPassed = false;
                    resetState();
                    inTrip = true;
                    break;
                case 3:
                    inTrip = false;
                    break;
                case 4:
                    inTrip = false;
                    break;
                default:
                    inTrip = false;
                    break;
            }
        }
    }

    /**
     * Only a non-null body is handled. The trip order is stored, posted to other listeners as
     * TypedHolder code 7, and shown through showOrderStatus.
     */
    @Override
    public void onGetTripOrder(RspModel<TripOrderBean> rspModel) {
        TripOrderBean tripOrderBean = rspModel.getData();
        if (tripOrderBean != null) {
            //告诉行程中的fragment已经请求完订单
            tripOrderLoaded = true;
            //保存行程界面需要的订单状态
            tripOrder = tripOrderBean;
            // The return-car flow reads tripOrderLoaded, so it is set before the order is posted.
            EventBus.getDefault().post(new TypedHolder(7, this.tripOrder));

            showOrderStatus(tripOrderBean);
        }
    }

    /**
     * A successful ticket marks the trip for teardown. The flag is consumed by the next
     * getTodayOrder response with no data and code 0, not by the trip-order reload made here.
     */
    @Override
    public void onTicketResult(RspModel<Object> rspModel) {

        if (rspModel.success()) {
            tripRefreshPending = true;
            ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
        }

    }

    /**
     * On success a dialog asks how the car is stopped, then ReturnCarActivity opens with request
     * code 3 and the order and device fields. On failure the server message is shown if present.
     */
    @Override
    public void onAuthResult(RspModel<Object> rspModel) {
        if (rspModel.success()) {
            new DialogUtil().showReturnDialog(mainActivity,new DialogUtil.OnJudgeReturnStateListener() {
                @Override
                public void startActivity(int stop_type) {
                    if (tripOrder != null) {
                        if(tripOrder.getCarPlateNo() != null){
                            Intent intent = new Intent(mainActivity, ReturnCarActivity.class);
                            intent.putExtra("mOrderNo", orderNo);
                            intent.putExtra("mac", String.valueOf(cachedText));
                            intent.putExtra("key", String.valueOf(deviceKey));
                            // An empty serial is sent as "" rather than the string "null".
                            if (!TextUtils.isEmpty(cachedCity)) {
                                intent.putExtra("sn", String.valueOf(cachedCity));
                            } else {
                                intent.putExtra("sn", "");
                            }
                            intent.putExtra("TripOrderBean", tripOrder);
                            intent.putExtra("mOrderStatus", orderStatus);
                            intent.putExtra("stop_type", stop_type);
                            TimeShareCarFragment.this.startActivityForResult(intent, 3);
                            // The return screen reports back through a static callback, which is
                            // set right after the activity is started.
                            ReturnCarActivity.setReturnCarCallback(TimeShareCarFragment.this);
                        }
                    }

                }
            });

        } else {
            if (rspModel.getMsg() != null) {
                CommUtil.showToast(mainActivity,rspModel.getMsg());
            }
        }
    }
    /**
     * Any pay result, success or not, goes through handleUnlockSuccess.
     */
    @Override
    public void onPayResult(RspModel<Object> rspModel) {
        handleUnlockSuccess();
    }

    /**
     * Closes the door dialog and loading, stops both booking countdowns, then refreshes. A
     * recorded start-power time goes to getMemberStatus with the order number; otherwise the trip
     * order is reloaded unless a trip is already running.
     */
    private void handleUnlockSuccess(){
        dismissDoorDialog();
        LoadingTool.EndLoading();
        if(countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(countDownTimer2 !=null){
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"车门开锁成功");
            }
        });

        // cachedAddress is only filled by bluetooth_startPower_result, so this branch runs only
        // after the car was powered over Bluetooth.
        if(!cachedAddress.equals("")){
            ((CarMainContract.CarMainPresenter) presenter).getMemberStatus(orderNo,cachedAddress);
        }else if(orderStatus != 2){
            ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
        }

        // A one-time extra reload that resets its own flag, so it happens at most once per
        // request.
        if(refreshTripAfterUnlock){
            ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo",""));
            refreshTripAfterUnlock = false;
        }

    }

    /**
     * Requests one extra trip-order reload in handleUnlockSuccess; nothing in the shown code sets
     * it true.
     */
    private boolean refreshTripAfterUnlock = false;

    /**
     * Handles the network open-door result. Code -6 means the order is over and offers a
     * trip-order reload. Any other code falls back to Bluetooth: if the door is not yet opened,
     * the user is asked first; otherwise it connects or sends directly.
     */
    @Override
    public void onCancelResult(RspModel<Object> rspModel) {
        if (rspModel.getCode() == -6) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "订单已结束，请重新下单", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View b) {
                    ((CarMainContract.CarMainPresenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                }

                @Override
                public void onClose(View b) {

                }
            });
        } else {
            // When bleUnlockMode is set, the unlock goes straight to Bluetooth without asking.
            if (!bleUnlockMode) {
                if (!doorOpened) {
                    dismissDoorDialog();
                    DialogUtil.showHintDialog(mainActivity, "通过网络开车门失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View b) {
                            // Without a link, connect(1) opens one and the connect callbacks
                            // resume the open; with a link, power is started first, and its result
                            // leads to the unlock.
                            if (!blueControlHelper.checkConnect()) {
                                blueControlHelper.connect(1);
                            } else {
                                showDoorStatus(0);
                                blueControlHelper.onStartPower(deviceKey,1);
                            }
                        }

                        @Override
                        public void onClose(View b) {

                        }
                    });
                } else {
                    if (!blueControlHelper.checkConnect()) {
                        dismissDoorDialog();
                        blueControlHelper.connect(1);
                    } else {
                        blueControlHelper.onStartPower(deviceKey,1);
                    }
                }
            } else {
                if (!blueControlHelper.checkConnect()) {
                    dismissDoorDialog();
                    blueControlHelper.connect(1);
                } else {
                    blueControlHelper.onUnLock(cachedCity, deviceKey,1);
                }
            }
        }

    }
    /**
     * Every result of the network lock call is treated as locked.
     */
    @Override
    public void onConfirmResult(RspModel<Object> rspModel) {
        handleLockSuccess();

    }

    /**
     * Closes the dialog and loading and shows the lock toast on the UI thread, because Bluetooth
     * callbacks also call it.
     */
    private void handleLockSuccess(){
        dismissDoorDialog();
        LoadingTool.EndLoading();
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"车门上锁成功");
            }
        });
    }
    /**
     * Ticket poll timer from startRefreshTimer; it runs on its own thread and only posts message
     * 1.
     */
    private Timer pollTimer;
    private Marker marker;
    private PlanNode planNode;
    /**
     * Walking route overlay from the last route result; it is removed before a new one is drawn
     * and by resetMapState.
     */
    private CarOverlay carOverlay2; // 步行路线覆盖物
    /**
     * True only while a trip order (status 2) is active. Park markers use it for their style, and
     * park clicks show return info instead of booking.
     */
    private boolean inTrip = false;
    private boolean bleUnlockMode = false;
    /**
     * Set when any open-door reply arrives. Afterwards the open fallbacks skip the "use
     * Bluetooth?" question.
     */
    private boolean doorOpened = false;
    /**
     * Device key from the current order; every Bluetooth power, unlock, lock and search call
     * passes it.
     */
    private String deviceKey = "";
    /**
     * Compass y offset (85dp in pixels) while the verification banner is visible.
     */
    private int compassOffsetYWarn = 0;
    private boolean hasSelection = false;
    /**
     * Set by a successful ticket or by the booking's auto-cancel countdown; the next
     * onGetTodayOrder with no data and code 0 does the full teardown and clears it.
     */
    private boolean tripRefreshPending = false;
    //判断行程中的fragment是否已经请求完订单
    private boolean tripOrderLoaded = false;
    public boolean isLock = false;
    /**
     * While false, the open flow in setProgress asks before powering the car over Bluetooth.
     */
    private boolean powerStarted = false;
    private boolean doorClosed = false;
    private boolean carSearched = false; //默认未寻过车
    private boolean doorUnlocked = false;
    // 当前蓝牙操作：1 开车门，2 关车门，3 寻车
    private int bleOperation = -1;

    /**
     * Distance text shared between the booking branch and the arrival countdown, used by
     * updateDistanceText to place its spans.
     */
    private String endDayTime;

    /**
     * Despite its name it holds the metres from the user to the booked car, recomputed on each
     * countdown tick.
     */
    private int useDays;

    /**
     * Runs for each result of the presenter's refund call. Until a close-door reply has been seen
     * (doorClosed), the user is asked whether to close over Bluetooth; afterwards the code
     * connects or locks directly.
     */
    @Override
    public void onRefundResult(RspModel<Object> rspModel) {

        if (!doorClosed) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "通过网络关车门失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    if (!blueControlHelper.checkConnect()) {
                        blueControlHelper.connect(2);
                    } else {
                        showDoorStatus(1);
                        blueControlHelper.onLock(cachedCity, deviceKey, 2);
                    }
                }

                @Override
                public void onClose(View v) {
                }
            });
        } else {
            if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                blueControlHelper.connect(2);
            } else {
                blueControlHelper.onLock(cachedCity, deviceKey, 2);
            }
        }
    }

    /**
     * Each result of the presenter's unlock call shows the find-car success feedback.
     */
    @Override
    public void onUnlockResult(RspModel<Object> rspModel) {
        onFindCarSuccess();
    }

    /**
     * Shared by the network and Bluetooth find-car paths: dialog and loading closed, toast posted
     * to the UI thread.
     */
    private void onFindCarSuccess() {
        dismissDoorDialog();
        LoadingTool.EndLoading();
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity, "寻车成功");
            }
        });
    }

    /**
     * Runs for each result of the presenter's lock call. Until a find-car reply has been seen, the
     * user is asked whether to use Bluetooth; afterwards the code connects or searches directly.
     */
    @Override
    public void onLockResult(RspModel<Object> rspModel) {

        if (!carSearched) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "通过网络寻车失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    if (!blueControlHelper.checkConnect()) {
                        blueControlHelper.connect(3);
                    } else {
                        showDoorStatus(2);
                        blueControlHelper.onSearch(cachedCity, deviceKey, 3);
                    }
                }

                @Override
                public void onClose(View v) {

                }
            });
        } else {
            if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                blueControlHelper.connect(3);
            } else {
                blueControlHelper.onSearch(cachedCity, deviceKey, 3);
            }
        }
    }


    /**
     * Verified (censor 1) and paid (deposit 1) members get no banner. Others get a banner unless a
     * route is on screen, with text chosen in this order: censor 0, 2, 3, then deposit 0. A failed
     * request clears the stored status and uses the no-banner layout.
     */
    @Override
    public void onGetMemberStatus(RspModel<MemberStatus> memberStatus) {

        if (memberStatus.success()) {

            this.memberStatus = memberStatus.getData();
            if (this.memberStatus.getCensorStatus() == 1 && this.memberStatus.getDepositStatus() == 1) {
                tv_censorstate.setVisibility(View.GONE);
                layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
            } else {
                if (censorPassed) {
                    tv_censorstate.setVisibility(View.GONE);
                    layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
                } else {
                    tv_censorstate.setVisibility(View.VISIBLE);
                    layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 0);
                }

                // Only the first matching case sets the text, so a censor problem hides a deposit
                // problem.
                if (this.memberStatus.getCensorStatus() == 0)
                    tv_censorstate.setText("驾照未认证，请先认证  >");
                else if (this.memberStatus.getCensorStatus() == 2)
                    tv_censorstate.setText("驾照认证审核中，请稍等  >");
                else if (this.memberStatus.getCensorStatus() == 3)
                    tv_censorstate.setText("驾照认证未通过，请重新认证  >");
                else if (this.memberStatus.getDepositStatus() == 0)
                    tv_censorstate.setText("未支付预付费用，请缴纳预付费再用车  >");

            }
        } else {
            this.memberStatus = null;
            layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
        }
    }

    /**
     * stateNum 0 pushes the three buttons below the banner (top margins 65, 110, 155 dp). 1 uses
     * 15, 60, 105 dp. 2 and 3 move only customer service, to 15 or 105 dp. Null views are skipped,
     * so callers can pass null for buttons that stay where they are.
     */
    private void layoutFloatingButtons(View iv_search, View iv_scanner, View iv_customerserv, int stateNum) {
        // 认证提示栏显示时
        if (stateNum == 0) {
            if (iv_search != null)
                setViewMargins(iv_search, 0, dp65, dp15, 0);
            if (iv_scanner != null)
                setViewMargins(iv_scanner, 0, dp110, dp15, 0);
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp155, dp15, 0);
            // In the banner layouts the compass follows the route flag: the taller offset after a
            // route, otherwise the banner offset or the default.
            if (censorPassed)
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
            else
                baiduMap.setCompassPosition(new Point(compassX, compassOffsetYWarn));
        } else if (stateNum == 1) { // 认证提示栏隐藏时
            if (iv_search != null)
                setViewMargins(iv_search, 0, dp15, dp15, 0);
            if (iv_scanner != null)
                setViewMargins(iv_scanner, 0, dp60, dp15, 0);
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp105, dp15, 0);
            if (censorPassed)
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
            else
                baiduMap.setCompassPosition(new Point(compassX, compassYDefault));
        } else if (stateNum == 2) {
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp15, dp15, 0);
        } else if (stateNum == 3) {
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp105, dp15, 0);
        }
    }

    /**
     * Bottom margin of the first position button: 135dp for layout 0 (one-car panel) and 240dp for
     * layout 1 (taller panel). Other values leave it unchanged.
     */
    private void layoutLocationButton(int stateNum) {
        int marginStart = DensityUtil.dip2px(mainActivity, 20.0F);
        int bottom_censorpassed = DensityUtil.dip2px(mainActivity, 135.0F);
        int bottom_noncensor = DensityUtil.dip2px(mainActivity, 240.0F);

        if (stateNum == 0) {
            setViewMargins(mIv_position, marginStart, 0, 0, bottom_censorpassed);
        } else if (stateNum == 1) {
            setViewMargins(mIv_position, marginStart, 0, 0, bottom_noncensor);
        }
    }


    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        // Margins can only be set on MarginLayoutParams; other views are left unchanged.
        // requestLayout is needed for the new margins to apply.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams())
                    .setMargins(left,
                            top, right,
                            bottom);
            v.requestLayout();
        }
    }


    /**
     * Only the response code is logged; the car rule buttons trigger this request.
     */
    @Override
    public void onGetCarStatus(RspModel<CarStatusBean> carStatus) {
        LogUtil.e(carStatus.getCode() + "");
    }

    /**
     * After a successful report the status is refreshed unless a trip is running. The stored
     * Bluetooth order number and start time are then cleared.
     */
    @Override
    public void onReportResult(RspModel<Object> rspModel) {
        if (rspModel.success()) {
            if (orderStatus != 2)
                ((CarMainContract.CarMainPresenter) presenter).unlock(SPUtil.getString("memberNo", ""));
            SPUtil.put("bt_orderno", "");
            SPUtil.put("bt_stattime", "");
        }
    }

    @Override
    public void onGetStations(RspModel<List<PolygonalStationBean>> listRspModel) {
        // Only code 1 replaces the polygon list; other codes keep the previous one.
        if (listRspModel.getCode() == 1) {
            polygonalStations = listRspModel.getData();
            drawStationPolygons();
        }
    }

    /**
     * Each station's points become one polygon drawn in the same colour for stroke and fill.
     * Stations with fewer than three points are skipped.
     */
    private void drawStationPolygons() {
        if (polygonalStations != null && !polygonalStations.isEmpty()) {
            // Earlier polygons are removed first, so calling this twice does not draw them twice.
            clearStationPolygons(); // 清除之前的多边形

            overlays2.clear();
            for (PolygonalStationBean bean : polygonalStations) {

                List<PolygonalStationBean.Pv> pv = bean.getPv();
                List<LatLng> latLngs = new ArrayList<>();
                for (PolygonalStationBean.Pv p : pv) {
                    // Coordinates arrive as strings; a non-numeric value throws
                    // NumberFormatException and stops the loop.
                    latLngs.add(new LatLng(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude())));
                }
                // 添加多边形
                if (!latLngs.isEmpty() && latLngs.size() >= 3) {
                    PolygonOptions polygonOption = new PolygonOptions()
                            .points(latLngs)
                            .stroke(new Stroke(3, 0x55AAD1F8))
                            .fillColor(0x55AAD1F8);
                    Overlay mPolygon = baiduMap.addOverlay(polygonOption);
                    overlays2.add(mPolygon);
                }
            }
        }
    }

    /**
     * Each polygon is removed from the map before the list is emptied, so nothing stays on the map
     * without a reference.
     */
    private void clearStationPolygons() {
        if (overlays2 != null && !overlays2.isEmpty()) {
            for (Overlay overlay : overlays2) {
                overlay.remove(); // 从地图上移除多边形
            }
            overlays2.clear(); // 清空列表
        }
    }


    @Override
    public void onGetPriceRule(RspModel<PriceRuleBean> priceRule) {
        if (priceRule != null) {
            PriceRuleBean data = priceRule.getData();
            if (data != null) {
                String billingInstructions = data.getBillingInstructions();
                // Each '|' in the billing text becomes a blank line. Example: "A|B" becomes
                // "A\r\n\r\nB".
                String s = billingInstructions.replace("|", "\r\n\r\n");
                DialogUtil.showHintPricaeRules(mainActivity, s, new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View v) {

                    }
                });

            }
        }
    }

    /**
     * Bluetooth progress callback, dispatched on lastIndex (1 open door, 2 close door, 3 find
     * car). For each operation, if the network step has not succeeded the user is asked whether to
     * use Bluetooth. Progress 0 means the network attempt failed; any other value means the
     * Bluetooth connection is up and the loading indicator is ended.
     */
    @Override
    public void setProgress(int progress) {
        // For open door: until the door is unlocked, the first step is powering the car; until
        // power has started, the user is asked, and the hint depends on whether progress is 0
        // (network failed) or not (link up).
        if (lastIndex == 1) {
            if (!doorUnlocked) {
                if (!powerStarted) {
                    dismissDoorDialog();
                    String hint;
                    // Only the link-up hint ends loading, because on a network failure nothing was
                    // loading over Bluetooth yet.
                    if (progress == 0) {
                        hint = "通过网络开车门失败，是否使用蓝牙？";
                    } else {
                        hint = "蓝牙连接成功，是否使用蓝牙开启车门？";
                        LoadingTool.EndLoading();
                    }
                    DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            if (!blueControlHelper.checkConnect()) {
                                LoadingTool.StartLoading(mainActivity);
                                blueControlHelper.connect(1);
                            } else {
                                showDoorStatus(0);
                                blueControlHelper.onStartPower(deviceKey, 1);
                            }
                        }

                        @Override
                        public void onClose(View v) {
                        }
                    });
                } else if (!blueControlHelper.checkConnect()) {
                    // Power already started: no dialog, just connect or send power again.
                    dismissDoorDialog();
                    LoadingTool.StartLoading(mainActivity);
                    blueControlHelper.connect(1);
                } else {
                    blueControlHelper.onStartPower(deviceKey, 1);
                }
            } else if (!blueControlHelper.checkConnect()) {
                // Door already unlocked: the next step is the plain unlock command, sending it or
                // connecting first.
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(1);
            } else {
                blueControlHelper.onUnLock(cachedCity, deviceKey, 1);
            }
        } else if (lastIndex == 2) {
            // Close door: asks until a close reply has been seen, otherwise connects or locks
            // directly.
            if (!doorClosed) {
                dismissDoorDialog();
                String hint;
                if (progress == 0) {
                    hint = "通过网络关车门失败，是否使用蓝牙？";
                } else {
                    hint = "蓝牙启动成功，是否使用蓝牙关闭车门？";
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(mainActivity);
                            Log.e(tag, "小林 未连接==>点击了蓝牙关车门，开始连接");
                            blueControlHelper.connect(2);
                        } else {
                            showDoorStatus(1);
                            Log.e(tag, "小林 已连接==>点击了蓝牙关车门，开始关门");
                            blueControlHelper.onLock(cachedCity, deviceKey, 2);
                        }
                    }

                    @Override
                    public void onClose(View v) {
                    }
                });
            } else if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(2);
            } else {
                blueControlHelper.onLock(cachedCity, deviceKey, 2);
            }
        } else if (lastIndex == 3) {
            // Find car: asks until a find reply has been seen, otherwise connects or searches
            // directly.
            if (!carSearched) {
                dismissDoorDialog();
                String hint;
                if (progress == 0) {
                    hint = "通过网络寻车失败，是否使用蓝牙？";
                } else {
                    hint = "蓝牙启动成功，是否使用蓝牙寻车？";
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(mainActivity);
                            blueControlHelper.connect(3);
                        } else {
                            showDoorStatus(2);
                            blueControlHelper.onSearch(cachedCity, deviceKey, 3);
                        }
                    }

                    @Override
                    public void onClose(View v) {
                    }
                });
            } else if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(3);
            } else {
                blueControlHelper.onSearch(cachedCity, deviceKey, 3);
            }
        }
    }


    /**
     * Builds "<name>    距离<distance>，步行约<time>" and colours the name grey and the two values
     * orange. Example: name "京A1", endDayTime "850米", m "45秒" gives a 20-character string with the
     * distance at 9–13 and the time at 17–20.
     */
    private void updateDistanceText(String m, String parkName) {
        String countTime = parkName + "    " + "距离" + endDayTime + "，" + "步行约" + m;

        // 计算各部分的起始和结束位置
        int endDayTimeStart = parkName.length() + "    ".length() + "距离".length(); // 在 "距离" 后
        // The span ends come from string lengths, so endDayTime must be set before the call, or
        // length() throws.
        int endDayTimeEnd = endDayTimeStart + endDayTime.length();

        // Skips the comma and the three-character walking label to reach the time value.
        int walkingTimeStart = endDayTimeEnd + "，".length() + "步行约".length();
        int walkingTimeEnd = walkingTimeStart + m.length();

        // 创建 SpannableStringBuilder 并设置样式
        SpannableStringBuilder spannableText = new SpannableStringBuilder(countTime);

        // 设置 parkName 的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#797979")), 0, parkName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置中间部分的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), endDayTimeStart, endDayTimeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置最后部分的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), walkingTimeStart, walkingTimeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 更新 TextView
        mParkName.setText(spannableText);
    }


    // 开始计费前的倒计时，并显示到车辆的距离
    private void startArrivalCountDown(GetNowadayOrderBean orderCar, String parkInName) {
        // Counts down to the start of billing for a booked car. Each tick redraws the distance
        // line from the latest fix, and the end triggers a status refresh.
        if (orderCar != null) {
            // Any earlier countdown is cancelled so two timers never write the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Captured once: ticks measure from the car's booked position, not from later updates.
            LatLng endPoint = new LatLng(orderCar.getLatitude(), orderCar.getLongitude());
            // Remaining time is the two-value TimeUtil.getDateFormat of creation time and charging
            // start, minus the server's current time. Both ends come from the server, so a wrong
            // phone clock does not change the length.
            long timeLim = TimeUtil.getDateFormat(orderCar.getCreateTime(), orderCar.getStrtChargingTime()) - TimeUtil.getDateFormat(orderCar.getNowTime());

            // Billing has already started: overlays and info window are cleared and no timer is
            // created.
            if (timeLim <= 0) {
                baiduMap.clear();
                baiduMap.hideInfoWindow();
                return;
            }

            // Ticks every 1000 ms until timeLim runs out.
            countDownTimer = new CountDownTimer(timeLim, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Ticks without a fix leave the text as it was.
                    if (currentLocation != null) {
                        LatLng starPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        // Rounded as elsewhere. Example: 1500.4 m gives 1500 and the text
                        // StringUtil.toSingleFloat(1.5) + "KM".
                        useDays = (int) (DistanceUtil.getDistance(endPoint, starPoint) + 0.5);

                        if (useDays > 1000) {
                            endDayTime = StringUtil.toSingleFloat(useDays / 1000.0) + "KM";
                        } else {
                            endDayTime = useDays + "米";
                        }


                        // The remaining time is formatted by TimeUtil.getDateFormatCountSecond
                        // with its second argument true.
                        mCountDown.setText("将于" + TimeUtil.getDateFormatCountSecond(millisUntilFinished, true) + "后开始计费");

                        // Same one-metre-per-second estimate: 45 m gives "45秒", 600 m gives ten
                        // minutes.
                        String M;
                        if (useDays / 60 < 1) {
                            M = useDays + "秒";
                        } else {
                            M = TimeUtil.getDateFormatCountMin(useDays / 60);
                        }
                        updateDistanceText(M, parkInName);
                    }

                }

                @Override
                public void onFinish() {

                    // A pending rent dialog is closed first, then the status refresh brings the
                    // page into the trip layout.
                    DialogUtil.dismissConfirmRentDialog();
                    // 刷新状态
                    ((CarMainContract.CarMainPresenter) presenter).unlock(SPUtil.getString("memberNo", ""));
                }
            };
            countDownTimer.start();
        }
    }
    /**
     * Passed to the park list screen as "orderstatus"; nothing in the shown code changes it from
     * -1.
     */
    public int mapZoom = -1;
    private boolean flagAq = false;


    /**
     * 订单自动取消倒计时
     */
    private void startCancelCountDown(GetNowadayOrderBean orderBean) {
        // Starts the automatic-cancel countdown for a booking. Only onFinish acts, marking the
        // order for teardown and reloading the trip order.
        if (orderBean != null) {
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2 = null;
            }
            // Remaining time comes from the creation time and cancel time minus the server's
            // current time. No timer is created when the value is zero or less.
            long l1 = TimeUtil.getDateFormat(orderBean.getCreateTime(), orderBean.getCancelOrderTime()) - TimeUtil.getDateFormat(orderBean.getNowTime());
            if (l1 > 0) {
                countDownTimer2 = new CountDownTimer(l1, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the dialog is closed and the current order is
                        // reloaded, so the page tears the booking down as after a cancel.
                        DialogUtil.dismissConfirmRentDialog();
                        tripRefreshPending = true;
                        ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                    }
                }.start();
            }
        }
    }

    /**
     * Stores the order number and replaces any running poll. With an order the timer posts message
     * 1 after 1 s and then every 60 s; with null or "" polling simply stops, which is how
     * startRefreshTimer(null) is used.
     */
    public void startRefreshTimer(String pOrderNo) {
        orderNo = pOrderNo;
        // The old timer is cancelled first so only one poll runs per order.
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

            // A daemon timer, so it never keeps the process alive. Its task only posts to
            // messageHandler, so submitTicket runs on the handler's thread.
            pollTimer = new Timer(true);
            pollTimer.schedule(task, 1000, 60000);
        }
    }

    /**
     * Enters the trip layout: state 5 first, so setPageState shows the trip panel, then data
     * refresh and ticket polling for the current order.
     */
    private void resetState(){//重置
        state = 5;
        setPageState(state);

        ((CarMainContract.CarMainPresenter)presenter).refreshData();
        startRefreshTimer(orderNo);
    }


    /**
     * Null re-requests the trip order and stops polling. Otherwise the trip panel is filled and
     * orderStatus chooses the next step: 2 queries around the car, 3 resets to home, 4 reloads.
     */
    public void showOrderStatus(TripOrderBean orderBean) {
        if (orderBean == null) {//没有订单
            ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
            startRefreshTimer(null);
        } else {
            // The old trip car marker is removed from both the map and overlays before
            // onGetCarAndPark draws a new one.
            baiduMap.hideInfoWindow();

            if (carMarker != null) {
                carMarker.remove();
                overlays.remove(carMarker);
            }
            // The net point entry is shown for return status 1 or 2. The non-short-circuit |
            // evaluates both tests but gives the same result as ||.
            llViewnetpoint.setVisibility(orderBean.getReturnCarStatus() == 1 | orderBean.getReturnCarStatus() == 2 ? View.VISIBLE : View.GONE);

            //距离
            if (currentLocation != null) {
                distanceMeters = (int) (DistanceUtil.getDistance(new LatLng(orderBean.getLatitude(), orderBean.getLongitude())
                        , new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);
            }
            if(distanceMeters>1000){
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtil.toSingleFloat(distanceMeters / 1000.0));
                builder.append("KM");
                distanceText = builder.toString();
            }else{
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtil.toDoubleFloat(distanceMeters));
                builder.append("米");
                distanceText = builder.toString();
            }

            // The brand comes from carBrandName, which only onGetTodayOrder fills, while model and
            // plate come from this trip order.
            tvCarDetail.setText(carBrandName + orderBean.getCarModelName() + "  " + orderBean.getCarPlateNo());
            tvDriveprice.setText(orderBean.getNowAmount() + "元");
            // Range in km when present, otherwise the power percentage.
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

            // The red packet icon stays hidden until the current order is loaded.
            imgIshongbao.setVisibility(nowadayOrder != null && "1".equals(nowadayOrder.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
            // Duration text plus mileage truncated to whole km; for example 12.8 km shows as
            // "12Km".
            tv_driving_duration.setText(TimeUtil.getDateFormatCountMin(orderBean.getOrderDuration())+"   "+(int)orderBean.getOrderMileage()+"Km");
            // Warning level 2 shows the warning cards with amount and duration, hides the trip bar
            // and removes the station polygons. Other levels show the trip bar and the polygons.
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


            // In trip: the car's coordinates are kept for the net point screen, and the area
            // around the car is queried so onGetCarAndPark draws it.
            if (orderBean.getOrderStatus() == 2) {
                if (tripOrder != null) {
                    carLatitude = tripOrder.getLatitude();
                    carLongitude = tripOrder.getLongitude();
                    ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(orderBean.getLatitude())
                            , String.valueOf(orderBean.getLongitude()), SPUtil.getString("memberNo", ""),cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                }
            } else if (orderBean.getOrderStatus() == 3) {
                // Status 3 clears the map, returns to home state 1, reloads the order and queries
                // again around the user.
                baiduMap.clear();
                state = 1;
                setPageState(state);
                ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));


                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(16);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                centeredOnLocation = true;

                if (currentLocation != null){
                    ((CarMainContract.CarMainPresenter)presenter).getCarAndPark(String.valueOf(currentLocation.getLatitude())
                            , String.valueOf(currentLocation.getLongitude()), SPUtil.getString("memberNo", ""),cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                }
            } else if (orderBean.getOrderStatus() == 4) {
                ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
            }
        }
    }

    /**
     * Requests a walking route to the given point. The start is the GPS fix when the flag is true
     * and the map centre otherwise. Both null checks must pass; the result arrives in
     * onGetWalkingRouteResult.
     */
    private void planWalkingRoute(LatLng start, boolean isFromFindNearParkOrCar) {
        if (start == null) return;
        if (currentLatLng == null) return;
        // The centre pin is hidden while a route is shown; setPageState 1 and 2 show it again.
        mPoint.setVisibility(View.GONE);

        View view = View.inflate(mainActivity, R.layout.layout_point, null);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions options = new MarkerOptions();

        // Centre-based routes get a start marker, added only once; resetMapState removes it.
        if (!isFromFindNearParkOrCar && currentMarker == null) {
            options.icon(descriptor);
            options.position(currentLatLng);
            currentMarker = (Marker)baiduMap.addOverlay(options);
            overlays.add(currentMarker);
        }
        // The fix-based start goes through MapOverlayManager.toLatLng, so currentLocation must be
        // non-null on that path.
        startNode = PlanNode.withLocation(isFromFindNearParkOrCar ? new LatLng(MapOverlayManager.toLatLng(currentLocation).latitude, MapOverlayManager.toLatLng(currentLocation).longitude)
                : new LatLng(currentLatLng.latitude, currentLatLng.longitude));
        endNode = PlanNode.withLocation(start);
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    /**
     * Handles app-wide EventBus messages by code: 10 and 12 refresh status, 2–5 show error toasts,
     * 14 and 17 reload the trip order, 6 does both, 8 moves the camera, 19 starts an open-door
     * flow and 21 marks Bluetooth as down.
     */
    @Override
    protected void onMessage(TypedHolder holder) {
        super.onMessage(holder);
        switch (holder.getCode()) {
            case 10:
            case 12:
                ((CarMainContract.CarMainPresenter)presenter).unlock(SPUtil.getString("memberNo", ""));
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
                ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                break;
            case 17:
                ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                break;
            case 6:
                // The value must be a Boolean, or the cast fails. Either value leads to both the
                // status refresh and the trip-order reload.
                boolean noOrder = (boolean) holder.getValue();
                ((CarMainContract.CarMainPresenter)presenter).unlock(SPUtil.getString("memberNo", ""));
                if (noOrder){
                    ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                }else{
                    ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));

                }
                break;

            case 8:
                // The value must be a LatLng; the camera animates to it at zoom 16.
                LatLng l = (LatLng) holder.getValue();

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(l).zoom(16);

                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);

                break;

            //---------------------------------bluetooth ----------------------------------
            case 19:
                // Code 19 marks the link as up and starts open-door as operation 1. The helper
                // picks the network path or the power-on path through the listener.
                flagAq = true;
                bleConnected = true;
                lastIndex = 1;
                // onUnLockNetWork sends the signed network command; onStartPower checks the
                // controller link and either asks to connect or powers the car.
                blueControlHelper.openDoor(new UnLockListener() {

                    @Override
                    public void onUnLockNetWork() {
                        sendCarCommand(lastIndex);
                    }

                    @Override
                    public void onStartPower() {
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
                            blueControlHelper.onStartPower(deviceKey, lastIndex);
                        }
                    }
                });
                break;
            // Only the flag changes; no dialog or connection is closed here.
            case 21:
                bleConnected = false;
                break;
            default:
                break;
        }
    }

    /**
     * Both position buttons do the same thing, and nothing happens until the first fix.
     */
    @OnClick({R.id.iv_position, R.id.iv_position2})
    void returnLocation() {
        if (currentLocation != null) {
            moveMapTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    @OnClick(R.id.tv_warn_recharge)
    void warnRecharge(){
        Intent intent = new Intent(mainActivity, RechargeActivity.class);
        // The "fromMain" extra tells the recharge screen it was opened from this page.
        intent.putExtra("fromMain", true);
        startActivity(intent);
    }



    // 搜索附近网点
    @OnClick(R.id.iv_search)
    void search() {
        // The network check comes first, so an offline user sees the toast even in other states.
        if (!NetUtil.isNetworkAvaliable()) {
            CommUtil.showToast(mainActivity, "没有检测到网络");
            return;
        }
        
        // In state 6 the call shows the pay bar and returns 6, which cancels the search.
        if (setUserCarVisible(false) == 6) return;
        if (currentLocation != null) {
            Intent intent = new Intent(mainActivity, ParkListActivity.class);
            intent.putExtra("province", currentLocation.getProvince()); // 省
            intent.putExtra("city", currentLocation.getCity());         // 市
            intent.putExtra("citycode", currentLocation.getCityCode()); // 城市代码
            intent.putExtra("district", currentLocation.getDistrict()); // 区域县
            // mapZoom goes into the "orderstatus" extra; the park list replies through
            // onActivityResult code 4.
            intent.putExtra("orderstatus", mapZoom);
            intent.putExtra("latitude", currentLocation.getLatitude());
            intent.putExtra("longitude", currentLocation.getLongitude());
            startActivityForResult(intent, 4);
        } else {
            if (!NetUtil.isNetworkAvaliable()) {
                CommUtil.showToast(mainActivity, "没有检测到网络");
            } else {
                CommUtil.showToast(mainActivity, "地图正在初始化，请稍等搜索");
            }
        }
    }

    @OnClick(R.id.ll_feedetail)
    void orderRechargeDetail(){
        if (tripOrder != null) {
            Intent intent = new Intent(mainActivity, OrderChargeDetailActivity.class);
            intent.putExtra("orderbean", tripOrder);
            intent.putExtra("orderNo", tripOrder.getOrderNo());
            startActivity(intent);
        }
    }


    // 进入停车场详情
    @OnClick(R.id.tv_detail)
    void parkDetail() {
        // Without a selected park the tap does nothing.
        if(selectedPark!=null){

            Intent intent = new Intent(mainActivity, ParkDetailActivity.class);
            intent.putExtra("mSelectPark", selectedPark);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_customerserv)//客服
    void customerservice() {

        // In state 6 this restores the user panel and hides the pay bar; in other states it only
        // returns the state.
        setUserCarVisible(true);

        // An empty or null phone for the first two entries means the user is not logged in, so the
        // login screen opens instead.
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
                    // A value containing "http" opens the web view. Otherwise a call is offered,
                    // and the call only starts when CALL_PHONE has already been granted.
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

    @OnClick(R.id.rl_gouserCar)
    void findNearLimitOneParkOrCar() {
        // Blocked in state 6 and before any query point exists. A pending debounced query is
        // dropped so it cannot overwrite this request's result.
        if (setUserCarVisible(false) != 6 && currentLatLng != null) {
            messageHandler.removeMessages(2);
            LogUtil.e(String.valueOf(currentLatLng.latitude) + "===" + String.valueOf(currentLatLng.longitude));
            ((CarMainContract.CarMainPresenter)presenter).getTodayOrder(String.valueOf(currentLatLng.latitude)
                    , String.valueOf(currentLatLng.longitude), cityCode2);
        }
    }

    @OnClick(R.id.btn_goPay)
    void goPay() {
        // 刷新订单后跳转到订单详情
        dialogHelper = new Callback() {
            // The action runs when onGetTodayOrder sees an unpaid order with data and opens its
            // detail; it then clears itself.
            @Override
            public void onFinish() {
                Intent intent = new Intent(mainActivity, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                dialogHelper = null;
            }
        };
        ((CarMainContract.CarMainPresenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
    }

    /**
     * After confirmation authenticate is called with the order number, and onAuthResult continues
     * the flow.
     */
    @OnClick(R.id.tv_canclecountdown)
    void cancleOrder(){
        DialogUtil.showHintDialog(mainActivity, "是否要取消订单吗？", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                ((CarMainContract.CarMainPresenter) presenter).authenticate(orderNo);
            }
            @Override
            public void onClose(View view) { }
        });

    }


    @OnClick(R.id.iv_returncar)
    void renturnCar(){
        // Waits for tripOrderLoaded so the return flow has a trip order to pass on.
        if(tripOrderLoaded){
            ((CarMainContract.CarMainPresenter) presenter).pay(orderNo);
        }else {
            CommUtil.showToast(mainActivity, "正在加载订单数据，请稍后还车");
        }
    }

    @OnClick(R.id.tv_censorstate)
    void goCerfiticate(){
        // Same order of checks as the banner text: a censor status of 0, 2 or 3 opens
        // verification; otherwise a deposit status of 0 opens the deposit screen.
        if(memberStatus!=null){
            if(memberStatus.getCensorStatus() == 0){
                startActivity(new Intent(mainActivity,IdCertificateActivity.class));
            }else if(memberStatus.getCensorStatus() == 2){
                startActivity(new Intent(mainActivity,IdCertificateActivity.class));
            }else if(memberStatus.getCensorStatus() == 3){
                startActivity(new Intent(mainActivity,IdCertificateActivity.class));
            }
            else if(memberStatus.getDepositStatus() == 0){
                Intent intent = new Intent(mainActivity, DepositActivity.class);
                intent.putExtra("isMainActivty",true);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.iv_navigate_driving, R.id.ll_navigation, R.id.rl_driving_navi})
    void navigation(){

        // The first choice passes every candidate target to NavigationUtil.navigateBaidu. The
        // second converts coordinates first: in a trip it uses the selected park, then the trip
        // car; otherwise the booked car from nowadayOrder.
        DialogUtil.showNavigateDialog(mainActivity,new DialogUtil.OnNavigationListener(){

            @Override
            public void OnBaiDu() {
                NavigationUtil.navigateBaidu(mainActivity, inTrip, tripOrder, selectedPark,nowadayOrder);
            }
            @Override
            public void OnGaoDe(){
                if(inTrip){
                    if(selectedPark!=null){
                        double[] locations = NavigationUtil.convertCoordinate(Double.parseDouble(selectedPark.getLatitude()),
                                Double.parseDouble(selectedPark.getLongitude()));
                        NavigationUtil.navigateAmap(mainActivity, locations);
                    }else if(tripOrder!=null){
                        double[] locations = NavigationUtil.convertCoordinate(tripOrder.getLatitude(), tripOrder.getLongitude());
                        NavigationUtil.navigateAmap(mainActivity, locations);
                    }else {
                        CommUtil.showToast(mainActivity, "唤起导航失败！");
                    }
                }else {
                    //高德
                    double[] locations = NavigationUtil.convertCoordinate(nowadayOrder.getLatitude(), nowadayOrder.getLongitude());
                    NavigationUtil.navigateAmap(mainActivity, locations);
                }
            }
        });
    }
    @OnClick(R.id.ll_opendoor)
    void firstOpenDoor(){
        // With a live link the car-photo check is skipped and the open flow starts after
        // confirmation.
        if(bleConnected){
            lastIndex = 1;
            DialogUtil.showConfirmRecent(mainActivity, new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    blueControlHelper.openDoor(new UnLockListener() {
                        @Override
                        public void onUnLockNetWork() {
                            sendCarCommand(lastIndex);
                        }
                        @Override
                        public void onStartPower() {
                            if(!blueControlHelper.checkConnect()){
                                DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        blueControlHelper.connect(lastIndex);
                                    }
                                    @Override
                                    public void onClose(View view) { }
                                });
                            }else {
                                showDoorStatus(0);
                                blueControlHelper.onStartPower(deviceKey, lastIndex);
                            }
                        }
                    });
                }
                @Override
                public void onClose(View view) { }
            });
        }else{
            // Without a link, when preference "isneedcarphoto" is 1 and the order has no door-open
            // time yet, the user must upload photos before the first opening.
            if(SPUtil.getInt("isneedcarphoto",-1)==1&& TextUtils.isEmpty(nowadayOrder.getOpenCarDoorTime())){
                DialogUtil.showConfirmRecent(mainActivity, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        uploadCarPhoto();
                    }
                    @Override
                    public void onClose(View view) { }
                });

            }else{
                lastIndex = 1;
                DialogUtil.showConfirmRecent(mainActivity, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        blueControlHelper.openDoor(new UnLockListener() {
                            @Override
                            public void onUnLockNetWork() {
                                sendCarCommand(lastIndex);
                            }
                            @Override
                            public void onStartPower() {
                                if(!blueControlHelper.checkConnect()){
                                    DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                                        @Override
                                        public void onConfirm(View view) {
                                            blueControlHelper.connect(lastIndex);
                                        }
                                        @Override
                                        public void onClose(View view) { }
                                    });
                                }else {
                                    showDoorStatus(0);
                                    blueControlHelper.onStartPower(deviceKey, lastIndex);
                                }
                            }
                        });
                    }
                    @Override
                    public void onClose(View view) { }
                });
            }
        }
    }

    private void uploadCarPhoto() {
        Intent intent = new Intent(getActivity(), UploadCarPhotoActivity.class);
        intent.putExtra("upload_status",1);
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
    }

    /**
     * Same decision as firstOpenDoor but without the confirmation dialog.
     */
    @OnClick(R.id.iv_opendoor)
    void openDoor(){

        if(bleConnected){
            lastIndex = 1;
            blueControlHelper.openDoor(new UnLockListener() {
                @Override
                public void onUnLockNetWork() {
                    sendCarCommand(lastIndex);
                }
                @Override
                public void onStartPower() {
                    if(!blueControlHelper.checkConnect()){
                        DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                blueControlHelper.connect(lastIndex);
                            }
                            @Override
                            public void onClose(View view) { }
                        });
                    }else {
                        showDoorStatus(0);
                        blueControlHelper.onStartPower(deviceKey, lastIndex);
                    }
                }
            });
        }else{
            if(SPUtil.getInt("isneedcarphoto",-1)==1&& TextUtils.isEmpty(nowadayOrder.getOpenCarDoorTime())){
                uploadCarPhoto();
            }else{
                lastIndex = 1;
                blueControlHelper.openDoor(new UnLockListener() {
                    @Override
                    public void onUnLockNetWork() {
                        sendCarCommand(lastIndex);
                    }
                    @Override
                    public void onStartPower() {
                        if(!blueControlHelper.checkConnect()){
                            DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    blueControlHelper.connect(lastIndex);
                                }
                                @Override
                                public void onClose(View view) { }
                            });
                        }else {
                            showDoorStatus(0);
                            blueControlHelper.onStartPower(deviceKey, lastIndex);
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.iv_closedoor)
    void lockDoor(){

        // lastIndex is set before the helper decides, so sendCarCommand and the fallbacks work on
        // operation 2.
        lastIndex = 2;
        // The helper chooses between the network and Bluetooth; the Bluetooth path asks to connect
        // when there is no link.
        blueControlHelper.lockDoor(new LockListener() {
            @Override
            public void onLockNetWork() {
                sendCarCommand(lastIndex);
            }
            @Override
            public void onLockBlueTooth() {
                if(!blueControlHelper.checkConnect()){
                    DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            blueControlHelper.connect(lastIndex);
                        }

                        @Override
                        public void onClose(View view) {

                        }
                    });
                }else {
                    showDoorStatus(1);
                    blueControlHelper.onLock(cachedCity,deviceKey, lastIndex);
                }
            }
        });

    }

    @OnClick({R.id.iv_searchcar, R.id.ll_findcar})
    void findCar(){
        // Find car is operation 3; the helper chooses network or Bluetooth as in lockDoor.
        lastIndex = 3;
        blueControlHelper.searchDoor(new SearchListener() {
            @Override
            public void onSearchNetWork() {
                sendCarCommand(lastIndex);
            }
            @Override
            public void onSearchBlueTooth() {
                if(!blueControlHelper.checkConnect()){
                    DialogUtil.showHintDialog(mainActivity, "网络服务未开启，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            blueControlHelper.connect(lastIndex);
                        }
                        @Override
                        public void onClose(View view) {   }
                    });
                }else {
                    showDoorStatus(2);
                    blueControlHelper.onSearch(cachedCity,deviceKey, lastIndex);
                }
            }
        });
    }

    /**
     * 扫一扫
     */

    @OnClick(R.id.iv_scanner)
    void goScanner(){
        startActivity(new Intent(mainActivity,ScannerActivity.class));
    }


    @OnClick(R.id.ll_viewnetpoint)
    void goNetPoint(){
        // Both coordinates must be positive, so the unset value 0.0 from a missing trip order
        // never opens the screen.
        if(carLatitude>0){
            if(carLongitude>0){
                Intent intent = new Intent(mainActivity,NetPointActivity.class);
                intent.putExtra("carLatitude",carLatitude);
                intent.putExtra("carLongitude",carLongitude);
                intent.putExtra("carNo",tripOrder.getCarPlateNo());
                if(tripOrder!=null){
                    intent.putExtra("redCarVo",tripOrder.getCarRedPacketVo());
                    intent.putExtra("returncarstatus",tripOrder.getReturnCarStatus());
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 通过网络发送车控指令：1 开门，2 锁门，3 寻车
     */
    private void sendCarCommand(int index){

        String memberNo = SPUtil.getString("memberNo","");
        // The sign key is the uppercase MD5 of the device serial joined with a fixed suffix.
        String signKey = Md5Util.GetMD5Code(cachedCity+ "@@DN_KEY_PLACEHOLDER").toUpperCase();
        // Request time in TimeUtil.FORMAT6; it is part of the signed text and is also sent on its
        // own.
        String requestTime = TimeUtil.getDateFormat(new Date().getTime(), TimeUtil.FORMAT6);

        // signValue stays "" when the member number or the serial is missing, and the request is
        // still sent.
        String signValue = "";
         // With an order the signed text is serial||time||member||order||suffix; without one the
         // order part is left out. Example: serial S1, time T, member M, order O gives the MD5 of
         // "S1||T||M||O||" plus the suffix, in uppercase.
         if(!TextUtils.isEmpty(orderNo)){
             if(!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(cachedCity)){
                 // 有订单
                 signValue = Md5Util.GetMD5Code(cachedCity +"||"+requestTime+"||"+memberNo+"||"+orderNo+"||CTRL_CAR_API_KEY_PLACEHOLDER").toUpperCase();
             }
         }else{
             if(!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(cachedCity)){
                 // 无订单
                 signValue = Md5Util.GetMD5Code(cachedCity +"||"+requestTime+"||"+memberNo+"||CTRL_CAR_API_KEY_PLACEHOLDER").toUpperCase();
             }
         }

        // Each operation shows its door dialog (type 0, 1 or 2) before the request. Open goes
        // through cancelOrder, close through confirmOrder and find through refund.
        if(index == 1){
            showDoorStatus(0);
            ((CarMainContract.CarMainPresenter) presenter).cancelOrder(orderNo,memberNo,signKey,requestTime,signValue);
        }else if(index == 2){
            showDoorStatus(1);
            ((CarMainContract.CarMainPresenter) presenter).confirmOrder(orderNo,memberNo,signKey,requestTime,signValue);
        }else if(index == 3){
            showDoorStatus(2);
            ((CarMainContract.CarMainPresenter) presenter).refund(orderNo,memberNo,signKey,requestTime,signValue);
        }
    }

    /**
     * Ads are shown by the activity; a failure toasts the server message.
     */
    @Override
    public void onGetAds(RspModel<List<AdBean>> model) {
        if(model.success() && model.getData()!=null){
            List<AdBean> data = model.getData();
            mainActivity.showAds(data);
        }else {
            CommUtil.showToast(mainActivity, model.getMsg());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location and sensor restart together only when the client was stopped, so a running
        // client is not registered twice.
        if(!locationClient.isStarted()){
            locationClient.start();
            sensorHelper.register();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status refresh is skipped while a park-list result is being applied.
        if(!isFirstLocate){
            ((CarMainContract.CarMainPresenter) presenter).unlock(SPUtil.getString("memberNo",""));
        }
        mMapView.onResume();
        // Listeners are re-attached on every resume, so Bluetooth results reach this fragment
        // again after another screen used the helper.
        blueControlHelper.setBlueListener(this,this);
        if(!TextUtils.isEmpty(Application.locationInfo.cityName)){
            mainActivity.tv_city.setText(Application.locationInfo.cityName);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }
    /**
     * Stops the map, location, sensor, Bluetooth and all three timers, and removes every pending
     * handler message, so no delayed work touches destroyed views.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        locationClient.stop();
        if(sensorHelper!=null){
            sensorHelper.unregister();
        }
        mainActivity.releaseBluetooth();
        EventBus.getDefault().unregister(mainActivity);
        mainActivity.onMapDestroyed();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        // Removes every pending message, including retries and the delayed Bluetooth replies.
        messageHandler.removeCallbacksAndMessages(null);
        // A null map makes onReceiveLocation return at once for any fix still arriving.
        baiduMap = null;

    }


    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {

            // Request 101 asks again after each denial through the same dialog, until every
            // permission is granted.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                DialogUtil.showHintDialog2(mainActivity, getResources().getString(R.string.dialog_nopermission), new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        PermissionUtil.requestPermissions(mainActivity,101);
                    }
                });
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private boolean isDriving = false;
    private boolean isMarkerSelected = false;

    /**
     * Missing extras fall back to the current fix, so a fix must exist. The point becomes the
     * query origin and, outside booking and trip states, the area around it is queried.
     */
    public void moveToPickedPoint(Intent data, float level) {
        double longitude = data.getDoubleExtra("Longitude", currentLocation.getLongitude());
        double latitude = data.getDoubleExtra("Latitude", currentLocation.getLatitude());
        LatLng Lngpoint = new LatLng(latitude,
                longitude);
        currentLatLng = Lngpoint;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(Lngpoint).zoom(level);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        if (state != 4 && state != 5) {
            ((CarMainContract.CarMainPresenter) presenter).getCarAndPark(String.valueOf(latitude),
                    String.valueOf(longitude), SPUtil.getString("memberNo", ""), cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
        }
    }

    /**
     * The map animates to the park when a location is known. A non-numeric coordinate throws
     * before any order is created.
     */
    public void moveToPark(Intent data, float level) {
        // The serialized park becomes selectedPark before parsing, so onCreateOrder and parkDetail
        // see it even if parsing later throws.
        ParkBean park = (ParkBean) data.getSerializableExtra("data");
        selectedPark = park;
        //解析站点坐标
        LatLng parkLatLng = new LatLng(Double.parseDouble(park.getLatitude()),
                Double.parseDouble(park.getLongitude()));
        // The camera moves only once a query point exists; the order is created either way.
        if (currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(parkLatLng).zoom(level);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        }
        if (park != null) {
            ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
        }
    }

    /**
     * Like moveToPark but also queries cars and parks around the park, passing its coordinate
     * strings unchanged.
     */
    public void moveToParkAndQuery(Intent data, float level) {
        ParkBean park = (ParkBean) data.getSerializableExtra("data");
        selectedPark = park;
        //解析站点坐标
        LatLng parkLatLng = new LatLng(Double.parseDouble(park.getLatitude()),
                Double.parseDouble(park.getLongitude()));
        ((CarMainContract.CarMainPresenter) presenter).getCarAndPark(park.getLatitude(), park.getLongitude(),
                SPUtil.getString("memberNo", ""), cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
        if (currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(parkLatLng).zoom(level);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        }
        if (park != null) {
            ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
        }
    }

    /**
     * Request 3 is the return screen: reset to home and re-query around the user. Request 4 is the
     * park list: result 1, 2 or 3 chooses how the pick is applied. Request 14 is rent
     * confirmation: OK reloads the order, 200 refreshes the pagers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                baiduMap.clear();
                state = 1;
                setPageState(state);
                ((CarMainContract.CarMainPresenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                MapStatus.Builder builder = new MapStatus.Builder();
                if (currentLocation != null) {
                    // 根据当前位置设置地图中心点
                    builder.target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(16);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                    centeredOnLocation = true;// 标记已定位到中心;
                    ((CarMainContract.CarMainPresenter) presenter).getCarAndPark(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), SPUtil.getString("memberNo", ""), cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");

                }
                break;
            case 4:
                {
                    // Both flags are set before the camera moves, so the move done for the pick
                    // does not trigger the debounced query or the resume refresh.
                    this.addOrderPending = true;
                    this.isFirstLocate = true;
                    zoomLevel = 16;
                    if (resultCode == 1) {
                        moveToParkAndQuery(data, 16);
                    }else if(resultCode == 2){
                        moveToPark(data, 16);
                    }else if(resultCode == 3){
                        moveToPickedPoint(data,16);
                    }
                }
                break;
            case 14:
                // Activity.RESULT_OK is compared with the confirm screen's result code; on a match
                // the trip order is reloaded and the map-move query is suppressed once.
                if (resultCode == Activity.RESULT_OK) {
                    this.isFirstLocate = true;
                    ((CarMainContract.CarMainPresenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                } else if (resultCode == 200) {
                    // Result 200 points both adapters at the current list and returns to the page
                    // that was open.
                    carAdapter.setItems(carList);
                    carAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentPage(counter);
                    simpleCarAdapter.setItems(carList);
                    simpleCarAdapter.notifyDataSetChanged();
                    mViewPager_simple.setCurrentItem(counter);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Maps the page to the first car of its pair: page 0 to index 0, page 1 to 2, page 2 to 4.
        // With five cars, page 2 gives selectedCar3 index 4 and nextCar null.
        if(i == 0){
            i = 0;
        }else {
            i = i * 2;
        }
        selectedCar3 = carList.get(i);
        // nextCar is the following car only when one exists, matching the second slot in
        // SelectCarAdapter.
        if(i < carList.size()-1){
            nextCar = carList.get(i+1);
        }else{
            nextCar = null;
        }
    }

    @Override
    public void addParkMarker(ParkBean data, int i) {
        // The park's car count and the trip flag decide the marker view, so parks look different
        // during a trip.
        View marker_view = carOverlay.createMarkerView(null, data, data.getCarNum(), i, this.inTrip);
        LatLng latlng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(marker_view);
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.icon(bitmapDescriptor);
        // The park travels in the marker's extra bundle under "parkBean"; onMarkerClick reads it
        // back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("parkBean", data);
        options.extraInfo(bundle);
        this.carMarker2 = (Marker) this.baiduMap.addOverlay(options);
        // Parks with more cars draw on top: three cars give z-index 4, empty parks 1, the same as
        // single cars.
        if (data.getCarNum() > 0) {
            this.carMarker2.setZIndex((data.getCarNum() + 1));
        } else {
            this.carMarker2.setZIndex(1);
        }
        overlays.add(this.carMarker2);
        carOverlay.setOverlays(overlays);
    }

    @Override
    public void addCarMarker(CarBean data, int i) {
        // A single car is rendered with a count of 1 and never in driving style, unlike parks,
        // which pass inTrip.
        View marker_view = carOverlay.createMarkerView(data, null, 1, i, false);
        LatLng latlng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(marker_view);
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.icon(bitmapDescriptor);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CarBean", data);
        options.extraInfo(bundle);
        this.carMarker2 = (Marker) this.baiduMap.addOverlay(options);
        this.carMarker2.setZIndex(1);
        overlays.add(this.carMarker2);
        carOverlay.setOverlays(overlays);
    }

    /**
     * 地图上显示选中标记点
     *
     * @param latLng 标记点经纬度
     */
    private void showCheckedMarker(LatLng latLng) {
        // Replaces the previous highlighted marker. The new one is not added to overlays, so only
        // carMarker or baiduMap.clear removes it.
        if (latLng != null) {//latLng 经纬度
            if (carMarker != null) {
                carMarker.remove();
            }

            View view = View.inflate(mainActivity, R.layout.layout_custom_marker_view_checked, null);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromView(view);

            MarkerOptions options = new MarkerOptions()
                    .icon(bitmapDescriptor).position(latLng);
            carMarker = (Marker) baiduMap.addOverlay(options);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers with an extra bundle (parks and cars) are handled; others return false.
        if (marker.getExtraInfo() != null) {
            if (NetUtil.isNetworkAvaliable() == false) {
                CommUtil.showToast(this.mainActivity, "没有检测到网络");
            } else if (this.setUserCarVisible(false) != 6) {
                // State 6 blocks selection. The bundle holds either a park or a car, and
                // selectParkOrCar's return value becomes this method's.
                return this.selectParkOrCar((ParkBean) marker.getExtraInfo().getSerializable("parkBean"), (CarBean) marker.getExtraInfo().getSerializable("CarBean"));
            }
        }
        return false;
    }

    /**
     * 是否显示用户信息
     *
     * @param isShow true显示用户信息，false显示已有订单信息
     * @return 当前页面状态
     */
    public int setUserCarVisible(boolean isShow) {
        // Only state 6 changes views: true shows the user panel, false shows the pay bar. Every
        // state is returned, so callers can test for 6.
        switch (this.state) {
            case 6:
                if (isShow) {
                    this.mUserCar_rl.setVisibility(View.VISIBLE);//用户信息
                    this.setPositionIcon(1);
                    this.mLL_needPay.setVisibility(View.GONE);//订单信息
                    break;
                } else {
                    this.mUserCar_rl.setVisibility(View.GONE);//用户信息
                    this.setPositionIcon(2);
                    this.mLL_needPay.setVisibility(View.VISIBLE);//订单信息
                    break;
                }
        }
        return this.state;
    }

    /*
     *设置图标中的图片
     */
    private void setPositionIcon(int type) {
        // 1 shows the second position button, 2 the first, 3 hides both; other values do nothing.
        switch (type) {
            case 1://用户信息
                this.mIv_position.setVisibility(View.GONE);
                this.mIv_position2.setVisibility(View.VISIBLE);
                return;
            case 2://订单信息
                this.mIv_position.setVisibility(View.VISIBLE);
                this.mIv_position2.setVisibility(View.GONE);
                return;
            case 3:
                this.mIv_position.setVisibility(View.GONE);
                this.mIv_position2.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    //点击地图上的marker，车辆或者站点的数据返回
    private boolean selectParkOrCar(ParkBean park_bean, CarBean car_bean) {
        // A car alone selects the car. Any other mix than a park alone counts as bad data, shows a
        // toast and returns true.
        if (park_bean == null && car_bean != null) {//选中的是车辆
            this.selectedPark = null;
            this.selectedCar2 = car_bean;
        } else if (park_bean == null || car_bean != null) {//未知
            this.selectedPark = null;
            this.selectedCar2 = null;
            CommUtil.showToast(this.mainActivity, "抱歉，该站点车辆数据异常");
            return true;
        } else {//选中的站点
            this.selectedPark = park_bean;
            this.selectedCar2 = null;
        }
        // A car requests its details and switches to state 0 at once; the details fill the panel
        // when they arrive.
        if (this.selectedPark == null && this.selectedCar2 != null) {
            this.tv_censorstate.setVisibility(View.GONE);
            LatLng latLng = new LatLng(Double.parseDouble(this.selectedCar2.getLatitude()),
                    Double.parseDouble(this.selectedCar2.getLongitude()));
            ((CarMainContract.CarMainPresenter) this.presenter).getCarInfo(this.selectedCar2.getCarNo(), SPUtil.getString("memberNo", ""));//请求車輛信息
            if (latLng != null) {
                this.isMarkerSelected = true;
                this.state = 0;
                this.setPageState(this.state);
            }
        } else if (this.selectedPark != null && this.selectedCar2 == null) {
            // During a booking park taps return true and change nothing.
            if (this.orderStatus == 0 || this.orderStatus == 1) {
                return true;
            }
            // In a trip a park tap shows return info: name, address, distance in km and free
            // spaces. For a distance of 1234 m the text uses DataProcessUtil.getTwoPoints(1.234).
            if (this.inTrip) {
                this.ll_parkinfo_driving.setVisibility(android.view.View.VISIBLE);
                layoutFloatingButtons( null, null , iv_customerserv , 3);
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
                this.tv_driving_parkname.setText(this.selectedPark.getParkName());
                this.tv_driving_address.setText(this.selectedPark.getAddressDetail());
                this.tv_driving_distance.setText(Html.fromHtml(new StringBuilder("距离<font color=\"#fc7830\">").append(DataProcessUtil.getTwoPoints(this.selectedPark.getDistance() / 1000.0)).append("</font>km  空闲车位<font color=\"#fc7830\">").append(this.selectedPark.getParkingSpaces()).append("</font>").toString()));
            } else if (this.selectedPark.getCarNum() >= 1) {
                // Outside a trip a park with cars starts the createOrder flow and switches to
                // state 0; an empty park only shows a toast.
                this.tv_censorstate.setVisibility(View.GONE);
                LatLng latlng = new LatLng(Double.parseDouble(this.selectedPark.getLatitude()),
                        Double.parseDouble(this.selectedPark.getLongitude()));
                ((CarMainContract.CarMainPresenter) this.presenter).createOrder(this.selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
                if (latlng != null) {
                    this.isMarkerSelected = true;
                    this.state = 0;
                    this.setPageState(this.state);
                }
            } else {
                CommUtil.showToast(this.mainActivity, this.getResources().getString(R.string.park_nocar));
            }
        }
        return false;
    }

    /**
     * 改变界面状态后，重新设置界面控件
     *
     * @param state 页面状态
     */
    private void setPageState(int state) {
        // Sets widget visibility for a page state. 0 is a selected target, 1 home, 2 browsing, 4
        // booked, 5 in trip, 6 unpaid; other values do nothing. States 1, 4 and 5 also change
        // overlays.
        switch (state) {
            // In state 0 the location button rises for one-car parks (layout 0) and for other
            // parks (layout 1); a selected car leaves it unchanged.
            case 0://选中车辆后站点信息
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.GONE);
                this.mPoint.setVisibility(View.GONE);
                this.tv_searchempty.setVisibility(View.GONE);
                this.setPositionIcon(3);
                if (this.selectedPark != null) {
                    if (this.selectedPark.getCarNum() == 1) {
                        layoutLocationButton(0);
                    } else {
                        layoutLocationButton(1);
                    }
                }
                layoutFloatingButtons( iv_search, ivScanner, iv_customerserv,1);
                this.mUserCar_rl.setVisibility(View.GONE);
                this.ivScanner.setVisibility(View.GONE);
                this.fmShowseats.setVisibility(View.GONE);
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
                break;
            // Home: search and pin are shown, buttons follow the member banner, every panel is
            // hidden, the polygons and the trip car marker are removed, and the seat menu follows
            // needSeat.
            case 1://初始
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.VISIBLE);
                layoutFloatingButtons( iv_search, ivScanner, iv_customerserv, 1);
                this.mPoint.setVisibility(View.VISIBLE);

                // Without member status only customer service moves, because search and scanner
                // are passed as null.
                if(memberStatus != null){
                    if(memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1){
                        layoutFloatingButtons( iv_search, ivScanner, iv_customerserv, 1);
                    }else{
                        layoutFloatingButtons( iv_search, ivScanner, iv_customerserv, 0);
                    }
                }else{
                    layoutFloatingButtons( null, null, iv_customerserv, 1);
                }

                this.setPositionIcon(1);
                this.mUserCar_rl.setVisibility(View.VISIBLE);
                this.mOrderCarBar.setVisibility(View.GONE);
                this.mParkInfor.setVisibility(View.GONE);
                this.ll_parkinfo_driving.setVisibility(View.GONE);
                this.mViewPager.setVisibility(View.GONE);
                this.mViewPager_simple.setVisibility(View.GONE);
                this.llDriving.setVisibility(View.GONE);
                this.llWarn.setVisibility(View.GONE);
                this.warn2.setVisibility(View.GONE);
                this.baiduMap.hideInfoWindow();
                this.ivScanner.setVisibility(View.VISIBLE);
                this.fmShowseats.setVisibility(needSeat == 1 ? View.VISIBLE : View.GONE);
                this.clearStationPolygons();
                // remove on the list accepts null, so it runs even without a trip marker; the
                // marker itself is removed only when it exists.
                if (this.overlays != null) {
                    this.overlays.remove(this.carMarker);
                    if (this.carMarker != null) {
                        this.carMarker.remove();
                        this.carMarker = null;
                        break;
                    }
                }
                break;
            // Browsing: the pin and user panel return and the trip panels are hidden, but the map
            // overlays are kept.
            case 2:
                this.iv_search.setEnabled(true);
                this.mPoint.setVisibility(View.VISIBLE);
                this.tv_searchempty.setVisibility(View.GONE);
                this.setPositionIcon(1);
                this.mUserCar_rl.setVisibility(View.VISIBLE);
                this.ll_parkinfo_driving.setVisibility(View.GONE);
                this.llWarn.setVisibility(View.GONE);
                this.warn2.setVisibility(View.GONE);
                this.ivScanner.setVisibility(View.VISIBLE);
                this.fmShowseats.setVisibility(needSeat == 1 ? View.VISIBLE : View.GONE);
                break;
            // Booked: search is disabled and hidden, the order bar and park info show, and the
            // polygons are removed.
            case 4:
                this.iv_search.setEnabled(false);
                this.iv_search.setVisibility(View.GONE);
                this.mPoint.setVisibility(View.GONE);
                this.tv_searchempty.setVisibility(View.GONE);
                this.setPositionIcon(2);
                this.mOrderCarBar.setVisibility(View.VISIBLE);
                this.mUserCar_rl.setVisibility(View.GONE);
                this.mViewPager.setVisibility(View.GONE);
                this.mViewPager_simple.setVisibility(View.GONE);
                this.mParkInfor.setVisibility(View.VISIBLE);
                this.llDriving.setVisibility(View.GONE);
                this.llWarn.setVisibility(View.GONE);
                this.warn2.setVisibility(View.GONE);
                this.ll_parkinfo_driving.setVisibility(View.GONE);
                this.baiduMap.hideInfoWindow();
                this.ivScanner.setVisibility(View.GONE);
                this.fmShowseats.setVisibility(View.GONE);
                this.clearStationPolygons();
                break;
            // Trip: buttons move to layout 2 and the compass to its default. The trip bar or the
            // warning cards show, depending on warning level 2.
            case 5:
                this.iv_search.setEnabled(false);
                this.iv_search.setVisibility(View.GONE);
                layoutFloatingButtons( null, null, iv_customerserv, 2);
                baiduMap.setCompassPosition(new Point(compassX, compassYDefault));
                this.baiduMap.hideInfoWindow();
                this.mPoint.setVisibility(View.GONE);
                this.tv_searchempty.setVisibility(View.GONE);
                this.setPositionIcon(3);
                this.mOrderCarBar.setVisibility(View.GONE);
                this.mUserCar_rl.setVisibility(View.GONE);
                this.mViewPager.setVisibility(View.GONE);
                this.mViewPager_simple.setVisibility(View.GONE);
                this.mParkInfor.setVisibility(View.GONE);
                this.llDriving.setVisibility(View.VISIBLE);
                this.ivScanner.setVisibility(View.GONE);
                this.fmShowseats.setVisibility(View.GONE);
                // State 5 reads nowadayOrder, so it may only be set after a today-order response
                // with data.
                if (this.nowadayOrder.getWarningOrder() == 2) {
                    this.tvWarnFee.setText(new StringBuilder("用车金额：").append(this.nowadayOrder.getNowAmount()).append("元").toString());
                    this.tvWarnDuration.setText(new StringBuilder("用车时长：").append(TimeUtil.getDateFormatCountMin((long) this.nowadayOrder.getOrderDuration())).toString());
                    this.llWarn.setVisibility(View.VISIBLE);
                    warn2.setVisibility(View.VISIBLE);
                    this.llDriving.setVisibility(View.GONE);
                    this.clearStationPolygons();
                    break;
                }
                this.llDriving.setVisibility(View.VISIBLE);
                this.drawStationPolygons();
                this.llWarn.setVisibility(View.GONE);
                warn2.setVisibility(View.GONE);
                break;
            // Unpaid: only search is turned back on; the other views were set by the caller.
            case 6:
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * flagAb set blocks onMapMoveFinish queries; resetMapState clears it. flagAk is set by the
     * start-power result.
     */
    private boolean flagAb = false;
    private boolean flagAk = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both pagers move to the same page so the shared counter stays true for either one.
     */
    @Override
    public void onPageSelected(int position) {
        counter = position;
        mViewPager.setCurrentItem(counter);
        mViewPager_simple.setCurrentItem(counter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onMapStatusStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusFinish(MapStatus mapStatus) {

    }

    /**
     * Tapping empty map clears the selection through resetMapState.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        resetMapState();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        resetMapState();
        return false;

    }
    /**
     * With no order, returns to home state 1, removes the start marker and route, restores the
     * banner layout and, when a query point exists, animates back to it at zoom 16. During a trip
     * it only hides the park panel and moves customer service and the compass back.
     */
    private void resetMapState() {
        ll_parkinfo_driving.setVisibility(View.GONE);

        // Booked orders (status 0 or 1) keep the page as it is, apart from the park panel.
        if (orderStatus == -1) { // 首页
            flagAb = false;
            state = 1;
            setPageState(state);

            if (currentMarker != null) {
                overlays.remove(currentMarker);
                currentMarker.remove();
                currentMarker = null;
            }

            // Removing the route also clears censorPassed, so the status loop in message 10 can
            // continue.
            if (carOverlay2 != null) {
                carOverlay2.removeFromMap();
                censorPassed = false;
            }
            if(memberStatus != null){
                if(memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1){
                    tv_censorstate.setVisibility(View.VISIBLE);
                    baiduMap.setCompassPosition(new Point(compassX,compassOffsetYWarn));
                }else{
                    tv_censorstate.setVisibility(View.GONE);
                    baiduMap.setCompassPosition(new Point(compassX,compassYDefault));
                }
            }
            // The camera moves only when a query point is known.
            if (currentLatLng == null) return;
            LatLng ll = null;
            // ll is always null at this point, so the camera always returns to currentLatLng.
            // Without currentLatLng the camera is left where it is.
            if (ll == null)ll = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration); // 地图状态改变相关接口
        } else if (orderStatus == 2) { // 用车
            // During a trip only customer service and the compass move back, because the other
            // buttons are hidden.
            layoutFloatingButtons(null, null, iv_customerserv, 2);
            baiduMap.setCompassPosition(new Point(compassX,compassYDefault));
        }
    }
    /**
     * Drag start cancels any queued area query and hides the banner, but only when no order
     * exists.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        onMapMoveStart();
    }


    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Drag end: the new centre is compared with the last one and queried when it moved far enough.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        onMapMoveFinish(mapStatus);
    }
    /**
     * 地图移动 开始时
     */
    private void onMapMoveStart() {
        // 还车以及费用计算时 地图不查询
        if (orderStatus == -1) {
            // Removing code 2 here means a quick series of drags sends only the query of the last
            // one.
            messageHandler.removeMessages(2);
            tv_searchempty.setVisibility(View.GONE);
        }
    }

    /**
     * 地图移动 结束后：查询小车数据
     * @param mapStatus
     */
    private void onMapMoveFinish(MapStatus mapStatus) {
        // The first move after a park-list result only clears the flag.
        if (isFirstLocate) {
            isFirstLocate = false;
        } else {
            if (currentLatLng == null) {return;}
            // Queries happen only with no order and when flagAb is not set.
            if (orderStatus != -1 || flagAb)return;

            // The change is measured in degrees on each axis from the last stored centre.
            double offset1 = Math.abs(currentLatLng.latitude - mapStatus.target.latitude);
            double offset2 = Math.abs(currentLatLng.longitude - mapStatus.target.longitude);

            // The centre and zoom are stored even for small moves. Each drag is compared with the
            // previous one, so many small drags never add up to a query.
            currentLatLng = mapStatus.target;
            zoomLevel = baiduMap.getMapStatus().zoom;
            // More than 0.0015 degrees on either axis queues a query in 500 ms. Example: a move of
            // 0.001 latitude and 0.002 longitude passes; 0.001 and 0.001 does not.
            if ((offset1 > 0.0015) || (offset2 > 0.0015)) {
                Message msg = Message.obtain();
                msg.obj = currentLatLng;
                msg.what = 2;
                messageHandler.removeMessages(2);
                messageHandler.sendMessageDelayed(msg, 500);
            }
        }
    }

    /**
     * 百度路径规划 ==> 当前位置到选择位置的路线
     * @param result 返回结果
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // The flag is set before the error check, so even a failed search counts as a shown route
        // for the message 10 loop.
        censorPassed = true;
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Any old route is removed before a new overlay is built, so only one route is on
            // screen.
            if (carOverlay2 != null) {
                carOverlay2.removeFromMap();
            }

            carOverlay2 = new CarOverlay(baiduMap);
            // The route overlay is added as a marker click listener beside the fragment.
            baiduMap.setOnMarkerClickListener(carOverlay2);

            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                // The last route line in the result is drawn, and the camera fits the whole route.
                carOverlay2.setData(result.getRouteLines().get(result.getRouteLines().size() - 1));
                carOverlay2.addToMap();
                carOverlay2.zoomToSpan(mMapView);
            }
        }
    }

    /**
     * Transit, driving and biking results are not used; only walking routes are requested.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }


    @Override
    public void onInfoWindowClick() {

    }




    /**
     * Return-screen callback: Bluetooth is released when the order changes there.
     */
    @Override
    public void onOrderRefresh() {
         mainActivity.releaseBluetooth();
    }

    /**
     * Balance change from the return screen stops ticket polling.
     */
    @Override
    public void onBalanceRefresh() {
        startRefreshTimer(null);
    }


    /**
     * 启动蓝牙 失败
     */
    @Override
    public void bluetooth_start_fail(int type) {
        // Loading ends on the calling thread, and the toast is posted to the UI thread.
        LoadingTool.EndLoading();
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"蓝牙启动失败");
            }
        });
    }

    /**
     * 蓝牙未启动 弹出蓝牙打开
     */
    @Override
    public void bluetooth_not_start(int type) {
        //设备未打开蓝牙
        dismissDoorDialog();
        // Loading restarts because openBluetooth goes on with the same operation type once
        // Bluetooth is on.
        LoadingTool.EndLoading();
        LoadingTool.StartLoading(mainActivity);
        blueControlHelper.openBluetooth(type);
    }

    /**
     * 蓝牙联接失败
     * @param what 根据不同what  进行不同操作
     */
    @Override
    public void bluetooth_conn_fail(final int what) {
        // Retry uses the same operation code, so the connect callbacks resume the operation that
        // failed.
        LoadingTool.EndLoading();
        DialogUtil.showHintDialog(mainActivity, "蓝牙连接失败，请重试", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(what);
            }

            @Override
            public void onClose(View view) {

            }
        });
    }

    /**
     * 联接成功后发送指令
     */
    @Override
    public void bluetooth_conn_success(int what) {
        //开启接收
        BluetoothController.getInstance().stopReceiving();
        // Receiving is stopped and started again so no old receive session is left running.
        BluetoothController.getInstance().startReceiving();
        // The next step goes through message 12 so setProgress runs on the handler's thread.
        messageHandler.sendEmptyMessage(12);
    }

    /**
     * 获取蓝牙返回
     * @param code   蓝牙返回数据
     */
    @Override
    public void bluetooth_receive_success(String code) {

        Log.e("TimeShareCarFragment","小明 ==>fragment收到消息");

        // The controller parses the reply, which reaches this fragment through the result
        // callbacks. The timeout is then cancelled.
        BluetoothController.getInstance().parseResponse(code);
        BluetoothController.getInstance().cancelTimeout();
    }

    @Override
    public void bluetooth_time_out() {
        // Timeout closes the dialog and loading; the toast goes to the UI thread because this may
        // run off it.
        dismissDoorDialog();
        LoadingTool.EndLoading();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"蓝牙连接超时，请重试");
            }
        });
    }


    /**
     * 后台控车
     * @param key  指令码
     * @param value 当前控车状态
     */
    @Override
    public void bluetooth_controlcar(String key, String value) {
        // The key and value reach message 11 two seconds later, where the key picks the operation
        // and "500" chooses a network retry.
        Log.e("TimeShareCarFragment","小明 ==>fragment收到消息bluetooth_controlcar  key="+key+"  value="+value);

        Message message =  new Message();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("value", value);
        message.obj = bundle;
        // A 2000 ms delay before acting on the reply.
        messageHandler.sendMessageDelayed(message, 2000);
    }

    /**
     * 收到开锁回调
     * @param key  开锁状态
     */
    @Override
    public void bluetooth_unLock_result(String key) {
        // Any reply marks the door as opened; only "500" counts as success and runs the full
        // unlock refresh.
        dismissDoorDialog();
        doorOpened = true;
        if (key.equals("500")) {handleUnlockSuccess();} else {mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"开车门失败，请重试");
            }
        });}
    }
    /**
     * 收到关锁回调
     * @param key  关锁状态
     */
    @Override
    public void bluetooth_lock_result(String key) {
        // Any reply marks the door as closed; "500" runs the lock success path, anything else
        // shows a failure toast.
        dismissDoorDialog();
        Log.e("TimeShareCarFragment","小明 已连接==>收到关车门回调" +key);
        doorClosed = true;
        if(key.equals("500")){handleLockSuccess();}else{mainActivity.runOnUiThread(new Runnable() {@Override public void run() {CommUtil.showToast(mainActivity,"关车门失败，请重试");}});}
    }

    /**
     * 收到寻车回调
     * @param key
     */
    @Override
    public void bluetooth_findcar_result(String key) {
        // Any reply marks the find as done; "500" shows success, anything else a failure toast.
        dismissDoorDialog();
        carSearched = true;
        if (key.equals("500")) {onFindCarSuccess();} else {mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"寻车失败");
            }
        });}
    }

    /**
     * 上电   code 上点结果
     * @param code
     * @param key  上点时间
     */
    @Override
    public void bluetooth_startPower_result(final String code, String key) {
        // The key is kept in cachedAddress for handleUnlockSuccess, which reports it after the
        // door opens.
        cachedAddress = key;
        flagAk = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "200" means power is on. If the link dropped, the user is asked to reconnect for
                // open; otherwise the unlock command goes out. Any other code shows the
                // open-failure toast.
                if (code.equals("200")) {
                    if (!blueControlHelper.checkConnect()) {
                        dismissDoorDialog();
                        DialogUtil.showHintDialog(mainActivity, "蓝牙连接中断，是否重新连接", new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                LoadingTool.StartLoading(mainActivity);
                                blueControlHelper.connect(1);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    } else {
                        blueControlHelper.onUnLock(cachedCity, deviceKey,1);
                    }
                } else {
                    dismissDoorDialog();
                    CommUtil.showToast(mainActivity, "开车门失败，请重试");
                }
            }
        });
    }

    /**
     * 上报蓝牙状态 1
     * @param models
     */
    @Override
    public void onBuleToothValue_24(BlueToothStatBean models) {
        // Both status reports go through the same upload.
        uploadBluetoothState(models);
    }
    /**
     * 上报蓝牙状态 2
     * @param models
     */
    @Override
    public void onBuleToothValue_25(BlueToothStatBean models) {
        uploadBluetoothState(models);
    }

    /**
     * 启动数据异常
     */
    @Override
    public void onError_401() {
        // Runs on the UI thread so the dialog and toast can be touched.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDoorDialog();
                CommUtil.showToast(mainActivity,"蓝牙连接异常，请稍后再试");
            }
        });
    }

    /**
     * Every field of the Bluetooth status is turned to text and passed in order with the plate and
     * serial. The argument order must match the presenter's lock signature.
     */
    private void uploadBluetoothState(BlueToothStatBean models) {
        ((CarMainContract.CarMainPresenter)presenter).lock(cachedPlate,cachedCity, models.getBtNowTime(),
                String.valueOf(models.getBtKeyState()),String.valueOf(models.getBtDoorState()),
                String.valueOf(models.getBtShift()),String.valueOf(models.getBtSpeed()),
                String.valueOf(models.getBtTotalMileage()),String.valueOf(models.getBtBatteryVoltage()),
                String.valueOf(models.getBtTotalVoltage()),String.valueOf(models.getBtTotalCurrent()),
                String.valueOf(models.getBtRemainingElectricity()),String.valueOf(models.getBtRange()),
                String.valueOf(models.getBtChargingState()),String.valueOf(models.getBtNetworkValue()),
                String.valueOf(models.getBtLocationState()),String.valueOf(models.getBtSatelliteSum()),
                String.valueOf(models.getLongitude()),String.valueOf(models.getLatitude()));
    }

    /**
     * The second BLE path starts by turning on Bluetooth with no operation (-1).
     */
    @Override
    public void ble_not_start() {
        blueControlHelper.openBluetooth(-1);
    }

    /**
     * Once Bluetooth is on, the same operation is connected on the UI thread.
     */
    @Override
    public void ble_start_success(final int type) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                blueControlHelper.connect(type);
            }
        });
    }

    @Override
    public void ble_conn_fail() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"蓝牙连接失败");
            }
        });
    }

    /**
     * 蓝牙联接成功
     * @param type  蓝牙联接（种类--开/关/寻车）
     */
    @Override
    public void ble_conn_success(final int type) {
        // After the link opens the user confirms the operation. Open starts the car's power when
        // the order has no door-open time yet, and otherwise sends unlock directly.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1: {
                        String ble_opendoor_msg  = getResources().getString(R.string.ble_opendoor);
                        DialogUtil.showHintDialog(mainActivity, ble_opendoor_msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                // onUnLock, onLock and onSearch get null serial and key on this
                                // path; the shown code passes no device values here.
                                if(TextUtils.isEmpty(nowadayOrder.getOpenCarDoorTime()))//未上传上点信息  调接口上点
                                    blueControlHelper.onStartPower(deviceKey,1);//type = 1
                                else//已上电  重新连接 发送开门 指令
                                    blueControlHelper.onUnLock(null,null,1); //type = 1
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                        break;
                    }
                    case 2: {
                        String ble_closedoor_msg = getResources().getString(R.string.ble_closedoor);
                        DialogUtil.showHintDialog(mainActivity, ble_closedoor_msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                blueControlHelper.onLock(null,null,2);  //type = 2
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                        break;
                    }
                    case 3: {
                        String ble_find_car_msg = getResources().getString(R.string.ble_findcar);
                        DialogUtil.showHintDialog(mainActivity, ble_find_car_msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                blueControlHelper.onSearch(null,null,3);   //type = 3
                            }
                            @Override
                            public void onClose(View view) { }
                        });
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void ble_receive_success(final String s) {
        // Replies are converted from hex to text on the UI thread. The command code the controller
        // last sent chooses how the first character is read.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = HexUtil.hexStrToStr(s);

                int commandCode = CarBleController.getInstance().commandCode;
                switch (commandCode) {
                    case 1:
                        // For open, a first character of "1" means success and triggers a GPS data
                        // request; anything else shows the open-failure toast.
                        if (result.substring(0, 1).equals("1")) {
                            handleUnlockSuccess();
                            CarBleController.getInstance().requestGpsData();
                        } else {
                            CommUtil.showToast(mainActivity, "开车门失败，请重试");
                        }
                        break;
                    case 2:
                        // For lock and find, "1" is success and "0" has its own message; other
                        // characters show a retry toast.
                        String isLock = result.substring(0, 1);
                        if (isLock.equals("1")) {
                            handleLockSuccess();
                            CarBleController.getInstance().requestGpsData();
                        } else if (isLock.equals("0")) {
                            CommUtil.showToast(mainActivity, "锁车门失败，车门未关闭");
                        } else {
                            CommUtil.showToast(mainActivity, "关车门失败，请重试");
                        }
                        break;
                    case 3:
                        String isFindCar = result.substring(0, 1);
                        if (isFindCar.equals("1")) {
                            onFindCarSuccess();
                            CarBleController.getInstance().requestGpsData();
                        } else if (isFindCar.equals("0")) {
                            CommUtil.showToast(mainActivity, "寻车失败，车辆电源已被开启");
                        } else {
                            CommUtil.showToast(mainActivity, "寻车失败，请重试");
                        }
                        break;
                    case 5:
                        // Status replies arrive in several pieces, so each piece is appended until
                        // the buffer ends with "AA"; the buffer is cleared once a report is
                        // complete, so a later report starts from empty.
                        bleReceivedData = bleReceivedData + result;
                        // Only once the buffer ends with "AA" is it decoded from hex. The buffer
                        // is cleared before parsing, so a parse exception cannot leave an old
                        // report behind.
                        if (bleReceivedData.endsWith("AA")) {//数据接收完成
                            byte[] datas = HexUtil.decodeHex(bleReceivedData);
                            bleReceivedData = "";
                            // Parsed fields are passed by position to the presenter's lock call,
                            // with empty strings in the other positions.
                            String[] status = CarBleController.getInstance().parseStatusReport(datas);
                            ((CarMainContract.CarMainPresenter) presenter).lock(cachedPlate, cachedCity, status[0], status[7], status[8],
                                    "", status[3], status[6], status[11], "", "", "", "",
                                    "", status[12], "", "", status[1], status[2], "");
                        }
                        break;
                    // Power-on success closes loading, asks for status and sends unlock, so open
                    // completes in two steps.
                    case 6:
                        if (result.substring(0, 1).equals("1")) {
                            dismissDoorDialog();
                            LoadingTool.EndLoading();
                            //开启动力后获取车辆状态
                            CarBleController.getInstance().requestGpsData();
                            blueControlHelper.onUnLock(null, null, 1);
                        } else {
                            CommUtil.showToast(mainActivity, "开启动力失败，请重试");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 提示会员当前不能用车的原因
     */
    private void checkRentEligibility() {
        // Explains why the member cannot rent, in the same order as the banner: censor 0, 2, 3,
        // then deposit 0, then userIllegal "0". memberStatus must be non-null; both adapters check
        // it first.
        if (memberStatus.getCensorStatus() == 0) {
            DialogUtil.showHintDialog(mainActivity, "驾照未认证，请先认证", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(mainActivity, IdCertificateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });

        } else if (memberStatus.getCensorStatus() == 2) {
            DialogUtil.showHintDialog(mainActivity, "驾照认证审核中，请稍等", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(mainActivity, IdCertificateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });
        } else if (memberStatus.getCensorStatus() == 3) {
            DialogUtil.showHintDialog(mainActivity, "驾照认证未通过，请重新认证 ", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(mainActivity, IdCertificateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });
        } else if (memberStatus.getDepositStatus() == 0) {
            DialogUtil.showHintDialog(mainActivity, "未支付用车押金，请缴纳押金再用车", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(mainActivity, DepositActivity.class);
                    intent.putExtra("isMainActivty", true);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });
        } else if ("0".equals(memberStatus.getUserIllegal())) {
            // A suspended member gets a one-button dialog with no follow-up screen.
            DialogUtil.showHintDialog2(mainActivity, "您的用车资格暂被取消，请联系客服！", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                }
            });
        }
    }

    /**
     * Despite its name it reloads the trip order.
     */
    public void loadMemberStatus() {
        ((CarMainContract.CarMainPresenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
    }

    /**
     * Ends a Bluetooth attempt that the car refused: the link to the car is released, so the next
     * command connects afresh.
     */
    private void resetBleControl() {
        // Only releases the activity's Bluetooth; the next command connects again.
        mainActivity.releaseBluetooth();
    }

    /**
     * 显示车门状态对话框
     */
    public void showDoorStatus(int type) {
        // Type 0 open, 1 close, 2 find, matching sendCarCommand.
        DialogUtil.showDoorStatusDialog(mainActivity, type);
    }

    public void dismissDoorDialog() {
        DialogUtil.dismissDoor();
    }

    /**
     * After the base handling, EventBus gets AppEvent 6 and the message is shown; confirming opens
     * login.
     */
    @Override
    public void showMessage(String s) {
        super.showMessage(s);
        // AppEvent code 6 with true is posted before the dialog opens.
        EventBus.getDefault().post(new AppEvent(6, true));
        DialogUtil.showHintDialog2(mainActivity, s, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(mainActivity, LoginActivity.class));
            }
        });
    }

    /**
     * Pager adapter that shows one car per page. It reads the fragment's member status and
     * selection fields directly.
     */
    public class SelectCarAdapter_Simple extends BaseViewAdapter<CarVoBean> {

        /**
         * The Activity here is the project's common Activity type, which BaseViewAdapter uses for
         * Glide and intents.
         */
        public SelectCarAdapter_Simple(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_carinfo_bar2;
        }

        /**
         * Each page shows the car at the same index; the populated car is stored for the click
         * handlers.
         */
        @Override
        protected void populateItem(List<CarVoBean> list, int position) {
            car = list.get(position);
            bindCarInfo(car, null);
        }

        @BindView(R.id.rl_car)
        RelativeLayout rlCar_simple;
        @BindView(R.id.iv_carphoto)
        ImageView mCarPhoto_simple;
        @BindView(R.id.tv_carBrand)
        TextView tv_carModelName_simple;//车型
        @BindView(R.id.tv_seatsize)
        TextView tv_seat_simple;//座位数
        @BindView(R.id.tv_carplateNo)
        TextView tv_carPlateNo_simple;//车牌号
        @BindView(R.id.tv_pricerule)
        TextView mAccountRules_simple;//计价规则
        @BindView(R.id.tv_mileagle)
        TextView tv_mileage_simple;//公里数
        @BindView(R.id.iv_ishongbao)
        ImageView isHongbao; // 是否有红包
        @BindView(R.id.iv_usercar_bt)
        ImageView rlGoOrderCar_simple; //立即预约用车
        private CarVoBean car;

        /**
         * Not logged in opens login. Otherwise renting needs censor 1, deposit 1 and userIllegal
         * "1"; any failed check explains why. Without member status the tap does nothing.
         */
        @OnClick(R.id.iv_usercar_bt)
        void useCar() {
            /*-----------判断是否可以用车---------*/
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                if (memberStatus != null) {
                    if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1 && "1".equals(memberStatus.getUserIllegal())) {
                        // selectedCar3 comes from onPageScrolled; the confirm screen returns with
                        // request code 14.
                        if (selectedCar3 != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", selectedCar3.getCarNo());
                            startActivityForResult(intent, 14);
                        }
                    } else {
                        checkRentEligibility();
                    }
                }
            }
        }

        /*车辆规则*/
        @OnClick(R.id.tv_carrule)
        void carrule() {
            // The rule button asks for car status; onGetCarStatus only logs its code.
            if (selectedCar3 != null) {
                ((CarMainContract.CarMainPresenter) presenter).getCarStatus(selectedCar3.getCarNo(), SPUtil.getString("memberNo", ""));
            }
        }

        /**
         * Closing the bar goes through the same reset as tapping the map.
         */
        @OnClick(R.id.iv_hidebar)
        void hidebar() {
            resetMapState();
        }

        /**
         * Fills one car card, or hides it for null. Price is shown only when the per-minute rate
         * is above 0; vehicle type 2 shows power %, others the range.
         */
        private void bindCarInfo(final CarVoBean car, CarVoBean car2) {
            if (car != null) {
                rlCar_simple.setVisibility(View.VISIBLE);
                //计费规则
                if (car.getOfMinute() > 0) {
                    // Example: 0.5 per minute and 1.2 per km shows "0.5 元/分钟 + 1.2 元/公里" with the
                    // numbers in orange, formatted by StringUtil.toStringValues.
                    mAccountRules_simple.setText(Html.fromHtml("<font color= #fc7830>" + StringUtil.toStringValues(car.getOfMinute()) + "</font>"
                            + " 元/分钟" + " + " + "<font color= #fc7830>" + StringUtil.toStringValues(car.getOfKm()) + "</font>" + " 元/公里"));
                } else {
                    mAccountRules_simple.setText("");
                }
                //车牌、车型
                String carType = StringUtil.toStringValues(car.getCarBrandName()) +
                        StringUtil.toStringValues(car.getCarModelName());
                tv_carModelName_simple.setText(carType);
                tv_seat_simple.setText("(" + StringUtil.toStringValues(car.getSeating()) + "座)");
                tv_carPlateNo_simple.setText(StringUtil.toStringValues(car.getCarPlateNo()));
                //电量 油量 剩余
                if (car.getVehicleType() == 2) {
                    tv_mileage_simple.setText("油量  " + car.getPower() + "%");
                } else {
                    tv_mileage_simple.setText(Html.fromHtml("可续航 <font color= #fc7830>" + car.getRangeMileage() + "</font> 公里"));
                }
                //车辆图片
                Glide.with(activity).load(car.getCarPhotoUrl1()).placeholder(R.drawable.icon_cardefault).into(mCarPhoto_simple);
                //是否有红包
                isHongbao.setVisibility("1".equals(car.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                // Item numbering depends on the charge rule. With charging required and an amount
                // limit of 50, the list ends "3、订单金额大于50元"; without charging, the amount limit is
                // item 2.
                isHongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder message = new StringBuilder("完成以下任务，即可获得随机红包\r\n"
                                + "1、将车辆还至指定红包网点");
                        CarRedPacketVo carRedPacketVo = car.getCarRedPacketVo();
                        if (carRedPacketVo != null) {
                            if ("1".equals(carRedPacketVo.getIsCharge())) {
                                //要求还车前充电
                                message.append("\r\n2、还车前给车辆充电");
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    message.append("\r\n3、订单金额大于" + carRedPacketVo.getOrderAmountLimit() + "元");
                                }
                            } else {
                                //是否有订单最低金额限制
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    message.append("\r\n2、订单金额大于" + carRedPacketVo.getOrderAmountLimit() + "元");
                                }
                            }
                        }
                        // Confirming opens the net point screen with the car's coordinates, plate
                        // and red-packet data. The return status comes from the stored seat config
                        // when present.
                        DialogUtil.showHongbaoHintDialog(getActivity(), message.toString(),
                                new DialogUtil.OnDialogDoubleClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        Intent intent = new Intent(activity, NetPointActivity.class);
                                        intent.putExtra("carLatitude", car.getLatitude());//车辆纬度
                                        intent.putExtra("carLongitude", car.getLongitude());//车辆经度
                                        intent.putExtra("carNo", car.getCarPlateNo());
                                        intent.putExtra("redCarVo", car.getCarRedPacketVo());
                                        CarControlBean entity = SPUtil.getObject("seatlist", CarControlBean.class);
                                        if (entity != null) {
                                            intent.putExtra("returncarstatus", entity.getReturnCarStatus());
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onClose(View view) {
                                    }
                                });
                    }
                });
            } else {
                rlCar_simple.setVisibility(View.GONE);
            }
        }
    }
    private CarPresenter carPresenter;
    private String currentValue = "";
    /**
     * Public index that is declared here and not read in the shown code.
     */
    public int selectedIndex = -1;


    /**
     * Pager adapter that shows two cars per page; the first and second slots use separate views
     * and handlers.
     */
    public class SelectCarAdapter extends PairPagerAdapter<CarVoBean> {

        @BindView(R.id.tv_pricerule)
        TextView mAccountRules;
        @BindView(R.id.tv_carBrand)
        TextView tv_carModelName;
        @BindView(R.id.tv_carplateNo)
        TextView tv_carPlateNo;
        @BindView(R.id.tv_seatsize)
        TextView tv_seat;
        @BindView(R.id.tv_mileagle)
        TextView tv_mileage;
        @BindView(R.id.iv_carphoto)
        ImageView mCarPhoto;
        @BindView(R.id.tv_pricerule2)
        TextView mAccountRules2;
        @BindView(R.id.tv_carBrand2)
        TextView tv_carModelName2;
        @BindView(R.id.tv_carplateNo2)
        TextView tv_carPlateNo2;
        @BindView(R.id.tv_seatsize2)
        TextView tv_seat2;
        @BindView(R.id.tv_mileagle2)
        TextView tv_mileage2;
        @BindView(R.id.iv_carphoto2)
        ImageView mCarPhoto2;
        @BindView(R.id.rl_car)
        RelativeLayout rlCar;
        @BindView(R.id.rl_car2)
        RelativeLayout rlCar2;
        @BindView(R.id.tv_line)
        TextView tv_line;
        @BindView(R.id.tv_line2)
        TextView tv_line2;
        @BindView(R.id.iv_ishongbao)
        ImageView isHongbao;
        @BindView(R.id.iv_ishongbao2)
        ImageView isHongbao2;
        @BindView(R.id.tv_carrule)
        TextView tvCarrule;
        @BindView(R.id.tv_carrule2)
        TextView tvCarrule2;
        @BindView(R.id.iv_usercar_bt)
        ImageView rlGoOrderCar;
        @BindView(R.id.iv_usercar_bt2)
        ImageView rlGoOrderCar2;

        private CarVoBean firstCar;
        private CarVoBean secondCar;

        public SelectCarAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_carinfo_bar;
        }

        // Each page shows two cars: the one at position * 2 and the one after it, if any
        @Override
        protected void populateItem(List<CarVoBean> resource, final int position) {
            int index = (position == 0 ? position : position * 2);
            firstCar = resource.get(index);
            secondCar = null;
            // The second slot is filled only when a later car exists. Example: three cars put
            // index 2 alone on page 1.
            if (index < resource.size() - 1) {
                secondCar = resource.get(index + 1);
            } else {
                secondCar = null;
            }

            bindCars(firstCar, secondCar);
        }

        /**
         * Same checks as the single-car adapter, written as the inverse condition; the first slot
         * rents selectedCar3.
         */
        @OnClick(R.id.iv_usercar_bt)
        void useCar() {
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                //去登录
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                //判断实名认证、押金是否缴纳
                if (memberStatus != null) {
                    if (memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1 || !"1".equals(memberStatus.getUserIllegal())) {
                        checkRentEligibility();
                    } else {
                        if (selectedCar3 != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", selectedCar3.getCarNo());
                            startActivityForResult(intent, 14);
                        }
                    }
                }
            }
        }

        /**
         * The second slot rents nextCar and does nothing when there is none.
         */
        @OnClick(R.id.iv_usercar_bt2)
        void useCar2() {
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                //去登录
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                //判断实名认证、押金是否缴纳
                if (memberStatus != null) {
                    if (memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1 || !"1".equals(memberStatus.getUserIllegal())) {
                        checkRentEligibility();
                    } else {
                        if (nextCar != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", nextCar.getCarNo());
                            startActivityForResult(intent, 14);
                        }
                    }
                }
            }

        }

        @OnClick(R.id.tv_carrule)
        void carrule() {
            if (null != selectedCar3) {
                ((CarMainContract.CarMainPresenter) presenter)
                        .getCarStatus(selectedCar3.getCarNo(),
                                SPUtil.getString("memberNo", ""));
            }
        }

        /**
         * Car status for the second slot's car.
         */
        @OnClick(R.id.tv_carrule2)
        void carrule2() {
            if (null != nextCar) {
                ((CarMainContract.CarMainPresenter) presenter)
                        .getCarStatus(nextCar.getCarNo(),
                                SPUtil.getString("memberNo", ""));
            }
        }

        @OnClick(R.id.iv_hidebar)
        void hidebar() {
            resetMapState();
        }

        /**
         * Fills both slots; a null car hides its card and divider, so a half page shows one card.
         */
        private void bindCars(final CarVoBean car, final CarVoBean car2) {

            if (car != null) {
                rlCar.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
                // Same price rule as bindCarInfo: shown only for a positive per-minute rate.
                if (car.getOfMinute() > 0) {
                    mAccountRules.setText(Html.fromHtml("<font color= #fc7830>" + StringUtil.toStringValues(car.getOfMinute()) + "</font> 元/分钟 + " +
                            "<font color= #fc7830>" + StringUtil.toStringValues(car.getOfKm()) + "</font> 元/公里"));
                } else {
                    mAccountRules.setText("");
                }
                String carModelName = StringUtil.toStringValues(car.getCarBrandName()) + StringUtil.toStringValues(car.getCarModelName());
                tv_carModelName.setText(carModelName);
                tv_seat.setText("(" + StringUtil.toStringValues(car.getSeating()) + "座)");
                tv_carPlateNo.setText(StringUtil.toStringValues(car.getCarPlateNo()));
                if (car.getVehicleType() == 2) {
                    tv_mileage.setText("油量  " + car.getPower() + "%");
                } else {
                    tv_mileage.setText(Html.fromHtml("可续航 <font color= #fc7830>" + car.getRangeMileage() + "</font> 公里"));
                }
                Glide.with(activity).load(car.getCarPhotoUrl1()).placeholder(R.drawable.icon_cardefault).into(mCarPhoto);
                isHongbao.setVisibility("1".equals(car.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                isHongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same numbering rule as the single-car adapter, built for the first
                        // slot's car.
                        StringBuilder builder = new StringBuilder("完成以下任务，即可获得随机红包\r\n1、将车辆还至指定红包网点");
                        CarRedPacketVo carRedPacketVo = car.getCarRedPacketVo();
                        if (carRedPacketVo != null) {
                            if ("1".equals(carRedPacketVo.getIsCharge())) {
                                builder.append("\r\n2、还车前给车辆充电");
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n3、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }else {
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n2、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }
                        }
                        DialogUtil.showHongbaoHintDialog(TimeShareCarFragment.this.getActivity(), builder.toString(), new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent = new Intent(activity, NetPointActivity.class);
                                intent.putExtra("carLatitude", car.getLatitude());
                                intent.putExtra("carLongitude", car.getLongitude());
                                intent.putExtra("carNo", car.getCarPlateNo());
                                intent.putExtra("redCarVo", car.getCarRedPacketVo());
                                CarControlBean carControlBean = SPUtil.getObject("seatlist", CarControlBean.class);
                                if (null != carControlBean) {
                                    intent.putExtra("returncarstatus", carControlBean.getReturnCarStatus());
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    }
                });
            } else {
                rlCar.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }
            // The second card repeats the first with car2 and its own views.
            if (car2 != null) {
                rlCar2.setVisibility(View.VISIBLE);
                tv_line2.setVisibility(View.VISIBLE);
                if (car2.getOfMinute() > 0) {
                    mAccountRules2.setText(Html.fromHtml("<font color= #fc7830>" + StringUtil.toStringValues(car2.getOfMinute()) + "</font> 元/分钟 + " +
                            "<font color= #fc7830>" + StringUtil.toStringValues(car2.getOfKm()) + "</font> 元/公里"));
                } else {
                    mAccountRules2.setText("");
                }
                String carModelName = StringUtil.toStringValues(car2.getCarBrandName()) + StringUtil.toStringValues(car2.getCarModelName());
                tv_carModelName2.setText(carModelName);
                tv_seat2.setText("(" + StringUtil.toStringValues(car2.getSeating()) + "座)");
                tv_carPlateNo2.setText(StringUtil.toStringValues(car2.getCarPlateNo()));
                if (car2.getVehicleType() == 2) {
                    tv_mileage2.setText("油量  " + car2.getPower() + "%");
                } else {
                    tv_mileage2.setText(Html.fromHtml("可续航 <font color= #fc7830>" + car2.getRangeMileage() + "</font> 公里"));
                }
                Glide.with(activity).load(car2.getCarPhotoUrl1()).placeholder(R.drawable.icon_cardefault).into(mCarPhoto2);
                isHongbao2.setVisibility("1".equals(car2.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                isHongbao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder("完成以下任务，即可获得随机红包\r\n1、将车辆还至指定红包网点");
                        CarRedPacketVo carRedPacketVo = car2.getCarRedPacketVo();
                        if (carRedPacketVo != null) {
                            if ("1".equals(carRedPacketVo.getIsCharge())) {
                                builder.append("\r\n2、还车前给车辆充电");
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n3、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }else {
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n2、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }
                        }
                        DialogUtil.showHongbaoHintDialog(TimeShareCarFragment.this.getActivity(), builder.toString(), new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent = new Intent(activity, NetPointActivity.class);
                                intent.putExtra("carLatitude", car2.getLatitude());
                                intent.putExtra("carLongitude", car2.getLongitude());
                                intent.putExtra("carNo", car2.getCarPlateNo());
                                intent.putExtra("redCarVo", car2.getCarRedPacketVo());
                                CarControlBean carControlBean = SPUtil.getObject("seatlist", CarControlBean.class);
                                if (null != carControlBean) {
                                    intent.putExtra("returncarstatus", carControlBean.getReturnCarStatus());
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    }
                });
            } else {
                rlCar2.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
            }
        }


    }
}
