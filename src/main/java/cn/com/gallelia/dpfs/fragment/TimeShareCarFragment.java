package cn.com.gallelia.dpfs.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.ble.BleConnectionChecker;
import cn.com.gallelia.dpfs.common.callback.Callback;
import cn.com.gallelia.dpfs.common.map.MapHelper;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.map.mvp.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.widget.FloatingMenu;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import cn.com.gallelia.fs_factory.presenter.CarPresenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Fragment for the time-share car map screen. Many flags below depend on messageHandler calls, and
 * all of those calls run on the main thread.
 */
public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, CarMapContract.CarMapView, MarkerCallback,
        BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView, BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {


    @Override
    protected MvpContract.Presenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply a different CarMainContract
        // presenter. The handler casts mPresenter to CarMainContract.Presenter, so any override
        // must return that type.
        return newPresenter();
    }

    protected CarMainContract.Presenter newPresenter() {
        return new CarPresenter(this);
    }

    private int compassX;
    private int compassYDefault;
    private int compassYWarn;
    private int compassYCensorPassed;

    private int dp15;
    private int dp60;
    private int dp65;
    private int dp105;
    private int dp110;
    private int dp155;

    /**
     * Static references are set in onAttach. They hold the latest attached instance and its
     * activity, so code elsewhere can reach them without a reference being passed in.
     */
    public static MainActivity mainActivity;
    public static TimeShareCarFragment instance;
    @BindView(R.id.baidu_mapview) TextureMapView mMapView;
    @BindView(R.id.iv_marker) ImageView mPoint;

    private BaiduMap baiduMap;
    private SensorHelper sensorHelper;
    private RoutePlanSearch routePlanSearch;

    private LocationClient locationClient;
    private BDLocation currentLocation;
    private LatLng currentLatLng;
    public float zoomLevel;
    /**
     * Starts at 0 so the first sensor direction is always treated as a change.
     */
    private float lastDirection = 0.0F;


    private List<CarVoBean> carList = new ArrayList<>();
    private SelectCarAdapter carAdapter;
    private SelectCarAdapter_Simple simpleCarAdapter;
    private MapOverlayManager carOverlay;
    private List<PolygonalStationBean> polygonalStations;

    @BindView(R.id.rl_gouserCar) RelativeLayout mUserCar_rl;
    @BindView(R.id.viewpager) RollPagerView mViewPager;
    @BindView(R.id.viewpager_simple) ViewPager mViewPager_simple;
    @BindView(R.id.tv_addressDetail) TextView mAddressDetail;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.iv_customerserv) ImageView iv_customerserv;
    @BindView(R.id.tv_car_detail) TextView tvCarDetail;
    @BindView(R.id.ll_viewnetpoint) LinearLayout llViewnetpoint;
    @BindView(R.id.ll_feedetail) LinearLayout llFeedetail;
    @BindView(R.id.btn_goPay) Button btn_goPay;

    @BindView(R.id.iv_position) ImageView mIv_position;
    @BindView(R.id.iv_position2) ImageView mIv_position2;
    @BindView(R.id.tv_carPlateNo) TextView mCarPlateNo_tv;
    @BindView(R.id.fm_showseats) FloatingMenu fmShowseats;
    @BindView(R.id.ll_parkinfo) LinearLayout mParkInfor;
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


    private TripOrderBean tripOrder;
    private String mCarID;
    private int distanceMeters;

    @BindView(R.id.ll_parkinfo_driving) LinearLayout ll_parkinfo_driving;
    @BindView(R.id.tv_driving_parkname) TextView tv_driving_parkname;
    @BindView(R.id.tv_driving_address) TextView tv_driving_address;
    @BindView(R.id.tv_driving_distance) TextView tv_driving_distance;
    @BindView(R.id.tv_driving_duration) TextView tv_driving_duration;
    @BindView(R.id.ll_driving) LinearLayout llDriving;


    private MapHelper mapHelper;
    private List<ParkBean> parkList;
    private List<CarBean> carList2;
    private Marker carMarker;
    private String cityCode;
    private CarVoBean selectedCar;
    private double carLongitude;
    private double carLatitude;
    private String parkName;
    private String address;
    private String parkId;
    private String orderNo;
    private String carBrandName;
    private CarBean selectedCar2;
    private Marker carMarker2;
    private CarVoBean selectedCar3;
    private CarVoBean nextCar;
    private ParkBean selectedPark;
    private int needSeat;

    private Marker currentMarker = null;

    private GetNowadayOrderBean nowadayOrder;//当前订单


    private List<Overlay> overlays = new ArrayList<>();
    private List<Overlay> overlays2 = new ArrayList<>();

    /**
     * These start as empty strings rather than null, so later comparisons and setText calls need
     * no null checks.
     */
    private String lastText = "";
    private String cachedText = "";
    private String cachedCity = "";
    private String cachedExtra = "";
    private String cachedPlate = "";
    private String cachedAddress = "";
    private boolean firstLoad = true;
    private boolean centeredOnLocation = false;
    private boolean useCarSubmitted = false;
    private boolean plateNoCached = false;
    /**
     * -1 means no item has been selected yet.
     */
    private int lastIndex = -1;
    private BlueControlHelper blueControlHelper;
    private boolean bleConnected;
    private boolean firstLocated = false;
    /**
     * Duration in milliseconds for the second, zoom-16 camera move in message 9.
     */
    private int animDuration = 1200;
    private boolean bleSearching = false;
    private boolean bleReconnecting = false;
    private Timer refreshTimer;


    private PlanNode startNode;
    private PlanNode endNode;

    /**
     * -1 means no order status has been received yet.
     */
    public int orderStatus = -1;

    public boolean isFirstLocate = false;
    public boolean addOrderPending = false;

    private boolean censorPassed = false;
    private boolean mapLoaded = false;
    private boolean routeSearched = false;
    private boolean orderShown = false;
    private boolean openDoorReplied = false;
    private boolean closeDoorReplied = false;
    private boolean searchCarReplied = false;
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
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    @BindView(R.id.tv_useagemile) TextView tv_useagemile;
    @BindView(R.id.tv_driveprice) TextView tvDriveprice;


    private int counter = 0;


    @BindView(R.id.ll_needPay) LinearLayout mLL_needPay;


    /**
     * State codes for the screen. The handler also checks the values 4 and 5, which are not
     * declared here.
     */
    private int stateIdle = 0;
    private int stateSelect = 1;
    private int stateOrder = 2;


    private MemberStatus memberStatus = null;

    /**
     * -1 until the first updateView call sets a real state.
     */
    private int state = -1;
    private String tag = TimeShareCarFragment.class.getSimpleName();
    private Callback dialogHelper = null;


    /**
     * Despite its name, this holds the seat-count filter sent with getCarAndPark. An empty string
     * means all seat counts.
     */
    private String cityCode2 = "";
    private ArrayList<CarControlBean.SeaTingList> seatList = new ArrayList<>();

    /**
     * All messages are processed on the thread of the looper this Handler was created on.
     * Returning false lets Handler.handleMessage run as well.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Loads the initial data, then falls into the same retry loop as message 10.
                case 0: {
                    SPUtil.getString("showadtime", "");
                    ((CarMainContract.Presenter) mPresenter).loadInitData();
                    // Member status can only be requested once a location fix exists and the check
                    // has not yet passed. Otherwise the request is retried through message 10.
                    if (currentLocation != null && !censorPassed) {
                        ((CarMainContract.Presenter) mPresenter).requestMemberStatus(SPUtil.getString("memberNo", ""));
                        break;
                    }
                    // Retries every 500 ms. The loop ends only when the branch above runs.
                    messageHandler.sendEmptyMessageDelayed(10, 500L);
                    break;
                }
                case 1:
                    // The order can only be queried once an order number and a presenter both
                    // exist. Otherwise the message does nothing.
                    if (orderNo != null && mPresenter != null) {
                        ((CarMainContract.Presenter) mPresenter).queryOrder(orderNo);
                    }
                    break;
                case 2: {
                    // 按给定坐标查询周边车辆和网点
                    LatLng latLng = (LatLng) message.obj;
                    // A null obj does nothing. The lookup is also skipped while state is 4 or 5.
                    if (latLng != null && state != 4 && state != 5) {
                        ((CarMainContract.Presenter) mPresenter)
                                .getCarAndPark(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),
                                        SPUtil.getString("memberNo", ""), cityCode2,
                                        nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                    }
                    break;
                }
                case 3: {
                    // obj must be a Bundle; a missing Bundle throws here. "continue" defaults to
                    // -1, which means the hint stays visible.
                    Bundle bundle = (Bundle) message.obj;
                    boolean isShow = bundle.getBoolean("isShow");
                    int continueFlag = bundle.getInt("continue", -1);
                    String info = bundle.getString("info");
                    tv_searchempty.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    tv_searchempty.setText(info);
                    if (continueFlag > 0) {
                        // Hides the hint after 3 seconds through message 4.
                        messageHandler.sendEmptyMessageDelayed(4, 3000L);
                    }
                    break;
                }
                case 4:
                    // Removes any queued message 4, so an earlier timer cannot hide a hint shown
                    // later.
                    messageHandler.removeMessages(4);
                    tv_searchempty.setVisibility(View.GONE);
                    break;
                // This runs in two passes. On the first pass it jumps to zoom 14 and reposts
                // itself after 1 s. On the second pass it animates to zoom 16 over animDuration
                // and then fetches cars.
                case 9:
                    // 移动到当前定位点并刷新周边车辆，首次先缩放到 14 级
                    if (currentLocation != null) {
                        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        // firstLocated is never reset here, so only the first message 9 after
                        // attach takes the two-pass path.
                        if (!firstLocated) {
                            firstLocated = true;
                            builder.target(latLng).zoom(14.0F);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            messageHandler.sendEmptyMessageDelayed(9, 1000L);
                            break;
                        }
                        builder.target(latLng).zoom(16.0F);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                        centeredOnLocation = true;
                        currentLatLng = latLng;
                        ((CarMainContract.Presenter) mPresenter)
                                .getCarAndPark(String.valueOf(currentLocation.getLatitude()),
                                        String.valueOf(currentLocation.getLongitude()),
                                        SPUtil.getString("memberNo", ""), cityCode2,
                                        nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
                    }
                    break;
                // Same polling as message 0, but without reloading the initial data.
                case 10: {
                    if (currentLocation != null && !censorPassed) {
                        ((CarMainContract.Presenter) mPresenter).requestMemberStatus(SPUtil.getString("memberNo", ""));
                        break;
                    }
                    messageHandler.sendEmptyMessageDelayed(10, 500L);
                    break;
                }
                // obj must be a Bundle with non-null "key" and "value". A null key fails in the
                // string switch, and a null value fails at equals.
                case 11: {
                    // 蓝牙指令回执：B01 开门，B81 关门，B06 寻车；"500" 时改走其他方式
                    Bundle bundle = (Bundle) message.obj;
                    String key = bundle.getString("key");
                    String value = bundle.getString("value");
                    switch (key) {
                        case "B01": {
                            // The reply flag is set before the value is checked, so the reply
                            // counts as received whichever way it is handled.
                            openDoorReplied = true;
                            // "500" passes the command to the network path. The loading indicator
                            // stays up for that path to finish.
                            if (value.equals("500")) {
                                openDoorByNetwork();
                                break;
                            }
                            // Any other value ends the Bluetooth attempt. The helper is reset and
                            // the loading indicator is closed before the failure toast shows.
                            resetBleControl();
                            LoadingTool.EndLoading();
                            CommUtil.showToast(mainActivity,
                                    "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            break;
                        }
                        case "B81": {
                            closeDoorReplied = true;
                            if (value.equals("500")) {
                                closeDoorByNetwork();
                                break;
                            }
                            resetBleControl();
                            LoadingTool.EndLoading();
                            CommUtil.showToast(mainActivity,
                                    "\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            break;
                        }
                        case "B06": {
                            searchCarReplied = true;
                            if (value.equals("500")) {
                                searchCarByNetwork();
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
                // Switches the view to state 1 (stateSelect).
                case 12:
                    updateView(1);
                    break;
                default:
                    break;
            }
            // Unknown message codes are ignored.
            return false;
        }
    });

    private String bleReceivedData = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a MainActivity; any other host throws ClassCastException here.
        instance = this;
        mainActivity = (MainActivity) context;
        // The activity is notified before the Bluetooth singletons are set up.
        mainActivity.onFragmentAttached();

        BleConnectionChecker.getInstance().init(getActivity());
        blueControlHelper = BlueControlHelper.getInstance();

        // Pixel sizes are computed once, here, because they need a Context. For example, 15 dp
        // becomes 45 px at 3x density.
        dp15 = DensityUtil.dip2px(mainActivity, 15);
        compassYDefault = DensityUtil.dip2px(mainActivity, 30);
        compassX = DensityUtil.dip2px(mainActivity, 35);
        dp60 = DensityUtil.dip2px(mainActivity, 60);
        dp65 = DensityUtil.dip2px(mainActivity, 65);
        compassYWarn = DensityUtil.dip2px(mainActivity, 85);
        dp105 = DensityUtil.dip2px(mainActivity, 105);
        dp110 = DensityUtil.dip2px(mainActivity, 110);
        compassYCensorPassed = DensityUtil.dip2px(mainActivity, 125);
        dp155 = DensityUtil.dip2px(mainActivity, 155);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view returned by the base class, which inflates getLayoutId.
        // Fields marked @BindView are null before this line runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_share_car;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The map and location are set up before the seat menu, so a menu click that posts message
        // 9 finds baiduMap set.
        initMap();
        initLocation();
        // 座位筛选
        needSeat = SPUtil.getInt("isneedseat", -1);
        fmShowseats.setVisibility(needSeat == 1 ? View.VISIBLE : View.GONE);
        CarControlBean obj = SPUtil.getObject("seatlist", CarControlBean.class);
        if (obj != null) {
            seatList.clear();
            seatList.addAll(obj.getSeaTingList());
            // The menu is shown only with at least two real seat options. The size is checked
            // before the two fixed entries are added.
            fmShowseats.setVisibility(needSeat == 1 && seatList.size() > 1 ? View.VISIBLE : View.GONE);
            // Two fixed entries go at indices 0 and 1: the header label and "all". Menu child i
            // then matches seatList index i. For example, tapping child 2 selects the first stored
            // seat option.
            seatList.add(0, new CarControlBean().new SeaTingList("车型"));
            seatList.add(1, new CarControlBean().new SeaTingList("全部"));
            for (int i = 0; i < seatList.size(); i++) {
                TextView tv = new TextView(getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                // Child 0 is the header that shows the current choice; it is the only one drawn as
                // selected.
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.seatnum_select);
                    tv.setText("车型");
                } else {
                    tv.setBackgroundResource(R.drawable.seatnum_unsel);
                    // Index 1 ("all") has no seat suffix. The others get "座" appended.
                    if (i == 1)
                        tv.setText(seatList.get(i).getSeaTing());
                    else
                        tv.setText(seatList.get(i).getSeaTing() + "座");
                }
                fmShowseats.addView(tv);
            }
        }
        fmShowseats.setOnItemMenuClickListener(new FloatingMenu.OnItemMenuClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position comes straight from the child views, so it indexes seatList through
                // the mapping set up above.
                CarControlBean.SeaTingList seaTingList = seatList.get(postion);
                TextView textView = (TextView) fmShowseats.getChildAt(0);
                // Position 1 clears the filter and shows the plain text. Any other position
                // filters by that seat count.
                if (postion == 1) {
                    cityCode2 = "";
                    textView.setText(seaTingList.getSeaTing());
                } else {
                    cityCode2 = seaTingList.getSeaTing();
                    textView.setText(seaTingList.getSeaTing() + "座");
                }
                // Re-centres the map on the current location and refetches cars with the new
                // filter.
                messageHandler.sendEmptyMessage(9);
            }
        });
    }


}
