/*
 * Lets the user pay one of several kinds of charge by WeChat Pay or Alipay. initCityCache reads
 * payType and the extras that kind needs, and initData and initWidget use those fields to show the
 * price and an optional hint. confirm sends a presenter request picked by payType and the chosen
 * method. WeChat replies go through showWxPayment to startWxPay, and Alipay replies go through
 * showPayStatus to startAliPay, whose result comes back on handler. Outcomes go through callback,
 * which initData points at this activity: onStep handles success per payType, and onResult shows a
 * failure toast.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.PayResult;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bean.WxPayBean;
import cn.com.gallelia.dpfs.common.callback.StepListener;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.TripOrderContract;
import cn.com.gallelia.dpfs.factory.presenter.TripOrderPresenter;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements StepListener so it can serve as its own payment callback.
 */
public class PayAmountActivity extends PresenterActivity<TripOrderContract.Presenter> implements StepListener, TripOrderContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //选择支付方式
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_day_payhint)
    TextView tvDayPayhint;

    /**
     * true selects WeChat and false selects Alipay. initData sets it to true, and only the two
     * payment-row click handlers change it.
     */
    private boolean useWechat;
    private TripOrderBean tripOrder;
    private PackageBean packageBean;
    private String memberNo;
    /**
     * Comes from the "type" extra. 1 is a trip order, 2 a deposit, 3 a package, and 4 and 5 an
     * order number with an amount. Any other value, including the default -1, reads no extras,
     * shows no price and makes confirm send nothing.
     */
    private int payType;
    /**
     * Comes from the "page" extra, defaulting to 1, and only decides how back navigation behaves.
     */
    private int page;
    private double depositPrice;
    private String address;
    private String orderNo;


    /**
     * Refers to the most recently created instance, set in onCreate.
     */
    public static PayAmountActivity instance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected TripOrderContract.Presenter createPresenter() {
        return new TripOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payamount;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // A missing "type" extra gives -1, which matches none of the branches below.
        payType = getIntent().getIntExtra("type", -1);
        page = getIntent().getIntExtra("page", 1);
        if (payType == 3) {
            packageBean = (PackageBean) getIntent().getSerializableExtra("package");
        } else if (payType == 2) {
            // A missing extra leaves -1, so initData shows "-1.0"; a price of 99 shows as "99.0".
            depositPrice = getIntent().getDoubleExtra("depositprice", -1);
        } else if (payType == 1) {
            tripOrder = (TripOrderBean) getIntent().getSerializableExtra("order");
        } else if (payType == 4) {
            // Types 4 and 5 read the same extras. They differ only in the day-pay hint in
            // initWidget and the success handling in onStep.
            orderAmount = getIntent().getStringExtra("orderAmount");
            orderNo = getIntent().getStringExtra("orderNo");
        }
        else if (payType == 5) {
            orderAmount = getIntent().getStringExtra("orderAmount");
            orderNo = getIntent().getStringExtra("orderNo");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // From here on, every callback.onStep or callback.onResult lands in this activity's own
        // onStep and onResult.
        setCallback(this);
        // Falls back to "" when no member number is stored, and that value is still sent with
        // payment requests.
        memberNo = SPUtil.getString("memberNo", "");
        useWechat = true;
        // For types 1 and 3 a missing bean leaves the price text untouched; types 4 and 5 show the
        // amount string exactly as received.
        if (payType == 3) {
            if (packageBean != null)
                tvPrice.setText(packageBean.getPrice() + "");
        } else if (payType == 2) {
            tvPrice.setText(depositPrice + "");
        } else if (payType == 1) {
            if (tripOrder != null)
                tvPrice.setText(tripOrder.getPayableAmount() + "");
        } else if (payType == 4) {
            tvPrice.setText(orderAmount);
        }
        else if (payType == 5) {
            tvPrice.setText(orderAmount);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("选择支付方式");
        // The day-pay hint appears only for type 4 when Application.instance.dayPayHint is
        // non-null.
        if (payType == 4) {
            if (Application.instance.dayPayHint != null) {
                tvDayPayhint.setVisibility(View.VISIBLE);

                tvDayPayhint.setText(Application.instance.dayPayHint);
            } else {
                tvDayPayhint.setVisibility(View.GONE);
            }
        } else {
            tvDayPayhint.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        // Page 1 closes at once. Pages 2 and 3 first ask for confirmation, and page 2 also posts
        // TypedHolder(16) before closing. Any other page value does nothing.
        if (page == 1) {
            finish();
        } else if (page == 2) {
            DialogUtil.showHintDialog(this, getResources().getString(R.string.day_payamount), new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    EventBus.getDefault().post(new TypedHolder(16));
                    finish();
                }

                @Override
                public void onClose(View v) {

                }
            });
        } else if (page == 3) {
            DialogUtil.showHintDialog(this, getResources().getString(R.string.day_payamount), new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }

                @Override
                public void onClose(View v) {

                }
            });

        }

    }

    @Override
    public void onBackPressed() {
        if (page == 1) {
            finish();
        } else if (page == 2) {
            DialogUtil.showHintDialog(this, getResources().getString(R.string.day_payamount), new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    EventBus.getDefault().post(new TypedHolder(16));
                    finish();
                }

                @Override
                public void onClose(View v) {

                }
            });
        } else if (page == 3) {
            DialogUtil.showHintDialog(this, getResources().getString(R.string.day_payamount), new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }

                @Override
                public void onClose(View v) {

                }
            });

        }
    }

    /**
     * Bound by a numeric id instead of an R.id name; it switches the selection to Alipay.
     */
    @OnClick(2131624098)
    void zhifubao() {
        useWechat = false;
        updatePaySelection();
    }

    @OnClick(2131624096)
    void weixin() {
        useWechat = true;
        updatePaySelection();
    }

    /**
     * Exactly one of the two indicators shows as selected, following useWechat.
     */
    private void updatePaySelection() {
        ivWechat.setImageResource(useWechat ? R.drawable.r_select_yes : R.drawable.r_select_no);
        ivZhifubao.setImageResource(useWechat ? R.drawable.r_select_no : R.drawable.r_select_yes);
    }

    @OnClick(2131624073)
    void confirm() {
        String province = "";
        String city = "";
        String country = "";
        if (Application.instance.location != null) {
            if (Application.instance.location.getProvince() != null)
                province = Application.instance.location.getProvince();
            if (Application.instance.location.getCity() != null)
                city = Application.instance.location.getCity();
            if (Application.instance.location.getDistrict() != null)
                country = Application.instance.location.getDistrict();
        }
        // Missing location parts become empty strings. Province "A", a null city and district "C"
        // give "A,,C", and no location at all gives ",,".
        address = province + "," + city + "," + country;
        String packageNo = "";
        // Only type 3 sets packageBean, so type 2 sends an empty package number.
        if (packageBean != null) {
            packageNo = packageBean.getPackageNo();
        }
        // For type 1 this click only loads the trip order. The payment request is sent later from
        // showTripOrder after the order's pay status is checked, which is why neither branch below
        // handles type 1.
        if (payType == 1) {
            ((TripOrderContract.Presenter) this.presenter).loadTripOrder(tripOrder.getOrderNo());
        }
        // Types 2 and 3 pass their type as a string together with memberNo, packageNo and address.
        // Types 4 and 5 pass only the order number and memberNo.
        if (useWechat) {
            if (payType == 3) {
                ((TripOrderContract.Presenter) this.presenter).createWxPayment("", memberNo, packageNo, String.valueOf(3), "0", address);
            } else if (payType == 2) {
                ((TripOrderContract.Presenter) this.presenter).createWxPayment("", memberNo, packageNo, String.valueOf(2), "0", address);
            } else if (payType == 4) {
                ((TripOrderContract.Presenter) this.presenter).refreshWxPayment(orderNo, memberNo, "0");
            }
            else if (payType == 5) {
                ((TripOrderContract.Presenter) this.presenter).refreshWxPayment(orderNo, memberNo, "0");
            }
        } else {
            // The Alipay side mirrors the WeChat side with the same arguments: queryPayStatus for
            // types 2 and 3 and cancelPayment for types 4 and 5.
            if (payType == 3) {
                ((TripOrderContract.Presenter) this.presenter).queryPayStatus("", memberNo, packageNo, String.valueOf(3), "0", address);
            } else if (payType == 2) {
                ((TripOrderContract.Presenter) this.presenter).queryPayStatus("", memberNo, packageNo, String.valueOf(2), "0", address);
            } else if (payType == 4) {
                ((TripOrderContract.Presenter) this.presenter).cancelPayment(orderNo, memberNo, "0");
            }
            else if (payType == 5) {
                ((TripOrderContract.Presenter) this.presenter).cancelPayment(orderNo, memberNo, "0");
            }

        }
    }

    @Override
    public void showTripOrder(RspModel<TripOrderBean> models) {
        // Pay status 0 starts payment with the server's order number and type "1". Status 1
        // reports the order as already paid and closes. Any other status does nothing, and null
        // data shows the reply message.
        if (models.getData() != null) {
            if (models.getData().getPayStatus() == 0) {
                if (useWechat) {
                    ((TripOrderContract.Presenter) presenter).createWxPayment(models.getData().getOrderNo(), memberNo, "", String.valueOf(1), "0", address);
                } else {
                    ((TripOrderContract.Presenter) presenter).queryPayStatus(models.getData().getOrderNo(), memberNo, "", String.valueOf(1), "0", address);
                }
            } else if (models.getData().getPayStatus() == 1) {
                CommUtil.showToast(getApplicationContext(), "该订单已支付或冲账");
                finish();
            }

        } else {
            CommUtil.showToast(getApplicationContext(), models.getMsg());
        }
    }

    /**
     * Holds the amount string for types 4 and 5; it is shown as received, without parsing.
     */
    private String orderAmount;

    @Override
    public void showWxPayment(RspModel<WxPayBean> models) {
        // A success with null data does nothing and shows no message. A failure reports 101, which
        // onResult shows as a WeChat failure.
        if (models.success()) {
            if (models.getData() != null) {
                startWxPay(models.getData());
            }
        } else {
            callback.onResult(101);
        }
    }

    @Override
    public void showPayStatus(RspModel<Object> models) {
        if (models.success()) {
            if (models.getData() != null) {
                // The data is taken to be the Alipay order string; an empty string counts as
                // failure 102.
                String orderInfo = (String) models.getData();
                if (!TextUtils.isEmpty(orderInfo)) {
                    startAliPay(orderInfo);
                } else {
                    callback.onResult(102);
                }

            }
        } else {
            callback.onResult(102);
        }
    }


    private void startWxPay(WxPayBean payParam) {
        // The API object is created and registered with the appid from each server reply.
        IWXAPI weChatApi = WXAPIFactory.createWXAPI(this, payParam.getAppid());
        weChatApi.registerApp(payParam.getAppid());
        // If WeChat is not installed, only a toast is shown and no callback result is sent.
        if (weChatApi.isWXAppInstalled()) {
            // All seven fields must be non-null before the request is built; if any is missing,
            // 101 is reported.
            if (payParam.getAppid() != null && payParam.getPartnerid() != null && payParam.getPrepayid() != null
                    && payParam.getPackageStr() != null && payParam.getNoncestr() != null && payParam.getTimestamp() != null && payParam.getSign() != null) {
                final PayReq request = new PayReq();
                request.appId = payParam.getAppid();
                request.partnerId = payParam.getPartnerid();
                request.prepayId = payParam.getPrepayid();
                request.packageValue = payParam.getPackageStr();
                request.nonceStr = payParam.getNoncestr();
                request.timeStamp = payParam.getTimestamp();
                request.sign = payParam.getSign();

                // sendReq only hands the request to WeChat, and nothing in this class calls onStep
                // for the WeChat path.
                weChatApi.sendReq(request);
            } else {
                callback.onResult(101);
            }
        } else {
            CommUtil.showToast(this, "没有安装微信");
        }
    }

    private void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on this worker thread,
                // and the result string goes back to handler as message 1.
                PayTask alipay = new PayTask(PayAmountActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and may show toasts and finish the activity.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();//同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 返回码为9000时，执行后续的逻辑
                        callback.onStep(102);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Both 8000 and any other status are reported as Alipay failure 102; only
                        // 9000 reaches onStep.
                        LogUtil.e("支付结果确认中");
                        callback.onResult(102);
                    } else {
                        // 失败
                        LogUtil.e("支付失败");
                        callback.onResult(102);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * Set in initData to this activity and exposed through setCallback and getCallback.
     */
    private StepListener callback;

    /**
     * The step value is not used; only payType picks the follow-up. Type 3 posts event 17, sets
     * RESULT_OK and closes. Type 2 posts 12 and closes without a result. Type 1 sets result 1 and
     * posts 14. Type 4 opens PaySuccessActivity. Type 5 posts 18. Any other type shows the toast
     * but stays open.
     */
    @Override
    public void onStep(int step) {
        CommUtil.showToast(PayAmountActivity.this, "支付成功");
        if (payType == 3) {
            EventBus.getDefault().post(new TypedHolder(17));
            setResult(RESULT_OK);
            finish();
        } else if (payType == 2) {
            EventBus.getDefault().post(new TypedHolder(12));
            finish();
        } else if (payType == 1) {
            setResult(1);
            EventBus.getDefault().post(new TypedHolder(14));
            finish();
        } else if (payType == 4) {
            Intent intent = new Intent(PayAmountActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }
        else if (payType == 5) {

            EventBus.getDefault().post(new TypedHolder(18));
            finish();
        }
    }

    @Override
    public void onResult(int result) {
        // 102 maps to an Alipay failure, 101 to a WeChat failure, and anything else to an unknown
        // status. The screen stays open, so the user can try again.
        String info = "";
        if (result == 102) {
            info = "支付宝支付失败";
        } else if (result == 101) {
            info = "微信支付失败";
        } else {
            info = "支付未知状态";
        }
        CommUtil.showToast(PayAmountActivity.this, info);
    }

    public void setCallback(StepListener listener) {
        this.callback = listener;
    }

    public StepListener getCallback() {
        return callback;
    }

    /**
     * Posts the same TypedHolder(6, true) event that LoginActivity posts after a login. The
     * one-button dialog then opens LoginActivity, sets result 2 and closes this screen.
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                Intent intent = new Intent(PayAmountActivity.this, LoginActivity.class);
                startActivity(intent);
                setResult(2);
                finish();
            }
        });
    }

}
