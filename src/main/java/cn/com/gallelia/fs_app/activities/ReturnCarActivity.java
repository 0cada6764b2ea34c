/*
 * Shows the running trip's duration, amount and mileage, and lets the user open or lock the car
 * door and return the car. While the network is up it asks the presenter for car status every two
 * seconds. Each door or return action first goes to the server through the presenter. When that
 * fails, or BlueControlHelper routes it there, the action falls back to Bluetooth, and
 * pendingAction (1 open, 2 lock, 4 return) tells the shared prompts which command to resume. Timer
 * and Bluetooth callbacks are passed to uiHandler as numbered messages or wrapped in
 * runOnUiThread. A successful return stops polling, calls the static ReturnCarCallback and opens
 * OrderDetailActivity.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.BlueToothReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.ReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.ble.BleConnectionChecker;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.bluetooth.BlueToothStatBean;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.NetUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener2;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueControlHelper;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener2;
import cn.com.gallelia.dpfs.common.utils.bluetooth.LockListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.UnLockListener;
import cn.com.gallelia.fs_factory.presenter.CarControlContract;
import cn.com.gallelia.fs_factory.presenter.CarControlPresenterImpl;

import com.vise.baseble.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements two Bluetooth listener interfaces: BleStatesListener2 supplies the ble_* callbacks
 * and BlueToothStatesListener2 the bluetooth_* and onBuleToothValue_* callbacks. Both are
 * registered with BlueControlHelper in onResume, and the presenter replies arrive through
 * CarControlView.
 */
