package cn.com.gallelia.dpfs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.BasePresenterFragment;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.map.marker.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.map.MapCallback;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DataProcessUtil;
import cn.com.gallelia.dpfs.common.utils.NetUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.widget.FloatingMenu;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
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
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class TimeShareCarFragment extends BasePresenterFragment implements ViewPager.OnPageChangeListener, View.OnClickListener
        , CarMapContract.CarMapView, MapCallback, BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback,
        CarMainContract.CarMainView, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {

    public static MainActivity mainActivity;

    public static TimeShareCarFragment instance = null;

    @BindView(R.id.fm_showseats)
    FloatingMenu fmShowseats;
    private MapOverlayManager carOverlay;//地图上的点
    public float zoomLevel ;
    @BindView(R.id.viewpager_simple)
    ViewPager mViewPager_simple;
    @BindView(R.id.viewpager)
    RollPagerView mViewPager;


    private boolean centeredOnLocation = false;//标记是否已经定位到地图中心


    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    @BindView(R.id.iv_marker)
    ImageView mPoint;


    //停车位信息
    @BindView(R.id.ll_parkinfo)
    LinearLayout mParkInfor;
    @BindView(R.id.ll_parkinfo_driving)
    LinearLayout ll_parkinfo_driving;
    @BindView(R.id.tv_driving_parkname)
    TextView tv_driving_parkname;
    @BindView(R.id.tv_driving_address)
    TextView tv_driving_address;
    @BindView(R.id.tv_driving_distance)
    TextView tv_driving_distance;

    //用车信息
    @BindView(R.id.rl_gouserCar)
    RelativeLayout mUserCar_rl;
    @BindView(R.id.iv_position)
    ImageView mIv_position;
    @BindView(R.id.iv_position2)
    ImageView mIv_position2;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.ll_warn)
    LinearLayout llWarn;
    @BindView(R.id.tv_warn_fee)
    TextView tvWarnFee;
    @BindView(R.id.tv_warn_duration)
    TextView tvWarnDuration;
    //订单信息处理
    @BindView(R.id.ll_needPay)
    LinearLayout mLL_needPay;
    @BindView(R.id.ll_ordercarbar)
    LinearLayout mOrderCarBar;
    private BaiduMap baiduMap;
    private BDLocation currentLocation;
    private LatLng currentLatLng;
    private PlanNode planNode;
    @BindView(R.id.iv_customerserv)
    ImageView iv_customerserv;
    //搜索栏
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_searchempty)
    TextView tv_searchempty;
    @BindView(R.id.tv_censorstate)
    TextView tv_censorstate;

    private Marker carMarker2;
    private Marker carMarker;

    @BindView(R.id.cv_warn2)
    CardView warn2;

    private List<Overlay> overlays = new ArrayList<>();
    private List<CarVoBean> carList = new ArrayList<>();

    private GetNowadayOrderBean nowadayOrder;

    public int orderStatus = -1;
    private boolean isDriving = false;
    private boolean isMarkerSelected = false;
    public boolean isFirstLocate = false, addOrderPending = false;

    private SelectCarAdapter carAdapter;
    private SelectCarAdapter_Simple simpleCarAdapter;
    private int counter = 0;
    private CarVoBean selectedCar3 = null, nextCar = null;
    private int requestSeat;
    private MemberStatus memberStatus = null;

    //页面状态，-1为初始化状态
    private int state = -1;

    private int animDuration = 1200;//地图中心移动动画时长

    private String cityCode2 = "";

    private ParkBean selectedPark;//选中的站点
    private CarBean selectedCar2;//选中的car


    private int compassX, compassYDefault , compassYCensorPassed;

    /**
     * Centers the map on a point returned in the intent extras, falling back to the current
     * location for each missing coordinate. currentLocation must be non-null even when both extras
     * are present, because the defaults are evaluated first.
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
        // States 4 and 5 show an active order, so nearby cars and parks are only reloaded outside
        // them.
        if (state != 4 && state != 5) {
            ((CarMainContract.CarMainPresenter) presenter).getCarAndPark(String.valueOf(latitude),
                    String.valueOf(longitude), SPUtil.getString("memberNo", ""), cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
        }
    }

    /**
     * The map animates to currentLatLng, not to the park, and only when a location is known. The
     * park's coordinates are parsed but not used, and a non-numeric value throws before any order
     * is created.
     */
    public void moveToPark(Intent data, float level) {
        ParkBean park = (ParkBean) data.getSerializableExtra("data");
        selectedPark = park;
        //解析站点坐标（结果未使用）
        new LatLng(Double.parseDouble(park.getLatitude()),
                Double.parseDouble(park.getLongitude()));
        if (currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng).zoom(level);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        }
        // park is dereferenced above, so this null check cannot prevent a NullPointerException for
        // a missing "data" extra.
        if (park != null) {
            ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
        }
    }

    /**
     * Like moveToPark, but it first queries cars and parks around the park's own coordinates
     * before creating the order.
     */
    public void moveToParkAndQuery(Intent data, float level) {
        ParkBean park = (ParkBean) data.getSerializableExtra("data");
        selectedPark = park;
        //解析站点坐标（结果未使用）
        new LatLng(Double.parseDouble(park.getLatitude()),
                Double.parseDouble(park.getLongitude()));
        ((CarMainContract.CarMainPresenter) presenter).getCarAndPark(park.getLatitude(), park.getLongitude(),
                SPUtil.getString("memberNo", ""), cityCode2, nowadayOrder != null ? nowadayOrder.getCarPlateNo() : "");
        if (currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng).zoom(level);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        }
        if (park != null) {
            ((CarMainContract.CarMainPresenter) presenter).createOrder(selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 3 clears every overlay and resets to the initial page. The trip order is
            // refetched, and when a location fix exists the map recenters at zoom 16 and reloads
            // nearby cars.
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
                // RESULT_OK reloads the trip order. Code 200 rebinds both car pagers to carList
                // and restores the page held in counter.
                if (resultCode == Activity.RESULT_OK) {
                    this.isFirstLocate = true;
                    ((CarMainContract.CarMainPresenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                } else if (resultCode == 200) {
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
        // Positions from the pager are doubled before indexing carList: position 0 maps to car 0,
        // position 1 to car 2, position 2 to car 4. The `i == 0` branch leaves 0 unchanged, the
        // same result as doubling.
        if(i == 0){
            i = 0;
        }else {
            i = i * 2;
        }
        // The doubled index is not bounds-checked, so a pager position above half the list size
        // throws IndexOutOfBoundsException. With 3 cars, position 2 becomes index 4.
        selectedCar3 = carList.get(i);
        // nextCar is the entry after the selected one, or null when the selected car is the last
        // in carList.
        if(i < carList.size()-1){
            nextCar = carList.get(i+1);
        }else{
            nextCar = null;
        }
    }

    @Override
    public void addParkMarker(ParkBean data, int i) {
        View marker_view = carOverlay.createMarkerView(null, data, data.getCarNum(), i, this.isDriving);
        LatLng latlng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(marker_view);
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.icon(bitmapDescriptor);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parkBean", data);
        options.extraInfo(bundle);
        // carMarker2 always points to the most recently added park or car marker. The full set is
        // tracked in overlays and handed to carOverlay after every addition.
        this.carMarker2 = (Marker) this.baiduMap.addOverlay(options);
        // The z-index is the car count plus one, so parks with more cars draw above sparser ones
        // and above car markers at 1. A park with 3 cars gets z 4, and an empty park gets 1.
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
        // which pass isDriving.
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
        if (latLng != null) {//latLng 经纬度
            // Only one checked marker exists at a time, and the previous one is removed before a
            // new one is added. A null latLng leaves the current marker in place.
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
        // Only markers added by addParkMarker or addCarMarker carry extraInfo. The
        // checked-selection marker has none, so tapping it does nothing.
        if (marker.getExtraInfo() != null) {
            if (NetUtil.isNetworkAvaliable() == false) {
                CommUtil.showToast(this.mainActivity, "没有检测到网络");
            } else if (this.setUserCarVisible(false) != 6) {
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
        // Only state 6 toggles between the user panel and the pay panel. Other states are returned
        // unchanged with no view changes.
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
        // Type 1 shows only the second position icon, type 2 only the first, and type 3 hides
        // both. Other values do nothing.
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
        // Exactly one of the two beans must be non-null. The parkBean marker bundle holds a
        // ParkBean and the CarBean marker bundle holds a CarBean. Any other combination clears
        // both selections, shows an error toast and consumes the click.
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
        // Selecting a car requests its details and switches to state 0. latLng was just
        // constructed, so the null test always passes, and parse errors in the coordinates throw
        // before the request is made.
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
            // While orderStatus is 0 or 1 a park tap is consumed without changing the page.
            // Returning true also stops the map's default marker handling.
            if (this.orderStatus == 0 || this.orderStatus == 1) {
                return true;
            }
            // While driving, a park tap only fills the driving park card with name, address,
            // distance and free spaces. It does not create an order and does not change state.
            if (this.isDriving) {
                this.ll_parkinfo_driving.setVisibility(android.view.View.VISIBLE);
                layoutFloatingButtons( null, null , iv_customerserv , 3);
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
                this.tv_driving_parkname.setText(this.selectedPark.getParkName());
                this.tv_driving_address.setText(this.selectedPark.getAddressDetail());
                this.tv_driving_distance.setText(Html.fromHtml(new StringBuilder("距离<font color=\"#fc7830\">").append(DataProcessUtil.getTwoPoints(this.selectedPark.getDistance())).append("</font>km  空闲车位<font color=\"#fc7830\">").append(this.selectedPark.getParkingSpaces()).append("</font>").toString()));
            } else if (this.selectedPark.getCarNum() >= 1) {
                this.tv_censorstate.setVisibility(View.GONE);
                LatLng latlng = new LatLng(Double.parseDouble(this.selectedPark.getLatitude()),
                        Double.parseDouble(this.selectedPark.getLongitude()));
                ((CarMainContract.CarMainPresenter) this.presenter).createOrder(this.selectedPark.getParkNo(), SPUtil.getString("memberNo", ""), cityCode2);
                // latlng was just constructed and is never null, so a park with cars always enters
                // state 0 after createOrder.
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
        switch (state) {
            case 0://选中车辆后站点信息
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.GONE);
                this.mPoint.setVisibility(View.GONE);
                this.tv_searchempty.setVisibility(View.GONE);
                this.setPositionIcon(3);
                // The location button layout depends on whether the selected park holds exactly
                // one car. It is left unchanged when a car, not a park, was selected.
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
            case 1://初始
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.VISIBLE);
                layoutFloatingButtons( iv_search, ivScanner, iv_customerserv, 1);
                this.mPoint.setVisibility(View.VISIBLE);

                // The floating button layout depends on memberStatus. Layout 1 is used when both
                // censor and deposit status are 1, layout 0 when either is not, and only the
                // service button is placed when the status is still unknown.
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
                this.fmShowseats.setVisibility(requestSeat == 1 ? View.VISIBLE : View.GONE);
                this.clearStationPolygons();
                // The checked marker is removed from the tracked overlays and from the map, then
                // the field is cleared so later taps start fresh.
                if (this.overlays != null) {
                    this.overlays.remove(this.carMarker);
                    if (this.carMarker != null) {
                        this.carMarker.remove();
                        this.carMarker = null;
                        break;
                    }
                }
                break;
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
                this.fmShowseats.setVisibility(requestSeat == 1 ? View.VISIBLE : View.GONE);
                break;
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
                // nowadayOrder must be set before entering state 5. A warning order (value 2)
                // shows fee and duration cards and removes station polygons, while any other value
                // shows the driving bar with station polygons drawn.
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
            // State 6 only re-enables the search icon. Every other view keeps its previous
            // visibility.
            case 6:
                this.iv_search.setEnabled(true);
                this.iv_search.setVisibility(View.VISIBLE);
                break;
        }
    }

}
