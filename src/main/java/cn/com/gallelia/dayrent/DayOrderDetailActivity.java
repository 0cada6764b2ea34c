/*
 * Shows one day-rental order. It loads the order through OrderDetailContract.Presenter and fills
 * the screen from the result, lets the user pay or cancel, and reports status changes on EventBus.
 * Each onResume asks the presenter for the order named by orderNo. The presenter answers through
 * showOrderDetail, which hands the response to a Handler so that all view updates happen in
 * handleMessage. Cancelling runs through the popup menu, a confirm dialog, Handler message 0 and
 * requestOrderCancel. A successful cancel asks for the detail again, so the screen redraws with
 * the new status.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.OrderDetailContract;
import cn.com.gallelia.day_factory.presenter.OrderDetailPresenter;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayOrderCancleBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderDetailBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the View2 side of the order-detail contract, and its presenter is created
 * through createPresenterProvider.
 */
public class DayOrderDetailActivity extends PresenterActivity<OrderDetailContract.Presenter> implements
        OrderDetailContract.View2 {

    /**
     * ButterKnife injects each field from the id in its annotation. That id, not the field name,
     * tells which layout view the field holds.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.tv_allcost)
    TextView tvAllcost;
    @BindView(R.id.tv_realpay)
    TextView tvRealpay;
    @BindView(R.id.rl_controlorder)
    RelativeLayout rlControlorder;
    @BindView(R.id.rl_realpay)
    RelativeLayout rlRealpay;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_before_return)
    TextView tvBeforeReturn;
    @BindView(R.id.rl_outtime_returnamount)
    RelativeLayout rlOuttimeReturnamount;
    @BindView(R.id.iv_outtime_returnamount)
    ImageView ivOuttimeReturnamount;
    @BindView(R.id.tv_outtime_returnamount)
    TextView tvOuttimeReturnamount;
    @BindView(R.id.rl_before_deduct)
    RelativeLayout rlBeforeDeduct;
    @BindView(R.id.iv_before_deduct)
    ImageView ivBeforeDeduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_tc)
    TextView tvAddressTc;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.ll_costdetail)
    LinearLayout llCostdetail;
    @BindView(R.id.tv_before_deduct)
    TextView tvBeforeDeduct;
    @BindView(R.id.rl_before_return)
    RelativeLayout rlBeforeReturn;
    @BindView(R.id.iv_before_return)
    ImageView ivBeforeReturn;
    @BindView(R.id.tv_address_rc)
    TextView tvAddressRc;
    @BindView(R.id.ll_canclerule)
    LinearLayout ll_canclerule;
    @BindView(R.id.tv_md_rc)
    TextView tvMdRc;
    @BindView(R.id.tv_cost_sdew)
    TextView tvCostSdew;
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    @BindView(R.id.tv_cost_rentcar)
    TextView tvCostRentcar;
    @BindView(R.id.ll_allcost)
    LinearLayout llAllcost;
    @BindView(R.id.tv_md_tc)
    TextView tvMdTc;
    @BindView(R.id.tv_cost_premium)
    TextView tvCostPremium;
    @BindView(R.id.ll_cost_sdew)
    LinearLayout llCostSdew;
    @BindView(R.id.tv_carconfiguration)
    TextView tvCarconfiguration;
    @BindView(R.id.ll_cost_premium)
    LinearLayout llCostPremium;
    @BindView(R.id.tv_week_hhmm_tc)
    TextView tvWeekHhmmTc;
    @BindView(R.id.ll_cost_rentcar)
    LinearLayout llCostRentcar;
    @BindView(R.id.iv_caricon)
    ImageView ivCaricon;
    @BindView(R.id.tv_orderamount)
    TextView tvOrderamount;
    @BindView(R.id.tv_week_hhmm_rc)
    TextView tvWeekHhmmRc;
    @BindView(R.id.tv_usecar_time)
    TextView tvUsecarTime;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_pre_authorization)
    TextView tvPreAuthorization;
    @BindView(R.id.tv_payamount)
    TextView tv_payamount;
    @BindView(R.id.tv_orderstates)
    TextView tvOrderstates;
    /**
     * The order number sent to the presenter. It starts empty, is filled from the launching Intent
     * in initData, and is overwritten by each successful detail response.
     */
    private String orderNo = "";
    private DayOrderDetailBean orderDetail;
    /**
     * The split take and return date and time are kept in fields. A response without a take or
     * return time therefore keeps the values shown by the previous refresh.
     */
    private String takeCarDate = "";
    private String takeCarTime = "";
    private String returnCarDate = "";
    private String returnCarTime = "";
    /**
     * Statuses seen on the previous successful load. They start null, so the first load never
     * counts as a status change.
     */
    private String lastOrderStatus = null;
    private String lastPayStatus = null;
    private String orderStatus;
    private String payStatus;
    private String takeCarMemo;

    private int screenHeight;
    /**
     * Raw amount strings from the last response. Each one decides whether its fee row is shown.
     */
    private String overtimeCharge;
    private String serviceFeeAmount;
    private String returnAmount;

    /**
     * The base activity calls this to get its presenter, and the work is passed to
     * createPresenterProvider.
     */
    @Override
    protected OrderDetailContract.Presenter createPresenter()
    {
        return createPresenterProvider();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The order is reloaded every time the screen comes back, for example after returning from the
     * payment screen. The loading indicator started here is ended in Handler case 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoadingTool.StartLoading(this);
        ((OrderDetailContract.Presenter) presenter).requestOrderDetail(orderNo);
    }

    /**
     * A new OrderDetailPresenter is built with this activity as its view, so its callbacks come
     * back to showOrderDetail, showOrderCancel and showMessage.
     */
    protected OrderDetailContract.Presenter createPresenterProvider() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.dayrent.R.layout.activity_dayorderdetail;
    }

    /**
     * The order number comes from the "orderNo" extra of the launching Intent. Screen height is
     * read from the default display's metrics in pixels.
     */
    @Override
    protected void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
    }

    /**
     * The menu icon starts visible. Handler case 1 hides it again for every status except pending
     * payment.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("订单详情");
        iv_menu.setVisibility(View.VISIBLE);

    }

    protected void initListener() {
    }


    /**
     * Payment is opened only once a detail has loaded. It passes the payable amount and order
     * number together with the fixed extras type 4 and page 1.
     */
    @OnClick(R.id.btn_pay)
    void payAmount() {
        if(orderDetail!=null) {
            Intent intent1 = new Intent(this, PayAmountActivity.class);
            intent1.putExtra("type", 4);
            intent1.putExtra("page", 1);
            intent1.putExtra("orderAmount", orderDetail.getPayableAmount());
            intent1.putExtra("orderNo", orderDetail.getOrderNo());
            startActivity(intent1);
        }
    }

    /**
     * The rule page is a DayWebViewActivity started with the extra from = 1.
     */
    @OnClick(R.id.tv_rule)
    void showRule() {
        Intent intent=new Intent(this,DayWebViewActivity.class);
        intent.putExtra("from",1);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * The popup menu is anchored to the menu icon.
     */
    @OnClick(R.id.iv_menu)
    void menu(){
        showMenu(iv_menu);
    }


    /**
     * Inflates the menu layout into a PopupWindow. Its cancel entry opens a confirm dialog, and a
     * confirmed cancel is passed to the Handler as message 0 instead of calling the presenter
     * directly.
     */
    private void showMenu(final View view) {

        View popView = LayoutInflater.from(this).inflate(cn.com.gallelia.dayrent.R.layout.layout_menu_popwindow, null);
        // The fourth argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.findViewById(cn.com.gallelia.dayrent.R.id.tv_cancleorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text comes from the day_cancleorder string resource.
                String content=getResources().getString(cn.com.gallelia.dayrent.R.string.day_cancleorder);
                DialogUtil.showHintDialog(DayOrderDetailActivity.this, content, new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Without a loaded order there is nothing to cancel, so confirming does
                        // nothing and the popup stays open.
                        if(orderDetail!=null) {
                            handler.sendEmptyMessage(0);
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onClose(View v) {
                    }
                });
            }
        });
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The popup gets an empty background drawable. PopupWindow is given a background so that
        // touches outside it can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is placed 10 pixels below the anchor and centred horizontally on it.
        popupWindow.showAsDropDown(view, 0, 10, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The response goes to the Handler as message 1, so the detail is parsed and applied in
     * handleMessage.
     */
    @Override
    public void showOrderDetail(RspModel<DayOrderDetailBean> detailBeanRspModel) {
        Message msg=new Message();
        msg.what=1;
        msg.obj=detailBeanRspModel;
        handler.sendMessage(msg);
    }

    /**
     * Only a successful cancel triggers a reload. The reloaded detail then shows the new status
     * and, through the status comparison, posts the change event.
     */
    @Override
    public void showOrderCancel(RspModel<DayOrderCancleBean> cancleBeanRspModel) {
        if (cancleBeanRspModel.success()) {
            ((OrderDetailContract.Presenter) presenter).requestOrderDetail(orderNo);
        }
    }

    /**
     * After the base handling, a TypedHolder(6, false) is posted on the default EventBus
     * and the message is shown in a one-button dialog.
     */
    @Override
    public void  showMessage(String str) {
        super.showMessage(str);
        EventBus.getDefault().post(new TypedHolder(6,false));
        DialogUtil.showHintDialog2(this,str,new DialogUtil. OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // Confirming opens LoginActivity, sets result code 2 for the caller and closes
                // this screen.
                Intent intent = new Intent(DayOrderDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                setResult(2);
                finish();
            }
        });

    }

    /**
     * The Handler is created with the activity, so both messages run on that thread's Looper. Case
     * 0 starts a cancel and case 1 applies a detail response.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //请求取消订单
                    ((OrderDetailContract.Presenter) presenter).requestOrderCancel(orderDetail.getOrderNo());
                    break;
                case 1:
                    RspModel rspModel = (RspModel) msg.obj;
                    // The loading indicator from onResume is ended before the success check, so a
                    // failed response also stops it.
                    LoadingTool.EndLoading();
                    if (rspModel.success()) {
                        // The loaded detail replaces the stored one. payAmount and the cancel flow
                        // read that stored copy.
                        orderDetail = (DayOrderDetailBean) rspModel.getData();
                        if (orderDetail != null) {
                            // Glide loads the car model photo into ivCaricon, and day_car_default
                            // is the placeholder.
                            Glide.with(DayOrderDetailActivity.this).load(orderDetail.getCarModelPhoto()).placeholder(cn.com.gallelia.dayrent.R.drawable.day_car_default).into(ivCaricon);
                            // The configuration line is built as box, displacement and gearbox,
                            // then seats. For example, values A, B, C and D display as "A  |  B C
                            // |  D".
                            tvCarconfiguration.setText(orderDetail.getBoxType()+ "  |  " + orderDetail.getDisplacement() +" "+ orderDetail.getGearBox() + "  |  " + orderDetail.getSeatNumber());
                            tvCarbrand.setText(orderDetail.getCarModelName());
                            // The order number from the response replaces the one from the Intent,
                            // and later reloads use it.
                            orderNo = orderDetail.getOrderNo();
                            tvOrderno.setText("订单号：" + orderNo);
                            tvAddressTc.setText(orderDetail.getTakeParkName());
                            tvAddressRc.setText(orderDetail.getTerminalParkName());
                            tvUsecarTime.setText(orderDetail.getOrderDuration() + "天");
                            String takeTime = orderDetail.getTakeCarTime();
                            String returnTime = orderDetail.getReturnCarTime();
                            // A time string is split on its first space. The date part loses its
                            // first five characters and the rest becomes the time, so "yyyy-MM-dd
                            // HH:mm" gives "MM-dd" and "HH:mm".
                            if (!TextUtils.isEmpty(takeTime)) {
                                takeCarDate = (takeTime.split(" ")[0]).substring(5);
                                takeCarTime = takeTime.split(" ")[1];
                            }
                            if (!TextUtils.isEmpty(returnTime)) {
                                returnCarDate = (returnTime.split(" ")[0]).substring(5);
                                returnCarTime = returnTime.split(" ")[1];
                            }
                            tvMdTc.setText(takeCarDate);
                            tvMdRc.setText(returnCarDate);
                            tvWeekHhmmTc.setText(orderDetail.getTakeCarDayOfWeek() + " " + takeCarTime);
                            tvWeekHhmmRc.setText(orderDetail.getReturnDayOfWeek() + " " + returnCarTime);

                            orderStatus = orderDetail.getOrderStatus();
                            payStatus = orderDetail.getPayStatus();

                            // The scroll view's layout params are changed in place. The bottom
                            // margin below is 48 dp only while the pay bar is shown, and 0 in
                            // every other state.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                            // The pay bar is hidden first and shown again only in the
                            // pending-payment branch, so it never stays visible after a status
                            // change.
                            rlControlorder.setVisibility(View.GONE);
                            if (orderStatus.equals("1")) {
                                // Order status "1" with pay status "0" is the pending-payment
                                // state. Only this branch shows the pay bar, the cancel-rule link
                                // and the menu that leads to cancelling.
                                if (payStatus.equals("0")) {
                                    tvOrderstates.setText("待支付");
                                    tvOrderstates.setBackgroundResource(cn.com.gallelia.dayrent.R.color.color_000000);
                                    ll_hint.setVisibility(View.VISIBLE);
                                    rlControlorder.setVisibility(View.VISIBLE);
                                    ll_canclerule.setVisibility(View.VISIBLE);
                                    params.bottomMargin = DensityUtil.dip2px(DayOrderDetailActivity.this, 48);
                                    iv_menu.setVisibility(View.VISIBLE);
                                }else if(payStatus.equals("1")) {
                                    tvOrderstates.setText("预约成功");
                                    ll_hint.setVisibility(View.VISIBLE);
                                    ll_canclerule.setVisibility(View.GONE);
                                    tvOrderstates.setBackgroundResource(cn.com.gallelia.dayrent.R.color.gray_A9A9A9);
                                    params.bottomMargin = DensityUtil.dip2px(DayOrderDetailActivity.this, 0);
                                    iv_menu.setVisibility(View.GONE);
                                }
                                // For order status "1" the paid-amount row is shown whatever the
                                // pay status is.
                                rlRealpay.setVisibility(View.VISIBLE);
                                tvRealpay.setText("¥" + orderDetail.getPayableAmount());
                            }
                            else if(orderStatus.equals("2")) {
                                ll_hint.setVisibility(View.GONE);
                                ll_canclerule.setVisibility(View.GONE);
                                tvOrderstates.setText("进行中");
                                iv_menu.setVisibility(View.GONE);
                                tvOrderstates.setBackgroundResource(cn.com.gallelia.dayrent.R.color.color_000000);
                                params.bottomMargin = DensityUtil.dip2px(DayOrderDetailActivity.this, 0);
                                rlRealpay.setVisibility(View.VISIBLE);
                                tvRealpay.setText("¥" + orderDetail.getPayableAmount());
                            } else if(orderStatus.equals("3")) {
                                ll_hint.setVisibility(View.GONE);
                                ll_canclerule.setVisibility(View.GONE);
                                tvOrderstates.setText("已完成");
                                iv_menu.setVisibility(View.GONE);
                                tvOrderstates.setBackgroundResource(cn.com.gallelia.dayrent.R.color.gray_A9A9A9);
                                params.bottomMargin = DensityUtil.dip2px(DayOrderDetailActivity.this, 0);
                                rlRealpay.setVisibility(View.VISIBLE);
                                tvRealpay.setText("¥" + orderDetail.getPayableAmount());
                            } else if(orderStatus.equals("4")) {

                                ll_hint.setVisibility(View.GONE);
                                ll_canclerule.setVisibility(View.GONE);
                                tvOrderstates.setText("已取消");
                                iv_menu.setVisibility(View.GONE);
                                tvOrderstates.setBackgroundResource(cn.com.gallelia.dayrent.R.color.gray_A9A9A9);
                                params.bottomMargin = DensityUtil.dip2px(DayOrderDetailActivity.this, 0);
                                rlRealpay.setVisibility(View.GONE);
                            }


                            // Event 15 is posted on EventBus when the order status or
                            // the pay status differs from the last load. For example, a cancel
                            // that moves "1"/"0" to "4"/"0" posts it once, while the first load
                            // never does.
                            if (lastOrderStatus != null && lastPayStatus != null) {
                                if (!lastOrderStatus.equals(orderStatus)) {
                                    EventBus.getDefault().post(new TypedHolder(15));
                                } else if (!lastPayStatus.equals(payStatus)) {
                                    EventBus.getDefault().post(new TypedHolder(15));
                                }
                            }
                            // In the memo, each "|" becomes a CRLF line break, so "A|B" shows on
                            // two lines in the hint.
                            takeCarMemo = orderDetail.getTakeCarMemo();
                            if (takeCarMemo != null) {
                                takeCarMemo = takeCarMemo.replace("|", "\r\n");
                            }
                            tv_hint.setText(takeCarMemo);

                            // The coupon row and its icon appear only when the parsed discount is
                            // above zero. For example, "0.00" hides them and "5" shows "¥5".
                            String discountAmount = orderDetail.getDiscountAmount();
                            if (!TextUtils.isEmpty(discountAmount) && Double.parseDouble(discountAmount) > 0.0) {
                                rlCoupon.setVisibility(View.VISIBLE);
                                ivCoupon.setVisibility(View.VISIBLE);
                                tv_coupon.setText("¥"+discountAmount);
                            } else {
                                rlCoupon.setVisibility(View.GONE);
                                ivCoupon.setVisibility(View.GONE);
                            }
                            // The current statuses are stored only after the comparison above, so
                            // the next load is compared with this one.
                            lastOrderStatus = orderStatus;
                            lastPayStatus = payStatus;

                            // The deposit, order amount, rental, regardless-franchise and
                            // insurance values are shown as sent, with a "¥" prefix. The order
                            // amount fills both tvOrderamount and tvAllcost.
                            tvPreAuthorization.setText("¥" + orderDetail.getDeposit());
                            tvOrderamount.setText("¥" + orderDetail.getOrderAmount());
                            tvAllcost.setText("¥" + orderDetail.getOrderAmount());
                            tvCostRentcar.setText("¥" + orderDetail.getCarRentalAmount());
                            tvCostSdew.setText("¥" + orderDetail.getRegardlessFranchise());
                            tvCostPremium.setText("¥" + orderDetail.getInsurance());
                            // The payable amount is written to tv_payamount without a currency
                            // prefix.
                            tv_payamount.setText(orderDetail.getPayableAmount());
                            overtimeCharge = orderDetail.getOvertimeCharge();
                            serviceFeeAmount = orderDetail.getServiceFeeAmount();
                            returnAmount = orderDetail.getReturnAmount();
                            // The overtime row shows only for a non-null value that parses above
                            // zero. For example, "12.5" shows "¥12.5", while null or "0" hides the
                            // row and clears its text.
                            if (overtimeCharge != null) {
                                if (Double.parseDouble(overtimeCharge) <= 0) {
                                    rlOuttimeReturnamount.setVisibility(View.GONE);
                                    ivOuttimeReturnamount.setVisibility(View.GONE);
                                    tvOuttimeReturnamount.setText("");
                                } else {
                                    rlOuttimeReturnamount.setVisibility(View.VISIBLE);
                                    ivOuttimeReturnamount.setVisibility(View.VISIBLE);
                                    tvOuttimeReturnamount.setText("¥" + overtimeCharge);
                                }
                            } else {
                                rlOuttimeReturnamount.setVisibility(View.GONE);
                                ivOuttimeReturnamount.setVisibility(View.GONE);
                                tvOuttimeReturnamount.setText("");
                            }
                            // The service-fee row and its icon follow the same rule as overtime:
                            // shown with "¥" only when the amount parses above zero, otherwise
                            // hidden and cleared.
                            if (serviceFeeAmount != null) {
                                if (Double.parseDouble(serviceFeeAmount) <= 0) {
                                    rlBeforeDeduct.setVisibility(View.GONE);
                                    ivBeforeDeduct.setVisibility(View.GONE);
                                    tvBeforeDeduct.setText("");
                                } else {
                                    rlBeforeDeduct.setVisibility(View.VISIBLE);
                                    ivBeforeDeduct.setVisibility(View.VISIBLE);
                                    tvBeforeDeduct.setText("¥" + serviceFeeAmount);
                                }
                            } else {
                                rlBeforeDeduct.setVisibility(View.GONE);
                                ivBeforeDeduct.setVisibility(View.GONE);
                                tvBeforeDeduct.setText("");
                            }
                            // The return-amount row works the same way: it is shown only for a
                            // positive parsed value, and a null or non-positive value hides it and
                            // empties tvBeforeReturn.
                            if (returnAmount != null) {
                                if (Double.parseDouble(returnAmount) <= 0) {
                                    rlBeforeReturn.setVisibility(View.GONE);
                                    ivBeforeReturn.setVisibility(View.GONE);
                                    tvBeforeReturn.setText("");
                                } else {
                                    rlBeforeReturn.setVisibility(View.VISIBLE);
                                    ivBeforeReturn.setVisibility(View.VISIBLE);
                                    tvBeforeReturn.setText("¥" + returnAmount);
                                }
                            } else {
                                rlBeforeReturn.setVisibility(View.GONE);
                                ivBeforeReturn.setVisibility(View.GONE);
                                tvBeforeReturn.setText("");
                            }
                        }
                    }
                    break;
            }
        }
    };
}
