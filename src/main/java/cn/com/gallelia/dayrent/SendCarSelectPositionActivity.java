/*
 * Lets the user pick a car delivery point on a Baidu map and returns it to the caller. The
 * presenter's list of service areas is loaded first: every district name is collected, and each
 * area in the user's current city gets its district boundary drawn. The first location fix moves
 * the camera. Each time the camera settles, the map centre is reverse-geocoded, and the nearby
 * POIs fill the list with the preselected point on top. Tapping a row, or getting a result back
 * from the search screen, finishes with the chosen place as the result.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.day_factory.presenter.SendCarAreaContract;
import cn.com.gallelia.day_factory.presenter.SendCarAreaPresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.SendCarAreaBean;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for location fixes, map camera changes, district searches and
 * reverse-geocode results, so all map work arrives through the callbacks below.
 */
public class SendCarSelectPositionActivity extends PresenterActivity<SendCarAreaContract.Presenter> implements SendCarAreaContract.View2, RecyclerAdapter.AdapterListener,BDLocationListener,
        BaiduMap.OnMapStatusChangeListener,OnGetDistricSearchResultListener,OnGetGeoCoderResultListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.mapview_baidu)
    MapView mMapView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_seed)
    TextView tvSeed;

    /**
     * The map owned by mMapView; it receives the location layer, the boundary polygons and the
     * camera animations.
     */
    private BaiduMap baiduMap;
    private LocationClient locationClient;//百度定位

    private MapOverlayManager poiSearchHelper;
    private PoiSearch poiSearch;
    private SensorHelper zoomWatcher;
    private RecyclerAdapter adapter;
    private GeoCoder geoCoder;

    private ReverseGeoCodeOption reverseGeoOption;

    /**
     * mapCenter is the camera target after the last finished movement and is passed to the search
     * screen; targetLocation comes from the "location" extra and, when present, replaces the
     * device position as the first camera target.
     */
    private LatLng mapCenter, targetLocation;
    /**
     * centerName, centerAddress and centerLatLng come from the "_tc" extras; the rc fields come
     * from the "_rc" extras. Both are used to build the row pinned at the top of the list.
     */
    private LatLng centerLatLng;
    private LatLng rcLatLng;
    private String centerAddress;
    private String centerName;
    private String rcName;
    private String rcAddress;
    /**
     * Both hold the last non-null value seen while looping over the service areas, so a district
     * search uses the most recent area's names.
     */
    private String cityName;
    private String districtName;

    /**
     * Latest heading from the sensor, written into each MyLocationData so the location icon points
     * the right way.
     */
    private float direction = 100f;
    /**
     * Becomes true after the first successful fix has moved the camera, so later fixes (every 20
     * s) only refresh lastLocation and never pull the map away from where the user dragged it.
     */
    private boolean locationReady = false;
    private int animDuration = 1200;
    /**
     * Set when any service area's city equals the current city; if it stays false after the area
     * list is read, the screen closes through a dialog.
     */
    private boolean districtMatched = false;
    /**
     * The value works in reverse: false means the reverse-geocoded centre lies inside a service
     * district, and that is what lets the list be filled.
     */
    private boolean districtAllowed = true;
    /**
     * Temporary holder for the row to pin at position 0; it is cleared right after being inserted.
     */
    private PoiInfo selectedPoi;

    /**
     * Every non-null district name from the service areas, in any city; used for the inside-area
     * check and passed to the search screen.
     */
    private ArrayList<String> districtNames = new ArrayList<String>();
    private List<DistrictSearch> districtSearches = new ArrayList<DistrictSearch>();
    /**
     * Copy of the current list rows as DayAroundParkListBean, handed to the search screen as
     * "listData".
     */
    private ArrayList<DayAroundParkListBean> nearbyParkList;

    @Override
    protected SendCarAreaContract.Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, Object item) {
        finishWithPoi(holder,(PoiInfo) item);
    }

    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, Object item) {
        onPoiLongClicked(holder,(PoiInfo) item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendcarselectposition;
    }

    protected SendCarAreaContract.Presenter buildPresenter() {
        return new SendCarAreaPresenter(this);
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        Bundle bundle = getIntent().getExtras();

        if(bundle!=null){
            targetLocation = (LatLng) bundle.get("location");
            //上门送车点开始地址
            centerName =  (String) bundle.get("name_tc");
            centerAddress =  (String) bundle.get("address_tc");
            centerLatLng = (LatLng) bundle.get("latLng_selTcAddr");

            //上门取车点
            rcName =  (String) bundle.get("name_rc");
            rcAddress =  (String) bundle.get("address_rc");
            rcLatLng = (LatLng) bundle.get("latLng_selRcAddr");
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("送车地点");
        //init 地图
        initMap();
        //初始化定位
        initLocation();

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // All rows share one layout, so layoutFor returns that layout id as the only view type.
        mRecycler.setAdapter(adapter = new RecyclerAdapter<PoiInfo>() {

            @Override
            protected int getItemViewType(int position, PoiInfo poiInfo) {
                return layoutFor(position,poiInfo);
            }

            protected int layoutFor(int position,PoiInfo poiInfo){
                return R.layout.layout_item_poisearch;
            }

            @Override
            protected ViewHolder<PoiInfo > onCreateViewHolder(View root,int viewType) {
                return new SendCarSelectPositionActivity.ViewHolder(root);
            }
        });
        // Row taps come back to onItemClick, which ends the screen with the tapped POI.
        adapter.setListener(this);
        mEmptyView.bind(mRecycler);
        setPlaceHolder(mEmptyView);
        placeHolderView.triggerLoading();
    }

    @Override
    protected void initData() {
        // The presenter's answer arrives in showSendCarAreas, which decides whether the screen
        // stays open.
        super.initData();
        ((SendCarAreaContract.Presenter) presenter).loadSendCarAreas();
    }

    private void initMap(){
        //方向传感器
        zoomWatcher = new SensorHelper(this);
        // The sensor only updates direction; that value is used the next time MyLocationData is
        // built.
        zoomWatcher.setListener(new SensorHelper.OnChangeListener() {
            @Override
            public void onChanged(float toX) {
                direction = toX;
            }
        });
        baiduMap = mMapView.getMap();
        //覆盖物POI
        poiSearchHelper = new MapOverlayManager(null, this);
        //缩放控件与地图比例尺
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(true);
        //地图状态变换
        baiduMap.setOnMapStatusChangeListener(this);
        // One GeoCoder and one ReverseGeoCodeOption are reused for every camera stop; results come
        // back in onGetReverseGeoCodeResult.
        geoCoder = GeoCoder.newInstance();
        //反地址编码参数
        reverseGeoOption = new ReverseGeoCodeOption();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void initLocation(){
        // 百度定位
        locationClient = new LocationClient(this);
        // 设置定位监听
        locationClient.registerLocationListener(this);
        // High-accuracy mode with GPS on, bd09ll coordinates and a scan span of 20000 ms, so a new
        // fix is requested every 20 seconds while the client runs.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        //设置发起定位请求的时间间隔
        option.setScanSpan(20000);
        //是否打开GPS
        option.setOpenGps(true);
        //是否需要地址信息
        option.setIsNeedAddress(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //是否需要位置描述
        option.setIsNeedLocationDescribe(true);
        //是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        //stop时是否保留定位进程
        option.setIgnoreKillProcess(false);
        //设置是否收集crash信息，默认收集
        option.SetIgnoreCacheException(false);
        //是否允许模拟GPS结果
        option.setEnableSimulateGps(false);
        //设置定位参数
        locationClient.setLocOption(option);

        //显示定位图层
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_userlocation);
        MyLocationConfiguration flowconfiguration = new MyLocationConfiguration(mode, true, bitmapDescriptor);
        baiduMap.setMyLocationConfigeration(flowconfiguration);
        // Fixes from now on arrive in onReceiveLocation.
        if(locationClient!=null){
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //检查
        if (bdLocation == null || mMapView == null || baiduMap == null)
            return;
        // The location type tells a failed fix from a good one before any map update.
        int errorCode = bdLocation.getLocType();
        // A network exception shows a toast and returns without using this fix.
        if (errorCode == BDLocation.TypeNetWorkException) {
            CommUtil.showToast(this, getResources().getString(R.string.toast_net_exception));
            return;
        }else if (errorCode == BDLocation.TypeServerError) {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // 判断GPS模块是否开启
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                int locationPermission = PermissionUtil.checkPermission(this);
                if(locationPermission == 0){//定位权限未开启
                    CommUtil.showToast(this, getResources().getString(R.string.dialog_noopen_locationpermission));
                }else if(locationPermission == 2){ //无权限就申请开启权限
                    Application.appData.locationPermission = false;
                    PermissionUtil.requestPermissions(this, 104);
                }
            }
            return;
        }else if (errorCode != BDLocation.TypeGpsLocation && errorCode != BDLocation.TypeNetWorkLocation
                && errorCode != BDLocation.TypeOffLineLocation && errorCode != BDLocation.TypeCacheLocation) {
            return;
        }
        // Reaching here marks location as working and keeps the fix as the shared last location
        // for this and other screens.
        Application.appData.locationPermission = true;//定位成功

        if (bdLocation != null) {
            Application.appData.location = bdLocation;//更新选择位置为最近一次的位置
            // Only the first good fix moves the camera; see locationReady.
            if (!locationReady) {
                updateMyLocation();//更新地图上我的位置
            }
        }
    }

    /**
     * Draws the user's dot from lastLocation and the sensor heading, then animates the camera to
     * targetLocation when it was given, otherwise to the fix. That animation ends in
     * onMapStatusChangeFinish, and that is what first fills the list.
     */
    private void updateMyLocation(){
        //定位数据
        MyLocationData myLocationData = new MyLocationData.Builder()
                //定位精度
                .accuracy(0)
                //转向信息
                .direction(direction)
                //纬度
                .latitude(Application.appData.location.getLatitude())
                //经度
                .longitude(Application.appData.location.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        LatLng latLng;
        //如果有设置好的地址就使用该地址，没有就用定位的地址
        if(targetLocation!=null){
            latLng = new LatLng(targetLocation.latitude,targetLocation.longitude);
        }else{
             latLng = new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude());
        }
        if(latLng!=null){
            moveMapTo(latLng);
        }
        // Set after the move is started, not after the animation ends.
        locationReady = true;//地图更新成功
    }

    /**
     * Animates to zoom level 18 over animDuration (1200 ms); a null location is ignored.
     */
    public void moveMapTo(LatLng location) {
        if (location != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(location).zoom(18).build()), animDuration);
        }
    }

    @OnClick(R.id.iv_location)
    void location() {
        // The re-centre button does nothing until one fix has been received.
        if(Application.appData.location!=null){
            moveMapTo(new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude()));
        }
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        finish();
    }

    @OnClick(R.id.rl_search)
    void search(){
        // Sends the current list copy, the camera centre and the district names to the search
        // screen; request code 32 is matched in onActivityResult.
        Intent intent = new Intent(this,SearchSendPositionActivity.class);
        if(nearbyParkList!=null){
            intent.putExtra("listData",nearbyParkList);
        }
        if(mapCenter!=null){
            intent.putExtra("LatLng",mapCenter);
        }
        if(districtNames!=null){
            intent.putExtra("districtList",districtNames);
        }
        // On Lollipop and later, the search bar is shared with the next screen under the
        // transition name "head".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent,32,ActivityOptions.makeSceneTransitionAnimation(this, rlSearch, "head").toBundle());
        }else{
            startActivityForResult(intent,32);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The sensor is registered on every start; the client is started only when it is not running.
        if(!locationClient.isStarted()){
            locationClient.start();
        }
        zoomWatcher.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location, the sensor and the search objects before the map view is destroyed.
        locationClient.stop();
        if (zoomWatcher != null) {
            zoomWatcher.unregister();
        }

        // 释放poi检索资源
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        //释放地址编码资源
        if(geoCoder!=null){
            geoCoder.destroy();
        }
        for (DistrictSearch districtSearch : districtSearches) {
            districtSearch.destroy();
        }
        mMapView.onDestroy();
    }

    //地图状态变换
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Every camera movement, including the first animated one, shows the loading indicator
        // until it finishes.
        LoadingTool.StartLoading(SendCarSelectPositionActivity.this);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LoadingTool.EndLoading();
        // The settled centre is kept for the search screen and reverse-geocoded to get its
        // district and nearby POIs.
        mapCenter = mapStatus.target;
        if (mapCenter != null) {
            reverseGeoOption.location(mapCenter);
            geoCoder.reverseGeoCode(reverseGeoOption);
        }
    }

    //获取地址编码结果的监听
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }


    //获取反向地址编码结果的监听
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult suggestGetPoiResult) {
      // Results without address details are ignored, so the list keeps its previous content.
      if(suggestGetPoiResult.getAddressDetail()!=null){
          String city = suggestGetPoiResult.getAddressDetail().city;
          String district = suggestGetPoiResult.getAddressDetail().district;


          // The centre counts as inside the service area when the geocoded city equals the current
          // city and the district equals one of the collected names.
          districtAllowed = true;
          for(int i = 0;i<districtNames.size();i++){
              String districtName = districtNames.get(i);
              if(city!=null&&city.equals(Application.appData.cityName)&&districtName.equals(district)){
                  districtAllowed = false;
              }
          }

          if(!districtAllowed){
              // Outside the area, the else branch below shows the empty state and leaves
              // districtAllowed unchanged.
              List<PoiInfo> poiInfoList = suggestGetPoiResult.getPoiList();

              if(poiInfoList!=null){
                  // For each POI, the preselected name either takes the matching POI out of the
                  // list or builds a new PoiInfo from the extras. The rc check runs after the
                  // centre check, so when both names are set the rc place wins. The last POI
                  // examined decides: for [B, A, C] with name A, i=0 builds A from the extras, i=1
                  // matches and removes A, and the loop ends with list [B, C] and selectedPoi =
                  // the geocoded A.
                  for (int i = 0; i<poiInfoList.size();i++){
                      if(centerName!=null){
                          //使当前选择的位置一直在listView的第一项
                          if (centerName.equals(poiInfoList.get(i).name)) {
                              selectedPoi = poiInfoList.get(i);
                              poiInfoList.remove(selectedPoi);
                          } else {
                              selectedPoi = new PoiInfo();
                              selectedPoi.location = centerLatLng;
                              selectedPoi.name = centerName;
                              if(centerAddress!=null){
                                  selectedPoi.address = centerAddress;
                              }

                          }
                      }

                      if(rcName!=null){
                          //使当前选择的位置一直在listView的第一项
                          if (rcName.equals(poiInfoList.get(i).name)) {
                              selectedPoi = poiInfoList.get(i);
                              poiInfoList.remove(selectedPoi);
                          } else {
                              selectedPoi = new PoiInfo();
                              selectedPoi.location = rcLatLng;
                              selectedPoi.name = rcName;
                              if(rcAddress!=null){
                                  selectedPoi.address = rcAddress;
                              }
                          }
                      }
                  }


                  // Putting the pinned place at index 0 is what makes ViewHolder highlight it as
                  // the current choice.
                  if(selectedPoi!=null){
                      poiInfoList.add(0,selectedPoi);
                      selectedPoi = null;
                  }

                  // The adapter gets the whole new list, and the placeholder switches to content
                  // or empty depending on whether any row is left.
                  adapter.replace(poiInfoList);

                  boolean hasData = poiInfoList.size() > 0;
                  placeHolderView.triggerOkOrEmpty(hasData);

                  // The list copy is rebuilt from scratch on each result, so the search screen
                  // always gets the rows that are currently shown.
                  if(nearbyParkList!=null){
                      nearbyParkList.clear();
                  }else{
                      nearbyParkList = new ArrayList<DayAroundParkListBean>();
                  }

                  for(int i = 0;i<poiInfoList.size();i++){
                      DayAroundParkListBean dayAroundParkListBean = new DayAroundParkListBean();
                      // Every copied row is tagged "2"; the coordinates are stored as decimal
                      // strings of the POI's latitude and longitude.
                      dayAroundParkListBean.setAddressTag("2");

                      if (poiInfoList.get(i) != null) {
                          dayAroundParkListBean.setParkName(poiInfoList.get(i).name);
                          dayAroundParkListBean.setAddrStreet(poiInfoList.get(i).address);
                          dayAroundParkListBean.setLatitude(String.valueOf(poiInfoList.get(i).location.latitude));
                          dayAroundParkListBean.setLongitude(String.valueOf(poiInfoList.get(i).location.longitude));

                          //保存一份当前位置列表
                          nearbyParkList.add(dayAroundParkListBean);
                      }

                  }
                  // Reset so that the next camera stop has to pass the district check again.
                  districtAllowed = true;//设置初始值为true
              }
          }else{
              placeHolderView.triggerOkOrEmpty(false);
          }

      }
    }

    /**
     * Row view for one POI; the row at position 0 is drawn as the selected one.
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<PoiInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_address)
        TextView tvAddress;

        @BindView(R.id.iv_addressicon)
        ImageView iv_addressicon;

        @BindView(R.id.iv_select)
        ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(PoiInfo poiInfo, int position) {
            bindPoi(poiInfo,position);
        }

        protected void bindPoi(PoiInfo poiInfo, int position) {
            // Position 0 gets the select mark, the selected-address icon and orange text; every
            // other row uses the plain icon and grey text, so recycled rows are always reset.
            if (position==0) {
                iv_select.setVisibility(View.VISIBLE);
                iv_addressicon.setImageResource(R.drawable.day_defaultseladdr);
                tvName.setTextColor(getResources().getColor(R.color.orange_fC7830));
                tvAddress.setTextColor(getResources().getColor(R.color.orange_fC7830));
            } else {
                iv_addressicon.setImageResource(R.drawable.day_unseladdr);
                iv_select.setVisibility(View.GONE);
                tvName.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
                tvAddress.setTextColor(getResources().getColor(R.color.gray_999999));
            }

            tvName.setText(poiInfo.name);
            tvAddress.setText(poiInfo.address);

        }
    }

    /**
     * Returns name, address and location under those keys with RESULT_OK; the holder argument is
     * not used.
     */
    public void finishWithPoi(RecyclerAdapter.ViewHolder holder,PoiInfo poiInfo) {
        Intent intent = new Intent();
        intent.putExtra("name",poiInfo.name);
        intent.putExtra("address",poiInfo.address);
        intent.putExtra("location", poiInfo.location);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onPoiLongClicked(RecyclerAdapter.ViewHolder holder,PoiInfo item) {
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // A null result draws nothing and shows no dialog.
        if (districtResult != null) {
            LatLng centLatlng = districtResult.getCenterPt();
            String name = districtResult.getCityName();

            //获取边界坐标点，并且绘制多边形
            List<List<LatLng>> polyLines = districtResult.getPolylines();
            if(polyLines != null) {
                for(int i = 0 ; i < polyLines.size() ; i ++) {
                    List<LatLng> polyline = polyLines.get(i);
                    // Only boundary rings with at least three points can form a polygon; each one
                    // is added as a filled overlay, so several matching areas leave several
                    // outlines.
                    if(!polyline.isEmpty() && polyline.size() >=3) {
                        //自定义多边形
                        PolygonOptions polygonOptions = new PolygonOptions().points(polyline)
                                .stroke(new Stroke(8,0xff315a9c)).fillColor(0x55aad1f8);
                        //在地图上添加多边形Option，用于显示
                        baiduMap.addOverlay(polygonOptions);
                    }
                }
            }else{
                // A result without boundary lines is treated as no service: confirming the dialog
                // closes the screen.
                DialogUtil.showHintDialog2(SendCarSelectPositionActivity.this, "抱歉，暂无上门送车/取车业务", new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void showSendCarAreas(RspModel<List<SendCarAreaBean>> rspModel) {
        // A failed response or an empty list leaves the screen open with no boundary and no
        // dialog.
        if(rspModel.success()){
            List<SendCarAreaBean> sendCarAreaBeanList = rspModel.getData();

            if(sendCarAreaBeanList!=null&&sendCarAreaBeanList.size()>0){
                for(int i=0;i<sendCarAreaBeanList.size();i++){
                    if(sendCarAreaBeanList.get(i)!=null){
                        SendCarAreaBean bean = sendCarAreaBeanList.get(i);
                        // cityName and districtName keep the last non-null values, so an area with
                        // a missing name reuses the previous area's value.
                        if(bean.getAddrRegion2Name()!=null){
                            cityName = bean.getAddrRegion2Name();
                        }

                        if(bean.getAddrRegion3Name()!=null){
                            districtName = bean.getAddrRegion3Name();
                            districtNames.add(districtName);
                        }

                        // One DistrictSearch is started for every area in the current city, and
                        // each reports back to onGetDistrictResult.
                        if(Application.appData.cityName!=null&&Application.appData.cityName.equals(cityName)){
                            districtMatched = true;
                            DistrictSearch districtSearch = DistrictSearch.newInstance();
                            districtSearches.add(districtSearch);
                            districtSearch.setOnDistrictSearchListener(this);
                            DistrictSearchOption districtSearchOption = new DistrictSearchOption();
                            districtSearchOption.cityName(Application.appData.cityName);
                            districtSearchOption.districtName(districtName);
                            districtSearch.searchDistrict(districtSearchOption);
                        }
                    }
                }
                // Checked once after the loop: when no area matched the current city, the dialog's
                // confirm button closes the screen.
                if(!districtMatched){
                    DialogUtil.showHintDialog2(SendCarSelectPositionActivity.this, "抱歉，暂无上门送车/取车业务", new DialogUtil.OnDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            finish();
                        }
                    });
                }

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place chosen on the search screen is passed on unchanged as this screen's result, so
        // the caller gets the same extras either way.
        if(requestCode == 32){
            if(resultCode == RESULT_OK){
                if(data!=null){
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        }
    }
}
