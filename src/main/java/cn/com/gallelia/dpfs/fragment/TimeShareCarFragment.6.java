package cn.com.gallelia.dpfs.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.DepositActivity;
import cn.com.gallelia.dpfs.activity.IdCertificateActivity;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers2.NavigationUtil;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.map.markers.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.PermissionUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.LockListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.SearchListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.UnLockListener;
import cn.com.gallelia.fs_app.activities.NetPointActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_app.activities.ScannerActivity;
import cn.com.gallelia.fs_app.activities.UploadCarPhotoActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 *  分时租赁
 */
public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, CarMapContract.CarMapView, MarkerCallback, BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView, BDLocationListener , BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener ,InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {

    public static MainActivity mainActivity;
    public static TimeShareCarFragment instance;
    private GetNowadayOrderBean nowadayOrder;
    private TripOrderBean tripOrder;
    private String orderNo;

    private Marker currentMarker = null;
    private Marker marker;
    private PlanNode endNode;
    private String cachedCity = "";
    private String bleKey = "";
    private boolean hasTripOrder = false;
    private double carLongitude;
    private double carLatitude;
    private BlueControlHelper blueControlHelper;

    /**
     * 停车点
     */
    private ParkBean selectedPark;
    private boolean bleConnected;
    public float zoomLevel ;
    @BindView(R.id.baidu_mapview)
    TextureMapView mMapView;
    /**
     * 百度地图相关
     */
    private BaiduMap baiduMap;
    private SensorHelper presenter;
    private LocationClient locationClient;
    public boolean isFirstLocate = false;
    private boolean orderLoaded = false;
    private MemberStatus memberStatus = null;

    @OnClick(R.id.bt_cancle_order)
    void cancleOrder(){
        DialogUtil.showHintDialog(mainActivity, "是否要取消订单吗？", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                ((CarMainContract.CarMainPresenter) f).authenticate(orderNo);
            }
            @Override
            public void onClose(View view) { }
        });

    }


    @OnClick(R.id.tv_return_car_reserve)
    void renturnCar(){
        if(orderLoaded){
            ((CarMainContract.CarMainPresenter) f).pay(orderNo);
        }else {
            CommUtil.showToast(mainActivity, "正在加载订单数据，请稍后还车");
        }
    }

    @OnClick(R.id.ll_top_certificate)
    void goCerfiticate(){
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

    @OnClick({R.id.bt_navigation,R.id.bt_navigation2,R.id.rl_top_navigation2})
    void navigation(){

        DialogUtil.showNavigateDialog(mainActivity,new DialogUtil.OnNavigationListener(){

            @Override
            public void OnBaiDu() {
                NavigationUtil.navigateBaidu(mainActivity, hasTripOrder, tripOrder, selectedPark,nowadayOrder);
            }
            @Override
            public void OnGaoDe(){
                if(hasTripOrder){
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


    /**
     * 当前车控指令：1 开门，2 锁门，3 寻车
     */
    private int lastIndex = -1;
    @OnClick(R.id.fl_car_door_visibile_close)
    void firstOpenDoor(){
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
                                blueControlHelper.onStartPower(bleKey, lastIndex);
                            }
                        }
                    });
                }
                @Override
                public void onClose(View view) { }
            });
        }else{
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
                                    blueControlHelper.onStartPower(bleKey, lastIndex);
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

    @OnClick(R.id.tv_open_car_door)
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
                        blueControlHelper.onStartPower(bleKey, lastIndex);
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
                            blueControlHelper.onStartPower(bleKey, lastIndex);
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_close_car_door)
    void lockDoor(){

        lastIndex = 2;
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
                    blueControlHelper.onLock(cachedCity,bleKey, lastIndex);
                }
            }
        });

    }

    @OnClick({R.id.tv_find_car_sound,R.id.gif_find_car_sound})
    void findCar(){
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
                    blueControlHelper.onSearch(cachedCity,bleKey, lastIndex);
                }
            }
        });
    }

    /**
     * 扫一扫
     */

    @OnClick(R.id.ll_top_scanner)
    void goScanner(){
        startActivity(new Intent(mainActivity,ScannerActivity.class));
    }


    @OnClick(R.id.gif_net_point_tips)
    void goNetPoint(){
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
        String signKey = Md5Util.GetMD5Code(cachedCity+ "@@DN_KEY_PLACEHOLDER").toUpperCase();
        String requestTime = TimeUtil.getDateFormat(new Date().getTime(), TimeUtil.FORMAT6);

        String signValue = "";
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

        if(index == 1){
            showDoorStatus(0);
            ((CarMainContract.CarMainPresenter)f).cancelOrder(orderNo,memberNo,signKey,requestTime,signValue);
        }else if(index == 2){
            showDoorStatus(1);
            ((CarMainContract.CarMainPresenter)f).confirmOrder(orderNo,memberNo,signKey,requestTime,signValue);
        }else if(index == 3){
            showDoorStatus(2);
            ((CarMainContract.CarMainPresenter)f).refund(orderNo,memberNo,signKey,requestTime,signValue);
        }
    }

    @Override
    public void onGetAdList(RspModel<List<AdBean>> model) {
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
        if(!locationClient.isStarted()){
            locationClient.start();
            presenter.register();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isFirstLocate){
            ((CarMainContract.CarMainPresenter)f).unlock(SPUtil.getString("memberNo",""));
        }
        mMapView.onResume();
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
    @Override
    public void onDestroy() {

        super.onDestroy();
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        locationClient.stop();
        if(presenter!=null){
            presenter.unregister();
        }
        mainActivity.releaseBluetooth();
        EventBus.getDefault().b(mainActivity);
        mainActivity.onMapDestroyed();
        baiduMap = null;

    }


    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {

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
}
