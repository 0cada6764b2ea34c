package cn.com.gallelia.dpfs.fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bluetooth.BlueToothStatBean;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.markers.map.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers.CarPresenter;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, CarMapContract.CarMapView,MarkerCallback,BleStatesListener,BlueToothStatesListener,ReturnCarActivity.ReturnCarCallback,CarMainContract.CarMainView,BDLocationListener,BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener,BaiduMap.OnMarkerClickListener,InfoWindow.OnInfoWindowClickListener,OnGetRoutePlanResultListener {

    @BindView(R.id.baidu_mapview)
    TextureMapView mMapView;
    @BindView(R.id.viewpager_simple)
    ViewPager mViewPager_simple;
    @BindView(R.id.viewpager)
    RollPagerView mViewPager;
    @BindView(R.id.iv_customerserv)
    ImageView iv_customerserv; // 客服
    @BindView(R.id.tv_searchempty)
    TextView tv_searchempty;
    @BindView(R.id.tv_censorstate)
    TextView tv_censorstate;
    @BindView(R.id.ll_parkinfo_driving)
    LinearLayout ll_parkinfo_driving;
    private GetNowadayOrderBean nowadayOrder;



    private int compassYDefault = 0;
    private int compassX = 0;
    private int compassOffsetYWarn = 0;
    private BaiduMap baiduMap;
    private int counter = 0;
    private LocationClient locationClient; //定位服务客户端
    public float zoomLevel; // 地图缩放等级
    private CarPresenter carOverlay2; // 步行路线覆盖物
    private LatLng currentLatLng; // 当前位置对象
    private BlueControlHelper blueControlHelper;

    public static MainActivity mainActivity;
    private RoutePlanSearch routePlanSearch; // 路径规划类
    private SensorHelper presenter;
    private PlanNode startNode;
    private PlanNode endNode;

    private Marker currentMarker = null;
    private List<Overlay> overlays = new ArrayList<Overlay>(); // 当前地图锚点
    public static TimeShareCarFragment instance;
    private String cachedCity = "";

    private String cachedCarNo = "";
    private String cachedPlate = "";
    private String cachedAddress = "";

    private boolean flagAb = false;
    private boolean flagAk = false;
    public int orderStatus = -1; //当前订单状态

    public boolean isFirstLocate = false;
    private boolean carSearched = false; //默认未寻过车
    private MemberStatus memberStatus = null; // 用户状态
    private int state = -1; // 页面状态
    private int animDuration = 1200;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps both pagers on the same page index.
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

    @Override
    public void onMapClick(LatLng latLng) {
        resetMapState();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        resetMapState();
        return false;

    }
    private void resetMapState() {
        ll_parkinfo_driving.setVisibility(View.GONE);

        // Reset applies only on the home page, orderStatus -1. With status 2 only the buttons and
        // compass are laid out again; other statuses change nothing past hiding the park info
        // panel.
        if (orderStatus == -1) { // 首页
            flagAb = false;
            state = 1;
            setPageState(state);

            if (currentMarker != null) {
                // The marker is removed from both the tracked list and the map before the
                // reference is cleared, so overlays doesn't keep a marker that is no longer drawn.
                overlays.remove(currentMarker);
                currentMarker.remove();
                currentMarker = null;
            }

            if (carOverlay2 != null) {
                carOverlay2.removeFromMap();
                // censorPassed is cleared only when a route overlay existed to remove.
                censorPassed = false;
            }
            if(memberStatus != null){
                if(memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1){
                    tv_censorstate.setVisibility(View.VISIBLE);
                    // Moves the compass down to compassOffsetYWarn while the review or deposit
                    // banner is visible, so the two don't overlap. Status 1 for both means the
                    // banner is hidden and the default position is used.
                    baiduMap.setCompassPosition(new Point(compassX,compassOffsetYWarn));
                }else{
                    tv_censorstate.setVisibility(View.GONE);
                    baiduMap.setCompassPosition(new Point(compassX,compassYDefault));
                }
            }
            LatLng ll = null;
            // ll is always null at this point, so the camera always returns to currentLatLng.
            // currentLatLng must be non-null here or this throws.
            if (ll == null)ll = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), animDuration); // 地图状态改变相关接口
        } else if (orderStatus == 2) { // 用车
            layoutFloatingButtons(null, null, iv_customerserv, 2);
            baiduMap.setCompassPosition(new Point(compassX,compassYDefault));
        }
    }

    private boolean censorPassed = false; // 是否已显示步行路线
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        onMapMoveStart();
    }


    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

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
            // Cancels a pending what=2 query from the previous pan as soon as a new pan begins,
            // and hides the "no results" hint.
            messageHandler.removeMessages(2);
            tv_searchempty.setVisibility(View.GONE);
        }
    }

    /**
     * 地图移动 结束后：查询小车数据
     * @param mapStatus
     */
    private void onMapMoveFinish(MapStatus mapStatus) {
        // The first status change after a located fix is taken as the camera move to the user's
        // position; it clears the flag and skips the query once.
        if (isFirstLocate) {
            isFirstLocate = false;
        } else {
            if (currentLatLng == null) {return;}
            // No car query while an order is active (orderStatus not -1) or while flagAb is set.
            if (orderStatus != -1 || flagAb)return;

            double offset1 = Math.abs(currentLatLng.latitude - mapStatus.target.latitude);
            double offset2 = Math.abs(currentLatLng.longitude - mapStatus.target.longitude);

            currentLatLng = mapStatus.target;
            zoomLevel = baiduMap.getMapStatus().zoom;
            // Only a pan of more than 0.0015 degrees in latitude or longitude, about 170 m of
            // latitude, queues a car query; smaller drags are ignored. currentLatLng is still
            // moved to the new target, so the next comparison measures from here, not from the
            // last query point.
            if ((offset1 > 0.0015) || (offset2 > 0.0015)) {
                Message msg = Message.obtain();
                msg.obj = currentLatLng;
                msg.what = 2;
                // Drops any query still waiting and re-posts with a 500 ms delay, so a series of
                // quick pans sends only one what=2 message for the final position.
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
        // Set before the error check, so the flag is true even when planning failed or returned
        // nothing.
        censorPassed = true;
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (carOverlay2 != null) {
                carOverlay2.removeFromMap();
            }

            carOverlay2 = new CarPresenter(baiduMap);
            // The route overlay becomes the map's marker click listener, replacing the one set
            // before, so marker taps go to it while it exists.
            baiduMap.setOnMarkerClickListener(carOverlay2);

            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                // Draws the last route line in the result list, not the first.
                carOverlay2.setData(result.getRouteLines().get(result.getRouteLines().size() - 1));
                carOverlay2.addToMap();
                carOverlay2.zoomToSpan(mMapView);
            }
        }
    }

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




    @Override
    public void onOrderRefresh() {
         // Releases the Bluetooth link whenever the order is refreshed.
         mainActivity.releaseBluetooth();
    }

    @Override
    public void onBalanceRefresh() {
        // Passing null starts the refresh timer with no argument.
        startRefreshTimer(null);
    }


    /**
     * 启动蓝牙 失败
     */
    @Override
    public void bluetooth_start_fail(int type) {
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
        LoadingTool.EndLoading();
        // Ends any running loading indicator before starting a new one, so only one is shown while
        // Bluetooth is being turned on.
        LoadingTool.StartLoading(mainActivity);
        blueControlHelper.openBluetooth(type);
    }

    /**
     * 蓝牙联接失败
     * @param what 根据不同what  进行不同操作
     */
    @Override
    public void bluetooth_conn_fail(final int what) {
        LoadingTool.EndLoading();
        DialogUtil.showHintDialog(mainActivity, "蓝牙连接失败，请重试", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                LoadingTool.StartLoading(mainActivity);
                // Retries with the same what, so the action is repeated after reconnecting.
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
        // Stops any running receive before starting again, so only one receive loop is active.
        // Message 12 then sends the command for this connection.
        BluetoothController.getInstance().startReceiving();
        messageHandler.sendEmptyMessage(12);
    }

    /**
     * 获取蓝牙返回
     * @param code   蓝牙返回数据
     */
    @Override
    public void bluetooth_receive_success(String code) {

        Log.e("TimeShareCarFragment","小明 ==>fragment收到消息");

        // Parses the reply before cancelling the timeout.
        BluetoothController.getInstance().parseResponse(code);
        BluetoothController.getInstance().cancelTimeout();
    }

    @Override
    public void bluetooth_time_out() {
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
        Log.e("TimeShareCarFragment","小明 ==>fragment收到消息bluetooth_controlcar  key="+key+"  value="+value);

        Message message =  new Message();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("value", value);
        message.obj = bundle;
        // Forwards key and value to the handler as message 11 with a 2 second delay, not at once.
        messageHandler.sendMessageDelayed(message, 2000);
    }

    /**
     * 收到开锁回调
     * @param key  开锁状态
     */
    @Override
    public void bluetooth_unLock_result(String key) {
        dismissDoorDialog();
        doorOpened = true;
        // doorOpened is set whatever the result. Only "500" counts as success. key must be
        // non-null or equals throws.
        if (key.equals("500")) {handleUnlockSuccess();} else {mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity,"开车门失败，请重试");
            }
        });}
    }

    private boolean doorOpened = false;
    private boolean doorClosed = false;
    /**
     * 收到关锁回调
     * @param key  关锁状态
     */
    @Override
    public void bluetooth_lock_result(String key) {
        dismissDoorDialog();
        Log.e("TimeShareCarFragment","小明 已连接==>收到关车门回调" +key);
        // doorClosed is set whatever the result. Only "500" counts as a successful lock.
        doorClosed = true;
        if(key.equals("500")){handleLockSuccess();}else{mainActivity.runOnUiThread(new Runnable() {@Override public void run() {CommUtil.showToast(mainActivity,"关车门失败，请重试");}});}
    }

    /**
     * 收到寻车回调
     * @param key
     */
    @Override
    public void bluetooth_findcar_result(String key) {
        dismissDoorDialog();
        // carSearched is set on any reply, even a failed one.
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
        // The power-on time is stored in cachedAddress.
        cachedAddress = key;
        flagAk = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On "200" the unlock is sent only if the link is still up; otherwise the user is
                // asked to reconnect with type 1, the open-door type.
                if (code.equals("200")) {
                    // Runs on the UI thread because the reconnect dialog and toasts need it.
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
                        blueControlHelper.onUnLock(cachedCity, cachedCarNo,1);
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
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDoorDialog();
                CommUtil.showToast(mainActivity,"蓝牙连接异常，请稍后再试");
            }
        });
    }

    /**
     * Sends each BlueToothStatBean field to the presenter's lock call as a string, in a fixed
     * order after the cached plate and city. Numeric fields go through String.valueOf, so a
     * reordered argument list compiles but reports values under the wrong parameter.
     */
    private void uploadBluetoothState(BlueToothStatBean models) {
        ((CarMainContract.CarMainPresenter)mPresenter).lock(cachedPlate,cachedCity, models.getBtNowTime(),
                String.valueOf(models.getBtKeyState()),String.valueOf(models.getBtDoorState()),
                String.valueOf(models.getBtShift()),String.valueOf(models.getBtSpeed()),
                String.valueOf(models.getBtTotalMileage()),String.valueOf(models.getBtBatteryVoltage()),
                String.valueOf(models.getBtTotalVoltage()),String.valueOf(models.getBtTotalCurrent()),
                String.valueOf(models.getBtRemainingElectricity()),String.valueOf(models.getBtRange()),
                String.valueOf(models.getBtChargingState()),String.valueOf(models.getBtNetworkValue()),
                String.valueOf(models.getBtLocationState()),String.valueOf(models.getBtSatelliteSum()),
                String.valueOf(models.getLongitude()),String.valueOf(models.getLatitude()));
    }

    @Override
    public void ble_not_start() {
        // -1 means no follow-up action after Bluetooth is turned on.
        blueControlHelper.openBluetooth(-1);
    }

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
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type selects the action: 1 opens the door, 2 locks it, 3 finds the car. Any
                // other value shows nothing.
                switch (type) {
                    case 1: {
                        String ble_opendoor_msg  = getResources().getString(R.string.ble_opendoor);
                        DialogUtil.showHintDialog(mainActivity, ble_opendoor_msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                // If the order has no open-door time, power-on has not been
                                // reported yet, so power-on goes first and its result triggers the
                                // unlock. Otherwise the unlock is sent directly. nowadayOrder must
                                // be set before this dialog is confirmed.
                                if(TextUtils.isEmpty(nowadayOrder.getOpenCarDoorTime()))//未上传上点信息  调接口上点
                                    blueControlHelper.onStartPower(cachedCarNo,1);//type = 1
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






}
