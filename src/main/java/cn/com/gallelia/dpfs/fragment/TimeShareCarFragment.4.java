package cn.com.gallelia.dpfs.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.markers.map.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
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
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时租车地图页面
 */
public class TimeShareCarFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        CarMapContract.CarMapView,
        MarkerCallback,
        BleStatesListener,
        BlueToothStatesListener,
        ReturnCarActivity.ReturnCarCallback,
        CarMainContract.CarMainView,
        OnGetRoutePlanResultListener,
        BDLocationListener, BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener, InfoWindow.OnInfoWindowClickListener {

    public static MainActivity mainActivity;
    public static TimeShareCarFragment instance;
    private BlueControlHelper blueControlHelper;
    @BindView(cn.com.gallelia.dpfs.R.id.iv_scanner)
    ImageView ivScanner;
    @BindView(cn.com.gallelia.dpfs.R.id.iv_customerserv)
    ImageView iv_customerserv;
    @BindView(cn.com.gallelia.dpfs.R.id.iv_search)
    ImageView iv_search;
    @BindView(cn.com.gallelia.dpfs.R.id.iv_position)
    ImageView mIv_position;
    @BindView(cn.com.gallelia.dpfs.R.id.tv_parkName)
    TextView mParkName;
    private BaiduMap baiduMap;
    private SensorHelper sensorHelper;
    private RoutePlanSearch routePlanSearch;
    private LocationClient locationClient;
    private BDLocation currentLocation;
    @BindView(cn.com.gallelia.dpfs.R.id.tv_censorstate)
    TextView tv_censorstate;
    private PlanNode planNode;
    private String cachedCity = "";
    private String deviceKey = "";
    public int orderStatus = -1;
    public boolean isLock = false;
    private boolean censorPassed = false;
    private boolean powerStarted = false;
    private boolean doorClosed = false;
    private boolean carSearched = false;
    private boolean doorUnlocked = false;
    private MemberStatus memberStatus = null;
    // 当前蓝牙操作：1 开车门，2 关车门，3 寻车
    private int bleOperation = -1;

    private float currentDirection = 0.0F;

    private String endDayTime;
    @BindView(cn.com.gallelia.dpfs.R.id.tv_countdown)
    TextView mCountDown;

    private CountDownTimer countDownTimer;

    private LatLng currentLatLng;

    private int useDays;

    /**
     * Holds the station polygons currently on the map so they can be removed before a redraw.
     */
    private List<Overlay> overlays2 = new ArrayList<>();

    private List<PolygonalStationBean> polygonalStations;

    @Override
    public void onRefundResult(RspModel<Object> rspModel) {

        // Despite the name, this path continues the close-door flow: it offers Bluetooth when the
        // network close did not set doorClosed, and otherwise retries the lock over Bluetooth,
        // connecting first if needed.
        if (!doorClosed) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "通过网络关车门失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    if (!blueControlHelper.checkConnect()) {
                        blueControlHelper.connect(2);
                    } else {
                        showDoorStatus(1);
                        blueControlHelper.onLock(cachedCity, deviceKey, 2);
                    }
                }

                @Override
                public void onClose(View v) {
                }
            });
        } else {
            if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                blueControlHelper.connect(2);
            } else {
                blueControlHelper.onLock(cachedCity, deviceKey, 2);
            }
        }
    }

    @Override
    public void onUnlockResult(RspModel<Object> rspModel) {
        // An unlock result is reported to the user as a successful car search.
        onFindCarSuccess();
    }

    private void onFindCarSuccess() {
        dismissDoorDialog();
        LoadingTool.EndLoading();
        // The toast is posted to the UI thread because this callback may arrive on a Bluetooth or
        // network thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(mainActivity, "寻车成功");
            }
        });
    }

    @Override
    public void onLockResult(RspModel<Object> rspModel) {

        // Continues the find-car flow: it offers Bluetooth when carSearched is false, and
        // otherwise searches over Bluetooth with operation code 3.
        if (!carSearched) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(mainActivity, "通过网络寻车失败，是否使用蓝牙？", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    if (!blueControlHelper.checkConnect()) {
                        blueControlHelper.connect(3);
                    } else {
                        showDoorStatus(2);
                        blueControlHelper.onSearch(cachedCity, deviceKey, 3);
                    }
                }

                @Override
                public void onClose(View v) {

                }
            });
        } else {
            if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                blueControlHelper.connect(3);
            } else {
                blueControlHelper.onSearch(cachedCity, deviceKey, 3);
            }
        }
    }


    @Override
    public void onGetMemberStatus(RspModel<MemberStatus> memberStatus) {

        if (memberStatus.success()) {

            this.memberStatus = memberStatus.getData();
            // The warning bar is hidden only when both the licence check and the prepayment are
            // complete, or when censorPassed is already set. In every other case the bar text is
            // chosen by checking licence status first, then deposit status. A censor status of 1
            // with an unpaid deposit therefore shows the prepayment message.
            if (this.memberStatus.getCensorStatus() == 1 && this.memberStatus.getDepositStatus() == 1) {
                tv_censorstate.setVisibility(View.GONE);
                layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
            } else {
                if (censorPassed) {
                    tv_censorstate.setVisibility(View.GONE);
                    layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
                } else {
                    tv_censorstate.setVisibility(View.VISIBLE);
                    layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 0);
                }

                if (this.memberStatus.getCensorStatus() == 0)
                    tv_censorstate.setText("驾照未认证，请先认证  >");
                else if (this.memberStatus.getCensorStatus() == 2)
                    tv_censorstate.setText("驾照认证审核中，请稍等  >");
                else if (this.memberStatus.getCensorStatus() == 3)
                    tv_censorstate.setText("驾照认证未通过，请重新认证  >");
                else if (this.memberStatus.getDepositStatus() == 0)
                    tv_censorstate.setText("未支付预付费用，请缴纳预付费再用车  >");

            }
        } else {
            // On a failed request the member status is dropped and the buttons use the layout
            // without the warning bar.
            this.memberStatus = null;
            layoutFloatingButtons(iv_search, ivScanner, iv_customerserv, 1);
        }
    }

    private int dp60;
    private int dp105;
    private int dp110;
    private int dp155;
    private int dp65;
    private int dp15;

    private int compassYDefault;
    private int compassOffsetYWarn;
    private int compassYCensorPassed;

    private int compassX;

    /**
     * Position the floating buttons and the map compass. stateNum 0 leaves room for the warning
     * bar and shifts each button down by 50 dp. stateNum 1 is the layout without the bar. 2 and 3
     * move only the customer-service button. Any other value does nothing. The dp fields must
     * already be converted to pixels before this is called.
     */
    private void layoutFloatingButtons(View iv_search, View iv_scanner, View iv_customerserv, int stateNum) {
        // 认证提示栏显示时
        if (stateNum == 0) {
            if (iv_search != null)
                setViewMargins(iv_search, 0, dp65, dp15, 0);
            if (iv_scanner != null)
                setViewMargins(iv_scanner, 0, dp110, dp15, 0);
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp155, dp15, 0);
            if (censorPassed)
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
            else
                baiduMap.setCompassPosition(new Point(compassX, compassOffsetYWarn));
        } else if (stateNum == 1) { // 认证提示栏隐藏时
            if (iv_search != null)
                setViewMargins(iv_search, 0, dp15, dp15, 0);
            if (iv_scanner != null)
                setViewMargins(iv_scanner, 0, dp60, dp15, 0);
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp105, dp15, 0);
            if (censorPassed)
                baiduMap.setCompassPosition(new Point(compassX, compassYCensorPassed));
            else
                baiduMap.setCompassPosition(new Point(compassX, compassYDefault));
        } else if (stateNum == 2) {
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp15, dp15, 0);
        } else if (stateNum == 3) {
            if (iv_customerserv != null)
                setViewMargins(iv_customerserv, 0, dp105, dp15, 0);
        }
    }

    private void layoutLocationButton(int stateNum) {
        // Margins are converted from dp at each call. stateNum 0 places the button 135 dp from the
        // bottom and 1 places it 240 dp; other values leave it unchanged.
        int marginStart = DensityUtil.dip2px(mainActivity, 20.0F);
        int bottom_censorpassed = DensityUtil.dip2px(mainActivity, 135.0F);
        int bottom_noncensor = DensityUtil.dip2px(mainActivity, 240.0F);

        if (stateNum == 0) {
            setViewMargins(mIv_position, marginStart, 0, 0, bottom_censorpassed);
        } else if (stateNum == 1) {
            setViewMargins(mIv_position, marginStart, 0, 0, bottom_noncensor);
        }
    }


    /**
     * Only views whose layout params support margins are changed; any other view is left untouched
     * without an error.
     */
    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        // The margins are changed in place, and requestLayout is needed for the new values to take
        // effect on screen.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams())
                    .setMargins(left,
                            top, right,
                            bottom);
            v.requestLayout();
        }
    }


    @Override
    public void onGetCarStatus(RspModel<CarStatusBean> carStatus) {
        LogUtil.e(carStatus.getCode() + "");
    }

    @Override
    public void onReportResult(RspModel<Object> rspModel) {
        if (rspModel.success()) {
            // After a successful report, member status is refreshed except while orderStatus is 2.
            // The saved Bluetooth order number and start time are then cleared so they are not
            // reported again.
            if (orderStatus != 2)
                ((CarMainContract.CarMainPresenter) presenter).getMemberStatus(SPUtil.getString("memberNo", ""));
            SPUtil.put("bt_orderno", "");
            SPUtil.put("bt_stattime", "");
        }
    }

    @Override
    public void onGetStations(RspModel<List<PolygonalStationBean>> listRspModel) {
        // Only code 1 is treated as success here; on any other code the polygons already on the
        // map are left as they are.
        if (listRspModel.getCode() == 1) {
            polygonalStations = listRspModel.getData();
            drawStationPolygons();
        }
    }

    private void drawStationPolygons() {
        // A null or empty station list keeps the existing polygons rather than clearing them.
        if (polygonalStations != null && !polygonalStations.isEmpty()) {
            clearStationPolygons(); // 清除之前的多边形

            // clearStationPolygons already empties the list; this extra clear also covers the case
            // where it returned early.
            overlays2.clear();
            for (PolygonalStationBean bean : polygonalStations) {

                List<PolygonalStationBean.Pv> pv = bean.getPv();
                List<LatLng> latLngs = new ArrayList<>();
                for (PolygonalStationBean.Pv p : pv) {
                    // Coordinates arrive as strings; a value that cannot be parsed throws here and
                    // stops drawing the remaining stations.
                    latLngs.add(new LatLng(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude())));
                }
                // 添加多边形
                if (!latLngs.isEmpty() && latLngs.size() >= 3) {
                    PolygonOptions polygonOption = new PolygonOptions()
                            .points(latLngs)
                            .stroke(new Stroke(3, 0x55AAD1F8))
                            .fillColor(0x55AAD1F8);
                    Overlay mPolygon = baiduMap.addOverlay(polygonOption);
                    overlays2.add(mPolygon);
                }
            }
        }
    }

    private void clearStationPolygons() {
        if (overlays2 != null && !overlays2.isEmpty()) {
            for (Overlay overlay : overlays2) {
                overlay.remove(); // 从地图上移除多边形
            }
            overlays2.clear(); // 清空列表
        }
    }


    @Override
    public void onGetPriceRule(RspModel<PriceRuleBean> priceRule) {
        if (priceRule != null) {
            PriceRuleBean data = priceRule.getData();
            if (data != null) {
                String billingInstructions = data.getBillingInstructions();
                // Each "|" in the billing text becomes a blank line between paragraphs. A null
                // billing text would fail at this call.
                String s = billingInstructions.replace("|", "\r\n\r\n");
                DialogUtil.showHintPricaeRules(mainActivity, s, new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View v) {

                    }
                });

            }
        }
    }

    /**
     * Bluetooth progress callback, dispatched on bleOperation (1 open door, 2 close door, 3 find
     * car). For each operation, if the network step has not succeeded the user is asked whether to
     * use Bluetooth. Progress 0 means the network attempt failed; any other value means the
     * Bluetooth connection is up and the loading indicator is ended.
     */
    @Override
    public void setProgress(int progress) {
        if (bleOperation == 1) {
            // Opening runs in two stages: start power with onStartPower while powerStarted is
            // false, then unlock once power is on. Reconnecting is attempted whenever the link is
            // down, and connect(1) carries the operation code so the flow can resume after
            // connecting.
            if (!doorUnlocked) {
                if (!powerStarted) {
                    dismissDoorDialog();
                    String hint;
                    if (progress == 0) {
                        hint = "通过网络开车门失败，是否使用蓝牙？";
                    } else {
                        hint = "蓝牙连接成功，是否使用蓝牙开启车门？";
                        LoadingTool.EndLoading();
                    }
                    DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            if (!blueControlHelper.checkConnect()) {
                                LoadingTool.StartLoading(mainActivity);
                                blueControlHelper.connect(1);
                            } else {
                                showDoorStatus(0);
                                blueControlHelper.onStartPower(deviceKey, 1);
                            }
                        }

                        @Override
                        public void onClose(View v) {
                        }
                    });
                } else if (!blueControlHelper.checkConnect()) {
                    dismissDoorDialog();
                    LoadingTool.StartLoading(mainActivity);
                    blueControlHelper.connect(1);
                } else {
                    blueControlHelper.onStartPower(deviceKey, 1);
                }
            } else if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(1);
            } else {
                blueControlHelper.onUnLock(cachedCity, deviceKey, 1);
            }
        } else if (bleOperation == 2) {
            if (!doorClosed) {
                dismissDoorDialog();
                String hint;
                if (progress == 0) {
                    hint = "通过网络关车门失败，是否使用蓝牙？";
                } else {
                    hint = "蓝牙启动成功，是否使用蓝牙关闭车门？";
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(mainActivity);
                            Log.e(tag, "小林 未连接==>点击了蓝牙关车门，开始连接");
                            blueControlHelper.connect(2);
                        } else {
                            showDoorStatus(1);
                            Log.e(tag, "小林 已连接==>点击了蓝牙关车门，开始关门");
                            blueControlHelper.onLock(cachedCity, deviceKey, 2);
                        }
                    }

                    @Override
                    public void onClose(View v) {
                    }
                });
            } else if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(2);
            } else {
                blueControlHelper.onLock(cachedCity, deviceKey, 2);
            }
        } else if (bleOperation == 3) {
            if (!carSearched) {
                dismissDoorDialog();
                String hint;
                if (progress == 0) {
                    hint = "通过网络寻车失败，是否使用蓝牙？";
                } else {
                    hint = "蓝牙启动成功，是否使用蓝牙寻车？";
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(mainActivity, hint, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(mainActivity);
                            blueControlHelper.connect(3);
                        } else {
                            showDoorStatus(2);
                            blueControlHelper.onSearch(cachedCity, deviceKey, 3);
                        }
                    }

                    @Override
                    public void onClose(View v) {
                    }
                });
            } else if (!blueControlHelper.checkConnect()) {
                dismissDoorDialog();
                LoadingTool.StartLoading(mainActivity);
                blueControlHelper.connect(3);
            } else {
                blueControlHelper.onSearch(cachedCity, deviceKey, 3);
            }
        }
    }


    private void updateDistanceText(String m, String parkName) {
        // Layout is parkName, four spaces, "距离", distance, "，", "步行约", walking time. The span
        // offsets below are derived from exactly these pieces, so changing any literal here means
        // changing the matching length term too.
        String countTime = parkName + "    " + "距离" + endDayTime + "，" + "步行约" + m;

        // 计算各部分的起始和结束位置
        int endDayTimeStart = parkName.length() + "    ".length() + "距离".length(); // 在 "距离" 后
        int endDayTimeEnd = endDayTimeStart + endDayTime.length();

        // The walking time starts after the one-character comma and the three characters of "步行约".
        int walkingTimeStart = endDayTimeEnd + "，".length() + "步行约".length();
        int walkingTimeEnd = walkingTimeStart + m.length();

        // 创建 SpannableStringBuilder 并设置样式
        SpannableStringBuilder spannableText = new SpannableStringBuilder(countTime);

        // 设置 parkName 的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#797979")), 0, parkName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置中间部分的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), endDayTimeStart, endDayTimeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置最后部分的样式
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), walkingTimeStart, walkingTimeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 更新 TextView
        mParkName.setText(spannableText);
    }


    // 开始计费前的倒计时，并显示到车辆的距离
    private void startArrivalCountDown(GetNowadayOrderBean orderCar, String parkInName) {
        if (orderCar != null) {
            // Any earlier countdown is cancelled first so two timers never write to the same
            // views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            LatLng endPoint = new LatLng(orderCar.getLatitude(), orderCar.getLongitude());
            // Countdown length in ms: the time returned for the order's creation time with its
            // charging-start value, minus the server's current time. Using the server's "now"
            // rather than the device clock keeps the countdown independent of the phone's clock
            // setting.
            long timeLim = TimeUtil.getDateFormat(orderCar.getCreateTime(), orderCar.getStrtChargingTime()) - TimeUtil.getDateFormat(orderCar.getNowTime());

            // Zero or negative means billing has already begun; the whole map, including markers
            // and station polygons, is cleared and no timer is started.
            if (timeLim <= 0) {
                baiduMap.clear();
                baiduMap.hideInfoWindow();
                return;
            }

            // Ticks once a second until billing starts; each tick redraws distance and time only
            // when a location fix exists, so before the first fix the text stays unchanged.
            countDownTimer = new CountDownTimer(timeLim, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (currentLocation != null) {
                        LatLng starPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        // Straight-line distance in metres, rounded to the nearest whole metre
                        // (e.g. 1234.6 becomes 1235).
                        useDays = (int) (DistanceUtil.getDistance(endPoint, starPoint) + 0.5);

                        if (useDays > 1000) {
                            // useDays / 1000 is integer division, so the fraction is lost before
                            // formatting: 1999 m gives 1, not 1.999. Exactly 1000 m still takes
                            // the metre branch.
                            endDayTime = StringUtil.toSingleFloat(useDays / 1000) + "KM";
                        } else {
                            endDayTime = useDays + "米";
                        }


                        mCountDown.setText("将于" + TimeUtil.getDateFormatCountSecond(millisUntilFinished, true) + "后开始计费");

                        String M;
                        // The same metre count is reused as a walking-time figure in seconds:
                        // below 60 it is shown as seconds, otherwise useDays / 60 whole minutes
                        // are passed on (e.g. 150 gives 2).
                        if (useDays / 60 < 1) {
                            M = useDays + "秒";
                        } else {
                            M = TimeUtil.getDateFormatCountMin(useDays / 60);
                        }
                        updateDistanceText(M, parkInName);
                    }

                }

                @Override
                public void onFinish() {

                    // When billing starts, the confirm-rent dialog is closed and member status is
                    // fetched again so the page reflects the new order state.
                    DialogUtil.dismissConfirmRentDialog();
                    // 刷新状态
                    ((CarMainContract.CarMainPresenter) presenter).getMemberStatus(SPUtil.getString("memberNo", ""));
                }
            };
            countDownTimer.start();
        }
    }

    private String tag = TimeShareCarFragment.class.getSimpleName();

}
