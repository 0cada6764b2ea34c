/*
 * Confirms a daily car rental order by showing the trip, car model and insurance passed in an
 * Intent bundle, fetching a price quote and then submitting the order. Requests go through
 * DayAmountPresenter, and its answers come back to showRentCarAmount and showOrderCommit. Each
 * request starts the loading indicator and each of these two answers ends it. A successful quote
 * stores dayRentCarAmountBean, which submitting needs, and fills the cost lines, the coupon list
 * and the pay amount; toggling the non-deductible switch requests the quote again. Pickup and
 * return delivery choices, coordinates, addresses and the city name come from Application.appData,
 * and submitting also writes to it.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.DayAmountContract;
import cn.com.gallelia.day_factory.presenter.DayAmountPresenter;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.bean.DayCouponBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderBean;
import cn.com.gallelia.dpfs.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 确认订单
 */
public class ConfirmOrderActivity extends PresenterActivity<DayAmountContract.Presenter> implements DayAmountContract.View2 {

    /**
     * ButterKnife fills these views from the layout returned by getLayoutId when it binds them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_caricon)
    ImageView ivCaricon;
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    @BindView(R.id.tv_carconfiguration)
    TextView tvCarconfiguration;
    @BindView(R.id.tv_md_tc)
    TextView tvMdTc;
    @BindView(R.id.tv_week_hhmm_tc)
    TextView tvWeekHhmmTc;
    @BindView(R.id.tv_md_rc)
    TextView tvMdRc;
    @BindView(R.id.tv_week_hhmm_rc)
    TextView tvWeekHhmmRc;
    @BindView(R.id.tv_address_tc)
    TextView tvAddressTc;
    @BindView(R.id.tv_address_rc)
    TextView tvAddressRc;
    @BindView(R.id.tv_usecar_time)
    TextView tvUsecarTime;
    @BindView(R.id.tv_insurance_amount)
    TextView tv_insurance_amount;
    @BindView(R.id.tv_allcarrent)
    TextView tv_allcarrent;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.swbtn_sdew)
    SwitchButton swbtnSdew;
    @BindView(R.id.tv_sdew_amount)
    TextView tvSdewAmount;
    @BindView(R.id.tv_sdew_allamount)
    TextView tv_sdew_allamount;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_insurance_allamount)
    TextView tv_insurance_allamount;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_orderamount)
    TextView tvOrderamount;
    @BindView(R.id.btn_commitorder)
    Button btnCommitorder;
    @BindView(R.id.tv3)  //展示费用按钮
    ImageView iv_showcost;
    @BindView(R.id.tv_illegalDetail)  //费用明细页布局
    LinearLayout ll_costlist;
    @BindView(R.id.cbo_rule_read)
    CheckBox cboRuleRead;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;  //优惠券按钮整个布局
    @BindView(R.id.iv_showcoupon)
    ImageView iv_showcoupon;   //优惠券按钮图片
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;  //实际支付金额
    @BindView(R.id.tv_seed)
    TextView tvSeed;


    /**
     * Read again from SPUtil before every quote and submit, so a login done in LoginActivity
     * applies to the next attempt without reopening this screen.
     */
    private String memberNo;
    /**
     * The pay amount after the coupon discount, kept as a string. It stays null until a coupon is
     * picked or a default coupon is found, and showOrderCommit then falls back to the plain order
     * amount.
     */
    private String membernord;
    private String startTime;
    private String startTime_mmdd = "";
    private String startTime_week_hhmm_tc = "";
    private String startTime_hhmm;
    private String endTime;
    private String endTime_mmdd = "";
    private String endTime_week_hhmm_rc = "";
    private String endTime_hhmm;
    private String addrStreet_tc = "";
    private String addrStreet_rc = "";
    private String parkId_tc;
    private String parkId_rc;
    /**
     * Rental length in days. It multiplies the insurance and non-deductible rates, and 2 is used
     * when the bundle has no "days" key.
     */
    private int days = 2;
    private String carModelId;
    private DayCarModelPriceBean dayCarModelPriceBean;
    private DayRentCarAmountBean dayRentCarAmountBean;
    private String longitude_tc;
    private String latitude_tc;
    private String insurance;
    /**
     * The non-deductible rate times days. It is sent as the price argument only when the switch is
     * on. The first quote resets it to 0.
     */
    private double price;
    /**
     * "" until the switch is first toggled, then "1" for on and "0" for off. The "" state marks
     * the first quote, which is the only one that builds the coupon list.
     */
    private String isClickPayAmount = "";
    private String content;
    /**
     * Mirrors the checked state of the iv2 view. It starts true, so submitting is allowed until
     * that box is unchecked.
     */
    private boolean flag = true;
    /**
     * Empty until the first quote. Then it holds the response's coupons plus an appended
     * zero-discount "unselect" entry, with the default coupon moved to the front.
     */
    private List<DayCouponBean> dayCouponBeens = new ArrayList<>();
    /**
     * Discount of the chosen or default coupon. It is null until one is set, and submitting then
     * sends "".
     */
    private Double couponAmount;
    private String useCouponNos;
    /**
     * Non-deductible total (rate times days) shown in the cost detail.
     */
    private double carPrice;
    /**
     * Sent with the order as "1" or "0", following Application.appData.takeSendCar at submit time.
     * agentGetRetCar follows returnSendCar the same way.
     */
    private int agentGetCar = 0;
    private int agentGetRetCar = 0;
    /**
     * Tracks whether the cost detail list is expanded, so each tap on the cost button flips it.
     */
    private boolean isClickShowcost = false;

