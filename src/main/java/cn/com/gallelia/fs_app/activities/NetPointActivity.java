/*
 * Shows a Baidu map of parks where a rented car can be returned. It centres on the device's
 * location and draws a marker for each nearby park, a polygon fence for each station, and a text
 * search with saved history. Location fixes from LocationClient arrive in onReceiveLocation, which
 * stores them in Application.instance.location. On the first fix it centres the map and asks the
 * presenter for nearby parks. The presenter answers through showNearbyParks, showParkSearch and
 * showPolygonalStations, which refill the shared lists and redraw overlays. The Handler field
 * debounces map pans and typing, and the flags firstLoad, mapMoving, parkSelected and
 * searchSelecting pass state between the map callbacks and showParkDetail.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.db.HistoryDao;
import cn.com.gallelia.dpfs.common.bean.AroundParkByTextBean;
import cn.com.gallelia.dpfs.common.bean.CarRedPacketVo;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.markers2.DistanceFormatter;
import cn.com.gallelia.dpfs.common.markers2.OfflineMapManager;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.WalkingRouteOverlay;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.fs_factory.presenter.NearbyParkContract;
import cn.com.gallelia.fs_factory.presenter.NearbyParkPresenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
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
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the presenter's View2 and registers itself as location, map click, map status, marker
 * click and route plan listener. createPresenter delegates to the protected newPresenter, so a
 * subclass can supply a different presenter.
 */
public class NetPointActivity extends PresenterActivity<NearbyParkContract.Presenter> implements NearbyParkContract.View2, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener {


