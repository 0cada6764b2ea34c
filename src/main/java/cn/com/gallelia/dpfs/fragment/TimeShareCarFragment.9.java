package cn.com.gallelia.dpfs.fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.DepositActivity;
import cn.com.gallelia.dpfs.activity.IdCertificateActivity;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.app.adapter.BaseViewAdapter;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.bean.CarRedPacketVo;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.event.AppEvent;
import cn.com.gallelia.dpfs.common.markers.map.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers.CarPresenter;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.fs_app.activities.ConfirmRentCarActivity;
import cn.com.gallelia.fs_app.activities.NetPointActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        CarMapContract.CarMapView, MarkerCallback,BleStatesListener, BlueToothStatesListener,
        ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView, BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener, InfoWindow.OnInfoWindowClickListener,OnGetRoutePlanResultListener {

    public static TimeShareCarFragment instance;
    public static MainActivity mainActivity;

    private BaiduMap baiduMap;
    /**
     * 用于获取所选的车辆信息
     */
    private CarVoBean selectedCar3;
    private CarPresenter carOverlay2;

    /**
     * 位置信息
     */
    private LocationClient locationClient;
    private LatLng currentLatLng;

    private SensorHelper presenter;

    private String cachedCity = "";
    private String cachedCarNo = "";
    private String cachedPlate = "";

    public int orderStatus = -1;

    /**
     * 规划线路
     */
    private RoutePlanSearch routePlanSearch;
    private PlanNode startNode;
    private PlanNode endNode;

    public boolean isFirstLocate = false;

    private BlueControlHelper blueControlHelper;
    /**
     * 会员登录后的状态对象
     */
    private MemberStatus memberStatus = null;

    /**
     * 蓝牙分段接收的数据，以"AA"结尾表示接收完成
     */
    private String bleReceivedData = "";

    @Override
    public void ble_receive_success(final String s) {
        // BLE callbacks may arrive off the main thread; all toasts, dialogs and view updates below
        // need the UI thread, so the whole handler is posted through mainActivity.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every branch below reads only the first character of the decoded reply, so an
                // empty result would throw from substring; the reply is routed by the command last
                // sent, taken from CarBleController's commandCode.
                String result = com.vise.baseble.b.b.c(s);

                int commandCode = CarBleController.getInstance().commandCode;
                switch (commandCode) {
                    case 1:
                        if (result.substring(0, 1).equals("1")) {
                            handleUnlockSuccess();
                            // After a successful unlock, lock or find-car reply, a GPS request
                            // follows so the car state is refreshed; a failure reply skips that
                            // request.
                            CarBleController.getInstance().requestGpsData();
                        } else {
                            CommUtil.showToast(mainActivity, "开车门失败，请重试");
                        }
                        break;
                    case 2:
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
                        // the buffer ends with "AA"; the buffer is never cleared here, so a later
                        // report would be appended after an earlier complete one.
                        bleReceivedData = bleReceivedData + result;
                        if (bleReceivedData.endsWith("AA")) {//数据接收完成
                            // The assembled text is turned back into bytes before parsing, and the
                            // fields of the resulting array are passed to lock by position, so the
                            // order of parseStatusReport's output must stay aligned with lock's
                            // parameter list.
                            byte[] datas = com.vise.baseble.b.b.a(bleReceivedData);
                            String[] status = CarBleController.getInstance().parseStatusReport(datas);
                            ((CarMainContract.CarMainPresenter) mPresenter).lock(cachedPlate, cachedCity, status[0], status[7], status[8],
                                    "", status[3], status[6], status[11], "", "", "", "",
                                    "", status[12], "", "", status[1], status[2], "");
                        }
                        break;
                    case 6:
                        if (result.substring(0, 1).equals("1")) {
                            dismissDoorDialog();
                            LoadingTool.EndLoading();
                            //开启动力后获取车辆状态
                            CarBleController.getInstance().requestGpsData();
                            // Power-on success closes the door dialog and loading indicator before
                            // handing off to blueControlHelper, so the user sees the dialog gone
                            // even if the next step is slow.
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
        // Checks run in priority order: licence not certified, under review, rejected, then
        // missing deposit, then cancelled eligibility; only the first failing condition is shown.
        // memberStatus must be non-null here.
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
                    // The flag tells DepositActivity it was opened from the main screen.
                    intent.putExtra("isMainActivty", true);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });
        } else if ("0".equals(memberStatus.getUserIllegal())) {
            DialogUtil.showHintDialog2(mainActivity, "您的用车资格暂被取消，请联系客服！", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                }
            });
        }
    }

    /**
     * Member status is refreshed through the trip-order request for the stored member number; an
     * empty number is still sent.
     */
    public void loadMemberStatus() {
        ((CarMainContract.CarMainPresenter) mPresenter).getTripOrder(SPUtil.getString("memberNo", ""));
    }

    /**
     * 显示车门状态对话框
     */
    public void showDoorStatus(int type) {
        DialogUtil.showDoorStatusDialog(mainActivity, type);
    }

    public void dismissDoorDialog() {
        DialogUtil.dismissDoor();
    }

    @Override
    public void onLoginInvalid(String s) {
        super.onLoginInvalid(s);
        // The event is posted before the dialog so other listeners can react to the logged-out
        // state even if the user never confirms.
        EventBus.a().c(new AppEvent(6, true));
        DialogUtil.showHintDialog2(mainActivity, s, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(mainActivity, LoginActivity.class));
            }
        });
    }

    /**
     * Adapter for the single car info bar shown on the map; each item binds the car at its
     * position into the shared bar views.
     */
    public class SelectCarAdapter_Simple extends BaseViewAdapter<CarVoBean> {

        public SelectCarAdapter_Simple(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_carinfo_bar2;
        }

        @Override
        protected void populateItem(List<CarVoBean> list, int position) {
            car = list.get(position);
            // The second argument is unused by bindCarInfo, so null is passed.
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

        @OnClick(R.id.iv_usercar_bt)
        void useCar() {
            /*-----------判断是否可以用车---------*/
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                if (memberStatus != null) {
                    // Renting is allowed only when the licence is certified (1), the deposit is
                    // paid (1) and the user flag is "1"; any other combination shows the reason
                    // instead.
                    if (memberStatus.getCensorStatus() == 1 && memberStatus.getDepositStatus() == 1 && "1".equals(memberStatus.getUserIllegal())) {
                        if (selectedCar3 != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", selectedCar3.getCarNo());
                            // Request code 14 identifies the rent-confirmation result when it
                            // returns to this fragment.
                            startActivityForResult(intent, 14);
                        }
                    } else {
                        checkRentEligibility();
                    }
                }
            }
        }

        /*车辆规则*/
        @OnClick(R.id.tv_pricerule)
        void carrule() {
            if (selectedCar3 != null) {
                ((CarMainContract.CarMainPresenter) mPresenter).getCarStatus(selectedCar3.getCarNo(), SPUtil.getString("memberNo", ""));
            }
        }

        @OnClick(R.id.iv_blue_back)
        void hidebar() {
            resetMapState();
        }

        /**
         * A null car hides the whole bar instead of clearing each field.
         */
        private void bindCarInfo(final CarVoBean car, CarVoBean car2) {
            if (car != null) {
                rlCar_simple.setVisibility(View.VISIBLE);
                //计费规则
                if (car.getOfMinute() > 0) {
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
                Glide.with(activity).load(car.getCarPhotoUrl1()).b(R.drawable.icon_cardefault).into(mCarPhoto_simple);
                //是否有红包
                isHongbao.setVisibility("1".equals(car.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                isHongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Task lines are numbered as they are added, so the amount limit is task 3
                        // when charging is required and task 2 otherwise; with no packet info only
                        // the return-to-point task is listed.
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
                        DialogUtil.showHongbaoHintDialog(getActivity(), message.toString(),
                                new DialogUtil.OnDialogDoubleClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        Intent intent = new Intent(activity, NetPointActivity.class);
                                        intent.putExtra("carLatitude", car.getLatitude());//车辆纬度
                                        intent.putExtra("carLongitude", car.getLongitude());//车辆经度
                                        intent.putExtra("carNo", car.getCarPlateNo());
                                        intent.putExtra("redCarVo", car.getCarRedPacketVo());
                                        // The return-car status is added only when a saved
                                        // "seatlist" object exists, so NetPointActivity must cope
                                        // with the extra being absent.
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

}