    /**
     * Delegates to createPresenter, so both routes build the same DayAmountPresenter bound to this
     * view.
     */
    protected DayAmountContract.Presenter createPresenterProvider() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    protected DayAmountContract.Presenter createPresenter() {
        return new DayAmountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Uses the dayrent module's R for this layout, not the dpfs R imported above.
        return cn.com.gallelia.dayrent.R.layout.activity_confirmorder;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        memberNo = SPUtil.getString("memberNo", "");
        Intent intent = getIntent();
        if (intent != null) {
            // The values sit in a nested "bundle" extra. If it is missing, fields keep their
            // defaults: "" for the initialised strings, null for the others and 2 for days.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                dayCarModelPriceBean = bundle.getParcelable("dayCarModelPriceBean");
                startTime = bundle.getString("startTime");
                startTime_mmdd = bundle.getString("startTime_mmdd");
                startTime_week_hhmm_tc = bundle.getString("startTime_week_hhmm_tc");
                startTime_hhmm = bundle.getString("startTime_hhmm");
                endTime = bundle.getString("endTime");
                endTime_mmdd = bundle.getString("endTime_mmdd");
                endTime_week_hhmm_rc = bundle.getString("endTime_week_hhmm_rc");
                endTime_hhmm = bundle.getString("endTime_hhmm");
                addrStreet_tc = bundle.getString("addrStreet_tc");
                addrStreet_rc = bundle.getString("addrStreet_rc");
                parkId_tc = bundle.getString("parkId_tc");
                parkId_rc = bundle.getString("parkId_rc");
                carModelId = bundle.getString("carModelId");
                insurance = bundle.getString("insurance");
                days = bundle.getInt("days", 2);
            }
        }
    }

    /**
     * Fills the views from the fields read in initCityCache, so those fields must be loaded before
     * this runs.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("确认订车");
        if (dayCarModelPriceBean != null) {
            Glide.with(this).load(dayCarModelPriceBean.getCarModelUrl()).placeholder(cn.com.gallelia.dayrent.R.drawable.day_car_default).into(ivCaricon);
            tvCarbrand.setText(dayCarModelPriceBean.getCarModelName());
            // Builds one line of the form "boxType  |  displacement gearBox  |  seatNumber" from
            // the car model bean.
            tvCarconfiguration.setText(dayCarModelPriceBean.getBoxType() + "  |  " + dayCarModelPriceBean.getDisplacement() + " " + dayCarModelPriceBean.getGearBox() + "  |  " + dayCarModelPriceBean.getSeatNumber());
            tv_allcarrent.setText(dayCarModelPriceBean.getSumDayAmount()); // 日租金
            if (insurance != null) {
                // Shows the per-day rate times days and the product. For example, insurance "50"
                // with 3 days shows "50 * 3" and "150.0". A non-numeric string makes
                // Double.valueOf throw NumberFormatException.
                tv_insurance_amount.setText(insurance + " * " + days); // 保险费
                double v = Double.valueOf(insurance) * days;
                tv_insurance_allamount.setText(String.valueOf(v));
            }
        }

        tvMdTc.setText(startTime_mmdd);
        tvWeekHhmmTc.setText(startTime_week_hhmm_tc);
        tvMdRc.setText(endTime_mmdd);
        tvWeekHhmmRc.setText(endTime_week_hhmm_rc);
        tvAddressTc.setText(addrStreet_tc);
        tvAddressRc.setText(addrStreet_rc);
        tvUsecarTime.setText(days + "天");
        // Each toggle stores "1" or "0" and asks for a new quote, so the non-deductible fee and
        // the totals follow the switch.
        swbtnSdew.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isClickPayAmount = "1";
                } else {
                    isClickPayAmount = "0";
                }
                loadAmount();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadAmount();
    }

    /**
     * Without a stored member number, shows a dialog whose confirm opens LoginActivity and sends
     * nothing. With one, and only when a car model bean exists, starts loading and asks the
     * presenter for a quote, which comes back in showRentCarAmount.
     */
    private void loadAmount() {

        memberNo = SPUtil.getString("memberNo", "");
        if (TextUtils.isEmpty(memberNo)) {
            DialogUtil.showHintDialog(this, "您的账号未登录，请先登录", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });

        } else {
            if (dayCarModelPriceBean != null) {
                LoadingTool.StartLoading(this);
                // Pickup time is startTime, a space, then startTime_hhmm. Submitting builds it the
                // same way.
                String pickTime = startTime + " " + startTime_hhmm;
                // Sends days as text, the model's summed day rent, the member, the switch state
                // ("" before any toggle), the car model, the pickup time and the shared city name.
                presenter.requestRentCarAmount(String.valueOf(days), dayCarModelPriceBean.getSumDayAmount(),memberNo, isClickPayAmount, carModelId, pickTime, Application.appData.cityName);
            }
        }
    }

    /**
     * Checks in order: the rule agreement (flag), then login, then that both the car model bean
     * and a successful quote exist. If either bean is missing, nothing is sent and no message is
     * shown.
     */
    @OnClick(R.id.btn_commitorder)
    void goPayAmount() {
        memberNo = SPUtil.getString("memberNo", "");

        if (flag) {
            if (TextUtils.isEmpty(memberNo)) {
                DialogUtil.showHintDialog(this, "您的账号未登录，请先登录", new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onClose(View view) {

                    }
                });

            } else {
                String pickTime = startTime + " " + startTime_hhmm;
                String returnTime = endTime + " " + endTime_hhmm;
                // Pickup coordinates are taken from the shared map point when present; otherwise
                // they keep their previous values, which start as null.
                if (Application.appData.takeCarLatLng != null) {
                    longitude_tc = String.valueOf(Application.appData.takeCarLatLng.longitude);
                    latitude_tc = String.valueOf(Application.appData.takeCarLatLng.latitude);
                }

                if (dayCarModelPriceBean != null && dayRentCarAmountBean != null) {
                    // With pickup delivery the park id is cleared, so coordinates and address
                    // carry the location. Without it, the coordinates and the shared
                    // takeCarAddress are cleared instead. This changes Application.appData, which
                    // other screens also read.
                    if (Application.appData.takeSendCar) {
                        agentGetCar = 1;
                        parkId_tc = "";
                    } else {
                        agentGetCar = 0;
                        longitude_tc = "";
                        latitude_tc = "";
                        Application.appData.takeCarAddress = "";
                    }
                    // Same choice for return: with return delivery the return park id is cleared,
                    // otherwise the shared returnCarAddress is cleared.
                    if (Application.appData.returnSendCar) {
                        parkId_rc = "";
                        agentGetRetCar = 1;
                    } else {
                        agentGetRetCar = 0;
                        Application.appData.returnCarAddress = "";
                    }
                    // The two calls differ only in the price argument: the non-deductible total
                    // when the switch is on, "" when it is off or was never touched.
                    if (isClickPayAmount.equals("1")) {
                        LoadingTool.StartLoading(this);
                        // couponAmount is null until a coupon is chosen or a default is found; then
                        // no amount is sent. dayRentCarAmountBean is set only by a successful
                        // amount response.
                        presenter.requestOrderCommit(couponAmount == null ? "" : String.valueOf(couponAmount),useCouponNos, String.valueOf(days), dayRentCarAmountBean.getOrderAmount(), memberNo, parkId_tc, parkId_rc,String.valueOf(price), pickTime, returnTime, carModelId, "2", String.valueOf(agentGetCar), String.valueOf(agentGetRetCar), Application.appData.takeCarAddress, Application.appData.returnCarAddress, longitude_tc, latitude_tc,Application.appData.cityName);
                    } else {
                        LoadingTool.StartLoading(this);
                        presenter.requestOrderCommit(couponAmount == null ? "" : String.valueOf(couponAmount),useCouponNos, String.valueOf(days), dayRentCarAmountBean.getOrderAmount(), memberNo, parkId_tc, parkId_rc,"", pickTime, returnTime, carModelId, "2", String.valueOf(agentGetCar), String.valueOf(agentGetRetCar), Application.appData.takeCarAddress, Application.appData.returnCarAddress, longitude_tc, latitude_tc,Application.appData.cityName);
                    }

                }
            }

        } else {
            CommUtil.showToast(this, "请仔细阅读并同意《订单说明和退改规则》");
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * Each tap flips the cost detail list between VISIBLE and GONE and swaps the arrow between up
     * and down.
     */
    @OnClick(R.id.iv_showcost)
    void onShowcost() {
        if (!isClickShowcost) {
            isClickShowcost = true;
            ll_costlist.setVisibility(View.VISIBLE);
            iv_showcost.setImageResource(cn.com.gallelia.dayrent.R.drawable.day_up);
        } else {
            isClickShowcost = false;
            ll_costlist.setVisibility(View.GONE);
            iv_showcost.setImageResource(cn.com.gallelia.dayrent.R.drawable.day_down);
        }
    }

    /**
     * Before the first successful quote the list is empty, so only the "no coupon" toast appears.
     */
    @OnClick(R.id.rl_coupon)
    void showcoupon() {
        if (dayCouponBeens != null && dayCouponBeens.size() > 0) {
            DialogUtil.showCouponDialog(ConfirmOrderActivity.this, dayCouponBeens, new DialogUtil.OnCouponDialogClickListener() {
                @Override
                public void onCouponItemClick(RecyclerAdapter.ViewHolder holder, DayCouponBean dayCouponBean, final List<DayCouponBean> s) {
                    final String value = dayCouponBean.getTitle();
                    // A pick stores the coupon's discount and number for submitting. The dialog's
                    // returned list then replaces the held list's contents.
                    couponAmount = dayCouponBean.getDiscountAmount();
                    useCouponNos = dayCouponBean.getCouponNo();
                    // Posts the view updates to the main thread, whatever thread the dialog
                    // listener runs on.
                    ConfirmOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_coupon.setText(value);
                            String orderAmount = dayRentCarAmountBean.getOrderAmount();
                            // Pay amount is the order amount minus the discount. For example,
                            // "300" minus 20.0 gives "280.0", and picking the zero-discount
                            // "unselect" entry gives "300.0".
                            membernord = String.valueOf(Double.valueOf(orderAmount) - couponAmount.doubleValue());
                            tvPayamount.setText(membernord);
                            dayCouponBeens.clear();
                            dayCouponBeens.addAll(s);
                        }
                    });
                }
            });
        } else {
            CommUtil.showToast(ConfirmOrderActivity.this, "抱歉，无可用优惠劵");
        }

    }

    /**
     * Keeps flag equal to the box state, which goPayAmount checks before anything else.
     */
    @OnCheckedChanged(R.id.iv2)
    void onCheckedChanged(boolean isOn) {
        if (isOn) {
            flag = true;
        } else {
            flag = false;
        }
    }

    @OnClick(R.id.tv_rule)
    void showRule() {
        // Opens the rules page in DayWebViewActivity with from=1.
        Intent intent = new Intent(this, DayWebViewActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * Ends loading whatever the outcome. A failed response changes no fields or views.
     */
    @Override
    public void showRentCarAmount(RspModel<DayRentCarAmountBean> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            dayRentCarAmountBean = rspModel.getData();
            // price and carPrice both come out as the non-deductible rate times days. For example,
            // "30" with 2 days gives 60.0.
            price = Double.valueOf(dayRentCarAmountBean.getNonDeductible()); //免赔额
            price = price * days;
            tvSdewAmount.setText(dayRentCarAmountBean.getNonDeductible() + " * " + days); //免赔费
            carPrice = Double.valueOf(dayRentCarAmountBean.getNonDeductible()) * days;
            tv_sdew_allamount.setText(String.valueOf(carPrice));
            tvOrderamount.setText("¥" + dayRentCarAmountBean.getOrderAmount());  //合计费用
            content = dayRentCarAmountBean.getContent();
            // Each "|" in the hint text becomes a CRLF line break.
            content = content.replace("|", "\r\n");
            tv_hint.setText(content);
            // Only the first quote, before the switch is touched, resets price to 0 and takes the
            // coupon list from the response. It then appends a zero-discount "unselect" entry
            // whose last constructor argument is 0 when coupons came back and 1 when none did.
            if (isClickPayAmount.equals("")) {
                price = 0;
                dayCouponBeens = dayRentCarAmountBean.getCouponList();
                DayCouponBean dayCouponBean;
                if (dayCouponBeens.size() > 0) {
                    dayCouponBean = new DayCouponBean("", getResources().getString(cn.com.gallelia.dayrent.R.string.day_unselectcoupon), 0,"",Double.valueOf(0), 0);
                } else {
                    dayCouponBean = new DayCouponBean("", getResources().getString(cn.com.gallelia.dayrent.R.string.day_unselectcoupon), 0,"",Double.valueOf(0), 1);
                }
                dayCouponBeens.add(dayCouponBean);
            }
            // Replaces the insurance rate passed in with the quote's per-day rate and redraws the
            // same two insurance lines.
            insurance = dayRentCarAmountBean.getInsuranceOfDay();
            if (insurance != null) {
                tv_insurance_amount.setText(insurance + " * " + days); // 保险费
                double v = Double.valueOf(insurance) * days;
                tv_insurance_allamount.setText(String.valueOf(v));
            }


            // All three cases keep the per-day fee visible. When the switch is off or untouched
            // the total shows "0", and when it is on it keeps carPrice from above.
            if (isClickPayAmount.equals("0")) {
                tvSdewAmount.setVisibility(View.VISIBLE);
                tv_sdew_allamount.setText("0");
            } else if (isClickPayAmount.equals("1")) {
                tvSdewAmount.setVisibility(View.VISIBLE);
            } else {
                tvSdewAmount.setVisibility(View.VISIBLE);
                tv_sdew_allamount.setText("0");
            }
            // Runs on every successful quote over the list held at that time. The first entry with
            // isDefault 1 is moved to the front, and the break stops after that single move.
            // Because of this, a later quote resets couponAmount, useCouponNos and the pay amount
            // to that entry.
            for (int i = 0; i < dayCouponBeens.size(); i++) {
                DayCouponBean dayCouponBean = dayCouponBeens.get(i);
                if (dayCouponBean.getIsDefault() == 1) {
                    dayCouponBeens.remove(i); // 将第i个删除掉i ， 第i+1个元素就会自动前移到第i的位置
                    dayCouponBeens.add(0, dayCouponBean); // 将第i个元素添加到当前的第一个位置
                    // If that front entry is the list's only element, the coupon row shows the
                    // no-coupon text and stops responding to taps.
                    if (dayCouponBeens.size() > 1) {
                        tv_coupon.setText(dayCouponBeens.get(0).getTitle());
                        rl_coupon.setClickable(true);

                    } else {
                        tv_coupon.setText("暂无优惠劵");
                        rl_coupon.setClickable(false);

                    }
                    couponAmount = dayCouponBeens.get(0).getDiscountAmount();
                    useCouponNos = dayCouponBeens.get(0).getCouponNo();
                    // Pay amount is the order amount minus the front entry's discount.
                    membernord = String.valueOf(Double.valueOf(dayRentCarAmountBean.getOrderAmount()) - dayCouponBeens.get(0).getDiscountAmount());
                    tvPayamount.setText(membernord);
                    break;
                }

            }


        }

    }

    /**
     * On success, opens PayAmountActivity with type 4, page 2, the amount and the new order
     * number, sets RESULT_OK and closes this screen.
     */
    @Override
    public void showOrderCommit(RspModel<DayOrderBean> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            DayOrderBean dayOrderBean = rspModel.getData();
            Intent intent = new Intent(ConfirmOrderActivity.this, PayAmountActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("page", 2);
            // When no coupon amount was ever set, the order amount is parsed and turned back into
            // text, so "300" is sent as "300.0".
            intent.putExtra("orderAmount", membernord != null ? membernord : String.valueOf(Double.valueOf(dayRentCarAmountBean.getOrderAmount())));
            intent.putExtra("orderNo", dayOrderBean.getOrderNo());
            startActivityForResult(intent, 5);
            setResult(RESULT_OK);
            finish();
        } else {
            // Code 0 closes this screen after the message, and code 2 offers the order list. Any
            // other failure code shows the message as a toast.
            if (rspModel.getCode() == 0) {
                DialogUtil.showHintDialog2(this, rspModel.getMsg(), new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else if (rspModel.getCode() == 2) {
                DialogUtil.showHintDialog(this, rspModel.getMsg(), new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        startActivity(new Intent(ConfirmOrderActivity.this, DayOrderListActivity.class));
                    }

                    @Override
                    public void onClose(View view) {

                    }
                });
            } else {
                CommUtil.showToast(this, rspModel.getMsg());
            }

        }
    }

    /**
     * After the base handling, posts TypedHolder(6, false) on the default EventBus, then shows the
     * message in a dialog whose confirm opens LoginActivity.
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new TypedHolder(6, Boolean.valueOf(false)));
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(ConfirmOrderActivity.this, LoginActivity.class));
            }
        });

    }

}