    /*******************************************自定义布局控件***********************************************/
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_pointname)
    TextView tvPointname;//停车场名称
    @BindView(R.id.tv_pointdes)
    TextView tvPointdes;//停车场地址
    @BindView(R.id.tv_space)
    TextView tv_space;//空闲车位数
    @BindView(R.id.tv_distance)
    TextView distance;//距离
    @BindView(R.id.iv_has_hongbao)
    ImageView hongbaoImg;//红包停车场图标
    /**
     * rl1 and ll2 are shown alternately. onMarkerClick and showParkDetail hide rl1 and show ll2
     * with the park details; resetSearch and onMapStatusChangeStart switch back.
     */
    @BindView(R.id.rl1)
    LinearLayout rl1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /********************************************搜索部分**********************************************/
    @BindView(R.id.iv_position)
            ImageView ivPosition;
    @BindView(R.id.iv_navi)
    ImageView ivNavi;
    @BindView(R.id.tv_hongbao_issue)
    TextView tvHongbao;//红包停车场提示语
    /**
     * Info line driven only through the handler: message 100 sets its text and visibility, and
     * message 101 hides it.
     */
    @BindView(R.id.tv_searchinfo)
    TextView tvSearchInfo;
    @BindView(R.id.iv_showcost)//搜索图标
            ImageView ivSearchpoint;
    @BindView(R.id.ll_costlist)//输入框
            EditText etContent;
    @BindView(R.id.ll_pointdetail)
    FrameLayout llPointdetail;//点击搜索按钮或输入框显示出的搜索列表的底布局
    @BindView(R.id.tv_allcarrent)//清空输入框按钮
            ImageView ivCleanedit;
    @BindView(R.id.tv_hint)
    TextView hintText;//hint按钮
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_return_status)
    TextView tv_return_status;
    /**
     * Search list backed by searchResults. It is shown on focus and when search hits arrive, and
     * hidden when focus is lost, an item is picked, the map is tapped or onBeforeLoad runs.
     */
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Centre pin. clearSelection shows it again and a successful driving route hides it.
     */
    @BindView(R.id.iv_marker)
    ImageView ivMarker;

    /*****************************************百度地图相关***********************************************/
    private BaiduMap baiduMap;
    /**
     * Created in initLocation, restarted in onStart if stopped, and stopped in onDestroy. With the
     * 20000 ms scan span it reports a fix about every 20 seconds.
     */
    private LocationClient locationClient;
    /**
     * Built once in initLocation and re-applied on every fix in updateLocation.
     */
    private MyLocationConfiguration locationConfig;
    /**
     * Set only on the first centred fix in updateLocation. Both text search paths refuse to run
     * while it is null.
     */
    private LatLng currentLatLng;
    /**
     * Start point for the selected marker and the route. It is set on the first fix and after each
     * user pan while no park is selected, and showParkDetail returns early while it is null.
     */
    private LatLng mapCenter;
    /**
     * The compass angle it reports is stored in bearing and only reaches the map as the location
     * dot's direction on the next fix.
     */
    private SensorHelper compassHelper;
    private float bearing = 0;

    /**
     * Once true, later fixes move only the location dot and not the camera. moveToCurrentLocation
     * also sets it.
     */
    private boolean locationCentered = false;
    /**
     * Set when a search result with tag 2 is picked. The next showNearbyParks opens the nearest
     * park's details and clears it.
     */
    private boolean searchSelecting = false;
    /**
     * Set when a search result with tag 1 is picked. It makes showParkDetail animate to the park
     * and keeps onMapStatusChangeFinish from treating that animation as a user pan; it is reset at
     * the end of every map move.
     */
    private boolean mapMoving = false;

    /*****************************************路线规划相关***********************************************/
    private RoutePlanSearch routeSearch = null;
    /**
     * Replaced for each successful driving result, after the previous overlay has been cleared
     * from the map.
     */
    private WalkingRouteOverlay routeOverlay;
    /**
     * startNode and endNode are set together in showParkDetail on first load: map centre to park.
     */
    private PlanNode startNode;
    private PlanNode endNode;

    /**
     * Holds every park marker plus the selected-point marker. refreshParkMarkers removes each one
     * from the map before clearing the list.
     */
    private List<Overlay> markers = new ArrayList<>();
    /*****************************************网点相关***********************************************/

    private boolean firstLoad;

    /**
     * Current park list. After showNearbyParks it is sorted by ascending distance, so index 0 is
     * the nearest park.
     */
    private List<ParkBean> parks;
    /**
     * Most recent marker returned by addParkMarker; also stored in markers.
     */
    private Marker lastMarker;

    /*****************************************搜索相关***********************************************/
    private List<AroundParkByTextBean> searchResults;
    /**
     * Adapter over searchResults. The same list shows either search hits or the reversed history.
     */
    private BaseListAdapter searchAdapter;

    /**
     * Created in initCityCache. Each picked search result is inserted, and showSearchHistory reads
     * it back.
     */
    private HistoryDao searchHistory;

    /****************************************围栏相关**********************************************/

    private List<PolygonalStationBean> stations;
    /**
     * Fences drawn by drawStations, kept so clearStations can remove them before a redraw.
     */
    private List<Overlay> polygonOverlays = new ArrayList<>();


    /**
     * 还车状态 1.表示还车网点 2.表示任意还车
     */
    private int returnCarStatus;//Park or city(还车状态)
    /**
     * Placed at mapCenter by showParkDetail on first load and removed from the map and from
     * markers by clearSelection.
     */
    private Marker selectedMarker;
    /**
     * carLatitude and carLongitude come from the intent and default to -1 when absent.
     */
    private double carLatitude;
    private double carLongitude;
    /**
     * Coordinates of the park shown in the detail panel. Both navigation choices do nothing while
     * it is null.
     */
    private LatLng parkLatLng;
    /**
     * Car number from the intent, passed to every nearby and text query.
     */
    private String carNo;
    /**
     * Zoom saved when the first-load selection is made; clearSelection animates back to it.
     */
    private float zoomLevel;
    /**
     * True while a first-load selection is shown. It blocks pan-triggered reloads and the panel
     * swap at the start of a map move.
     */
    private boolean parkSelected;
    /**
     * Optional, may be null. When present, it adds charging and order amount conditions to the
     * red-packet hint in showNearbyParks.
     */
    private CarRedPacketVo redPacket;


    @Override
    protected NearbyParkContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Protected factory used by createPresenter. It passes this activity as the presenter's view.
     */
    protected NearbyParkContract.Presenter newPresenter() {
        return new NearbyParkPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_netpoint;
    }

    /**
     * Reads the launch extras. searchHistory must exist before initSearchList calls
     * showSearchHistory.
     */
    @Override
    protected void initCityCache() {
        super.initCityCache();
        // Missing extras give -1 for the coordinates and the status. With status -1, initData
        // leaves the return label as laid out.
        carLatitude = getIntent().getDoubleExtra("carLatitude", -1);
        carLongitude = getIntent().getDoubleExtra("carLongitude", -1);
        returnCarStatus = getIntent().getIntExtra("returncarstatus", -1);
        carNo = getIntent().getStringExtra("carNo");
        // An absent redCarVo leaves redPacket null, which showNearbyParks checks before reading
        // it.
        redPacket = (CarRedPacketVo) getIntent().getSerializableExtra("redCarVo");
        searchHistory = new HistoryDao(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only statuses 1 and 2 change the label; any other value keeps the layout's text.
        if (returnCarStatus != -1) {//1：必须还至网点 2：随意
            if (returnCarStatus == 1) {//park
                tv_return_status.setText("该城市只支持网点还车，请查询网点");
            } else if (returnCarStatus == 2) {//city
                tv_return_status.setText("该城市支持随意还，无需选择网点");
            }
        }
    }

    /**
     * Order matters here. parks and firstLoad are set before initLocation starts locating, because
     * a fix can trigger a query whose result uses both. initMap runs first because initLocation
     * configures baiduMap. The fence query is sent once, here.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        parks = new ArrayList<>();
        firstLoad = true;
        initMap();
        initLocation();
        initSearchList();//软件盘上方搜索列表
        ((NearbyParkContract.Presenter) presenter).queryPolygonalStations();

    }

    /**
     * Hooks this activity into marker, status and click events and starts the compass. Focus goes
     * to the map view, so the search field does not start focused.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapClickListener(this);
        compassHelper = new SensorHelper(this);
        compassHelper.setListener(new SensorHelper.OnChangeListener() {
            @Override
            public void onChanged(float angle) {
                bearing = angle;
            }
        });
        mapView.setFocusable(true);
        mapView.setFocusableInTouchMode(true);
        mapView.requestFocus();
        //初始化路线规划
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * High-accuracy mode with GPS, bd09ll coordinates for the map, address and POI data, and a fix
     * every 20000 ms. It then turns on the map's location layer with a custom icon and starts the
     * client.
     */
    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(20000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);

        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode does not follow the user. Centring is done by hand in updateLocation and
        // moveToCurrentLocation.
        locationConfig = new MyLocationConfiguration(mode, true, BitmapDescriptorFactory.fromResource(cn.com.gallelia.fs_app.R.drawable.icon_userlocation));
        baiduMap.setMyLocationConfigeration(locationConfig);

        startLocation();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The null check lets this run before initLocation has created the client.
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**********************************************************************************************/

    @OnClick(R.id.tv_sdew)//取消
    void cancle() {
        finish();
    }

    @OnClick(2131689676)//定位
    void loacation() {
        // Recentres on the last stored fix and reloads nearby parks; nothing happens before the
        // first fix.
        moveToCurrentLocation();
    }

    @OnClick(R.id.tv_rule)//导航
    void navitation() {
        // Offers two external map apps. Each one needs a selected park (parkLatLng). If the app is
        // installed it is launched by URI; otherwise a toast appears and its store page is opened,
        // with the error swallowed when no store handles the intent.
        DialogUtil.showNavigateDialog(this, new DialogUtil.OnNavigationListener() {
            @Override
            public void OnBaiDu() {
                //百度地图
                if (parkLatLng != null) {
                    boolean baiduService = CommUtil.isAvilible(NetPointActivity.this, "com.baidu.BaiduMap");
                    if (baiduService) {
                        try {
                            Intent intent = new Intent();
                            // Origin is the last fix in Application.instance.location and the
                            // destination is the park in the detail panel; the URI asks for
                            // driving mode.
                            intent.setData(Uri.parse("baidumap://map/direction? &origin=" + Application.instance.location.getLatitude() + "," +
                                    Application.instance.location.getLongitude() + "&destination=" + parkLatLng.latitude + "," + parkLatLng.longitude + "&mode=driving"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommUtil.showToast(NetPointActivity.this, "唤起导航失败!");
                        }
                    } else {
                        Toast.makeText(NetPointActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                        // When the app is missing, the store page is opened, if a market app
                        // handles the intent.
                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void OnGaoDe() {
                //高德地图
                if (parkLatLng != null) {
                    // Same pattern as the first choice, checked by package name for the second map
                    // app.
                    boolean baiduService = CommUtil.isAvilible(NetPointActivity.this, "com.autonavi.minimap");
                    if (baiduService) {
                        try {
                            Intent intent = new Intent();
                            // Only the park's coordinates are passed. A launch failure here is
                            // just printed, with no toast.
                            intent.setData(Uri.parse("androidamap://navi?sourceApplication=公众租车&poiname=场站地址&lat="+
                                    parkLatLng.latitude+ "&lon=" +parkLatLng.longitude+ "&dev=0"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(NetPointActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_showcost)//搜索按钮
    void searchpoint() {
        // Needs non-empty trimmed input and a first fix. The query uses currentLatLng (the first
        // fix, not the latest) and the city code, and the result arrives in showParkSearch.
        String inputString = etContent.getText().toString().trim();
        if (inputString == null || TextUtils.isEmpty(inputString)) {
            Toast.makeText(getApplicationContext(), "请输入搜索条件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentLatLng == null) {
            Toast.makeText(getApplicationContext(), "正在定位，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        ((NearbyParkContract.Presenter) presenter).searchParkByText(SPUtil.getString("memberNo", ""), String.valueOf(currentLatLng.longitude), String.valueOf(currentLatLng.latitude), inputString, "0", "0", carNo, Application.instance.cityCode);
    }

    @OnClick(R.id.tv_allcarrent)//清空输入框按钮
    void cleanedit() {
        // Clearing the text also clears any hint left by a picked result and puts focus back in
        // the field.
        etContent.setText("");
        etContent.setHint("");
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // Drops every pending message, so a debounced search queued before clearing cannot refill
        // the list.
        handler.removeCallbacksAndMessages(null);
        // Empties the park markers and shows the history. It then reloads nearby parks around the
        // last fix, if there is one.
        if (parks != null) {
            parks.clear();
            refreshParkMarkers(parks);
            showSearchHistory();
        }
        if (Application.instance.location != null) {
            ((NearbyParkContract.Presenter) presenter).queryNearbyParks(String.valueOf(Application.instance.location.getLatitude()), String.valueOf(Application.instance.location.getLongitude()), SPUtil.getString("memberNo", ""),carNo);
        }
    }

    @OnClick(R.id.ll_costlist)//点击输入框
    void et_onclick() {
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // Focusing the field also collapses a current selection and brings the centre pin back.
        clearSelection();
    }

    @OnFocusChange(R.id.ll_costlist)//输入框焦点改变事件
    void onFocusChanged(boolean hasFocus) {
        // With focus, the hint label gives way to the search and clear icons and the result list.
        // Without focus, the list hides, and the icons give way to the hint label only when the
        // field is empty.
        if (hasFocus) {
            hintText.setVisibility(View.GONE);
            ivSearchpoint.setVisibility(View.VISIBLE);
            ivCleanedit.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);

        } else {
            lv.setVisibility(View.GONE);
            if (etContent.getText().toString().trim().length() <= 0) {
                hintText.setVisibility(View.VISIBLE);
                ivSearchpoint.setVisibility(View.GONE);
                ivCleanedit.setVisibility(View.GONE);
                etContent.setHint("");//避免点击输入框后出现hint
            }
        }
    }

    @OnTextChanged(value = R.id.ll_costlist, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Debounce: each change cancels all pending messages and posts message 1 with the text
        // 1000 ms later. Typing "abc" quickly sends one search for "abc" a second after the last
        // key. This also cancels a pending pan reload or info-hide message.
        String inputString = etContent.getText().toString();
        if (inputString.length() > 0) {
            Message msg = Message.obtain();
            msg.obj = inputString;
            msg.what = 1;
            handler.removeCallbacksAndMessages(null);
            handler.sendMessageDelayed(msg, 1000);
        } else {
            // Empty text cancels the pending search and shows the history instead of results.
            handler.removeCallbacksAndMessages(null);
            if (parks != null) {
                parks.clear();
                refreshParkMarkers(parks);
                showSearchHistory();
            }
        }
    }

    //点击定位,当前位置移动到屏幕中间
    public void moveToCurrentLocation() {
        // Animates to the last fix at zoom 12, north-up and flat, then queries parks there. The
        // animation's finish also reaches onMapStatusChangeFinish, which schedules a second reload
        // at the new centre 2 s later unless a park is selected.
        if (Application.instance.location != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng latLng = new LatLng(Application.instance.location.getLatitude(), Application.instance.location.getLongitude());
            // The three builder calls set the same target; together they give zoom 12, rotation 0
            // and overlook 0.
            builder.target(latLng).zoom(12.0f);
            builder.target(latLng).rotate(0.0f);
            builder.target(latLng).overlook(0.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            locationCentered = true;
            if (Application.instance.location != null) {
                ((NearbyParkContract.Presenter) presenter).queryNearbyParks(String.valueOf(Application.instance.location.getLatitude()), String.valueOf(Application.instance.location.getLongitude()), SPUtil.getString("memberNo", ""),carNo);
            }
        }
    }

    /**
     * Undoes a selection. It shows the centre pin, removes the selected-point marker from the map
     * and from markers, and clears any route. If a park was selected and the centre is known, it
     * animates back to the saved zoom; clearing parkSelected then lets pans reload parks again.
     */
    private void clearSelection() {
        ivMarker.setVisibility(View.VISIBLE);
        if (selectedMarker != null) {
            markers.remove(selectedMarker);
            selectedMarker.remove();
        }
        if (routeOverlay != null) {
            routeOverlay.clearFromMap();
        }
        if (parkSelected && mapCenter != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mapCenter).zoom(zoomLevel);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        parkSelected = false;
    }

    /**
     * Only driving results are handled; the walking, transit and biking callbacks have empty
     * bodies.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null or failed result only ends the loading indicator.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            LoadingTool.EndLoading();

        } else {
            ivMarker.setVisibility(View.GONE);
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LoadingTool.EndLoading();

            } else {
                LoadingTool.EndLoading();
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The previous route overlay is cleared before a new one is created, so only
                    // one route is on the map.
                    if (routeOverlay != null) {
                        routeOverlay.clearFromMap();
                    }
                    // The route overlay also gets marker clicks, beside this screen.
                    routeOverlay = new WalkingRouteOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(routeOverlay);
                    if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                        // Uses the last route line; with three lines that is index 2.
                        DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(drivingRouteResult.getRouteLines().size() - 1);
                        routeOverlay.setRoute(routeLine);
                        routeOverlay.addToMap();
                        routeOverlay.zoomToFit(mapView);
                    }
                }
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive after onDestroy nulls baiduMap are dropped by this check.
        if (location != null && mapView != null && baiduMap != null) {
            int locType = location.getLocType();
            // A server error leads to a permission check on Android M and later. Fix types other
            // than the four listed below are ignored.
            if (locType == BDLocation.TypeServerError) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.checkPermission(this);
                }
            } else if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation ||
                    locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeCacheLocation) {
                try {
                    // A failing offline map download is caught, so the fix is still stored and
                    // shown.
                    OfflineMapManager.getInstance().startDownload(location.getCityCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored globally; navigation, recentring, clearing the search and the distance
                // text read it from there.
                Application.instance.location = location;

                updateLocation();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean flag = false;
        // Only markers carrying a "data" extra react, which are the park markers from
        // addParkMarker. The selected-point marker has none and is ignored.
        if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("data") != null) {
            if (routeOverlay != null) {
                routeOverlay.clearFromMap();
            }
            final ParkBean park = (ParkBean) marker.getExtraInfo().getSerializable("data");
            if (park == null) {
                CommUtil.showToast(this, "数据异常，请重试");
                return flag;
            }
            parkLatLng = null;
            // Double.parseDouble throws NumberFormatException if the park's coordinate strings are
            // not numeric.
            parkLatLng = new LatLng(Double.parseDouble(park.getLatitude()), Double.parseDouble(park.getLongitude()));
            rl1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            tvPointname.setText(park.getParkName());
            // The number of parking spaces and the distance are wrapped in font markup, so
            // Html.fromHtml shows them in a highlight colour.
            tv_space.setText(Html.fromHtml("剩余车位<font color=\"#fc7830\">" + park.getParkingSpaces() +
                    "</font>"));
            distance.setText(Html.fromHtml("距离<font color=\"#fc7830\">" + DistanceFormatter.formatDistance(parkLatLng, Application.instance.getLatLng()) +
                    "</font>"));
            // The red-packet icon shows only when the flag equals "1"; a null flag hides it.
            hongbaoImg.setVisibility("1".equals(park.getIsRedPacketTargetPark())?View.VISIBLE:View.GONE);
            tvPointdes.setText(park.getAddressDetail());//停车点具体地址
            // showParkDetail fills the same panel again. It additionally moves the map when
            // mapMoving is set, or places the selected marker when firstLoad is set.
            showParkDetail(park, mapCenter, new LatLng(Double.parseDouble(park.getLatitude()), Double.parseDouble(park.getLongitude())));
        }
        return flag;
    }

    //更新定位点
    private void updateLocation() {

        // Pushes each fix to the location layer with its accuracy radius and the latest compass
        // bearing.
        final double latitude = Application.instance.location.getLatitude();
        final double longitude = Application.instance.location.getLongitude();
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(Application.instance.location.getRadius())
                .direction(bearing)
                .latitude(Application.instance.location.getLatitude())
                .longitude(Application.instance.location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);
        baiduMap.setMyLocationConfigeration(locationConfig);
        // On the first fix only: store currentLatLng, centre at zoom 12, query parks there and set
        // mapCenter. Later fixes leave the camera alone.
        if (!locationCentered) {
            MapStatus.Builder builder = new MapStatus.Builder();
            currentLatLng = new LatLng(latitude, longitude);
            builder.target(currentLatLng).zoom(12.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            locationCentered = true;
            ((NearbyParkContract.Presenter) presenter).queryNearbyParks(String.valueOf(latitude), String.valueOf(longitude), SPUtil.getString("memberNo", ""),carNo);
            mapCenter = new LatLng(latitude, longitude);
        }
    }

    @Override
    public void showNearbyParks(RspModel<GetCarAndParkBean> rspModel) {
        //网点围栏
        if (baiduMap != null) {
            // clear() removes every overlay, including park markers, fences and the selected-point
            // marker. The fences are redrawn at once from the cached stations.
            baiduMap.clear();//移除所有地图覆盖物
            baiduMap.hideInfoWindow();//隐藏infowindow
            drawStations();
        }
        if (rspModel.getData() != null) {
            // Message 100 with isShow false hides any "no parks" notice.
            Message msg1 = Message.obtain();
            Bundle b1 = new Bundle();
            b1.putBoolean("isShow", false);
            msg1.obj = b1;
            msg1.what = 100;
            handler.sendMessage(msg1);
            if (parks == null) {
                parks = new ArrayList<>();
            } else {
                parks.clear();
            }
            // Markers are drawn in server order, and the list is then sorted by distance, so
            // parks.get(0) below is the nearest park.
            parks.addAll(rspModel.getData().getPark());//ParkVOS[] 网点列表
            refreshParkMarkers(parks);
            Collections.sort(parks, new DistanceComparator());

            //有红包的场站才显示红包攻略
            tvHongbao.setVisibility(View.GONE);
            for (ParkBean parkVo : parks) {
                if("1".equals(parkVo.getIsRedPacketTargetPark())){
                    StringBuilder tvHongbaoBuilder = new StringBuilder("红包攻略：将车辆还至带有红包标识的网点");
                    if(null != redPacket){
                        // With charging required, the charge note comes first, then the amount
                        // limit if set. With no charging, only the amount limit is added. For
                        // example, isCharge "0", isOrderAmountLimit "1" and limit 30 append the
                        // minimum-order clause with 30.
                        if ("1".equals(redPacket.getIsCharge())) {//有充电
                            tvHongbaoBuilder.append("；还车前给车辆充电");
                            if ("1".equals(redPacket.getIsOrderAmountLimit())) {
                                tvHongbaoBuilder.append("；订单金额须大于" + redPacket.getOrderAmountLimit() + "元");
                            }
                        } else if("1".equals(redPacket.getIsOrderAmountLimit())){
                            tvHongbaoBuilder.append("；订单金额须大于" + redPacket.getOrderAmountLimit() + "元");
                        }
                    }
                    tvHongbao.setText(tvHongbaoBuilder.toString());
                    tvHongbao.setVisibility(View.VISIBLE);
                }
            }

            // The first non-empty result opens the nearest park. firstLoad is cleared only after
            // the call, so showParkDetail still places the selected marker and sets parkSelected.
            if (firstLoad) {
                showParkDetail(parks.get(0), mapCenter, new LatLng(Double.parseDouble(parks.get(0).getLatitude()), Double.parseDouble(parks.get(0).getLongitude())));
                firstLoad = false;
            }
            // After a tag 2 search pick has moved the map, the reload lands here and opens the
            // nearest park. With firstLoad already false, only the panel is filled.
            if (searchSelecting) {
                showParkDetail(parks.get(0), mapCenter, new LatLng(Double.parseDouble(parks.get(0).getLatitude()), Double.parseDouble(parks.get(0).getLongitude())));
                searchSelecting = false;
            }
        } else {
            // No data: the notice is shown, and message 100 schedules message 101 to hide it after
            // 2000 ms.
            Message msg1 = Message.obtain();
            Bundle b1 = new Bundle();
            b1.putBoolean("isShow", true);
            b1.putInt("continue", 2000);
            b1.putString("info", "附近没有还车点，请重新搜索或移动地图看看");
            msg1.obj = b1;
            msg1.what = 100;
            handler.sendMessage(msg1);
        }
    }

    @Override
    public void showParkSearch(RspModel<ParkListByTextBean> rspModel) {
        // A failed response changes nothing. On success, searchResults is always emptied first.
        if (rspModel.success()) {
            ParkListByTextBean entity = rspModel.getData();
            searchResults.clear();
            if (entity != null) {
                List<AroundParkByTextBean> parkvoSearch = entity.getParkVOSearchs();
                if (parkvoSearch != null && parkvoSearch.size() > 0) {
                    searchResults.addAll(parkvoSearch);
                    if (searchResults != null && searchResults.size() > 0) {
                        if (parks == null) {
                            parks = new ArrayList<>();
                        } else {
                            // parks is emptied, but the markers are not redrawn here. The map
                            // keeps the old markers until a picked result calls
                            // refreshParkMarkers.
                            parks.clear();
                        }
                        lv.setVisibility(View.VISIBLE);
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        lv.setVisibility(View.GONE);
                        if (parks != null) {//清空之前的搜索结果
                            parks.clear();
                            refreshParkMarkers(parks);
                        }
                    }
                } else {
                    // With no hits, or no data at all, the park markers are cleared from the map.
                    if (parks != null) {
                        parks.clear();
                        refreshParkMarkers(parks);
                    }
                }
            } else {
                if (parks != null) {
                    parks.clear();
                    refreshParkMarkers(parks);
                }
            }
        }
    }

    @Override
    public void showPolygonalStations(RspModel<List<PolygonalStationBean>> listRspModel) {
        // Stores the fences and draws them. A failed response keeps the previous list.
        if (listRspModel.success()) {
            stations = listRspModel.getData();
            drawStations();
        }
    }

    private void drawStations() {
        // Returns while there are no stations yet; otherwise the old fences are removed before the
        // redraw.
        if (stations == null || stations.isEmpty()) {
            return;
        }
        clearStations();
        for (PolygonalStationBean station : stations) {
            List<PolygonalStationBean.Pv> pv = station.getPv();
            if (pv == null || pv.isEmpty()) {
                continue;
            }
            List<LatLng> points = new ArrayList<>();
            for (PolygonalStationBean.Pv pv1 : pv) {
                // Vertex coordinates are strings and are parsed one by one; a non-numeric value
                // throws NumberFormatException.
                LatLng point = new LatLng(Double.parseDouble(pv1.getLatitude()), Double.parseDouble(pv1.getLongitude()));
                points.add(point);
            }
            // A polygon needs at least three vertices, so a station with two points is skipped.
            if (points.isEmpty() || points.size() < 3) {
                continue;
            }
            // Stroke width 3, with the same ARGB value used for both the outline and the fill.
            PolygonOptions ooPolygon = new PolygonOptions().points(points).stroke(new Stroke(3, 0x55AAD1F8)).fillColor(0x55AAD1F8);
            Overlay polygonOverlay = baiduMap.addOverlay(ooPolygon);
            polygonOverlays.add(polygonOverlay);
        }
    }

    private void clearStations() {
        if (polygonOverlays == null || polygonOverlays.isEmpty()) {
            return;
        }
        // Removes each fence from the map before the list is cleared, so none is left drawn
        // without a reference.
        for (Overlay overlay : polygonOverlays) {
            overlay.remove();
        }
        polygonOverlays.clear();
    }


    /**
     * 重置搜索状态
     */
    private void resetSearch() {
        // Clears the selection and moves focus to the map, so the field loses focus and
        // onFocusChanged hides the list. It then hides the keyboard, hides the list and restores
        // the rl1 panel.
        clearSelection();
        if (mapView != null) {
            mapView.setFocusable(true);
            mapView.setFocusableInTouchMode(true);
            mapView.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden both by toggling and by hiding against the map view's window
        // token.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(mapView.getWindowToken(), 0);
        if (lv != null && lv.getVisibility() == View.VISIBLE) {
            lv.setVisibility(View.GONE);
        }
        rl1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);
    }


    private void refreshParkMarkers(List<ParkBean> parks) {
        // Removes every tracked overlay from the map, including the selected-point marker if
        // present, before adding one marker per park.
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
        }
        if (parks != null && parks.size() > 0) {
            for (ParkBean park : parks) {
                addParkMarker(park, createMarkerView(park));
            }
        } else {
            markers.clear();
        }
    }

    private void addParkMarker(ParkBean park, View view) {
        // The park goes into the marker's extras under "data", which is what onMarkerClick reads
        // back.
        LatLng latLng = new LatLng(Double.parseDouble(park.getLatitude()), Double.parseDouble(park.getLongitude()));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        Bundle extra = new Bundle();
        extra.putSerializable("data", park);
        markerOptions.extraInfo(extra);
        // Fetches the map again if the field is null.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }
        lastMarker = (Marker) baiduMap.addOverlay(markerOptions);
        //占用层级
        if (park.getCarNum() > 0) {
            lastMarker.setZIndex(park.getCarNum() + 1);
        } else {
            lastMarker.setZIndex(1);
        }
        markers.add(lastMarker);
    }

    private View createMarkerView(final ParkBean park) {
        // The view is inflated fresh for each park and turned into a bitmap by fromView in
        // addParkMarker.
        View view = View.inflate(NetPointActivity.this, cn.com.gallelia.fs_app.R.layout.layout_custom_marker_view_default, null);
        ImageView iv_marker_icon = (ImageView) view.findViewById(cn.com.gallelia.fs_app.R.id.iv_marker_icon);
        TextView tv_marker_num = (TextView) view.findViewById(cn.com.gallelia.fs_app.R.id.tv_marker_num);
        tv_marker_num.setText("P");
        // Red-packet parks get the red-packet icon with the "P" label hidden; all others get the
        // blue icon with "P" shown.
        if("1".equals(park.getIsRedPacketTargetPark())){//红包地图图标
            iv_marker_icon.setImageResource(cn.com.gallelia.dpfs.common.R.drawable.icon_hongbao_park);
            tv_marker_num.setVisibility(View.GONE);
        }else{
            iv_marker_icon.setImageResource(cn.com.gallelia.fs_app.R.drawable.icon_parkblue);
            tv_marker_num.setVisibility(View.VISIBLE);

        }
        return view;
    }

    /**
     * @param park   当前网点数据
     * @param center 停车点marked中心点
     * @param latLng 当前网点坐标
     */
    private void showParkDetail(final ParkBean park, LatLng center, LatLng latLng) {

        // Returns silently when the centre or the park position is null; for example, before the
        // first fix mapCenter is still null.
        if (center == null || latLng == null) {
            return;
        }
        if (park == null) {
            CommUtil.showToast(this, "数据异常，请重试");
            return;
        }


        parkLatLng = null;
        parkLatLng = new LatLng(Double.parseDouble(park.getLatitude()), Double.parseDouble(park.getLongitude()));
        rl1.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
        tvPointname.setText(park.getParkName());
        tv_space.setText(Html.fromHtml("剩余车位<font color=\"#fc7830\">" + park.getParkingSpaces() +
                "</font>"));
        distance.setText(Html.fromHtml("距离<font color=\"#fc7830\">" + DistanceFormatter.formatDistance(parkLatLng, Application.instance.getLatLng()) +
                "</font>"));
        hongbaoImg.setVisibility("1".equals(park.getIsRedPacketTargetPark())?View.VISIBLE:View.GONE);
        tvPointdes.setText(park.getAddressDetail());//停车点具体地址
        // Set only after a tag 1 search pick: animates to the park north-up and flat, keeping the
        // current zoom.
        if (mapMoving) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).rotate(0.0f);
            builder.target(latLng).overlook(0.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // On first load, marks the selection, saves the zoom for clearSelection and drops a point
        // marker at the map centre (not at the park). It also records the route from the centre to
        // the park.
        if (firstLoad) {
            parkSelected = true;
            zoomLevel = baiduMap.getMapStatus().zoom;
            BitmapDescriptor startbm = BitmapDescriptorFactory.fromView(View.inflate(NetPointActivity.this, cn.com.gallelia.fs_app.R.layout.layout_point, null));
            MarkerOptions startOptions = new MarkerOptions();
            startOptions.position(center);
            startOptions.icon(startbm);
            selectedMarker = (Marker) baiduMap.addOverlay(startOptions);
            markers.add(selectedMarker);

            startNode = PlanNode.withLocation(center);
            endNode = PlanNode.withLocation(latLng);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on empty map resets the search and the selection.
        resetSearch();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Tapping a map POI does the same; returning false leaves the SDK's own handling in place.
        resetSearch();
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // A user pan with nothing selected swaps the detail panel back to rl1.
        if (!parkSelected && !mapMoving) {
            rl1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }
        // Every move start cancels all pending messages: a pan reload, a debounced text search and
        // the info-hide timer.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        final MapStatus bmapStatus = baiduMap.getMapStatus();
        //得到中心点经纬度
        final LatLng center = bmapStatus.target;
        // Only user moves with nothing selected reload. The new centre is stored and queried 2000
        // ms later, and another move within 2 s cancels the query.
        if (!mapMoving && !parkSelected) {
            mapCenter = mapStatus.target;
            Message message = Message.obtain();
            message.obj = center;
            message.what = 0;
            handler.removeCallbacksAndMessages(null);
            handler.sendMessageDelayed(message, 2000);
        }
        // Cleared after every move, so only the move started by a tag 1 search pick is skipped.
        mapMoving = false;
    }

    private void initSearchList() {
        try {
            searchResults = new ArrayList<>();
            // Item clicks save the pick to history, hide the list, select the pick, show its name
            // as the field hint and hide the keyboard.
            searchAdapter = new BaseListAdapter<AroundParkByTextBean>(this, searchResults) {
                @Override
                public int getLayoutId() {
                    return cn.com.gallelia.fs_app.R.layout.item_search_city;
                }

                @Override
                public OnItemClickListener2<AroundParkByTextBean> getOnItemClickListener() {
                    return new OnItemClickListener2<AroundParkByTextBean>() {
                        @Override
                        public void onItemClick(CommonViewHolder holder, AroundParkByTextBean data, int position) {
                            // Reads the item from the adapter by position rather than using the
                            // data argument.
                            final AroundParkByTextBean parkVoSearch = (AroundParkByTextBean) searchAdapter.getItem(position);
                            if (parkVoSearch != null) {
                                searchHistory.insertPark(parkVoSearch);
                                lv.setVisibility(View.GONE);
                                selectSearchResult(parkVoSearch);
                                etContent.setHint(parkVoSearch.getParkName());
                                InputMethodManager imm = (InputMethodManager) NetPointActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                imm.hideSoftInputFromWindow(mapView.getWindowToken(), 0);
                            }
                        }
                    };
                }

                @Override
                public void convert(CommonViewHolder holder, AroundParkByTextBean data) {
                    TextView textView6 = (TextView) holder.findView(cn.com.gallelia.fs_app.R.id.textView6);//网点地址提示是否是在资产地址内
                    TextView tv_name = (TextView) holder.findView(cn.com.gallelia.fs_app.R.id.tv_name);//网点名称
                    TextView tv_district = (TextView) holder.findView(cn.com.gallelia.fs_app.R.id.tv_district);//网点地址
                    TextView tv_distance = (TextView) holder.findView(cn.com.gallelia.fs_app.R.id.tv_distance);//距离
                    TextView tv_carnum = (TextView) holder.findView(cn.com.gallelia.fs_app.R.id.tv_carnum);//可用车辆数
                    ImageView iv_has_hongbao = (ImageView) holder.findView(cn.com.gallelia.fs_app.R.id.iv_has_hongbao);//红包标识
                    if (data != null) {
                        //确定地址是否在资产范围内,1在服务城市范围内，2不在服务城市范围内
                        if (data.getAddressTag() == 1) {//图标显示
                            textView6.setVisibility(View.VISIBLE);
                            tv_carnum.setVisibility(View.VISIBLE);
                            // A car count of -1 hides both the count and the distance.
                            if(data.getCarNum() == -1){
                                tv_carnum.setVisibility(View.GONE);
                            }else{
                                tv_carnum.setVisibility(View.VISIBLE);
                                tv_carnum.setText(StringUtil.toStringValues(data.getCarNum() + "辆车可用"));
                            }
                            if (data.getCarNum() == -1) {
                                tv_distance.setVisibility(View.GONE);
                            } else {
                                tv_distance.setVisibility(View.VISIBLE);
                                // The distance is divided by 1000 before formatting, so 2350
                                // becomes 2.35 ahead of the km suffix.
                                tv_distance.setText(StringUtil.toDoubleFloat(data.getDistance() / 1000.0) + "km");
                            }
                            iv_has_hongbao.setVisibility("1".equals(data.getIsRedPacketTargetPark())?View.VISIBLE:View.GONE);
                        }else if(data.getAddressTag() == 2){
                            textView6.setVisibility(View.GONE);
                            tv_carnum.setVisibility(View.GONE);
                            if (data.getCarNum() == -1) {
                                tv_distance.setVisibility(View.GONE);
                            } else {
                                tv_distance.setVisibility(View.VISIBLE);
                                tv_distance.setText(StringUtil.toDoubleFloat(data.getDistance() / 1000.0) + "km");
                            }
                            iv_has_hongbao.setVisibility(View.GONE);
                        }
                        tv_name.setText(StringUtil.toStringValues(data.getParkName()));//网点名称
                        tv_district.setText(StringUtil.toStringValues(data.getAddressDetail()));//网点地址
                    }
                }
            };

            lv.setAdapter(searchAdapter);
            // The list starts with the history; an exception during setup is only logged.
            showSearchHistory();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("异常" + e.getMessage());
        }
    }

    private void selectSearchResult(AroundParkByTextBean parkVoSearch) {
        // Parses the pick's coordinates first; non-numeric strings throw NumberFormatException.
        double latD = Double.parseDouble(parkVoSearch.getLatitude());
        double lngD = Double.parseDouble(parkVoSearch.getLongitude());
        if (parkVoSearch.getAddressTag() == 1) {
            // Tag 1: builds a ParkBean from the search fields, adds its marker and opens its
            // details. mapMoving makes showParkDetail animate there without a reload.
            mapMoving = true;
            ParkBean park = new ParkBean(parkVoSearch.getParkNo(), parkVoSearch.getParkName(), parkVoSearch.getParkType(), parkVoSearch.getAddressDetail(), parkVoSearch.getLongitude(),
                    parkVoSearch.getLatitude(), parkVoSearch.getDistance(), parkVoSearch.getCarNum(), parkVoSearch.getParkingSpaces(), parkVoSearch.getIsRedPacketTargetPark());
            parks.add(park);
            refreshParkMarkers(parks);
            //底布局显示,放大显示停车场详情
            showParkDetail(park, mapCenter, new LatLng(latD, lngD));
        } else if (parkVoSearch.getAddressTag() == 2) {
            // Tag 2: moves the map to the spot at zoom 12. With mapMoving false, the move's finish
            // schedules a reload there, provided no park is selected, and showNearbyParks then
            // opens the nearest park.
            searchSelecting = true;
            //移动中心点，重载数据
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng latLng = new LatLng(latD, lngD);
            builder.target(latLng).zoom(12.0f);
            builder.target(latLng).rotate(0.0f);
            builder.target(latLng).overlook(0.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 显示历史搜索纪录
     */
    private void showSearchHistory() {
        // Clears the park markers, then fills the list with the stored history in the reverse of
        // the order listParks returns.
        if (parks != null) {
            parks.clear();
            refreshParkMarkers(parks);
        }
        List<AroundParkByTextBean> list = searchHistory.listParks();
        Collections.reverse(list);
        searchResults.clear();
        searchResults.addAll(list);
        searchAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onBeforeLoad() {
        super.onBeforeLoad();
        // Hides the search list before a load starts.
        if (lv != null && lv.getVisibility() == View.VISIBLE) {
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The compass is registered only together with restarting a stopped location client.
        if (!locationClient.isStarted()) {
            locationClient.start();
            compassHelper.register();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map view lifecycle calls are forwarded to the TextureMapView.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending reloads and searches are dropped so none reaches the presenter after teardown.
        handler.removeCallbacksAndMessages(null);
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        mapView.onDestroy();
        locationClient.stop();
        if (compassHelper != null) {
            compassHelper.unregister();
        }
        if (baiduMap != null) {
            // Nulling the map makes late location callbacks fail the null check in
            // onReceiveLocation.
            baiduMap = null;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is a pan reload with a LatLng. Message 1 is a text search with a String.
            // Message 100 shows or hides the info line using a Bundle. Message 101 hides that
            // line.
            switch (msg.what) {
                case 0:
                    LatLng center = (LatLng) msg.obj;
                    ((NearbyParkContract.Presenter) presenter).queryNearbyParks(String.valueOf(center.latitude), String.valueOf(center.longitude), SPUtil.getString("memberNo", ""),carNo);
                    break;

                case 1:
                    String input = (String) msg.obj;
                    // The debounced search still needs a first fix and non-empty text when it
                    // fires.
                    if (!TextUtils.isEmpty(input) && currentLatLng != null) {
                        ((NearbyParkContract.Presenter) presenter).searchParkByText(SPUtil.getString("memberNo", ""), String.valueOf(currentLatLng.longitude), String.valueOf(currentLatLng.latitude), input, "0", "0", carNo, Application.instance.cityCode);
                    }
                    break;

                case 100:
                    Bundle bundle = (Bundle) msg.obj;
                    boolean isShow = bundle.getBoolean("isShow");
                    // A missing "continue" reads as -1, which means no auto-hide; 2000 sends
                    // message 101 after 2 s.
                    int cLong = bundle.getInt("continue", -1);
                    String info = bundle.getString("info");
                    tvSearchInfo.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    tvSearchInfo.setText(info);
                    if (cLong > 0) {
                        handler.sendEmptyMessageDelayed(101, cLong);
                    }
                    break;
                case 101:
                    // Clears every pending message, not just its own, before hiding the info line.
                    handler.removeCallbacksAndMessages(null);
                    tvSearchInfo.setVisibility(View.GONE);
                    break;
            }
        }

        ;
    };

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Shows the base message, posts a TypedHolder event on the default EventBus and opens a
        // dialog whose confirm button starts LoginActivity.
        EventBus.getDefault().post(new TypedHolder(6, Boolean.valueOf(true)));
        DialogUtil.showHintDialog2(NetPointActivity.this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(NetPointActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Raw Comparator that sorts parks by ascending getDistance.
     */
    public class DistanceComparator implements Comparator {

        @Override
        public int compare(Object o, Object t1) {
            // Both arguments are cast to ParkBean, so any other element type throws
            // ClassCastException.
            return compareDistance((ParkBean) o, (ParkBean) t1);
        }

        /**
         * 距离比较的具体实现代码
         */
        public int compareDistance(ParkBean park1, ParkBean park2) {
            // Equal distances compare as 0, keeping the Comparator contract.
            return park1.getDistance() > park2.getDistance() ? 1 : (park1.getDistance() < park2.getDistance() ? -1 : 0);
        }
    }
}
