package cn.com.gallelia.dpfs.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.map.mvp.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CarMapContract.CarMapView, MarkerCallback, BleStatesListener,
        BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView,
        BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener, InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {

    public static MainActivity mainActivity;
    private int compassY;
    public static TimeShareCarFragment instance;
    private int compassX;
    public float zoomLevel;
    @BindView(R.id.viewpager)
    RollPagerView mViewPager;
    @BindView(R.id.viewpager_simple)
    ViewPager mViewPager_simple;
    @BindView(R.id.baidu_mapview)
    TextureMapView mMapView;
    @BindView(R.id.ll_parkinfo)
    LinearLayout mParkInfor;
    @BindView(R.id.tv_parkName)
    TextView mParkName;
    @BindView(R.id.tv_addressDetail)
    TextView mAddressDetail;
    @BindView(R.id.tv_censorstate)
    TextView tv_censorstate;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_detail2)
    TextView tv_detail2;
    @BindView(R.id.tv_searchempty)
    TextView tv_searchempty;
    private ParkBean selectedPark;
    private CarVoBean selectedCar;
    private TripOrderBean tripOrder;

    private String distanceText;
    private int distanceMeters;

    private String parkNo;
    private String parkName;
    private String address;
    private String carPlateNo;
    private Marker carMarker;

    private double carLongitude;
    private double carLatitude;
    private SelectCarAdapter_Simple simpleCarAdapter;
    /**
     * 地图覆盖物管理
     */
    private MapOverlayManager carOverlay;
    private SelectCarAdapter carAdapter;
    private BaiduMap baiduMap;
    private SensorHelper presenter;
    private RoutePlanSearch routePlanSearch;
    private LocationClient locationClient;
    private BDLocation currentLocation;
    private LatLng currentLatLng;
    private float currentDirection = 0;
    /**
     * 停车点集合
     */
    private List<ParkBean> parkList;
    /**
     * 停车座的车辆
     */
    private List<CarBean> carList2;
    private List<Overlay> overlays = new ArrayList<>();
    private List<CarVoBean> carList = new ArrayList<>();
    private String lastText = "";
    private String cityText = "";
    private boolean centeredOnLocation = false;
    /**
     * 只显示停车点，不显示车辆
     */
    private boolean showParksOnly = false;
    private boolean parkSelected = false;
    /**
     * 订单状态码
     */
    public int orderStatus = -1;
    /**
     * 创建订单
     */
    public boolean isAddorder = false;
    /**
     * 会员信息
     */
    private MemberStatus memberStatus = null;
    private PlanNode endNode;
    private int state = -1;
    private int time = 1200;
    private String cityCode2 = "";

    @Override
    protected void initData() {
        super.initData();
        ((CarMainContract.CarMainPresenter) mPresenter)
                .unlock(SPUtil.getString("memberNo",""));
        /**
         * 适配器
         */
        carAdapter = new SelectCarAdapter(mainActivity);
        simpleCarAdapter = new SelectCarAdapter_Simple(mainActivity);
        // Both adapters start with the same carList instance, so clearing or adding to it affects
        // both.
        carAdapter.setItems(carList);
        simpleCarAdapter.setItems(carList);
        mViewPager.setHintView(new ColorPointHintView(mainActivity,
                getResources().getColor(R.color.textview_fc7830),
                getResources().getColor(R.color.gray_999999)));
        mViewPager.setAdapter(carAdapter);
        mViewPager_simple.setAdapter(simpleCarAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager_simple.setOnPageChangeListener(this);
        ((CarMainContract.CarMainPresenter) mPresenter)
                .getTripOrder(SPUtil.getString("memberNo",""));
    }

    /**
     * 初始化地图相关
     */
    private void initMap() {

        presenter = new SensorHelper(mainActivity);
        presenter.setListener(new SensorHelper.OnChangeListener() {
            @Override
            public void onChanged(float direction) {
                // Only the latest compass direction is stored; it is applied to the location dot
                // on the next fix, not at once.
                currentDirection = direction;
            }
        });

        baiduMap = mMapView.getMap();
        baiduMap.setOnMapClickListener(this);

        // The overlay manager is created without a map here; it is then used to draw park and car
        // markers.
        carOverlay = new MapOverlayManager(null, mainActivity);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);

        baiduMap.setCompassPosition(new Point(compassX,
                compassY));

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    private void initLocation() {

        locationClient = new LocationClient(mainActivity);
        locationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        // bd09ll coordinates match the map, so fixes can be used as marker positions without
        // conversion.
        option.setCoorType("bd09ll");// 返回的定位结果坐标系
        // 定位请求的间隔，单位ms
        option.setScanSpan(1000 * 20);
        option.setOpenGps(true);// 使用gps
        option.setIsNeedAddress(true);// 需要地址信息
        option.setLocationNotify(true);
        // 需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        // 需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);

        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                BitmapDescriptorFactory.fromResource(R.drawable.icon_userlocation)));

        // locationClient was assigned just above, so this check always passes.
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // Fixes are dropped until the map view and map exist, so callbacks that arrive before
        // initMap have no effect.
        if (location == null || mMapView == null || baiduMap == null) return;

        // Type 63 only shows a network toast and then still goes on to store the fix. Type 167
        // returns early, so neither the stored location nor locationEnabled is updated.
        switch (location.getLocType()) {
            case 63:
                CommUtil.showToast(mainActivity, getResources().getString(R.string.toast_net_exception));
                break;
            case 167:
                final LocationManager manager = (LocationManager) mainActivity
                        .getSystemService(Context.LOCATION_SERVICE);
                // With GPS on, the result of the permission check decides the action: 0 shows a
                // toast, 2 marks location as disabled and requests permissions with code 101, and
                // -1 and 1 do nothing.
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gps) {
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
                                    // Opens the system location settings with request code 102.
                                    Intent localIntentt = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(localIntentt, 102);
                                }
                            });
                }
                return;
        }

        Application.appState.locationEnabled = true;
        currentLocation = location;

        Application.appState.location = location;

        updateLocationUi();
    }

    private void updateLocationUi() {

        // City and province are filled from the fix only when empty, so values already set
        // elsewhere are not overwritten.
        if (TextUtils.isEmpty(Application.appState.city)) {
            Application.appState.city = currentLocation.getCity();
        }

        if (TextUtils.isEmpty(Application.appState.province)) {
            Application.appState.province = currentLocation.getProvince();
        }

        // The city label belongs to the activity and is set on the UI thread because this may run
        // from the location callback.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.tv_city.setText(Application.appState.city);
            }
        });
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.accuracy(currentLocation.getRadius())
                .direction(currentDirection).latitude(
                currentLocation.getLatitude()).longitude(
                currentLocation.getLongitude());
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);

        // Message 9 is sent on every fix until moveMapTo sets centeredOnLocation, so the map
        // recentres on the user only once.
        if (!centeredOnLocation)
            messageHandler.sendEmptyMessage(9);
    }

    /**
     * 地图移动到定位点
     */
    public void moveMapTo(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(17.0f);
        // The animation runs for time ms (1200) at zoom 17. The flag is set right away, not when
        // the animation ends.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);
        centeredOnLocation = true;
    }

    /**
     * 获取附近车辆和停车点回调
     */
    @Override
    public void onGetCarAndPark(RspModel<GetCarAndParkBean> rspModel) {
        if (rspModel == null) return;
        if (rspModel.getData() != null) {

            GetCarAndParkBean model = rspModel.getData();
            List<CarBean> carList = model.getCar();
            List<ParkBean> parkList = model.getPark();
            // The lists are kept as the same objects and refilled rather than replaced, so the
            // overlay manager that received them sees the new contents.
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
            // When only parks are shown, the car list is still stored but passed to the overlay as
            // null.
            if (showParksOnly) {
                carOverlay.addMarkers(this.parkList, null, this, showParksOnly);
            } else {
                carOverlay.addMarkers(this.parkList, carList2, this, showParksOnly);
            }

            // Status 2 adds a car marker at the trip order's stored position and moves the map to
            // it. The marker is kept in overlays.
            if (orderStatus == 2) {
                if (tripOrder != null) {
                    carLatitude = tripOrder.getLatitude();
                    carLongitude = tripOrder.getLongitude();

                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_car_marker);

                    MarkerOptions option = new MarkerOptions();
                    option.position(new LatLng(carLatitude, carLongitude));
                    option.icon(bitmap);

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
                    tv_drivetime.setText(TimeUtil.getDateFormatCountMin(tripOrder
                            .getOrderDuration()));
                    tv_driverle.setText(tripOrder.getOrderMileage() + "KM");
                    tv_remianmile.setText(tripOrder.getRangeMileage() + "KM");

                    // The info window is built with a -100 y offset but never passed to the map
                    // here.
                    new InfoWindow(view, new LatLng(carLatitude, carLongitude), -100);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    // The camera target sits 0.02 degrees of latitude south of the car, so the car
                    // appears above the centre of the screen; zoom, rotation and overlook all
                    // apply to this same target.
                    LatLng target = new LatLng(carLatitude - 0.02,
                            carLongitude);
                    builder.target(target).zoom(14.0f);
                    builder.target(target).rotate(0);// 不设置方向
                    builder.target(target).overlook(0);// 不设置俯视角度
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);

                }
            }
        } else {
            // An empty data payload shows the empty-search label and posts message 3 with a 3000
            // display duration and the no-car text, but only when cars are being shown.
            if (!showParksOnly) {
                tv_searchempty.setVisibility(View.VISIBLE);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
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
        if (rspModel == null || rspModel.getData() == null) return;
        // Any car info response switches the position icon to 2 and shows only the simple pager,
        // listing just this car.
        setPositionIcon(2);
        CarVoBean model = rspModel.getData();
        carPlateNo = model.getCarPlateNo();
        address = model.getAddress();
        double latitude = model.getLatitude();
        double longitude = model.getLongitude();

        mParkInfor.setVisibility(View.VISIBLE);
        tv_detail.setVisibility(View.GONE);
        tv_detail2.setVisibility(View.GONE);
        mAddressDetail.setText(address);
        LatLng endLatLng = new LatLng(latitude, longitude);
        if (currentLocation != null) {
            // Adding 0.5 before the int cast rounds to the nearest metre: 1234.6 m becomes 1235.
            distanceMeters = (int) (DistanceUtil.getDistance(endLatLng, MapOverlayManager
                    .toLatLng(currentLocation)) + 0.5);

            if (distanceMeters > 1000) {
                // distanceMeters / 1000 is integer division, so the kilometre figure is whole
                // before formatting: 1499 m and 1999 m both give 1.
                distanceText = StringUtil.toSingleFloat(distanceMeters / 1000) + "KM";
            } else {
                distanceText = distanceMeters + "米";
            }
            String str;
            // The distance in metres is reused as the travel time in seconds. Under 60 it is shown
            // as seconds; otherwise distanceMeters / 60 is passed as minutes, so 150 m becomes 2.
            if ((distanceMeters / 60) < 1) {
                str = distanceMeters + "秒";
            } else {
                str = TimeUtil.getDateFormatCountMin(distanceMeters / 60);
            }

            if (carPlateNo != null) {
                lastText = carPlateNo;
            }

            StringUtil.setParkOrCarInfo(str, lastText, distanceText, mParkName);

            if (endLatLng != null) {
                // Within walkRouteRangeKm the route is planned with the flag set to true; up to
                // 100 km it is planned with false; beyond that no route is requested. The 100 km
                // test uses integer division, so 100999 m still counts as 99... and only 100000 m
                // or more is rejected.
                if (distanceMeters < Application.appState.walkRouteRangeKm * 1000.0) {
                    planWalkingRoute(endLatLng, true);
                } else if (distanceMeters / 1000 < 100) {
                    planWalkingRoute(endLatLng, false);
                } else {
                    CommUtil.showToast(mainActivity, "路径超出100km ，路径规划失败");
                }
            }
        }
        // The shared list is cleared and refilled in place, so both adapters see the single car.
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
        LatLng endLatLng = null;
        if (rspModel.success() && rspModel.getData() != null) {
            GoAddOrderBean model = rspModel.getData();
            if (isAddorder) {
                // isAddorder is reset before anything else, so only the first response after it is
                // set builds a park from the order data.
                isAddorder = false;
                if (parkList == null) {
                    parkList = new ArrayList<>();
                } else {
                    parkList.clear();
                }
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
                            // currentLocation is dereferenced here without a null check, unlike
                            // the other branch, so this path expects a location fix to have
                            // arrived.
                            distanceMeters = (int) (DistanceUtil
                        .getDistance(latLng, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);
                if (distanceMeters > 1000) {
                    distanceText = StringUtil.toSingleFloat(distanceMeters / 1000) + "KM";
                } else {
                    distanceText = StringUtil.toDoubleFloat(distanceMeters) + "米";
                }
                carOverlay.addMarkers(parkList, null,
                        this, showParksOnly);
                // A park with at least one car switches the page state to 0 and hides the censor
                // notice.
                if (model.getCarNumber() > 0) {
                    state = 0;
                    setPageState(state);
                    tv_censorstate.setVisibility(View.GONE);
                } else {
                    if (memberStatus != null) {
                        // The notice stays hidden only when both the censor status and the deposit
                        // status equal 1. If memberStatus is null its visibility is left
                        // unchanged.
                        if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1) {
                            tv_censorstate.setVisibility(View.GONE);
                        } else {
                            tv_censorstate.setVisibility(View.VISIBLE);
                        }
                    }
                }
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(16.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), time);
                ((CarMainContract.CarMainPresenter) mPresenter).createOrder(selectedPark.getParkNo(),
                        SPUtil.getString("memberNo",""), cityCode2);

            } else {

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
                                distanceMeters / 1000)
                                + "KM";
                    } else {
                        distanceText = distanceMeters + "米";
                    }
                    String str;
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

                if (rspModel.getData().getCarAndStatusList()!=null) {
                    carList.clear();
                    // carList is replaced by the list in the response, so the adapters no longer
                    // share the list given to them in initData until setItems is called again
                    // below.
                    carList = rspModel.getData().getCarAndStatusList();
                    if (carList.size() >= 1) {
                        setPositionIcon(2);
                        mParkInfor.setVisibility(View.VISIBLE);
                        tv_detail.setVisibility(View.VISIBLE);
                        tv_detail2.setVisibility(View.VISIBLE);
                        selectedCar = carList.get(0);
                        // Exactly one car uses the simple pager; two or more use the rolling pager
                        // with hint dots. Only one pager is visible at a time.
                        if (carList.size() == 1) {
                            mViewPager_simple.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                            mViewPager_simple.setCurrentItem(0);
                            simpleCarAdapter.setItems(carList);
                            simpleCarAdapter.notifyDataSetChanged();
                            animateSimplePager(0);

                        } else {
                            mViewPager.setVisibility(View.VISIBLE);
                            mViewPager_simple.setVisibility(View.GONE);
                            mViewPager.setCurrentPage(0);
                            carAdapter.setItems(carList);
                            carAdapter.notifyDataSetChanged();
                            animateMapPager(0);
                        }
                        if (endLatLng != null) {
                            parkSelected = true;
                            if (distanceMeters < Application.appState.walkRouteRangeKm * 1000.0) {
                                planWalkingRoute(endLatLng, true);
                            } else if (distanceMeters / 1000 < 100) {
                                planWalkingRoute(endLatLng, false);
                            } else {
                                CommUtil.showToast(mainActivity, "路径超出100km ，路径规划失败");
                            }
                        }
                    } else {
                        // With no cars at the park, the map centre is kept as the current point
                        // and the info panel and both pagers are hidden.
                        currentLatLng = baiduMap.getMapStatus().target;
                        parkSelected = true;
                        setPositionIcon(1);
                        CommUtil.showToast(mainActivity, getResources().getString(R.string.park_nocar));
                        mViewPager.setVisibility(View.GONE);
                        mViewPager_simple.setVisibility(View.GONE);
                        mParkInfor.setVisibility(View.GONE);

                    }
                } else {

                    // A null car list offers a retry that repeats the createOrder request for
                    // selectedPark; closing the dialog does nothing.
                    DialogUtil.showHintDialog(mainActivity, "车辆数据请求失败，是否重试", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            ((CarMainContract.CarMainPresenter) mPresenter).createOrder(selectedPark.getParkNo(),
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

}