public class ReturnCarActivity extends PresenterActivity<CarControlContract.CarControlPresenter> implements BleStatesListener2,BlueToothStatesListener2,CarControlContract.CarControlView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.lockstatus)
    ImageView lockstatus;

    @BindView(R.id.shutdownstatus)
    ImageView mShutDownStatus;
    @BindView(R.id.shutdownstatus1)
    ImageView mShutDownStatus1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_notbreakdown)
    TextView tv_notbreakdown;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_shutdown)
    TextView tvShutdown;


    @BindView(R.id.tv_closedoor)
    TextView tvClosedoor; //关门

    /**
     * Read from the "TripOrderBean" extra in initCityCache; it gives carPlateNo and the first
     * values shown by showOrderInfo.
     */
    private TripOrderBean tripOrder;
    @BindView(R.id.ll_opendoor)
    LinearLayout llOpendoor; //开门
    @BindView(R.id.tv_seed)
    TextView tvSeed; //车速
    @BindView(R.id.tv_mile)
    TextView tvMile; //里程
    @BindView(R.id.tv_timenumber)
    TextView tv_countTime;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_moneynumber)
    TextView tv_nowAmount; //当前金额


    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    @BindView(R.id.ll4)
    LinearLayout ll4;

    //开关门布局
    @BindView(R.id.ll_closedoor)
    LinearLayout llClosedoor;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;


    @BindView(R.id.ll2)
    LinearLayout closeDoor;
    /**
     * Sent as the first argument of every syncCarStatus report, from both the classic Bluetooth
     * path and the BLE path.
     */
    private String carPlateNo;
    private String orderNo;
    private String macAddress;
    private String deviceSn;
    private String bleKey;
    /**
     * Comes from the "mOrderStatus" extra and defaults to 2. Only onLockFailed reads it: values 0
     * or 1 give a retry toast instead of the Bluetooth fallback.
     */
    private int orderStatus;
    /**
     * Comes from the "stop_type" extra, defaults to 0, and is passed to presenter.returnCar as a
     * string.
     */
    private int stopType;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notclose)
    TextView tvNoClose;

    @BindView(R.id.tv_march_mile)
    TextView marchMile; //行驶里程

    /**
     * A shared BlueControlHelper instance. initCityCache gives it the MAC, SN and key, and
     * onResume attaches this activity's listeners to it.
     */
    private BlueControlHelper blueControlHelper;


    /**
     * Created and cleared together with pollTask. startPollTimer checks only pollTask, so the two
     * must stay paired.
     */
    private Timer pollTimer;
    private StatusPollTask pollTask;
    private int carStatusCode;
    private boolean doorLocked=false;

    private int lockStep = 0;
    private int unlockStep = 1;

    private boolean lockFlag = false;

    private boolean doorStateFlag = true;

    /**
     * Set to true when message 2 handles a B01 reply, whatever its outcome. After that, a failed
     * network unlock skips the prompt and goes straight to Bluetooth.
     */
    private boolean bluetoothUnlockFailed = false;//判断是否已经跳转到蓝牙开门
    /**
     * The locking counterpart of bluetoothUnlockFailed: message 2 sets it on a B81 reply, and
     * onUnlockFailed and onBluetoothPrompt then skip their prompt.
     */
    private boolean bluetoothLockFailed = false;//判断是否已经跳转到蓝牙关门
    /**
     * Set by bluetooth_startPower_result. Once it is true, opening sends the unlock command
     * directly and skips the power-up step.
     */
    private boolean bluetoothStartPowered = false;//判断是否已经跳转到蓝牙启动电源
    /**
     * Read only in onBluetoothPrompt for pendingAction 4. While it is false, the user is asked
     * before a Bluetooth return.
     */
    private boolean bluetoothReturnCarFlag = false;//判断是否已经跳转到蓝牙还车


    /**
     * Message 8 sets this to true on reply "200", and it stays true. Every later status report 24
     * or 25 then also calls returnCarByBluetooth.
     */
    private boolean orderPollEnabled = false;//蓝牙还车指令是否执行成功

    /**
     * Set by bus event 20. While it is false and the saved setting "isneedcarphoto" is 1,
     * returnCar opens the photo upload screen instead of returning.
     */
    private boolean photoUploaded = false; // 是否已上传还车照片
    
    /**
     * Starts at -1, so onBluetoothPrompt does nothing until the user presses one of the three
     * action buttons.
     */
    private int pendingAction = -1; //加入一个标志位记录当次的操作：1=开门，2=关门，4=还车
    
    


    //处理定时查询及蓝牙回调结果
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages still queued while the activity finishes are dropped, so no presenter call
            // or dialog starts on a closing screen.
            if (isFinishing()) return false;
            switch (msg.what) {
                // Posted by StatusPollTask; the reply arrives in onQueryCarStatus.
                case 1://定时查询车辆状态
                    ((CarControlContract.CarControlPresenter) presenter).queryCarStatus(orderNo);
                    break;
                // Posted by bluetooth_controlcar with a 2-second delay. The bundle holds "key"
                // (B01 open, B81 lock) and "value", where "500" means success; for example, key
                // "B81" with "500" sets bluetoothLockFailed and runs onLockResult(true).
                case 2://蓝牙开关门结果
                    Bundle b = (Bundle) msg.obj;
                    String key = b.getString("key");
                    String value = b.getString("value");
                    switch (key) {
                        case "B01": //开门
                            bluetoothUnlockFailed = true;
                            if (value.equals("500")) {
                                onUnlockResult(true);
                            } else {
                                dismissDoorDialog();
                                LoadingTool.EndLoading();
                                CommUtil.showToast(ReturnCarActivity.this, "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            }
                            break;
                        case "B81": //关门
                            bluetoothLockFailed = true;
                            if (value.equals("500")) {
                                onLockResult(true);
                            } else {
                                dismissDoorDialog();
                                LoadingTool.EndLoading();
                                CommUtil.showToast(ReturnCarActivity.this, "\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            }
                            break;
                    }
                    break;
                // Posted by bluetooth_conn_success. Status 1 selects the "connected" wording in
                // onBluetoothPrompt.
                case 3:
                    //蓝牙连接成功后，跳出提示对话框
                    onBluetoothPrompt(1);
                    break;
                // Posted by bluetooth_returncar_result with the reply code string as msg.obj.
                case 8:
                    //蓝牙还车结果
                    String flag = (String) msg.obj;
                    if (flag.equals("200")) { //正常
                        //请求车辆状态，在onBuleToothValue_24()/onBuleToothValue_25()中调用蓝牙还车接口
                        orderPollEnabled = true;
                        BluetoothController.getInstance().requestStatus();
                    } else if (flag.equals("205")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8fd8\u8f66\u6307\u4ee4\u6267\u884c\u5931\u8d25");
                    } else if (flag.equals("206")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8bbe\u5907\u6267\u884c\u6307\u4ee4\u8d85\u65f6");
                    } else if (flag.equals("207")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u5f53\u524d\u8f66\u901f\u4e0d\u4e3a0");
                    } else if (flag.equals("208")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u624b\u5239\u672a\u62c9\u8d77");
                    } else if (flag.equals("209")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u5f53\u524d\u6863\u4f4d\u4e0d\u4e3a\u7a7a\u6321");
                    } else if (flag.equals("210")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u94a5\u5319\u672a\u63d2\u597d");
                    } else if (flag.equals("211")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u95e8\u672a\u5173\u95ed");
                    } else if (flag.equals("212")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u7a97\u672a\u5173\u95ed");
                    } else if (flag.equals("213")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u8f86\u672a\u7184\u706b");
                    } else if (flag.equals("214")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u706f\u672a\u5173\u95ed");
                    } else if (flag.equals("215")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u540e\u5c3e\u7bb1\u672a\u5173\u95ed");
                    } else if (flag.equals("255")) {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8bbe\u5907\u4e0d\u652f\u6301\u6b64\u6307\u4ee4");
                    } else {
                        CommUtil.showToast(ReturnCarActivity.this, "\u672a\u77e5");
                    }
                    break;
                // bluetooth_startPower_result has already set bluetoothStartPowered before posting
                // this. On "200" the unlock command follows with action 1 if the link is still up;
                // otherwise the user is offered a reconnect for action 1.
                case 13: //启动电源返回结果
                    Bundle bundle = (Bundle) msg.obj;
                    String str = bundle.getString("values");
                    if (str.equals("200")) {
                        if (!blueControlHelper.checkConnect()) {
                            dismissDoorDialog();
                            DialogUtil.showHintDialog(ReturnCarActivity.this, "\u84dd\u7259\u8fde\u63a5\u4e2d\u65ad\uff0c\u662f\u5426\u91cd\u65b0\u8fde\u63a5", new DialogUtil.OnDialogDoubleClickListener() {
                                @Override
                                public void onConfirm(View v) {
                                    LoadingTool.StartLoading(ReturnCarActivity.this);
                                    blueControlHelper.connect(1);
                                }

                                @Override
                                public void onClose(View v) {

                                }
                            });
                        } else {
                            blueControlHelper.onUnLock(deviceSn,bleKey,1);
                        }
                    } else {
                        dismissDoorDialog();
                        CommUtil.showToast(ReturnCarActivity.this, "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                    break;
                // Posted by onError_401; this clears the door dialog and shows a toast.
                case 14: //蓝牙连接异常
                    dismissDoorDialog();
                    CommUtil.showToast(ReturnCarActivity.this, "\u84dd\u7259\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    break;
            }
            return false;
        }
    });

    @Override
    protected CarControlContract.CarControlPresenter createPresenter() {
        // Delegates to createPresenterImpl. Because that method is protected, a subclass may
        // override it to supply another presenter.
        return createPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected CarControlContract.CarControlPresenter createPresenterImpl() {
        return new CarControlPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {

        // Uses the R class of the fs_app module, not the imported dpfs R.
        return cn.com.gallelia.fs_app.R.layout.activity_returncar;
    }

    @Override
    protected void initCityCache() {
        // Reads the launching intent and prepares Bluetooth. orderNo and tripOrder set here are
        // later used by initData for the display and the polling.
        super.initCityCache();
        // Initialises the BLE connection checker with this activity before the helper instance is
        // fetched.
        BleConnectionChecker.getInstance().init(this);
        blueControlHelper = BlueControlHelper.getInstance();
        //获取订单信息及蓝牙参数
        Intent intent = getIntent();
        tripOrder = (TripOrderBean) intent.getSerializableExtra("TripOrderBean");
        carPlateNo = tripOrder.getCarPlateNo();
        orderNo = intent.getStringExtra("mOrderNo");
        macAddress = intent.getStringExtra("mac");
        deviceSn = intent.getStringExtra("sn");
        bleKey = intent.getStringExtra("key");

        orderStatus = intent.getIntExtra("mOrderStatus", 2);
        stopType = intent.getIntExtra("stop_type", 0);

        // Gives the helper the MAC, SN and key, so that its later connect and command calls have
        // the car's parameters.
        blueControlHelper.setBlueToothArgs(macAddress, deviceSn, bleKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume rather than once. Returning from another screen, such as
        // photo upload, attaches the callbacks to this activity again.
        blueControlHelper.setBlueListener2(this,this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setText("\u786e\u8ba4\u8fd8\u8f66");
        // Hides the ll2 layout as soon as the screen is built; each door result hides it again.
        hideCloseDoor();
    }

    @Override
    protected void initData() {
        super.initData();
        showOrderInfo(tripOrder);
        // Polling starts only if the network is reachable at this moment. Bus event 0 with true
        // can start it later.
        if (NetUtil.isNetworkAvaliable()) {
            startPollTimer();
        }
    }

    //显示订单信息，订单状态异常时提示并退出
    private void showOrderInfo(TripOrderBean tripOrder) {
        if (tripOrder == null) {
            // A null order shows a dialog that finishes the screen. Polling is not cancelled on
            // this path, but onDestroy later clears it.
            DialogUtil.showHintDialog2(this, "\u8be5\u8ba2\u5355\u4fe1\u606f\u6709\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }
            });
        } else {
            tv_countTime.setText(TimeUtil.getDateFormatCountHour(tripOrder.getOrderDuration()));
            String sAmount = tripOrder.getNowAmount() + " \u5143";
            String money = String.valueOf(tripOrder.getNowAmount());
            SpannableStringBuilder style = new SpannableStringBuilder(sAmount);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), 0, money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#797979")), money.length() + 1, sAmount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_nowAmount.setText(style);
            marchMile.setText(tripOrder.getOrderMileage() + "\u516c\u91cc");

            //订单状态显示
            String showInfo = "";
            if (tripOrder.getOrderStatus() == 1) {
                showInfo = "\u8be5\u8ba2\u5355\u8fd8\u672a\u8ba1\u8d39\uff0c\u8bf7\u7a0d\u540e\u67e5\u770b";
            } else if (tripOrder.getOrderStatus() == 2) {
                showInfo = "";

            } else if (tripOrder.getOrderStatus() == 3) {
                showInfo = "\u8be5\u8ba2\u5355\u5df2\u7ed3\u675f\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355";
            } else if (tripOrder.getOrderStatus() == 4) {
                showInfo = "\u8be5\u8ba2\u5355\u5df2\u88ab\u53d6\u6d88\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355";
            }
            //如果订单状态不是2，则弹出对话框提示，点击按钮退出当前activity
            if (tripOrder.getOrderStatus() != 2) {
                cancelPollTimer();
                DialogUtil.showHintDialog2(ReturnCarActivity.this, showInfo, new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        finish();
                    }
                });
            }
        }
    }

    //取消定时任务，取消计时器
    private void cancelPollTimer() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }
    //启动计时器，用于定时发送Handler消息
    private void startPollTimer() {
        // The pollTask null check stops repeated calls from stacking timers. The daemon Timer
        // fires first after 1 s and then every 2 s, and each run only posts message 1.
        if (pollTask == null) {
            pollTask = new StatusPollTask();
            pollTimer = new Timer(true);
            pollTimer.schedule(pollTask, 1000, 2000);
        }
    }
    //返回上一个activity
    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    //打开车门
    @OnClick(R.id.ll_opendoor)
    void openDoor() {
        pendingAction = 1;
        blueControlHelper.openDoor(new UnLockListener() {
            @Override
            public void onUnLockNetWork() {
                requestDoorCommand(pendingAction);
            }

            @Override
            public void onStartPower() {
                // If the Bluetooth link is down, the user may connect with the current
                // pendingAction; bluetooth_conn_success then resumes the action through
                // onBluetoothPrompt.
                if (!blueControlHelper.checkConnect()) {
                    DialogUtil.showHintDialog(ReturnCarActivity.this, "\u7f51\u7edc\u670d\u52a1\u672a\u5f00\u542f\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            blueControlHelper.connect(pendingAction);
                        }

                        @Override
                        public void onClose(View v) {

                        }
                    });
                } else {
                    showDoorStatusDialog(0);
                    blueControlHelper.onStartPower(bleKey,pendingAction);
                }
            }
        });

    }
    //关闭车门
    @OnClick(R.id.ll_closedoor)
    void lockDoor() {
        pendingAction = 2;
        blueControlHelper.lockDoor(new LockListener() {
            @Override
            public void onLockNetWork() {
                requestDoorCommand(pendingAction);
            }

            @Override
            public void onLockBlueTooth() {
                if (!blueControlHelper.checkConnect()) {
                    DialogUtil.showHintDialog(ReturnCarActivity.this, "\u7f51\u7edc\u670d\u52a1\u672a\u5f00\u542f\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f", new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            blueControlHelper.connect(pendingAction);
                        }

                        @Override
                        public void onClose(View v) {

                        }
                    });
                } else {
                    showDoorStatusDialog(1);
                    blueControlHelper.onLock(deviceSn,bleKey,pendingAction);
                }
            }
        });

    }

    /**
     * Signs and sends a server door command. The access key is the uppercase MD5 of deviceSn
     * joined to a fixed app suffix. The signature hashes deviceSn, the timestamp and memberNo,
     * then orderNo when present, then a fixed key, all joined by "||". If memberNo or deviceSn is
     * empty, apiSign stays "" and the request is still sent.
     */
    private void requestDoorCommand(int type) {
        String memberNo = SPUtil.getString("memberNo", "");
        String MD5AccessKeySecret = Md5Util.GetMD5Code(deviceSn + "@@APP_DN_KEY_PLACEHOLDER").toUpperCase();
        // The same timestamp goes into the signature and into the request, so both carry one
        // value.
        String currentDate = TimeUtil.getDateFormat((new Date()).getTime(), TimeUtil.FORMAT6);
        //生成请求签名
        String apiSign = "";
        if(!TextUtils.isEmpty(orderNo)){
            if (!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(deviceSn)) {
                String StringApiSign = deviceSn + "||" + currentDate + "||" + memberNo + "||" + orderNo + "||APP_CTRL_CAR_API_KEY_PLACEHOLDER";
                apiSign = Md5Util.GetMD5Code(StringApiSign).toUpperCase();

            }
        }else{
            if (!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(deviceSn)) {
                String StringApiSign = deviceSn + "||" + currentDate + "||" + memberNo + "||APP_CTRL_CAR_API_KEY_PLACEHOLDER";
                apiSign = Md5Util.GetMD5Code(StringApiSign).toUpperCase();

            }
        }
        // Type 1 (open) calls presenter.lockCar, and its replies arrive in onLockSuccess and
        // onLockFailed, which treat them as opening. Type 2 (lock) calls unlockCar, and its
        // replies arrive in onUnlockSuccess and onUnlockFailed, which treat them as locking.
        if (type == 1) { //1 开车门 2关车门
            showDoorStatusDialog(0);
            ((CarControlContract.CarControlPresenter) presenter).lockCar(orderNo,memberNo,MD5AccessKeySecret,currentDate,apiSign);
        }else if (type == 2) {
            showDoorStatusDialog(1);
            ((CarControlContract.CarControlPresenter) presenter).unlockCar(orderNo,memberNo,MD5AccessKeySecret,currentDate,apiSign);
        }
    }

    //还车
    @OnClick(R.id.ll_confirm)
    void returnCar() {
        if(TextUtils.isEmpty(orderNo)){
            CommUtil.showToast(this,"\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            return;
        }
        pendingAction = 4;
        LoadingTool.StartLoading(this);
        // The saved setting defaults to -1, so a missing value means no photo is needed. When a
        // photo is required, the loading indicator stays on while the upload screen is open, and
        // the return continues on bus event 20.
        if(SPUtil.getInt("isneedcarphoto",-1)==1&&!photoUploaded){
            openPhotoUpload();
        }else{
            ((CarControlContract.CarControlPresenter) presenter).returnCar(orderNo, String.valueOf(stopType));
        }

    }

    /**
     * Passes upload_status 2 and the order number. The upload screen is expected to post bus event
     * 20 on success, which calls returnCar again.
     */
    private void openPhotoUpload(){
        Intent intent = new Intent(this, UploadCarPhotoActivity.class);
        intent.putExtra("upload_status",2);
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
    }



    //处理eventbus事件
    @Override
    protected void onBusEvent(TypedHolder status) {
        super.onBusEvent(status);
        switch (status.getCode()) {
            case 0:
                // The event value must be a Boolean for this cast.
                boolean result = Boolean.valueOf((Boolean) status.getValue());
                if (result) {
                    // Unlike cancelPollTimer, this keeps queued uiHandler messages, so poll ticks
                    // already posted still run.
                    if (pollTask != null) {
                        pollTask.cancel();
                        pollTask = null;
                    }
                    if (pollTimer != null) {
                        pollTimer.cancel();
                        pollTimer = null;
                    }
                    startPollTimer();
                }
                break;
            case 7: //刷新页面订单数据
                TripOrderBean tripOrderBean = (TripOrderBean) status.getValue();
                //改变订单数据
                if (tripOrderBean != null) {
                    // showOrderInfo also repeats the status check, so a refreshed order whose
                    // status is not 2 stops polling and shows the exit dialog.
                    showOrderInfo(tripOrderBean);
                    tv_countTime.setText(TimeUtil.getDateFormatCountHour(tripOrderBean.getOrderDuration()));
                    String sAmount = tripOrderBean.getNowAmount() + " \u5143";
                    String money = String.valueOf(tripOrderBean.getNowAmount());
                    SpannableStringBuilder style = new SpannableStringBuilder(sAmount);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7830")), 0, money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#797979")), money.length() + 1, sAmount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_nowAmount.setText(style);
                }

                break;
            case 20://上传照片成功
                // Setting the flag first means a later tap on the return button no longer reopens
                // the upload screen.
                photoUploaded = true;
                ((CarControlContract.CarControlPresenter) presenter).returnCar(orderNo, String.valueOf(stopType));
                break;
        }
    }

    //查询车辆状态回执
    @Override
    public void onQueryCarStatus(RspModel<CarStatusBean> rspModel) {

        LoadingTool.EndLoading();
        if(rspModel.getData() != null){
            // updateCarStatus returns 0, so carStatusCode is 0 after any reply that has data.
            carStatusCode = updateCarStatus(rspModel.getData());
        }
    }

    //还车回执
    @Override
    public void onReturnCar(RspModel<ReturnCarBean> rspModel) {
        if (rspModel.success()) {
            // Tells other screens over EventBus, with code 21, that the return succeeded.
            EventBus.getDefault().post(new TypedHolder(21, true));
            returnCarCallback.onOrderRefresh();
            returnCarCallback.onBalanceRefresh();
            cancelPollTimer();
            ReturnCarBean returnCar = rspModel.getData();
            if (returnCar != null) {
                if ("1".equals(returnCar.getIsRedPacketSend())) {

                    // The application context is used so the toast is not tied to this activity,
                    // which finishes right after.
                    CommUtil.showToast_Long(getApplicationContext(), "\u606d\u559c\u60a8\uff0c\u7ea2\u5305\u5df2\u53d1\u9001\u81f3\u8d26\u6237\u4f59\u989d");
                }

                if (returnCar.getOrderNo() != null) {
                    Intent intent = new Intent(ReturnCarActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderNo", returnCar.getOrderNo());
                    intent.putExtra("from", 2);
                    startActivity(intent);
                    // Set before finish so the caller receives result code 1.
                    setResult(1);
                    finish();
                } else {
                    CommUtil.showToast(ReturnCarActivity.this, "\u8be5\u8ba2\u5355\u4fe1\u606f\u6709\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        }
        else{

            if(rspModel.getCode() == 0)
            {
                if(!TextUtils.isEmpty(rspModel.getMsg())){
                    CommUtil.showToast(ReturnCarActivity.this,rspModel.getMsg());
                }
            }
            else if(rspModel.getCode() == 2)
            {
                CommUtil.showToast(ReturnCarActivity.this,"\u8f66\u8f86\u672a\u7184\u706b");
            }
            else if(rspModel.getCode() == 3){
                CommUtil.showToast(ReturnCarActivity.this,"\u8f66\u8f86\u672a\u5728\u573a\u7ad9\u5185");
            }else if(rspModel.getCode() == -4 || rspModel.getCode() == -5 || rspModel.getCode() == -6 || rspModel.getCode() == 206){
                // The confirm button connects first with action 4 if the link is down;
                // ble_conn_success or bluetooth_conn_success then continue the return.
                DialogUtil.showHintDialog(this, getResources().getString(cn.com.gallelia.fs_app.R.string.ble_returnstate), new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if(!blueControlHelper.checkConnect()){
                            blueControlHelper.connect(4);
                        }else{
                            blueControlHelper.onReturnCar(4);
                        }
                    }

                    @Override
                    public void onClose(View v) {

                    }
                });
            }
        }
    }

    //发码开门回执
    @Override
    public void onLockSuccess(RspModel<Object> rspModel) {
        // This is the reply to the lockCar request that requestDoorCommand sends for opening, so
        // its success flag goes to onUnlockResult.
        onUnlockResult(rspModel.success());
    }

    /**
     * Shared by the network reply, message 2 (B01) and BLE command 1. It clears the dialog and the
     * loading indicator, marks the door unlocked and hides ll2.
     */
    private void onUnlockResult(boolean ret){
        dismissDoorDialog();
        LoadingTool.EndLoading();
        doorLocked = false;
        hideCloseDoor();
        doorStateFlag = ret;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u95e8\u5f00\u9501\u6210\u529f");
            }
        });
    }
    //发码开门失败
    @Override
    public void onLockFailed(RspModel<Object> rspModel) {
        //code为-6时不处理
        if (rspModel.getCode() == -6) {

        } else {
            dismissDoorDialog();
            if (orderStatus == 1 || orderStatus == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CommUtil.showToast(ReturnCarActivity.this, "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                });
            } else {
                //如果还未启用蓝牙
                if (!bluetoothStartPowered) {
                    if (!bluetoothUnlockFailed) {
                        dismissDoorDialog();
                        DialogUtil.showHintDialog(ReturnCarActivity.this, "\u901a\u8fc7\u7f51\u7edc\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f", new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                LoadingTool.StartLoading(ReturnCarActivity.this);
                                if (!blueControlHelper.checkConnect()) {
                                    blueControlHelper.connect(1);
                                } else {
                                    showDoorStatusDialog(0);
                                    blueControlHelper.onStartPower(bleKey,1);
                                }
                            }

                            @Override
                            public void onClose(View v) {

                            }
                        });
                    } else {
                        // bluetoothUnlockFailed is already set, so there is no prompt: the code
                        // reconnects for action 1 or powers up again directly.
                        if (!blueControlHelper.checkConnect()) {
                            dismissDoorDialog();
                            blueControlHelper.connect(1);
                        } else {
                            blueControlHelper.onStartPower(bleKey,1);
                        }
                    }
                } else {//若已经跳转蓝牙启动，则执行开门指令
                    if (!blueControlHelper.checkConnect()) {
                        dismissDoorDialog();
                        blueControlHelper.connect(1);
                    } else {
                        blueControlHelper.onUnLock(deviceSn,bleKey,1);
                    }
                }
            }
        }
    }

    //发码关门回执
    @Override
    public void onUnlockSuccess(RspModel<Object> rspModel) {
        // This is the reply to the unlockCar request that requestDoorCommand sends for locking, so
        // its success flag goes to onLockResult.
        onLockResult(rspModel.success());

    }
    //发码关门成功
    private void onLockResult(boolean ret) {
        // Shared by the network reply, message 2 (B81) and BLE command 2. It clears the dialog and
        // the loading indicator, marks the door locked and hides ll2.
        dismissDoorDialog();
        LoadingTool.EndLoading();
        doorLocked = true;
        hideCloseDoor();
        doorStateFlag = ret;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(ReturnCarActivity.this, "\u8f66\u95e8\u4e0a\u9501\u6210\u529f");
            }
        });
    }
    //发码关门失败
    @Override
    public void onUnlockFailed(RspModel<Object> rspModel) {
        //未跳转蓝牙关门时，弹窗
        if (!bluetoothLockFailed) {
            dismissDoorDialog();
            DialogUtil.showHintDialog(ReturnCarActivity.this, "\u901a\u8fc7\u7f51\u7edc\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    if (!blueControlHelper.checkConnect()) {
                        LoadingTool.StartLoading(ReturnCarActivity.this);
                        blueControlHelper.connect(2);
                    } else {
                        showDoorStatusDialog(1);
                        blueControlHelper.onLock(deviceSn,bleKey,2);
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
                blueControlHelper.onLock(deviceSn,bleKey,2);
            }
        }
    }

    //没用到
    @Override
    public void onSyncCarStatus(RspModel<CarStatusBean> rspModel) {

    }
    //蓝牙还车回执
    @Override
    public void onReturnCarByBluetooth(RspModel<BlueToothReturnCarBean> rspModel) {
        // Success with data does the same refresh, stop and navigation as onReturnCar, but without
        // the bus event or the red-packet toast. Success with null data does nothing, and a
        // failure shows the server message when there is one.
        if(rspModel.success()){
            if(rspModel.getData()!=null){
                returnCarCallback.onOrderRefresh();
                returnCarCallback.onBalanceRefresh();
                cancelPollTimer();
                BlueToothReturnCarBean bleReturnCar = rspModel.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommUtil.showToast(ReturnCarActivity.this, "\u8fd8\u8f66\u6210\u529f");
                    }
                });
                Intent intent = new Intent(ReturnCarActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo", bleReturnCar.getOrderNo());
                intent.putExtra("from", 2);
                startActivity(intent);
                setResult(1);
                finish();
            }
        }else{
            if(rspModel.getMsg()!=null){
                CommUtil.showToast(ReturnCarActivity.this,rspModel.getMsg());
            }
        }
    }

    //网络操作失败(0)或蓝牙连接成功(1)后，提示用户使用蓝牙继续当次操作
    public void onBluetoothPrompt(final int status) {
        if (pendingAction == 1) {
            if (!bluetoothStartPowered) {
                if (!bluetoothUnlockFailed) {
                    dismissDoorDialog();

                    String msg = status == 0 ? "\u901a\u8fc7\u7f51\u7edc\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f":"\u84dd\u7259\u8fde\u63a5\u6210\u529f\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\u5f00\u542f\u8f66\u95e8\uff1f";
                    // With status 1 the loading indicator shown while connecting is ended before
                    // the prompt appears; status 0 leaves it to the caller.
                    if(status != 0){
                        LoadingTool.EndLoading();
                    }
                    DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            if (!blueControlHelper.checkConnect()) {
                                LoadingTool.StartLoading(ReturnCarActivity.this);
                                blueControlHelper.connect(1);
                            } else {
                                showDoorStatusDialog(0);
                                blueControlHelper.onStartPower(bleKey,1);
                            }
                        }

                        @Override
                        public void onClose(View v) {

                        }
                    });
                } else {
                    if (!blueControlHelper.checkConnect()) {
                        dismissDoorDialog();
                        LoadingTool.StartLoading(ReturnCarActivity.this);
                        blueControlHelper.connect(1);
                    } else {
                        blueControlHelper.onStartPower(bleKey,1);
                    }
                }
            } else {
                // The car is already powered over Bluetooth, so only the unlock command is left,
                // sent after a reconnect if needed.
                if (!blueControlHelper.checkConnect()) {
                    dismissDoorDialog();
                    LoadingTool.StartLoading(ReturnCarActivity.this);
                    blueControlHelper.connect(1);
                } else {
                    blueControlHelper.onUnLock(deviceSn,bleKey,1);
                }
            }
        } else if (pendingAction == 2) {

            if (!bluetoothLockFailed) {
                dismissDoorDialog();
                String msg = status == 0 ? "\u901a\u8fc7\u7f51\u7edc\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\uff1f":"\u84dd\u7259\u542f\u52a8\u6210\u529f\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\u5173\u95ed\u8f66\u95e8\uff1f";
                if(status != 0){
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(ReturnCarActivity.this);
                            blueControlHelper.connect(2);
                        } else {
                            showDoorStatusDialog(1);
                            blueControlHelper.onLock(deviceSn,bleKey,2);
                        }
                    }

                    @Override
                    public void onClose(View v) {

                    }
                });
            } else {
                if (!blueControlHelper.checkConnect()) {
                    dismissDoorDialog();
                    LoadingTool.StartLoading(ReturnCarActivity.this);
                    blueControlHelper.connect(2);
                } else {
                    blueControlHelper.onLock(deviceSn,bleKey,2);
                }
            }
        }else if(pendingAction == 4){
            // Unlike the door branches, the return branch does not dismiss the door dialog before
            // prompting.
            if (!bluetoothReturnCarFlag) {
                String msg = status == 0 ? "\u901a\u8fc7\u7f51\u7edc\u8fd8\u8f66\u5931\u8d25\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\u8fd8\u8f66\uff1f":"\u84dd\u7259\u542f\u52a8\u6210\u529f\uff0c\u662f\u5426\u4f7f\u7528\u84dd\u7259\u8fd8\u8f66\uff1f";
                if(status != 0){
                    LoadingTool.EndLoading();
                }
                DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        if (!blueControlHelper.checkConnect()) {
                            LoadingTool.StartLoading(ReturnCarActivity.this);
                            blueControlHelper.connect(4);
                        } else {
                            blueControlHelper.onReturnCar(4);
                        }
                    }

                    @Override
                    public void onClose(View v) {

                    }
                });
            } else {
                if (!blueControlHelper.checkConnect()) {
                    LoadingTool.StartLoading(ReturnCarActivity.this);
                    blueControlHelper.connect(4);
                } else {
                    blueControlHelper.onReturnCar(4);
                }
            }
        }


    }

    //隐藏界面控件
    public void hideCloseDoor() {
        // Hides the ll2 layout held in the closeDoor field.
        closeDoor.setVisibility(View.GONE);
    }


    /**
     * Car status 1 shows the mShutDownStatus image with a warning text. Any other value shows
     * mShutDownStatus1 and clears the text.
     */
    private int updateCarStatus(CarStatusBean carStatusBean) {

        if(carStatusBean.getCarStatus() == 1)
        {
            mShutDownStatus1.setVisibility(View.GONE);
            mShutDownStatus.setVisibility(View.VISIBLE);
            tv_notbreakdown.setText("\u8f66\u8f86\u672a\u7184\u706b\uff01");
        }
        else {
            mShutDownStatus.setVisibility(View.GONE);
            mShutDownStatus1.setVisibility(View.VISIBLE);
            tv_notbreakdown.setText("");
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Stops polling and clears uiHandler messages before the base class tears down, so no tick
        // or delayed door reply reaches a destroyed activity.
        cancelPollTimer();
        super.onDestroy();
    }

    @Override
    public void bluetooth_start_fail(int result) {
        // Ends the loading indicator, then shows the failure toast on the UI thread.
        LoadingTool.EndLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(ReturnCarActivity.this, "\u84dd\u7259\u542f\u52a8\u5931\u8d25");
            }
        });
    }

    @Override
    public void bluetooth_not_start(int key) {
        //蓝牙未开启时先打开蓝牙
        dismissDoorDialog();
        // Ends any loading indicator and starts a new one, then asks the helper to turn Bluetooth
        // on, passing on the key it received.
        LoadingTool.EndLoading();
        LoadingTool.StartLoading(this);
        blueControlHelper.openBluetooth(key);
    }

    @Override
    public void bluetooth_conn_fail(final int code) {
        LoadingTool.EndLoading();
        // The retry reconnects with the same code, so the action that failed to connect is the one
        // resumed.
        DialogUtil.showHintDialog(ReturnCarActivity.this, "\u84dd\u7259\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View v) {
                LoadingTool.StartLoading(ReturnCarActivity.this);
                blueControlHelper.connect(code);
            }

            @Override
            public void onClose(View v) {

            }
        });
    }

    @Override
    public void bluetooth_conn_success(int key) {
        // Restarts receiving (stop, then start) on each new link; the prompt that follows depends
        // on pendingAction, not on key.
        BluetoothController.getInstance().stopReceiving();
        BluetoothController.getInstance().startReceiving();
        uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void bluetooth_receive_success(String response) {
        // The response is parsed before the pending timeout is cancelled.
        BluetoothController.getInstance().parseResponse(response);
        BluetoothController.getInstance().cancelTimeout();
    }

    @Override
    public void bluetooth_time_out() {
        // Clears the door dialog and the loading indicator, then shows a timeout toast.
        dismissDoorDialog();
        LoadingTool.EndLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommUtil.showToast(ReturnCarActivity.this, "\u84dd\u7259\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    @Override
    public void bluetooth_controlcar(String key, String str) {
        Message msg = new Message();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("value", str);
        msg.obj = b;
        // The 2-second delay means cancelPollTimer or finishing the activity in that window drops
        // this reply.
        uiHandler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public void bluetooth_startPower_result(String str) {
        // The flag is set whatever the result string is, before message 13 is posted, so later
        // failures skip the power-up step.
        bluetoothStartPowered = true;
        Bundle bundle = new Bundle();
        bundle.putString("values", str);
        Message message = Message.obtain();
        message.obj = bundle;
        message.what = 13;
        uiHandler.sendMessage(message);
    }

    @Override
    public void bluetooth_returncar_result(String str) {
        Message msg = new Message();
        msg.what = 8;
        msg.obj = str;
        // The result code goes to message 8, where "200" triggers a status request and the other
        // codes show toasts.
        uiHandler.sendMessage(msg);

    }

    @Override
    public void onBuleToothValue_24(BlueToothStatBean blueToothStatBean) {
        // Every report 24 is synced to the server. Once orderPollEnabled is set, it also triggers
        // the Bluetooth return request.
        sendBlueToothStat(blueToothStatBean);
        //上报蓝牙信息，调用还车接口
        if (orderPollEnabled) {
            ((CarControlContract.CarControlPresenter) presenter).returnCarByBluetooth(orderNo, SPUtil.getString("memberNo", ""));
        }
    }

    @Override
    public void onBuleToothValue_25(BlueToothStatBean blueToothStatBean) {
        // Report 25 is handled exactly like report 24.
        sendBlueToothStat(blueToothStatBean);
        if (orderPollEnabled) {
            ((CarControlContract.CarControlPresenter) presenter).returnCarByBluetooth(orderNo, SPUtil.getString("memberNo", ""));
        }
    }

    @Override
    public void onError_401() { //蓝牙连接异常
        // Message 14 dismisses the door dialog and shows a toast.
        uiHandler.sendEmptyMessage(14);
    }

    // The twentieth value (carStatusBlueTooth) is sent empty, as the BLE report sends it: with
    // fewer values than keys NetRequestParam drops every field.
    private void sendBlueToothStat(BlueToothStatBean bean){
        ((CarControlContract.CarControlPresenter) presenter).syncCarStatus(carPlateNo,deviceSn,bean.getBtNowTime(),String.valueOf(bean.getBtKeyState()),String.valueOf(bean.getBtDoorState()),String.valueOf(bean.getBtShift()),String.valueOf(bean.getBtSpeed()),String.valueOf(bean.getBtTotalMileage()),String.valueOf(bean.getBtBatteryVoltage()),String.valueOf(bean.getBtTotalVoltage() ),String.valueOf(bean.getBtTotalCurrent() ),String.valueOf(bean.getBtRemainingElectricity()),String.valueOf(bean.getBtRange()),String.valueOf(bean.getBtChargingState() ),String.valueOf(bean.getBtNetworkValue() ),String.valueOf(bean.getBtLocationState()),String.valueOf(bean.getBtSatelliteSum() ),String.valueOf(bean.getLongitude()),String.valueOf(bean.getLatitude()),"");

    }

    @Override
    public void ble_not_start() {
        // Passes -1 rather than pendingAction when asking to turn on Bluetooth.
        blueControlHelper.openBluetooth(-1);
    }

    @Override
    public void ble_start_success(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The connect call runs on the UI thread with the same type, so ble_conn_success
                // later receives it.
                blueControlHelper.connect(type);
            }
        });
    }

    @Override
    public void ble_conn_fail() {

    }

    /**
     * Type 1, 2 or 4 shows a confirm prompt for opening, locking or returning; any other type
     * shows nothing. The door commands here pass null for SN and key, where the other paths pass
     * deviceSn and bleKey.
     */
    @Override
    public void ble_conn_success(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = "";
                switch (type) {
                    case 1:
                        msg = getResources().getString(cn.com.gallelia.fs_app.R.string.ble_opendoor);
                        DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                blueControlHelper.onUnLock(null,null,1);
                            }

                            @Override
                            public void onClose(View v) {

                            }
                        });
                        break;
                    case 2:
                        msg = getResources().getString(cn.com.gallelia.fs_app.R.string.ble_closedoor);
                        DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                blueControlHelper.onLock(null,null,2);
                            }

                            @Override
                            public void onClose(View v) {

                            }
                        });
                        break;
                    case 4:
                        msg = getResources().getString(cn.com.gallelia.fs_app.R.string.ble_returncar);
                        DialogUtil.showHintDialog(ReturnCarActivity.this, msg, new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                blueControlHelper.onReturnCar(4);
                            }

                            @Override
                            public void onClose(View v) {

                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * Holds the report fragments for BLE command 5 until a complete report ends with "AA". It is
     * reset after each decode.
     */
    private String cache = "";

    /**
     * commandCode is the BLE command whose reply this is; the first character of the decoded text
     * is the result, so the reply must not be empty. Example: command 2 with text starting "0"
     * shows the door-not-closed toast, and "1" runs onLockResult and requests GPS data.
     */
    @Override
    public void ble_receive_success(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String str = HexUtil.hexStrToStr(msg);
                int commandCode = CarBleController.getInstance().commandCode;

                switch (commandCode) {
                    case 1:
                        String code_619 = str.substring(0,1);
                        if (code_619.equals("1")) {
                            onUnlockResult(true);
                            CarBleController.getInstance().requestGpsData();
                        } else {
                            CommUtil.showToast(ReturnCarActivity.this, "\u5f00\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                        break;
                    case 2:
                        String code_611 = str.substring(0,1);
                        if (code_611.equals("1")) {
                            onLockResult(true);
                            CarBleController.getInstance().requestGpsData();
                        } else if(code_611.equals("0")){
                            CommUtil.showToast(ReturnCarActivity.this, "\u9501\u8f66\u95e8\u5931\u8d25\uff0c\u8f66\u95e8\u672a\u5173\u95ed");
                        } else {
                            CommUtil.showToast(ReturnCarActivity.this, "\u5173\u8f66\u95e8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                        break;
                    case 4:
                        // For a return, "1" requests GPS and calls returnCarByBluetooth, "0" and
                        // "2" show specific toasts, and any other value is silent.
                        String code_602 = str.substring(0,1);
                        if (code_602.equals("1")) {
                            CarBleController.getInstance().requestGpsData();
                            ((CarControlContract.CarControlPresenter) presenter).returnCarByBluetooth(orderNo, SPUtil.getString("memberNo", ""));
                        } else if(code_602.equals("0")){
                            CommUtil.showToast(ReturnCarActivity.this, "\u672a\u62d4\u94a5\u5319\uff0c\u8fd8\u8f66\u5931\u8d25");
                        } else if(code_602.equals("2")){
                            CommUtil.showToast(ReturnCarActivity.this, "\u672a\u5173\u8f66\u95e8\uff0c\u8fd8\u8f66\u5931\u8d25");
                        }
                        break;
                    case 5:
                        // Fragments are appended until the text ends with "AA". The joined text is
                        // then decoded to bytes and parsed into carInfo.
                        cache += str;
                        //合包
                        if(cache.endsWith("AA")){
                            byte[] tmp = HexUtil.decodeHex(cache);
                            cache = "";
                            // Matching argument positions against sendBlueToothStat: carInfo[0]
                            // fills the time, [7] key state, [8] door state, [3] speed, [6] total
                            // mileage, [11] battery voltage, [12] network value, [1] longitude and
                            // [2] latitude. The other fields are sent empty.
                            String[] carInfo = CarBleController.getInstance().parseStatusReport(tmp);
                            //上报蓝牙信息
                            ((CarControlContract.CarControlPresenter) presenter).syncCarStatus(carPlateNo,deviceSn,carInfo[0],carInfo[7],carInfo[8],"",carInfo[3],carInfo[6],carInfo[11],
                                    "","","","","",carInfo[12],"",
                                    "",carInfo[1],carInfo[2],"");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Value 0 is used for opening and 1 for locking throughout this activity.
     */
    public void showDoorStatusDialog(int value) {
        DialogUtil.showDoorStatusDialog(this, value);
    }

    public void dismissDoorDialog() {
        DialogUtil.dismissDoor();
    }

    @Override
    public void showMessage(String msg) {
        // Posts bus code 6 with true; the dialog's confirm opens LoginActivity without finishing
        // this screen.
        super.showMessage(msg);
        EventBus.getDefault().post(new TypedHolder(6,true));
        //执行退出登陆动作
        DialogUtil.showHintDialog2(ReturnCarActivity.this, msg, new DialogUtil.OnDialogClickListener(){
            @Override
            public void onConfirm(View v) {
                //跳转至登陆界面
                startActivity(new Intent(ReturnCarActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Runs on the Timer's thread and only posts message 1, so the presenter call happens on
     * uiHandler's thread.
     */
    private class StatusPollTask extends TimerTask {

        @Override
        public void run() {
            uiHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * Static, so the value set through setReturnCarCallback stays in place for every later
     * instance; both return success paths call it.
     */
    public static ReturnCarCallback returnCarCallback;

    /**
     * onOrderRefresh and onBalanceRefresh are called, in that order, after each successful return,
     * before this screen finishes.
     */
    public interface ReturnCarCallback{
        void onOrderRefresh();
        void onBalanceRefresh();
    }

    public static void setReturnCarCallback(ReturnCarCallback callBack) {
        returnCarCallback = callBack;
    }


}
