/*
 * Drives the day-rental booking screen: a Baidu map with park markers, pick-up and return place
 * rows with store or door switches, and two day-and-slot pickers whose result goes on to
 * SelectCarActivity. At start-up initWidget sets up the map and then location, and initData asks
 * the presenter for car-control settings. showCarControl stores them and calls refreshRentInfo,
 * which builds both pickers from the lists the presenter's show callbacks fill. pickState decides
 * whether those callbacks may overwrite the lists. The first location fix centers the map and
 * requests cities, which leads to a park request whose first park becomes the default for both
 * sides.
 */
package cn.com.gallelia.dpfs.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.gallelia.day_factory.presenter.DayBookingPresenter;
import cn.com.gallelia.day_factory.presenter.ParkSelectContract;
import cn.com.gallelia.dayrent.DayOrderListActivity;
import cn.com.gallelia.dayrent.ReturnCarPointListActivity;
import cn.com.gallelia.dayrent.SelectCarActivity;
import cn.com.gallelia.dayrent.SendCarSelectPositionActivity;
import cn.com.gallelia.dayrent.TakeCarPointListActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayCarControlBean;
import cn.com.gallelia.dpfs.common.bean.DayCityListBean;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.markers2.DayParkCallback;
import cn.com.gallelia.dpfs.common.markers2.MapOverlayManager;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;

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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayRentCarFragment extends BaseFragment<ParkSelectContract.Presenter> implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ParkSelectContract.View2, DayBookingPresenter.TimeSlotView,
        DayParkCallback, BDLocationListener, BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {

    /**
     * Holds the park-name text view that the binding class
     * DayRentCarFragment$InfoWindowHolder_ViewBinding fills in and clears.
     */
    class InfoWindowHolder {
        @BindView(R.id.tv_infowindow_parkname)
        TextView tvInfowindowParkname;
    }

    /**
     * 定义日租车中的所有时间参数,所有方法都是围绕这些参数变动时进行的联动
     */
    private String takeYyMmDd;
    private String returnYyMmDd;
    private String takeMmdd;
    private String takeMonthDay;
    private String returnMonthDay;
    private String takeWeekLabel;
    private String returnWeekLabel;
    private String takeDateTime;
    /**
     * Default gap in days between take and return. loadParkData resets it to 2, and
     * buildReturnDayPicker uses it both to compute the return date and as the preselected day
     * index.
     */
    private int useDays;
    private String returnDateStr = "";
    /**
     * Take slot label in HH:mm form: first the default chosen by trimTakeTimes, later the
     * confirmed pick. The return labels reuse it as the default time of day.
     */
    private String takeHalfDay;
    private int takeMinuteHigh;
    private int takeMinute;
    /**
     * Position of takeHalfDay in the whole-day list returnHourLabels, or -1 when it is absent;
     * used to trim the first return group and as the default second wheel index.
     */
    private int takeHalfIndex;
    /**
     * Hour of the earliest take time and hour of endDayTime. They are Integer so trimTakeTimes can
     * test them for null.
     */
    private Integer takeHour;
    private Integer returnHour;
    private String takeHalfDayStr = "";
    private String returnHalfDayStr = "";
    private long currentTimeMillis;
    private String startDayTime;
    private String endDayTime;
    private long timeMillis = 0;
    /**
     * Rent length in days, sent to SelectCarActivity. It starts at 2 and changes when the return
     * picker confirms a choice or a new take time resets the return to the default.
     */
    private int rentDays = 2;
    private String timeString;
    /**
     * Default return day, set by buildReturnDayPicker to the entry at index useDays of
     * returnDayBeans.
     */
    private DayTimeBean returnDayBean;

    /**
     * 定义所有父组件
     */
    private MainActivity activity;

    /**
     * 定义定位SDK
     */
    private LocationClient locationClient;
    private SensorHelper locationHelper;
    /**
     * Latest value from the SensorHelper listener; centerOnCity passes it as the direction of the
     * my-location marker.
     */
    private float mapZoom = 100;

    /**
     * 定义百度地图
     */
    private BaiduMap baiduMap;
    /**
     * Set after the first successful fix, so later fixes, which arrive every 20 seconds, neither
     * recenter the map nor request cities again.
     */
    private boolean hasCentered = false;
    private GeoCoder geoCoder;
    /**
     * Markers added by addDayPark, in drawing order. The same list is handed to overlayManager and
     * is cleared when event 8 arrives.
     */
    private List<Overlay> overlays = new ArrayList<>();
    private MapOverlayManager overlayManager;
    private RoutePlanSearch routeSearch;

    /**
     * 定义地图上Marker
     */
    private String takeCustomParkName;
    private String returnCustomParkName;
    private LatLng takeCustomLatLng;
    private LatLng returnCustomLatLng;
    private String takeCustomAddress;
    private String returnCustomAddress;
    /**
     * Park of the last tapped marker; while it is set, highlightPark highlights it instead of
     * defaultPark.
     */
    private DayAroundParkListBean markerPark;

    /**
     * 定义次租车相关
     */
    private ArrayList<DayTimeBean> takeDayBeans = new ArrayList<>();
    /**
     * returnDayBeans and returnHourLists are rebuilt and trimmed on each picker build.
     * takeDayBeans and takeHourLists are parallel: day i has its slots at takeHourLists.get(i),
     * and index 0 is today until skipToday removes it.
     */
    private ArrayList<DayTimeBean> returnDayBeans = new ArrayList<>();
    /**
     * Untrimmed return data from the presenter. buildReturnDayPicker copies it each time, so
     * trimming never eats into the source; returnHourSource below plays the same role for slot
     * groups.
     */
    private ArrayList<DayTimeBean> returnDayBeansSource = new ArrayList<>();
    /**
     * Today's slot labels from showTimeSlots. After applyTodayTimes this same list object also
     * sits at index 0 of takeHourLists.
     */
    private ArrayList<String> takeHourLabels = new ArrayList<>();
    /**
     * A whole day's slot labels. The take slot's index in it gives takeHalfIndex, and filterParks
     * compares today's remaining slots against it.
     */
    private ArrayList<String> returnHourLabels = new ArrayList<>();
    private ArrayList<ArrayList<String>> takeHourLists = new ArrayList<>();
    private ArrayList<ArrayList<String>> returnHourLists = new ArrayList<>();
    private ArrayList<ArrayList<String>> returnHourSource = new ArrayList<>();
    private ArrayList<String> takeDateLabels;
    private ArrayList<String> returnDateLabels;
    public DayAroundParkListBean defaultPark;
    /**
     * Day confirmed in the take picker, null until then and reset by refreshRentInfo.
     * takeUserPicked above goes true at the same moment, and the return picker then measures rent
     * length from this day instead of the first take day.
     */
    private DayTimeBean pickedTakeBean = null;
    private DayAroundParkListBean takePark;
    private DayAroundParkListBean returnPark;
    private String cityName;
    private List<DayAroundParkListBean> parkList;
    /**
     * Lead time passed to loadParkListByTime; it stays 2 until showCarControl replaces it.
     */
    private int appointmentTime = 2;
    private int selectedHourIndex;

    /**
     * 标志变量
     **/
    private boolean takeUserPicked = false;
    /**
     * 0 at start, 1 when a tap found expired slots and rebuilds everything, 2 while a tap reloads
     * data. The presenter's show callbacks store nothing while it is 2.
     */
    private int pickState = 0;
    /**
     * Ensures the GPS-off fallback city request is made only once.
     */
    private boolean gpsWarningShown = false;
    /**
     * 0 means pick-up at a park from the list, 1 means a door address from
     * SendCarSelectPositionActivity; returnParkMode does the same for the return side.
     */
    private int takeParkMode = 0;
    private int returnParkMode = 0;


    private String[] timeParts;
    private String minuteTens;
    private String defaultParkName;
    private String takeParkName = "";
    private String returnParkName = "";
    private String pickedTakeHalf = "";
    /**
     * -1 until the take picker is confirmed. The cancel handler then reselects these wheel
     * positions.
     */
    private int takePickedIndex = -1;
    private int takePickedSubIndex = -1;
    private int returnPickedIndex = -1;
    private int returnPickedSubIndex = -1;
    private LatLng centerLatLng;
    private int animDuration = 1200;
    private OptionsPickerView takeDayPicker;
    private OptionsPickerView.Builder takePickerBuilder;
    private OptionsPickerView returnDayPicker;
    private OptionsPickerView.Builder returnPickerBuilder;


    /**
     * Cancel buttons send message 1 (return) or 2 (take). Rebuilding the picker from its builder
     * sets the wheels back to the last confirmed positions, or to the defaults when nothing was
     * confirmed, so a cancelled scroll is not kept for the next show.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (returnPickedIndex == -1 || returnPickedSubIndex == -1) {
                        // Default return position: day index useDays and the take slot's index in
                        // the whole-day list.
                        returnPickerBuilder.setSelectOptions(useDays, takeHalfIndex);
                        returnDayPicker = returnPickerBuilder.build();
                        returnDayPicker.setPicker(returnDateLabels, returnHourLists);
                    } else {
                        returnPickerBuilder.setSelectOptions(returnPickedIndex, returnPickedSubIndex);
                        returnDayPicker = returnPickerBuilder.build();
                        returnDayPicker.setPicker(returnDateLabels, returnHourLists);
                    }

                    break;
                case 2:
                    if (takePickedIndex == -1 || takePickedSubIndex == -1) {
                        // (0, 0) is the first remaining day and its first slot, the default take
                        // choice.
                        takePickerBuilder.setSelectOptions(0, 0);
                        takeDayPicker = takePickerBuilder.build();
                        takeDayPicker.setPicker(takeDateLabels, takeHourLists);
                    } else {
                        takePickerBuilder.setSelectOptions(takePickedIndex, takePickedSubIndex);
                        takeDayPicker = takePickerBuilder.build();
                        takeDayPicker.setPicker(takeDateLabels, takeHourLists);
                    }

                    break;
            }
        }
    };


    @BindView(R.id.iv_lacation)
    ImageView ivLacation;

    @BindView(R.id.baidu_mapview)
    MapView mMapView;
    @BindView(R.id.tv_usecar_time)
    TextView tvUsecarTime;

    @BindView(R.id.ll_daycontralbar)
    LinearLayout llDaycontralbar;
    @BindView(R.id.iv_marker)
    ImageView ivMarker;

    /**
     * 取车界面参数定义
     **/
    @BindView(R.id.tv_takecar_mouth)
    TextView tvTakecarMouth;

    @BindView(R.id.tv_takecar_week)
    TextView tvTakecarWeek;

    @BindView(R.id.tv_takecar_parkname)
    TextView tvTakecarParkname;

    @BindView(R.id.day_takecar_point)
    ImageView dayTakecarPoint;

    @BindView(R.id.iv_toright)
    ImageView ivToright;

    @BindView(R.id.ll_takecar_time)
    LinearLayout llTakecarTime;

    @BindView(R.id.rl_select_tc_point)
    RelativeLayout rlSelectTcPoint;

    @BindView(R.id.sb_take)
    SwitchButton sb_take;


    /**
     * 还车界面参数定义
     **/

    @BindView(R.id.tv_returncar_month)
    TextView tvReturncarMonth;

    @BindView(R.id.tv_returncar_week)
    TextView tvReturncarWeek;

    @BindView(R.id.tv_returncar_parkname)
    TextView tvReturncarParkname;

    @BindView(R.id.day_returncar_point)
    ImageView dayReturncarPoint;

    @BindView(R.id.iv_toright2)
    ImageView ivToright2;

    @BindView(R.id.ll_returncar_time)
    LinearLayout llReturncarTime;

    @BindView(R.id.rl_select_rc_point)
    RelativeLayout rlSelectRcPoint;

    @BindView(R.id.sb_return)
    SwitchButton sb_return;


    @BindView(R.id.btn_selectcar)
    Button btnSelectcar;

    @OnClick(R.id.iv_lacation)
    void returnLocation() {
        //已有定位结果时,地图回到当前位置
        if (Application.appData.location != null) {
            moveMapTo(new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude()));
        }
    }


    //选择取车时间
    @OnClick(R.id.ll_takecar_time)
    void selectTakeCarTime() {
        if (takeDayPicker == null) {
            return;
        }
        // Sets 2 so the reload below cannot overwrite the lists. It is set to 1 only when the
        // filtered slot list is shorter than today's list, that is, when slots have expired and
        // everything must be rebuilt. Once today is skipped, group 0 is the next day's list and
        // nothing is compared.
        pickState = 2;
        loadParkData();
        // Today's slots as they stand now, from the whole day's list (returnHourLabels), against
        // today's shown list, which is already trimmed.
        ArrayList<String> arrayList = ((ParkSelectContract.Presenter) presenter).filterParks(returnHourLabels);
        ArrayList<String> shownList = takeHourLists.get(0);
        // For example, if the whole day minus expired times leaves 10 slots while today's shown
        // list still has 12, two slots have passed since the pickers were built.
        if ("今天".equals(takeDayBeans.get(0).getMmdd()) && arrayList.size() < shownList.size()) {
            pickState = 1;
            refreshRentInfo();
        } else {
            pickState = 2;
        }
        // The picker was built in refreshRentInfo. If car-control data has not arrived yet,
        // the tap returns early above.
        takeDayPicker.show();
    }

    //选择还车时间
    @OnClick(R.id.ll_returncar_time)
    void selectReturnCarTime() {
        if (returnDayPicker == null) {
            return;
        }
        pickState = 2;
        loadParkData();
        // The same check as for the take time, so a return tap also rebuilds both pickers when
        // today's take slots have expired.
        ArrayList<String> arrayList = ((ParkSelectContract.Presenter) presenter).filterParks(returnHourLabels);
        ArrayList<String> shownList = takeHourLists.get(0);
        if ("今天".equals(takeDayBeans.get(0).getMmdd()) && arrayList.size() < shownList.size()) {
            pickState = 1;
            refreshRentInfo();
        } else {
            pickState = 2;
        }
        returnDayPicker.show();
    }

    //取车地点点击列表
    @OnClick(R.id.tv_takecar_parkname)
    void goTakeCarPointListActivity() {
        // Both place rows open a chooser only when onReceiveLocation has recorded the location
        // permission as granted.
        if (Application.appData.locationPermission) {
            if (takeParkMode == 0) {
                // Request code 15 brings a chosen park back to onActivityResult; code 30 below
                // brings a door address.
                startActivityForResult(new Intent(activity, TakeCarPointListActivity.class), 15);
            } else if (takeParkMode == 1) {
                Intent intent=new Intent(activity,SendCarSelectPositionActivity.class);
                // When the browsed city differs from the located one and its center is known, the
                // chooser starts at that center. The current custom name, address and point are
                // passed so the chooser can show them.
                if (!Application.appData.cityName.equals(Application.appData.location.getCity())&&Application.appData.cityLatLng!=null){
                    intent.putExtra("location",Application.appData.cityLatLng);
                }
                intent.putExtra("name_tc",takeCustomParkName);
                intent.putExtra("address_tc",takeCustomAddress);
                intent.putExtra("latLng_selTcAddr",takeCustomLatLng);
                startActivityForResult(intent,30);
            }
        } else {
            CommUtil.showToast(activity, R.string.dialog_noopen_locationpermission);
        }

    }

    //还车地点点击列表
    @OnClick(R.id.tv_returncar_parkname)
    void goReturnCarPointListActivity() {
        if (Application.appData.locationPermission) {
            if (returnParkMode == 0) {
                startActivityForResult(new Intent(activity, ReturnCarPointListActivity.class), 16);
            } else if (returnParkMode == 1) {
                Intent intent=new Intent(activity,SendCarSelectPositionActivity.class);
                if (!Application.appData.cityName.equals(Application.appData.location.getCity())&&Application.appData.cityLatLng!=null){
                    intent.putExtra("location",Application.appData.cityLatLng);
                }
                intent.putExtra("name_rc",returnCustomParkName);
                intent.putExtra("address_rc",returnCustomAddress);
                intent.putExtra("latLng_selRcAddr",returnCustomLatLng);
                startActivityForResult(intent,31);
            }
        } else {
            CommUtil.showToast(activity, R.string.dialog_noopen_locationpermission);
        }

    }

    @OnClick(R.id.btn_selectcar)
        //判断还车时间
    void goSelectCarActivity() {
        if (takeHalfDayStr.equals(returnHalfDayStr) && TextUtils.equals(takeYyMmDd, returnYyMmDd)) {
            //当用户选择的时间相同,给出不能继续跳转的提示
            CommUtil.showToast(activity, R.string.day_usetimeselect_hint);
        } else {
            Intent intent = new Intent(activity, SelectCarActivity.class);
            intent.putExtra("cityName", Application.appData.cityName);
            intent.putExtra("startTime", takeYyMmDd);
            intent.putExtra("startTime_mmdd", takeMonthDay);
            intent.putExtra("startTime_hhmm", takeHalfDayStr);
            intent.putExtra("startTime_week_hhmm_tc", takeWeekLabel);
            intent.putExtra("endTime", returnYyMmDd);
            intent.putExtra("endTime_mmdd", returnMonthDay);
            intent.putExtra("endTime_hhmm", returnHalfDayStr);
            intent.putExtra("endTime_week_hhmm_rc", returnWeekLabel);

            // The place name follows the switch mode: the custom address name in door mode, the
            // park name in store mode. A missing name stops here with a toast, so
            // SelectCarActivity always receives both names.
            if (takeParkMode == 1 && !TextUtils.isEmpty(takeCustomParkName)) {
                intent.putExtra("parkName_tc", takeCustomParkName);
            } else if (takeParkMode == 0 && takePark != null && !TextUtils.isEmpty(takePark.getParkName())) {
                intent.putExtra("parkName_tc", takePark.getParkName());
            } else {
                CommUtil.showToast(activity, R.string.day_unselect_tcpark);
                return;
            }

            if (returnParkMode == 1 && !TextUtils.isEmpty(returnCustomParkName)) {
                intent.putExtra("parkName_rc", returnCustomParkName);
            } else if (returnParkMode == 0 && returnPark != null && !TextUtils.isEmpty(returnPark.getParkName())) {
                intent.putExtra("parkName_rc", returnPark.getParkName());
            } else {
                CommUtil.showToast(activity, R.string.day_unselect_rcpark);
                return;
            }


            // When no park or park id is known, the extra is an empty string rather than absent.
            if (takePark != null && takePark.getParkId() != null) {
                intent.putExtra("parkId_tc", takePark.getParkId());
            } else {
                intent.putExtra("parkId_tc", "");
            }

            if (returnPark != null && returnPark.getParkId() != null) {
                intent.putExtra("parkId_rc", returnPark.getParkId());
            } else {
                intent.putExtra("parkId_rc", "");
            }

            // rentDays was last set by a picker confirmation, or is still the initial 2.
            intent.putExtra("days", rentDays);

            // Street addresses are optional: when neither branch applies, the extra is left out
            // and no toast is shown.
            if (takeParkMode == 1 && !TextUtils.isEmpty(takeCustomAddress)) {
                intent.putExtra("addrStreet_tc", takeCustomAddress);
            } else if (takeParkMode == 0 && takePark != null && !TextUtils.isEmpty(takePark.getAddrStreet())) {
                intent.putExtra("addrStreet_tc", takePark.getAddrStreet());
            }

            if (returnParkMode == 1 && !TextUtils.isEmpty(returnCustomAddress)) {
                intent.putExtra("addrStreet_rc", returnCustomAddress);
            } else if (returnParkMode == 0 && returnPark != null && !TextUtils.isEmpty(returnPark.getAddrStreet())) {
                intent.putExtra("addrStreet_rc", returnPark.getAddrStreet());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15:
                // Park-list results need only non-null data. The chosen park replaces the current
                // one for that side, and every marker is redrawn plain, which clears any
                // highlight.
                if (data != null) {
                    takePark = (DayAroundParkListBean) data.getSerializableExtra("data");
                    takeParkName = takePark.getParkName();
                    tvTakecarParkname.setText(takeParkName);
                    rebuildMarkers();
                }
                break;
            case 16:
                if (data != null) {
                    returnPark = (DayAroundParkListBean) data.getSerializableExtra("data");
                    returnParkName = returnPark.getParkName();
                    tvReturncarParkname.setText(returnParkName);
                    rebuildMarkers();
                }
                break;
            case 30:
                // Door-address results require RESULT_OK. The take side stores both its address
                // and its point in Application.appData, and a non-null point moves the map there
                // at zoom 18.
                if (activity.RESULT_OK == resultCode) {
                    Bundle bundle=data.getExtras();
                    takeCustomParkName = ((String)bundle.get("name"));
                    takeCustomAddress = ((String)bundle.get("address"));
                    if (takeCustomAddress!=null) {
                        Application.appData.takeCarAddress = takeCustomAddress;
                    }
                    takeCustomLatLng = ((LatLng)bundle.get("location"));
                    Application.appData.takeCarLatLng = takeCustomLatLng;
                    if (takeCustomParkName != null)
                        tvTakecarParkname.setText(takeCustomParkName);
                    if (takeCustomLatLng != null) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(takeCustomLatLng).zoom(18.0f);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                    }
                }
                break;
            case 31:
                // Return-side twin of case 30; here only the address goes into
                // Application.appData.
                if (activity.RESULT_OK == resultCode) {
                    Bundle bundle=data.getExtras();
                    returnCustomParkName = ((String)bundle.get("name"));
                    returnCustomAddress = ((String)bundle.get("address"));
                    if (returnCustomAddress!=null) {
                        Application.appData.returnCarAddress = returnCustomAddress;
                    }
                    returnCustomLatLng = ((LatLng)bundle.get("location"));
                    if (returnCustomParkName != null)
                        tvReturncarParkname.setText(returnCustomParkName);
                    if (returnCustomLatLng != null) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(returnCustomLatLng).zoom(18.0f);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                    }
                }
                break;
        }

    }

    /**
     * Redraws every park marker with the normal icon and closes the info window. replaceMarker
     * swaps each entry in place, so the index loop stays aligned with the list.
     */
    private void rebuildMarkers() {
        baiduMap.hideInfoWindow();
        List<Overlay> overlays = overlayManager.getOverlays();
        for (int i = 0; i < overlays.size(); i++) {
            Overlay o = overlays.get(i);
            DayAroundParkListBean bean = (DayAroundParkListBean) o.getExtraInfo().getSerializable("DayAroundParkListBean");
            replaceMarker(overlays, i, o, bean,overlayManager.createDayParkView());
        }
    }

    @Override
    protected ParkSelectContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can override it to supply another presenter. DayBookingPresenter
     * receives this fragment as its view.
     */
    protected ParkSelectContract.Presenter newPresenter() {
        return new DayBookingPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires MainActivity as host; any other host throws ClassCastException. The
        // activity is later used for its tv_city title and as the Context for SDK objects.
        this.activity = (MainActivity) context;           //获取父activity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //引入butterknife
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick methods; every later method that touches a view
        // depends on this.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_rent_car;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        CharSequence sb_take_Content_on = sb_take.getTextOn();
        CharSequence sb_return_Content_on = sb_return.getTextOn();
        CharSequence sb_take_Content_off = sb_take.getTextOff();
        CharSequence sb_return_Content_off = sb_return.getTextOff();
        // When a switch has no on or off text of its own, both labels are set here with 3 dp of
        // extra text room. Otherwise its texts are blanked.
        if (TextUtils.isEmpty(sb_take_Content_on) || TextUtils.isEmpty(sb_take_Content_off)) {
            sb_take.setText("到店", "上门");
            float density = getResources().getDisplayMetrics().density;
            sb_take.setTextExtra((int) (3 * density));
        } else {
            sb_take.setText("", "");
        }

        if (TextUtils.isEmpty(sb_return_Content_on) || TextUtils.isEmpty(sb_return_Content_off)) {
            sb_return.setText("到店", "上门");
            float density = getResources().getDisplayMetrics().density;
            sb_return.setTextExtra((int) (3 * density));

        } else {
            sb_return.setText("", "");
        }
        sb_take.setTextColor(getResources().getColor(R.color.gray_999999));
        sb_return.setTextColor(getResources().getColor(R.color.gray_999999));
        sb_take.setThumbDrawableRes(R.drawable.day_take_toshop);
        sb_return.setThumbDrawableRes(R.drawable.day_return_toshop);
        sb_take.setBackDrawableRes(R.drawable.custom_back_drawble);
        sb_return.setBackDrawableRes(R.drawable.custom_back_drawble);
        // Both switches share their styling: thumbs of 35 by 22 dp, a thumb range ratio of 2 and
        // margins of 1 on each side.
        sb_take.setThumbRangeRatio(2f);
        sb_return.setThumbRangeRatio(2f);
        sb_take.setThumbMargin(1.0f, 1.0f, 1.0f, 1.0f);
        sb_return.setThumbMargin(1.0f, 1.0f, 1.0f, 1.0f);
        sb_take.setThumbSize(DensityUtil.dip2px(activity, 35), DensityUtil.dip2px(activity, 22));
        sb_return.setThumbSize(DensityUtil.dip2px(activity, 35), DensityUtil.dip2px(activity, 22));
        //为开关添加监听器
        sb_take.setOnCheckedChangeListener(this);
        sb_return.setOnCheckedChangeListener(this);
        //初始化地图相关参数
        initMap();
        //初始化定位相关参数
        initLocation();

    }

    /**
     * Sets up the sensor, the map with its click, marker and status listeners, and the marker
     * manager. It must run before initLocation, which enables the my-location layer on the
     * baiduMap fetched here.
     */
    private void initMap() {
        //初始化朝向感应器
        locationHelper = new SensorHelper(activity);
        locationHelper.setListener(new SensorHelper.OnChangeListener() {
            @Override
            public void onChanged(float x) {
                // Only stores the reading; centerOnCity applies it when it builds the location
                // data.
                mapZoom = x;
            }
        });
        //初始化地图
        baiduMap = mMapView.getMap();
        //给百度地图添加点击事件监听
        baiduMap.setOnMapClickListener(this);
        //初始化覆盖物管理器
        overlayManager = new MapOverlayManager(null, activity);
        //给百度地图设置监听,为marker添加点击事件监听
        baiduMap.setOnMarkerClickListener(this);
        //设置地图状态发生改变的监听
        baiduMap.setOnMapStatusChangeListener(this);
        //控制百度地图指南针位置
        baiduMap.setCompassPosition(new Point(DensityUtil.dip2px(activity, 25), DensityUtil.dip2px(activity, 75)));
        //控制百度地图比例尺和缩放控件的可见性
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        // Created here and destroyed in onDestroy.
        routeSearch = RoutePlanSearch.newInstance();

    }

    //初始化定位信息
    private void initLocation() {
        //初始化定位
        locationClient = new LocationClient(activity);
        //注册定位监听
        locationClient.registerLocationListener(this);
        // Options ask for high-accuracy fixes in bd09ll, the coordinate type the Baidu map draws
        // in, every 20000 ms, with address, description and nearby POIs. centerOnCity and the door
        // switches read city, province and street from these fixes.
        LocationClientOption locationClientOption = new LocationClientOption();
        //设置定位模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置百度地图坐标类型
        locationClientOption.setCoorType("bd09ll");
        //设置定位间隔
        locationClientOption.setScanSpan(20000);
        //设置Gps开启
        locationClientOption.setOpenGps(true);
        //设置地址信息
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        //设置返回定位结果中是否包含附近的poi信息
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIgnoreKillProcess(false);
        //设置是否收集crash信息,默认收集
        locationClientOption.SetIgnoreCacheException(false);
        //设置是否需要过滤GPS模拟出来的假位置
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_userlocation);
        //开启定位请求返回相应之后,BaiduMap调用此配置的定制化显示,自定义参数有：模式、是否允许方向、图标资源
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, icon));
        //开启定位服务,获取当前位置
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * The ViewPager and click callbacks below are empty; the implemented interfaces require them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each show callback from the presenter refills one list unless pickState is 2. In that state
     * a picker tap is reloading, and the lists already shown must stay as they are.
     */
    @Override
    public void showSlotCount(int count) {
        if (pickState != 2) {
            selectedHourIndex = count;
        }
    }

    /**
     * Fills takeDayBeans; the tap handlers check the day label at index 0 against today.
     */
    @Override
    public void showDays(ArrayList<DayTimeBean> days) {
        if (pickState != 2) {
            takeDayBeans.clear();
            takeDayBeans.addAll(days);
        }
    }

    //当筛选出的时间与原时间不相同更新数据源
    @Override
    public void showTimeSlots(ArrayList<String> list) {
        if (pickState != 2) {
            takeHourLabels.clear();
            takeHourLabels.addAll(list);
        }
    }

    /**
     * Whole-day slot list; see returnHourLabels.
     */
    @Override
    public void showSelectedSlots(ArrayList<String> labels) {
        if (pickState != 2) {
            returnHourLabels.clear();
            returnHourLabels.addAll(labels);
        }
    }

    /**
     * Fills the return day source that buildReturnDayPicker copies from.
     */
    @Override
    public void showDayTimes(ArrayList<DayTimeBean> list) {
        if (pickState != 2) {
            returnDayBeansSource.clear();
            returnDayBeansSource.addAll(list);
        }
    }

    /**
     * Earliest take time in HH:MM form, parsed by parseTimeString.
     */
    @Override
    public void showStartTime(String time) {
        if (pickState != 2) {
            this.timeString = time;
        }

    }

    /**
     * Replaces the per-day take slot groups, then logs the first slot of the first group.
     */
    @Override
    public void showDayTimeGroups(ArrayList<ArrayList<String>> list) {
        if (pickState != 2) {
            takeHourLists.clear();
            takeHourLists.addAll(list);
        }
        LogUtil.e(takeHourLists.get(0).get(0));

    }

    /**
     * Fills the untrimmed return slot groups that buildReturnDayPicker copies.
     */
    @Override
    public void showSelectedTimeGroups(ArrayList<ArrayList<String>> list) {
        if (pickState != 2) {
            returnHourSource.clear();
            returnHourSource.addAll(list);
        }
    }


    @Override
    public void showParks(RspModel<List<DayAroundParkListBean>> rspModel) {
        if (rspModel.success()) {
            // overlayManager draws the markers with this fragment as its DayParkCallback. A failed
            // response changes nothing.
            parkList = rspModel.getData();
            //通知覆盖物管理者绘制新的覆盖物
            overlayManager.addDayParkMarkers(parkList, this);
            // The first park returned becomes the default take and return park. An empty list
            // leaves the current parks as they are.
            if (parkList.isEmpty()) {
                return;
            }
            defaultPark=parkList.get(0);
            defaultParkName = defaultPark.getParkName();
            // A side in door mode keeps its choose-address prompt and loses its custom name.
            // Either way, both takePark and returnPark become the default park.
            if (takeParkMode == 0) {
                tvTakecarParkname.setText(defaultParkName);
            } else {
                takeCustomParkName = null;
                tvTakecarParkname.setText(R.string.day_selectaddress);
            }
            if (returnParkMode == 0) {
                tvReturncarParkname.setText(defaultParkName);
            } else {
                returnCustomParkName = null;
                tvReturncarParkname.setText(R.string.day_selectaddress);
            }
            takePark = defaultPark;
            returnPark = defaultPark;
        }
    }

    @Override
    public void showCities(RspModel<List<DayCityListBean>> rspModel) {
        if (rspModel.success()) {
            // The geocoder is created on the first successful city response. Geocode and
            // reverse-geocode results come back to this fragment.
            if (geoCoder == null) {
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(this);
            }
            // With a stored fix, parks are requested around the current position. Without one, as
            // on the GPS-off path, the first city in the list becomes current, its name is
            // geocoded, and onGetGeoCodeResult then requests the parks.
            List<DayCityListBean> cityListBeans = rspModel.getData();
            //判断是否已有定位结果
            if (Application.appData.location != null) {
                cityName = Application.appData.location.getCity();
                Application.appData.cityName = cityName;
                //按定位位置获取周边停车点
                ((ParkSelectContract.Presenter) presenter).requestParks(String.valueOf(Application.appData.location.getLatitude()),
                        String.valueOf(Application.appData.location.getLongitude()),
                        Application.appData.location.getCity());
            } else {
                //当首次定位获取失败设置默认城市为首位城市
                cityName = cityListBeans.get(0).getCityName();
                //当首次定位获取失败设置全局变量市为首位城市
                Application.appData.cityName = cityName;
                // runOnUiThread applies the title change at once when already on the main thread,
                // and otherwise posts it there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.tv_city.setText(Application.appData.cityName);
                    }
                });
                GeoCodeOption geoCodeOption = new GeoCodeOption().city(cityName).address(cityName);
                geoCoder.geocode(geoCodeOption);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts location after a stop and registers the sensor, also when initLocation already
        // started the client.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationHelper.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must be told of resume, pause and destroy; these calls forward the fragment's
        // lifecycle to it.
        mMapView.onResume();
        // Shows the current city in the host's title whenever one is known.
        if (!TextUtils.isEmpty(Application.appData.cityName))
            activity.tv_city.setText(Application.appData.cityName);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map, the location client, the search objects and the sensor listener.
        // geoCoder is still null if no city reply has succeeded.
        mMapView.onDestroy();
        locationClient.stop();
        if (routeSearch != null)
            routeSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        if (locationHelper != null)
            locationHelper.unregister();
        LoadingTool.EndLoading();
    }

    //初始化日租车界面
    @Override
    protected void initData() {
        // Start of the booking data chain: the car-control reply arrives in showCarControl, which
        // stores the time settings and calls refreshRentInfo.
        super.initData();
        //请求车辆控制配置信息
        ((ParkSelectContract.Presenter) presenter).requestCarControl();
    }

    /**
     * Rebuilds both pickers and the shown times from scratch. The order matters: loadParkData
     * resets useDays and returnHour, parseTimeString fills the take time fields, initTakeDate
     * trims today's slots and picks the default take slot, and initReturnDate needs that slot and
     * takeDateTime. The confirmed take choice is forgotten, so the return length is measured from
     * the default take day.
     */
    private void refreshRentInfo() {
        takeUserPicked = false;
        pickedTakeBean = null;
        loadParkData();
        //初始化选取租车时间的参数
        parseTimeString();
        initTakeDate();
        initReturnDate();
        tvUsecarTime.setText(useDays + "天");

    }

    /**
     * Asks the presenter for day and slot data, which comes back through the show callbacks,
     * subject to pickState. useDays goes back to 2 on every load, and returnHour is the hour of
     * endDayTime; for example "21:00" gives 21.
     */
    private void loadParkData() {
        //起始时间
        currentTimeMillis = System.currentTimeMillis();
        //租用天数
        useDays = 2;
        //获取还车小时
        returnHour = Integer.valueOf(endDayTime.split(":")[0]);
        ((ParkSelectContract.Presenter) presenter).loadParkListByRange(startDayTime, endDayTime, this);
        ((ParkSelectContract.Presenter) presenter).loadParkListByTime(currentTimeMillis, appointmentTime, this);
    }

    /**
     * timeString must look like "HH:MM". For example, "14:35" gives takeMinuteHigh 3, takeMinute 5
     * and takeHour 14. For an hour with a leading zero such as "09", takeHour takes the second
     * digit alone.
     */
    private void parseTimeString() {
        //对获取的时间进行解析
        timeParts = timeString.split(":");
        //分钟的十位
        minuteTens = timeParts[1].substring(0, 1);
        //分钟的个位
        String minuteUnits = timeParts[1].substring(1);
        //分钟十位
        takeMinuteHigh = Integer.valueOf(minuteTens);
        //分钟个位
        takeMinute = Integer.valueOf(minuteUnits);
        String hourTens = timeParts[0].substring(0, 1);
        if (!hourTens.equals("0")) {
            takeHour = Integer.valueOf(timeParts[0]);
        } else {
            takeHour = Integer.valueOf(timeParts[0].substring(1));
        }
    }

    //初始化取车时间界面
    private void initTakeDate() {
        //初始化取车选择器
        buildTakePicker();
        // Index 0 is the first day still bookable, because trimTakeTimes, run from
        // buildTakePicker, may already have removed today.
        DayTimeBean dayTimeBean = takeDayBeans.get(0);
        takeYyMmDd = dayTimeBean.getYy_mm_dd();
        String mmdd_e = dayTimeBean.getMmdd_e();
        // getMmdd_e holds a date part and a week part separated by two spaces. The month and day
        // characters of the date part become a dash form, so "3月15日" turns into "3-15".
        String[] split = mmdd_e.split("  ");
        //显示取车月份
        takeMonthDay = split[0];
        String replace = takeMonthDay.replaceAll("月", "-").replaceAll("日", "");
        takeMonthDay = replace;
        tvTakecarMouth.setText(takeMonthDay);
        //显示取车时分秒
        tvTakecarWeek.setText(split[1] + takeHalfDay);
        takeWeekLabel = split[1] + takeHalfDay;
        // takeHalfDayStr and returnHalfDayStr are compared in goSelectCarActivity to reject equal
        // take and return times.
        takeHalfDayStr = takeHalfDay;

    }

    //初始化还车时间界面
    private void initReturnDate() {
        //初始化还车选择器
        buildReturnPicker();
        // returnDayBean was chosen by buildReturnDayPicker, useDays days after the take day. The
        // return shows the same time of day as the take slot.
        returnYyMmDd = returnDayBean.getYy_mm_dd();
        String mmdd_e = returnDayBean.getMmdd_e();
        String[] split = mmdd_e.split("  ");
        //显示还车月份
        returnMonthDay = split[0];
        //获取自定义选择器返回的结果显示为xx-xx
        String replace = returnMonthDay.replaceAll("月", "-").replaceAll("日", "");
        returnMonthDay = replace;
        tvReturncarMonth.setText(returnMonthDay);
        //显示还车时分秒
        tvReturncarWeek.setText(split[1] + takeHalfDay);
        returnWeekLabel = split[1] + takeHalfDay;
        returnHalfDayStr = takeHalfDay;
    }

    //地址查询回调信息
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only a found location is used. It becomes the city center passed to the place choosers
        // and used by event 8's park request, and the reverse geocode fills in the province.
        if (geoCodeResult.getLocation() != null) {
            LatLng location = geoCodeResult.getLocation();
            //当地址解析成功之后保存经纬度
            Application.appData.cityLatLng = location;
            moveMapTo(location);
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(location);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
            //通过经纬度和当前位置获取日租车停车点信息;
            ((ParkSelectContract.Presenter) presenter).requestParks(String.valueOf(location.latitude),
                    String.valueOf(location.longitude),
                    Application.appData.cityName);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Keeps only the province from the address detail.
        if (reverseGeoCodeResult != null) {
            Application.appData.province = reverseGeoCodeResult.getAddressDetail().province;
        }
    }

    //初始化取车时间选择器
    private void buildTakePicker() {
        // On confirm, the listener records the picked day and slot, updates the take labels and
        // takeDateTime, and rebuilds the return picker so the default return lies useDays days
        // after the new take. It then shows the return picker at once.
        takePickerBuilder = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            takePickedIndex = options1;
            takePickedSubIndex = options2;
            takeUserPicked = true;
            pickedTakeBean = takeDayBeans.get(options1);
            takeYyMmDd = pickedTakeBean.getYy_mm_dd();
            String no_yy_dd_hh_mm = pickedTakeBean.getMmdd_e();
            pickedTakeHalf = takeHourLists.get(options1).get(options2);
            String mmdd = no_yy_dd_hh_mm.split("  ")[0];
            String week = no_yy_dd_hh_mm.split("  ")[1];
            takeMonthDay = mmdd.replaceAll("月", "-").replaceAll("日", "");
            tvTakecarMouth.setText(takeMonthDay);
            tvTakecarWeek.setText(week + pickedTakeHalf);
            takeWeekLabel = week + pickedTakeHalf;
            takeHalfDay = pickedTakeHalf;
            takeHalfDayStr = pickedTakeHalf;
            // getYymmdd plus the slot must match the pattern yyyy年MM月dd日HH:mm that
            // buildReturnDayPicker parses. If the parse fails, the return date keeps its earlier
            // value.
            takeDateTime = takeDayBeans.get(options1).getYymmdd() + takeHalfDay;
            //取车时间改变后重新生成还车时间选择器,并显示默认还车时间
            buildReturnDayPicker(returnPickerBuilder);
            returnYyMmDd = returnDayBean.getYy_mm_dd();
            String[] split = returnDayBean.getMmdd_e().split("  ");
            returnMonthDay = split[0];
            returnMonthDay = returnMonthDay.replaceAll("月", "-").replaceAll("日", "");
            tvReturncarMonth.setText(returnMonthDay);
            tvReturncarWeek.setText(split[1] + takeHalfDay);
            returnWeekLabel = split[1] + takeHalfDay;
            returnHalfDayStr = takeHalfDay;
            returnDayPicker.show();
            // rentDays goes back to useDays because the return was reset to the default;
            // confirming the return picker replaces it.
            rentDays = useDays;
            tvUsecarTime.setText(useDays + "天");
        });
        // Styling comes first. trimTakeTimes then sets the layout and builds takeDayPicker through
        // buildTakeDayPicker.
        styleTimePicker(takePickerBuilder);
        trimTakeTimes(takePickerBuilder);
    }

    //初始化还车时间选择器
    private void buildReturnPicker() {
        // On confirm, the listener shows the picked return day and slot, then computes rentDays
        // from the take time to the return time.
        returnPickerBuilder = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            returnPickedIndex = options1;
            returnPickedSubIndex = options2;
            returnYyMmDd = returnDayBeans.get(options1).getYy_mm_dd();

            String no_yy_dd_hh_mm = returnDayBeans.get(options1).getMmdd_e();

            String item = returnHourLists.get(options1).get(options2);

            String mmdd = no_yy_dd_hh_mm.split("  ")[0];
            String week = no_yy_dd_hh_mm.split("  ")[1];

            returnMonthDay = mmdd.replaceAll("月", "-").replaceAll("日", "");
            tvReturncarMonth.setText(returnMonthDay);
            tvReturncarWeek.setText(week + item);
            returnWeekLabel = week + item;
            returnHalfDayStr = item;

            String oneTimes = "";
            // The take time is the first take day with the default slot until a take choice is
            // confirmed, and the confirmed day and slot after that.
            if (!takeUserPicked) {
                DayTimeBean timeBean = takeDayBeans.get(0);
                takeYyMmDd = timeBean.getYy_mm_dd();
                oneTimes = timeBean.getYymmdd() + takeHalfDay;
            } else if (pickedTakeBean != null) {
                takeYyMmDd = pickedTakeBean.getYy_mm_dd();
                oneTimes = pickedTakeBean.getYymmdd() + pickedTakeHalf;
            }
            String twoTimes = returnDayBeans.get(options1).getYymmdd() + item;
            //将String类型转换为时间戳
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
            // Both strings must match the pattern above. If either fails to parse, time stays 0
            // and the rent counts as one day.
            long one = 0;
            long two = 0;
            long time=0;
            try {
                Date parse = simpleDateFormat.parse(oneTimes);
                one = parse.getTime();
                Date parse2 = simpleDateFormat.parse(twoTimes);
                two = parse2.getTime();
                time = two - one;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //按整天计算租期,超出整天的部分大于配置的小时数时多算一天
            if (time != 0) {
                // For example, with dayTime 3: 2 days 4 hours gives 3, exactly 2 days or 2 days 3
                // hours gives 2, and any gap under 24 hours, a negative one included, gives 1.
                if (time < 86400000L) {
                    rentDays = 1;
                    tvUsecarTime.setText(rentDays + "天");
                } else {
                    long lessDays = time % 86400000L;
                    long aFewHours = Application.appData.dayTime * 60 * 60 * 1000;
                    if (lessDays != 0) {
                        if (lessDays>aFewHours){
                            rentDays = (int) (time / 86400000L);
                            rentDays += 1;
                        }else{
                            rentDays = (int) (time / 86400000L);
                        }
                    } else {
                        rentDays = (int) (time / 86400000L);
                    }
                    tvUsecarTime.setText(rentDays + "天");
                }
            } else {
                // A zero gap, from equal times or a failed parse, also counts as one day.
                rentDays = 1;
                tvUsecarTime.setText(rentDays + "天");
            }

        });
        // Unlike the take picker, the return picker is built right away from the untrimmed
        // sources.
        styleTimePicker(returnPickerBuilder);
        buildReturnDayPicker(returnPickerBuilder);
    }

    /**
     * Shared look for both pickers: orange centre text, black outer text, a white wheel
     * background, size 18 text with double line spacing, a full-width divider and no centred
     * label.
     */
    private void styleTimePicker(OptionsPickerView.Builder pickerBuilder) {
        pickerBuilder
                .setDividerColor(getResources().getColor(R.color.orange_fC7830))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(getResources().getColor(R.color.orange_fC7830))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(2.0f)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setContentTextSize(18)
                .setDividerColor(0xFFCCCCCC)
                .isCenterLabel(false)
                .setBackgroundId(0x66000000);
    }

    //根据当前时间去掉已经不能选择的取车时间
    private void trimTakeTimes(OptionsPickerView.Builder pickerBuilder) {
        // Removes today's slots that start before the earliest take time, or skips today when none
        // is left. The scan finds the first slot in the earliest hour; i then points at that
        // hour's full-hour slot, and the minutes decide how many slots to drop.
        DayTimeBean dayTimeBean = takeDayBeans.get(0);
        takeMmdd = dayTimeBean.getMmdd();
        for (int i = 0; i < takeHourLabels.size(); i++) {
            if (takeHourLabels.get(i).split(":")[0].equals(timeParts[0])) {
                // The counts below assume the matched slot is on the full hour. When this hour
                // only has its half-hour slot, one fewer slot lies before it.
                if (takeHourLabels.get(i).split(":")[1].equals("30")) {
                    i--;
                }
                // With labels 08:00, 08:30 and so on, 14:00 sits at index 12. An earliest time of
                // 14:00 removes 12 slots and keeps 14:00; 14:01 to 14:30 remove 13 and start at
                // 14:30; 14:31 to 14:59 remove 14 and start at 15:00.
                if (takeMinuteHigh == 0) {
                    if (takeMinute == 0) {
                        applyTodayTimes(i, dayTimeBean, pickerBuilder);
                        return;
                    }
                    applyTodayTimes(i + 1, dayTimeBean, pickerBuilder);
                    return;
                }
                if (takeMinuteHigh > 0 && takeMinuteHigh < 3) {
                    applyTodayTimes(i + 1, dayTimeBean, pickerBuilder);
                    return;
                }
                if (takeMinuteHigh == 3) {
                    if (takeMinute == 0) {
                        applyTodayTimes(i + 1, dayTimeBean, pickerBuilder);
                        return;
                    }
                    applyTodayTimes(i + 2, dayTimeBean, pickerBuilder);
                    return;
                }
                if (takeMinuteHigh > 3) {
                    applyTodayTimes(i + 2, dayTimeBean, pickerBuilder);
                    return;
                }
            } else {
                // An earliest hour before this slot's hour, such as 07 before 08:00, keeps every
                // slot from here on.
                if (takeHour == null || returnHour == null || takeHour < Integer.valueOf(takeHourLabels.get(i).split(":")[0])) {
                    takeHalfDay = takeHourLists.get(0).get(0);
                    takeDateTime = dayTimeBean.getYymmdd() + takeHalfDay;
                    buildTakeDayPicker(pickerBuilder);
                    return;
                }
                // Past the hour of endDayTime, or in that hour after :30, no take slot remains
                // today. For example, returnHour 21 with an earliest time of 21:40 skips to the
                // next day. In every other case the scan goes on to the next label.
                if (takeHour.intValue() > returnHour.intValue()) {
                    skipToday(pickerBuilder);
                    return;
                }
                if (takeHour == returnHour) {
                    if (takeMinuteHigh == 3 && takeMinute > 0) {
                        skipToday(pickerBuilder);
                        return;
                    }
                    if (takeMinuteHigh > 3) {
                        skipToday(pickerBuilder);
                        return;
                    }
                }
            }
        }
    }

    //去掉当天前面的时间段,以剩下的第一个时间作为默认取车时间
    private void applyTodayTimes(int removeCount, DayTimeBean dayTimeBean, OptionsPickerView.Builder pickerBuilder) {
        // When the earliest time lies after today's last slot (the same hour, later minutes), no
        // slot is left today, and the pick-up starts the next day.
        if (removeCount >= takeHourLabels.size()) {
            skipToday(pickerBuilder);
            return;
        }
        // Removes the first removeCount labels.
        for (int i = 0; i < removeCount; i++) {
            String label = takeHourLabels.get(0);
            takeHourLabels.remove(label);
        }
        // Group 0 becomes the takeHourLabels list object itself, not a copy, so a later refill of
        // takeHourLabels by showTimeSlots also changes group 0.
        takeHourLists.remove(0);
        takeHourLists.add(0, takeHourLabels);
        // The first remaining slot becomes the default take slot, matching the (0, 0) selection
        // set in buildTakeDayPicker.
        takeHalfDay = takeHourLists.get(0).get(0);
        takeDateTime = dayTimeBean.getYymmdd() + takeHalfDay;
        buildTakeDayPicker(pickerBuilder);
    }

    //当天已不能取车,从第二天开始
    private void skipToday(OptionsPickerView.Builder pickerBuilder) {
        // Drops today's day and its slot group together so takeDayBeans and takeHourLists stay
        // parallel. The next day's first slot becomes the default.
        takeDayBeans.remove(0);
        takeHourLists.remove(0);
        takeHalfDay = takeHourLists.get(0).get(0);
        takeDateTime = takeDayBeans.get(0).getYymmdd() + takeHalfDay;
        buildTakeDayPicker(pickerBuilder);
    }

    private void buildReturnDayPicker(OptionsPickerView.Builder pickerBuilder) {
        // Starts from fresh copies of the presenter's return lists, so a rebuild after a new take
        // pick does not stack on earlier trimming. Group 0 is later replaced by a trimmed new
        // list, so the inner source lists stay unchanged too.
        returnHourLists.clear();
        returnHourLists.addAll(returnHourSource);
        returnDayBeans.clear();
        returnDayBeans.addAll(returnDayBeansSource);
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_type);
                tvTitle.setText("还车时间");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel positions to the listener that
                        // buildReturnPicker gave the builder.
                        returnDayPicker.returnData();
                        returnDayPicker.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel rebuilds the picker through uiHandler, so the next show starts
                        // from the last confirmed positions.
                        uiHandler.sendEmptyMessage(1);
                        returnDayPicker.dismiss();
                    }
                });
            }
        });
        // The default return date is takeDateTime plus useDays whole days, formatted as
        // yyyy年MM月dd日 to match getYymmdd. A failed parse leaves returnDateStr at its previous
        // value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date parse = simpleDateFormat.parse(takeDateTime);
            timeMillis = parse.getTime();
            timeMillis += (long) (useDays * 24 * 60 * 60 * 1000);
            Date date = new Date(timeMillis);
            returnDateStr = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int index = 0;
        // The last day whose date equals returnDateStr wins; with no match, index stays 0.
        for (int i = 0; i < returnDayBeans.size(); i++) {
            if (returnDayBeans.get(i).getYymmdd().equals(returnDateStr)) {
                index = i;
            }
        }
        // -1 when the take slot is not in the whole-day list; the trimming loops below then remove
        // nothing.
        takeHalfIndex = returnHourLabels.indexOf(takeHalfDay);
        // When the target day lies beyond position useDays, index − 2 leading days are removed.
        // With useDays 2 and the target at index 4, two days go and the target sits at index 2,
        // the position preselected by setSelectOptions(useDays, …).
        if (index > useDays) {
            for (int i = 1; i < index - 1; i++) {
                returnDayBeans.remove(0);
                returnHourLists.remove(0);
            }
            //清除上一个数据源
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            // Drops the first takeHalfIndex slots of the first remaining day; for example,
            // takeHalfIndex 3 removes its first three labels.
            ArrayList<String> strings = returnHourLists.get(0);
            returnHourLists.remove(0);
            arrayList.addAll(strings);
            for (int i = 0; i < takeHalfIndex; i++) {
                arrayList.remove(0);
            }
            returnHourLists.add(0, arrayList);
            returnDayBean = returnDayBeans.get(useDays);
            pickerBuilder.setSelectOptions(useDays, takeHalfIndex);
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            ArrayList<String> strings = returnHourLists.get(0);
            returnHourLists.remove(0);
            arrayList.addAll(strings);
            for (int i = 0; i < takeHalfIndex; i++) {
                arrayList.remove(0);
            }
            returnHourLists.add(0, arrayList);
            // returnDayBean is the default return day that initReturnDate and the take confirm
            // handler display.
            returnDayBean = returnDayBeans.get(useDays);
            pickerBuilder.setSelectOptions(useDays, takeHalfIndex);
        }
        returnDayPicker = pickerBuilder.build();
        // The first wheel shows getMmdd labels, the second the slot group of the selected day.
        returnDateLabels = new ArrayList<>();
        for (int i = 0; i < returnDayBeans.size(); i++) {
            returnDateLabels.add(returnDayBeans.get(i).getMmdd());
        }
        returnDayPicker.setPicker(returnDateLabels, returnHourLists);
    }

    //初始化取车日期选择器
    private void buildTakeDayPicker(OptionsPickerView.Builder pickerBuilder) {
        // Uses the same custom layout as the return picker. Confirm delivers to buildTakePicker's
        // listener, and cancel rebuilds through uiHandler message 2.
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_type);
                tvTitle.setText("取车时间");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeDayPicker.returnData();
                        takeDayPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uiHandler.sendEmptyMessage(2);
                        takeDayPicker.dismiss();
                    }
                });
            }
        });
        // Always preselects the first day and first slot, the default that trimTakeTimes stored in
        // takeHalfDay.
        pickerBuilder.setSelectOptions(0, 0);
        takeDayPicker = pickerBuilder.build();
        takeDateLabels = new ArrayList<>();
        for (int i = 0; i < takeDayBeans.size(); i++) {
            takeDateLabels.add(takeDayBeans.get(i).getMmdd());
        }
        takeDayPicker.setPicker(takeDateLabels, takeHourLists);
    }


    /**
     * *************************************************Mapview的相关实现*********************************************************
     */
    //百度定位
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mMapView == null || baiduMap == null) {
            return;
        }
        // Network errors only show a toast. Server errors lead to the checks below, and every
        // other location type is treated as a fix.
        switch (bdLocation.getLocType()) {
            case BDLocation.TypeNetWorkException:
                CommUtil.showToast(activity, getResources().getString(R.string.toast_net_exception));
                return;
            case BDLocation.TypeServerError:
                //定位失败,首先排查GPS是否开启
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                boolean provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!provider) {
                    // With GPS off, the city list is requested once with an empty city, so
                    // showCities falls back to the first city if no fix is stored yet.
                    if (!gpsWarningShown) {
                        ((ParkSelectContract.Presenter) presenter).requestCities("");
                        gpsWarningShown = true;
                    }
                    return;
                }
                //排查完成之后,进行权限验证;
                int i = PermissionUtil.checkPermission(activity);
                // Result 0 shows a toast, 1 does nothing, and 2 clears the permission flag and
                // asks for permission with request code 103.
                if (i == 0) {
                    CommUtil.showToast(activity, getResources().getString(R.string.dialog_noopen_locationpermission));
                    return;
                } else if (i == 1) {

                } else if (i == 2) {
                    Application.appData.locationPermission = false;   //将位置权限关闭
                    //申请动态权限
                    PermissionUtil.requestPermissions(activity, 103);
                }
                return;
        }

        // Any fix that reaches this point marks the permission as granted, which the place rows
        // check before opening a chooser.
        Application.appData.locationPermission = true;
        //定位成功
        if (bdLocation != null) {
            //保存定位返回类
            Application.appData.location = bdLocation;
            //判断是否已经居中
            if (!hasCentered) {
                centerOnCity();
            }
        }

    }


    //城市定位
    private void centerOnCity() {
        // Runs only for the first fix. It stores city and province, shows the city, feeds the fix
        // to the my-location layer, centers the map and asks for cities; showCities then requests
        // parks around this fix.
        Application.appData.cityName = Application.appData.location.getCity();
        Application.appData.province = Application.appData.location.getProvince();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tv_city.setText(Application.appData.cityName);
            }
        });
        // Accuracy is the fix radius, and direction is the latest sensor value.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(Application.appData.location.getRadius())
                .direction(mapZoom)
                .latitude(Application.appData.location.getLatitude())
                .longitude(Application.appData.location.getLongitude())
                .build();
        //此方法将定位返回的数据赋值给当前地图项
        baiduMap.setMyLocationData(locData);
        //地图居中到当前位置
        moveMapTo(new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude()));
        //通过城市名获取城市列表
        ((ParkSelectContract.Presenter) presenter).requestCities(Application.appData.location.getCity());
        //将是否居中状态修改为true
        hasCentered = true;

    }

    //地图平移
    public void moveMapTo(LatLng latLng) {
        // Null targets are ignored; the map animates over animDuration (1200 ms) to zoom 16.
        if (latLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(16);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        }

    }


    //为百度地图添加点击事件
    @Override
    public void onMapClick(LatLng latLng) {
        //当用户点击地图时,关闭弹出窗口
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        //当用户点击地图时,关闭弹出窗口
        baiduMap.hideInfoWindow();
        return false;
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }


    /**
     * 点击停车点覆盖物,将其设为取车点和还车点
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The marker's bundle carries its park under the key "DayAroundParkListBean", written by
        // addDayPark and replaceMarker.
        markerPark = (DayAroundParkListBean) marker.getExtraInfo().getSerializable("DayAroundParkListBean");
        tvTakecarParkname.setText(markerPark.getParkName());
        tvReturncarParkname.setText(markerPark.getParkName());
        takePark = markerPark;
        returnPark = markerPark;
        // Each side is reset exactly once. Unchecking a checked switch fires onCheckedChanged,
        // which calls the reset; an unchecked switch gets the reset call directly. The reset then
        // highlights the tapped park and moves the map to it.
        if (sb_take.isChecked()) {
            sb_take.setChecked(false);
        } else {
            resetTakePark();
        }
        if (sb_return.isChecked()) {
            sb_return.setChecked(false);
        } else {
            resetReturnPark();
        }
        return false;
    }

    @Override
    public void addDayPark(DayAroundParkListBean d) {
        View iconViewNormal = overlayManager.createDayParkView();
        View iconViewHighlight = overlayManager.createDayParkBigView();
        // Latitude and longitude arrive as strings and are parsed. isNear "1" marks the nearest
        // park, which is drawn with the large icon.
        LatLng ll = new LatLng(Double.parseDouble(d.getLatitude()), Double.parseDouble(d.getLongitude()));
        MarkerOptions markerOptions = new MarkerOptions();
        //位置
        markerOptions.position(ll);
        //外形
        //最近的停车点高亮显示
        if (d.getIsNear().equals("1")) {
            markerOptions.icon(BitmapDescriptorFactory.fromView(iconViewHighlight));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromView(iconViewNormal));
        }
        //传参
        Bundle bundle = new Bundle();
        bundle.putSerializable("DayAroundParkListBean", d);
        markerOptions.extraInfo(bundle);
        Marker addOverlay = (Marker) baiduMap.addOverlay(markerOptions);
        // The marker is appended to the overlays list, and the list is handed to overlayManager,
        // from which the redraw methods read it.
        overlays.add(addOverlay);
        overlayManager.setOverlays(overlays);


    }


    /**
     * Returns the take side to store mode: clears the door flag and the custom name, restores the
     * store thumb, and shows takePark and zooms to it, or shows the choose-park prompt when there
     * is none.
     */
    private void resetTakePark() {
        Application.appData.takeSendCar = false;
        sb_take.setThumbDrawableRes(R.drawable.day_take_toshop);
        if (takePark != null) {
            // highlightPark marks markerPark, or defaultPark if no marker has been tapped.
            highlightPark();
            takeParkMode = 0;
            takeCustomParkName = null;
            tvTakecarParkname.setText(takePark.getParkName());
            LatLng latLng = new LatLng(Double.valueOf(takePark.getLatitude()), Double.valueOf(takePark.getLongitude()));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        } else {
            takeParkMode = 0;
            takeCustomParkName = null;
            tvTakecarParkname.setText(R.string.day_selectpark);
        }

    }

    /**
     * Return-side twin of resetTakePark.
     */
    private void resetReturnPark() {
        Application.appData.returnSendCar = false;
        sb_return.setThumbDrawableRes(R.drawable.day_return_toshop);
        if (returnPark != null) {
            highlightPark();
            returnParkMode = 0;
            returnCustomParkName = null;
            tvReturncarParkname.setText(returnPark.getParkName());
            LatLng latLng = new LatLng(Double.valueOf(returnPark.getLatitude()), Double.valueOf(returnPark.getLongitude()));
            MapStatus.Builder builder = new MapStatus.Builder();

            builder.target(latLng).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
        } else {
            returnParkMode = 0;
            returnCustomParkName = null;
            tvReturncarParkname.setText(R.string.day_selectpark);
        }

    }

    /**
     * Redraws every marker. The one whose park id matches markerPark, or whose park name matches
     * defaultPark when no marker was tapped, gets the large icon; the rest get the normal one.
     */
    private void highlightPark() {
        List<Overlay> overlays = overlayManager.getOverlays();
        for (int i = 0; i < overlays.size(); i++) {
            Overlay o = overlays.get(i);
            DayAroundParkListBean bean = (DayAroundParkListBean) o.getExtraInfo().getSerializable("DayAroundParkListBean");
            if (markerPark != null) {
                if (bean.getParkId().equals(markerPark.getParkId())) {
                    View iconViewHighlight = overlayManager.createDayParkBigView();
                    DayAroundParkListBean park = markerPark;
                    replaceMarker(overlays, i, o, park, iconViewHighlight);
                } else {
                    replaceMarker(overlays, i, o, bean, overlayManager.createDayParkView());
                }

            } else if (bean.getParkName().equals(defaultPark.getParkName())) {
                View iconViewHighlight = overlayManager.createDayParkBigView();
                DayAroundParkListBean park = defaultPark;
                replaceMarker(overlays, i, o, park, iconViewHighlight);
            } else {
                replaceMarker(overlays, i, o, bean, overlayManager.createDayParkView());

            }
        }
    }

    /**
     * Redraws all markers with the normal icon and leaves the info window as it is; the door
     * switches use it to drop any highlight.
     */
    private void resetMarkers() {
        List<Overlay> overlays = overlayManager.getOverlays();
        for (int i = 0; i < overlays.size(); i++) {
            Overlay o = overlays.get(i);
            DayAroundParkListBean bean = (DayAroundParkListBean) o.getExtraInfo().getSerializable("DayAroundParkListBean");
            replaceMarker(overlays, i, o, bean, overlayManager.createDayParkView());
        }
    }

    /**
     * Changes a marker's icon by removing it and adding a new marker at the park's position with
     * the same park bundle. Setting it at index i keeps the list order, so callers can loop by
     * index while replacing.
     */
    private void replaceMarker(List<Overlay> overlays, int i, Overlay o, DayAroundParkListBean bean, View draw) {
        LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));  //地址经度与纬度
        MarkerOptions markerOptions = new MarkerOptions();  //得到标示的选项
        markerOptions.position(latLng);   //设置点的经纬度
        markerOptions.icon(BitmapDescriptorFactory.fromView(draw)); //用传入的view绘制标记
        Bundle bundle = new Bundle();
        bundle.putSerializable("DayAroundParkListBean", bean);
        markerOptions.extraInfo(bundle);
        o.remove();
        Marker newOverlay = (Marker) baiduMap.addOverlay(markerOptions);
        overlays.set(i, newOverlay);
        overlayManager.setOverlays(overlays);
    }

    //开关动作监听

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching a side on selects door mode; switching it off returns to store mode through
        // resetTakePark or resetReturnPark.
        switch (buttonView.getId()) {
            case R.id.sb_take:
                if (isChecked) {
                    Application.appData.takeSendCar = true;
                    sb_take.setThumbDrawableRes(R.drawable.day_take_sendcar);
                    // Without a stored fix only the flag and the thumb change; the mode and the
                    // name stay as they were.
                    if (Application.appData.location != null) {
                        //定位城市与当前城市相同时,默认上门地址为当前位置
                        if (Application.appData.cityName.equals(Application.appData.location.getCity())) {
                            // All markers lose their highlight. The street of the fix becomes the
                            // custom name and its point the custom location, which the take side
                            // also stores in Application.appData.
                            resetMarkers();
                            takeParkMode = 1;
                            takeCustomParkName = Application.appData.location.getStreet();
                            tvTakecarParkname.setText(Application.appData.location.getStreet());
                            takeCustomLatLng = new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude());
                            Application.appData.takeCarLatLng = takeCustomLatLng;
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(takeCustomLatLng).zoom(16.0f);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                        } else {
                            // When the browsed city is not the located city, the name is cleared
                            // and the row shows the choose-address prompt.
                            resetMarkers();
                            takeParkMode = 1;
                            takeCustomParkName = null;
                            tvTakecarParkname.setText(R.string.day_selectaddress);
                        }
                    }
                } else {
                    resetTakePark();
                }
                break;
            case R.id.sb_return:
                if (isChecked) {
                    Application.appData.returnSendCar = true;
                    sb_return.setThumbDrawableRes(R.drawable.day_return_sendcar);
                    if (Application.appData.location != null) {
                        //定位城市与当前城市相同时,默认上门地址为当前位置
                        if (Application.appData.cityName.equals(Application.appData.location.getCity())) {
                            resetMarkers();
                            returnParkMode = 1;
                            returnCustomParkName = Application.appData.location.getStreet();
                            tvReturncarParkname.setText(Application.appData.location.getStreet());
                            returnCustomLatLng = new LatLng(Application.appData.location.getLatitude(), Application.appData.location.getLongitude());
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(returnCustomLatLng).zoom(16.0f);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                        } else {
                            resetMarkers();
                            returnParkMode = 1;
                            returnCustomParkName = null;
                            tvReturncarParkname.setText(R.string.day_selectaddress);
                        }
                    }

                } else {
                    resetReturnPark();
                }
                break;
        }
    }


    @Override
    protected void onMessage(TypedHolder event) {
        super.onMessage(event);
        switch (event.getCode()) {
            // Event 8 carries a LatLng. It clears all markers and both parks, animates to that
            // point at zoom 12, and requests parks around Application.appData.cityLatLng for the
            // current city name. Both rows show the choose-park prompt until showParks sets the
            // default.
            case 8:
                baiduMap.hideInfoWindow();
                overlayManager.clearOverlays(overlays);
                overlays.clear();
                centerLatLng = (LatLng) event.getValue();
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(centerLatLng).zoom(12.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration);
                LatLng latLng = Application.appData.cityLatLng;
                ((ParkSelectContract.Presenter) presenter).requestParks(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), Application.appData.cityName);
                takePark = null;
                returnPark = null;
                tvTakecarParkname.setText(R.string.day_selectpark);
                tvReturncarParkname.setText(R.string.day_selectpark);
                break;
            // Event 16 opens the order list.
            case 16:
                startActivity(new Intent(activity, DayOrderListActivity.class));
                break;

        }
    }

    @Override
    public void showCarControl(RspModel<DayCarControlBean> carControl) {
        if (carControl.success()) {
            // Stores the car-control settings in Application.appData and in this fragment. dayTime
            // is the extra-day threshold in hours used by buildReturnPicker, appointmentTime feeds
            // loadParkListByTime, and startDayTime and endDayTime bound the day. loadParkData
            // reads the hour of endDayTime before its first colon.
            DayCarControlBean carControlData = carControl.getData();
            //日租车时间判断
            if (carControlData.getDayTime() != null) {
                Application.appData.dayTime = Integer.valueOf(carControlData.getDayTime());
            }
            //日租车天数判断
            if (carControlData.getOrdayDayLimit() != null) {
                Application.appData.orderDayLimit = Integer.valueOf(carControlData.getOrdayDayLimit());
            }
            //订单自动取消时间
            Application.appData.autoCancelTime = carControlData.getAutoCancleTime();
            //获取预约时间
            appointmentTime = Integer.valueOf(carControlData.getAppointmentTime());
            Application.appData.appointmentTime = appointmentTime;
            //静态保存取车和还车时间
            startDayTime = carControlData.getStartDayTime();
            endDayTime = carControlData.getEndDayTime();
            Application.appData.startDayTime = carControlData.getStartDayTime();
            Application.appData.endDayTime = carControlData.getEndDayTime();
            // refreshRentInfo needs startDayTime and endDayTime, so it runs only after they are
            // stored.
            refreshRentInfo();
        }
    }
}
