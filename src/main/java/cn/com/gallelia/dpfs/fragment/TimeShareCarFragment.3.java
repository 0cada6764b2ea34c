package cn.com.gallelia.dpfs.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.CarBean;
import cn.com.gallelia.dpfs.common.bean.GetNearLimitOneBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.callback.Callback;
import cn.com.gallelia.dpfs.common.config.BluetoothModeConfig;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.map.CarOverlay;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.map.overlay.marker.CarMapContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jude.rollviewpager.RollPagerView;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class TimeShareCarFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        CarMapContract.CarMapView, MarkerCallback, BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, InfoWindow.OnInfoWindowClickListener,OnGetRoutePlanResultListener{

    public static MainActivity mainActivity;
    public static TimeShareCarFragment instance;

    @BindView(R.id.iv_ishongbao_wait)
    ImageView imgIshongbaowait;
    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    @BindView(R.id.iv_customerserv)
    ImageView iv_customerserv;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.ll_parkinfo_driving)
    LinearLayout ll_parkinfo_driving;
    @BindView(R.id.tv_addressDetail)
    TextView mAddressDetail;
    @BindView(R.id.tv_carmodle)
    TextView mCarModle;
    @BindView(R.id.tv_carPlateNo)
    TextView mCarPlateNo_tv;
    @BindView(R.id.ll_needPay)
    LinearLayout mLL_needPay;
    @BindView(R.id.ll_parkinfo)
    LinearLayout mParkInfor;
    @BindView(R.id.tv_ragmileage)
    TextView mRagMileage;
    @BindView(R.id.rl_gouserCar)
    RelativeLayout mUserCar_rl;
    @BindView(R.id.viewpager)
    RollPagerView mViewPager;
    @BindView(R.id.viewpager_simple)
    ViewPager mViewPager_simple;
    @BindView(R.id.tv_censorstate)
    TextView tv_censorstate;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_detail2)
    TextView tv_detail2;

    //0 滑入，其他 滑出
    private void animateViewPager(int direction) {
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

    @Override
    public void onGetNearLimitOne(RspModel<GetNearLimitOneBean> rspModel) {
        if (rspModel.getData() != null) {
            GetNearLimitOneBean nearLimitOneBean = rspModel.getData();
            //返回的车坐标
            CarBean currentCar = nearLimitOneBean.getCarVoAround();
            //返回的站点坐标
            ParkBean currentPark = nearLimitOneBean.getParkVoAround();

            // Exactly one of car or park is expected in the result. If both or neither are
            // present, the selection is cleared and a retry toast is shown.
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
                // The coordinates arrive as strings. A value that does not parse throws
                // NumberFormatException here. The null checks on the new LatLng below are always
                // true.
                LatLng point = new LatLng(Double.parseDouble(selectedCar2.getLatitude()), Double.parseDouble(selectedCar2.getLongitude()));
                ((CarMainContract.Presenter)presenter).getCarInfo(selectedCar2.getCarNo(),SPUtil.getString("memberNo", ""));
                if (point != null) {
                    this.hasSelection = true;
                    this.state = 0;
                    setPageState(state);
                }
            } else if (currentPark != null && currentCar == null) {
                // A park is only usable with at least one car. Otherwise an order is never created
                // and only the no-car toast is shown.
                if (currentPark.getCarNum() >= 1) {
                    tv_censorstate.setVisibility(View.GONE);
                    LatLng parknew = new LatLng(Double.parseDouble(selectedPark.getLatitude()), Double.parseDouble(selectedPark.getLongitude()));
                    ((CarMainContract.Presenter)presenter).createOrder(selectedPark.getParkNo(),SPUtil.getString("memberNo", ""),cityCode2);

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
            // No nearby result: message 3 goes to the handler with a bundle that asks to show the
            // no-park hint. The "continue" value is 3000.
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

    @Override
    public void onGetTodayOrder(RspModel<GetNowadayOrderBean> rspModel) {
        int code = rspModel.getCode();
        nowadayOrder = rspModel.getData();

        // With no order data, the response code decides the view. Code 0 means no current order,
        // and code 2 resets to the map around the last location. Other codes leave the page as it
        // is.
        if (rspModel.getData() == null) {
            switch (code) {
                case 0:
                    inTrip = false;
                    ll_parkinfo_driving.setVisibility(View.GONE);
                    baiduMap.hideInfoWindow();
                    // tripRefreshPending is set only after a successful ticket result. In that
                    // case the finished trip is fully torn down here: timers, overlays, order
                    // fields and Bluetooth. Then cars and parks near the last map position are
                    // fetched again.
                    if (tripRefreshPending) {

                        // Both count-downs are cancelled and nulled, so that their ticks no longer
                        // update the page after the order is gone.
                        if (countDownTimer != null){
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }

                        if (countDownTimer2 != null){
                            countDownTimer2.cancel();
                            countDownTimer2 = null;
                        }
                        baiduMap.clear();
                        tripRefreshPending = false;
                        orderNo = null;
                        orderStatus = -1;
                        hasSelection = false;
                        state = 1;
                        setPageState(state);

                        if (memberStatus != null) {
                            // Compass placement depends on member status: review and deposit both
                            // at 1 use the default offset; otherwise the warning banner is shown
                            // and the compass moves below it. With no member status, neither is
                            // changed.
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
                            MapStatus.Builder statusBuilder = new MapStatus.Builder();
                            statusBuilder.target(currentLatLng).zoom(zoomLevel);
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
                            baiduMap.animateMapStatus(mapStatusUpdate, animateDuration);
                            ((CarMainContract.Presenter)presenter).getCarAndPark(String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), SPUtil.getString("memberNo", ""), cityCode2,nowadayOrder!=null?nowadayOrder.getCarPlateNo():"");
                        }

                    } else {
                        // No pending refresh: only the order fields and the view are reset here.
                        // The map overlays and the Bluetooth link are left untouched.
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
                        baiduMap.animateMapStatus(mapStatusUpdate, animateDuration);
                        ((CarMainContract.Presenter)presenter).getCarAndPark(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), SPUtil.getString("memberNo", ""), cityCode2,nowadayOrder!=null?nowadayOrder.getCarPlateNo():"");
                        centeredOnLocation = true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (rspModel.getData() != null) {
                if (nowadayOrder != null) {
                    // Device type 2 switches the shared Bluetooth mode on. Any other type switches
                    // it off, so the flag always follows the latest order.
                    if(2==nowadayOrder.getDeviceType()){
                        BluetoothModeConfig.bluetoothMode = true;
                    }else{
                        BluetoothModeConfig.bluetoothMode = false;
                    }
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
                    case 1:
                        //移除覆盖物
                        baiduMap.clear();
                        baiduMap.hideInfoWindow();
                        break;
                    case 2:
                        // Code 2 with an order moves the page to state 6, the payment-due view.
                        // The car overlay and the poll timer are removed first, so that neither
                        // keeps redrawing behind the pay panel.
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
            // This switch runs whenever data is present, after the code switch above has already
            // applied its own state for codes 1 and 2. nowadayOrder is the same object as
            // getData(), so it is never null here.
            switch (nowadayOrder.getOrderStatus()) {
                case 0:
                case 1:
                    // Order statuses 0 and 1 both show the reserved-car view. The steps below fill
                    // the card, move the map to the car at zoom 14, and start both count-downs.
                    // Any pending park or car selection is cleared last, so a later selection does
                    // not act on a stale choice.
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
                        mRagMileage.setText("续航  " + nowadayOrder.getRangeMileage() + "km");
                    } else {
                        mRagMileage.setText("油量  " + nowadayOrder.getPower() + "%");
                    }
                    //详细地址
                    mAddressDetail.setText(address);
                    //距离 换算成千米
                    if (currentLocation != null) {
                        // Straight-line distance in metres, rounded to the nearest whole metre by
                        // adding 0.5 before the int cast; e.g. 1234.6 m becomes 1235.
                        this.distanceMeters = (int) (DistanceUtil.getDistance(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude()), new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) + 0.5);

                        if (this.distanceMeters > 1000) {
                            // distanceMeters / 1000 is integer division, so the fraction is
                            // dropped before toSingleFloat sees it; e.g. 1999 m gives 1 and shows
                            // "1.0KM" if toSingleFloat keeps one decimal. The switch to kilometres
                            // happens only above 1000, so exactly 1000 still shows in metres.
                            distanceText = StringUtil.toSingleFloat(this.distanceMeters / 1000) + "KM";
                        } else {
                            distanceText = this.distanceMeters + "米";
                        }
                        //估计达到所用时间 计算单位为分钟，换算成分钟
                        String minnow = null;
                        // The metre count is divided by 60 and the quotient is used as the minute
                        // count, so for under 60 metres the metre figure is shown with a seconds
                        // label; e.g. 45 m shows "45秒" and 300 m passes 5 to the minute formatter.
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
                        updateDistanceText(minnow, lastText);
                    }
                    //刷新车辆覆盖物
                    showCheckedMarker(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude()));
                    MapStatus.Builder statusBuilder = new MapStatus.Builder();
                    statusBuilder.target(new LatLng(nowadayOrder.getLatitude(), nowadayOrder.getLongitude())).zoom(14);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate, animateDuration);
                    startArrivalCountDown(nowadayOrder, lastText);
                    startCancelCountDown(nowadayOrder);
                    selectedPark = null;
                    selectedCar2 = null;
                    break;
                case 2:
                    // Status 2 resets the page and marks the member as in a trip. Censor status is
                    // cleared first, so that resetState sees it as false.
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

    @Override
    public void onGetTripOrder(RspModel<TripOrderBean> rspModel) {
        TripOrderBean tripOrderBean = rspModel.getData();
        if (tripOrderBean != null) {
            //告诉行程中的fragment已经请求完订单
            tripOrderLoaded = true;
            //保存行程界面需要的订单状态
            tripOrder = tripOrderBean;
            // The trip order is posted on the event bus as type 7 before the local status is
            // shown. This lets the trip view use the same order object.
            EventBus.getDefault().c(new TypedHolder(7, this.tripOrder));

            showOrderStatus(tripOrderBean);
        }
    }

    @Override
    public void onTicketResult(RspModel<Object> rspModel) {

        if (rspModel.success()) {
            // The flag is set before the trip order request. The code-0 path in onGetTodayOrder
            // then knows to tear down the finished trip.
            tripRefreshPending = true;
            ((CarMainContract.Presenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
        }

    }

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
                            // An empty or null serial is sent as "" rather than the text "null".
                            // The MAC and key go through String.valueOf, so a null value would be
                            // sent as "null".
                            if (!TextUtils.isEmpty(cachedCity)) {
                                intent.putExtra("sn", String.valueOf(cachedCity));
                            } else {
                                intent.putExtra("sn", "");
                            }
                            intent.putExtra("TripOrderBean", tripOrder);
                            intent.putExtra("mOrderStatus", orderStatus);
                            intent.putExtra("stop_type", stop_type);
                            // Request code 3 identifies the return screen's result. The callback
                            // is registered right after starting, so the return screen reports
                            // back to this fragment.
                            TimeShareCarFragment.this.startActivityForResult(intent, 3);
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
    @Override
    public void onPayResult(RspModel<Object> rspModel) {
        handleUnlockSuccess();
    }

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

        // A non-empty cached address asks for member status instead. Otherwise the trip order is
        // fetched unless status is already 2. The flag below can add a second trip fetch.
        if(!cachedAddress.equals("")){
            ((CarMainContract.Presenter) presenter).getMemberStatus(orderNo,cachedAddress);
        }else if(orderStatus != 2){
            ((CarMainContract.Presenter)presenter).getTripOrder(SPUtil.getString("memberNo", ""));
        }

        if(refreshTripAfterUnlock){
            ((CarMainContract.Presenter)presenter).getTripOrder(SPUtil.getString("memberNo",""));
            refreshTripAfterUnlock = false;
        }

    }

    private boolean refreshTripAfterUnlock = false;

    @Override
    public void onCancelResult(RspModel<Object> rspModel) {
        // Code -6 means the order has already ended. On confirm, the trip order is fetched again;
        // no door command is tried.
        if (rspModel.getCode() == -6) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "订单已结束，请重新下单", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View b) {
                    ((CarMainContract.Presenter) presenter).getTripOrder(SPUtil.getString("memberNo", ""));
                }

                @Override
                public void onClose(View b) {

                }
            });
        } else {
            // Network unlock failed. The Bluetooth path depends on the mode: in the non-Bluetooth
            // mode, the power command is used and the user is asked first unless the door was
            // already opened; in Bluetooth mode, the unlock command is sent directly. In both
            // cases, a missing connection is set up first through connect(1).
            if (!bleUnlockMode) {
                if (!doorOpened) {
                    dismissDoorDialog();
                    DialogUtil.showHintDialog(mainActivity, "通过网络开车门失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View b) {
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
    @Override
    public void onConfirmResult(RspModel<Object> rspModel) {
        handleLockSuccess();

    }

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

    private ParkBean selectedPark;
    private CarBean selectedCar2;
    private GetNowadayOrderBean nowadayOrder;
    private String orderNo;
    private Timer pollTimer;
    private BaiduMap baiduMap;
    private SensorHelper sensorHelper;
    private RoutePlanSearch routePlanSearch;
    private BDLocation currentLocation;
    private LatLng currentLatLng;
    private Marker marker;
    private PlanNode planNode;
    private CarOverlay carOverlay2;
    private boolean centeredOnLocation = false;
    private boolean inTrip = false;
    /**
     * Map animation length in milliseconds, used for every camera move in this class.
     */
    private int animateDuration = 1200;
    private String cityCode2 = "";
    private boolean bleUnlockMode = false;
    private boolean doorOpened = false;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    public float zoomLevel;
    private BlueControlHelper blueControlHelper;
    private MemberStatus memberStatus = null;
    private String cachedCity = "";
    private String cachedText = "";
    private String distanceText;
    private int distanceMeters;
    private String parkName;
    private String address;
    /**
     * -1 means there is no current order. Order status values come from the server's current-day
     * order.
     */
    public int orderStatus = -1;
    private String lastText = "";
    private String deviceKey = "";
    private String cachedPlate = "";
    private String cachedAddress = "";
    private String carBrandName;
    private Callback dialogHelper = null;
    private int compassYDefault;
    private int compassX;
    private int compassOffsetYWarn;
    public boolean isFirstLocate = false;
    public boolean addOrderPending = false;
    private TripOrderBean tripOrder;
    private boolean hasSelection = false;
    private boolean censorPassed = false;
    private boolean tripRefreshPending = false;
    //判断行程中的fragment是否已经请求完订单
    private boolean tripOrderLoaded = false;
    /**
     * -1 is the idle state with no selection; setPageState uses 0, 1, 4 and 6 here.
     */
    private int state = -1;

}
