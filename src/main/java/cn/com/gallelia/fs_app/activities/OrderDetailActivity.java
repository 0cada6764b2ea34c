/*
 * Shows one trip order's charges and status, picking an in-progress, awaiting-payment or paid
 * layout, and offers comment, pay, fee-detail and red-packet share actions. Loading runs as a
 * chain of presenter callbacks: initData asks the presenter to apply the share/balance deduction,
 * showShareOrder then requests the red-packet share config, showHongBaoShare requests the trip
 * order, and showTripOrder hands the bean to renderOrder. The order number and the "from" value
 * come from the launching Intent in initCityCache, and every query reuses them. shareEnabled,
 * hongBaoShare and showHongBao are shared state that renderOrder reads to decide whether the share
 * rows and the red-packet dialog appear. onActivityResult runs the trip query again after a
 * comment or a successful payment.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.HongBaoShareBean;
import cn.com.gallelia.dpfs.common.bean.ShareBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.ShareUtil;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.fs_factory.presenter.OrderShareContract;
import cn.com.gallelia.fs_factory.presenter.OrderSharePresenter;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends PresenterActivity<OrderShareContract.Presenter> implements OrderShareContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_has_hongbao)
    LinearLayout llHasHongbao;
    @BindView(R.id.ll_finishpark)
    LinearLayout llFinishpark;
    @BindView(R.id.ll_duration2)
    LinearLayout llDuration2;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_miles)
    TextView tvMiles;
    @BindView(R.id.tv_grade_discount2)
    TextView tvGradeDiscount2;
    @BindView(R.id.ll_grade_discount2)
    LinearLayout llGradeDiscount2;
    @BindView(R.id.ll_godetail)
    LinearLayout llGodetail;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.tv_moneydetail)
    TextView tvMoneydetail;
    @BindView(R.id.tv_2_allmoney)
    TextView tv2Allmoney;
    @BindView(R.id.tv_2_ceil1)
    TextView tv2Ceil1;
    @BindView(R.id.tv_2_ceil2)
    TextView tv2Ceil2;
    @BindView(R.id.ll_ceil)
    LinearLayout llCeil;
    @BindView(R.id.tv_grade_discount)
    TextView tvGradeDiscount;
    @BindView(R.id.tv_2_finishpark)
    TextView tv2Finishpark;
    @BindView(R.id.tv_2_balance)
    TextView tv2Balance;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_2_start)
    TextView tv2Start;
    @BindView(R.id.tv_2_startpark)
    TextView tv2Startpark;
    @BindView(R.id.ll_startpark)
    LinearLayout llStartpark;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_waitpay)
    LinearLayout llWaitpay;
    @BindView(R.id.ll_payed)
    LinearLayout llPayed;
    @BindView(R.id.ll_paytype)
    LinearLayout llPaytype;
    @BindView(R.id.tv_2_paytype)
    TextView tv2Paytype;
    @BindView(R.id.tv_2_payed)
    TextView tv2Payed;
    @BindView(R.id.ll_duration)
    LinearLayout llDuration;
    @BindView(R.id.tv_2_duration1)
    TextView tv2Duration1 ;
    @BindView(R.id.tv_2_duration2)
    TextView tv2Duration2 ;
    @BindView(R.id.ll_mile)
    LinearLayout llMile;
    @BindView(R.id.tv_2_mile1)
    TextView tv2Mile1 ;
    @BindView(R.id.tv_2_mile2)
    TextView tv2Mile2 ;
    @BindView(R.id.ll_ispayed)
    LinearLayout llIspayed;
    @BindView(R.id.tv_2_privilege)
    TextView tv2Privilege;
    @BindView(R.id.ll_privilege2)
    LinearLayout ll_privilege2;
    @BindView(R.id.ll_mile2)
    LinearLayout llMile2;
    @BindView(R.id.ll_waitpay_balance)
    LinearLayout llWaitpayBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance ;
    @BindView(R.id.ll_grade_discount)
    LinearLayout llGradeDiscount;
    @BindView(R.id.tv_shouldpay)
    TextView tvShouldpay;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_share)
    LinearLayout shareLayout;
    @BindView(R.id.ll_addfee)
    LinearLayout llAddfee;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.tv_2_addfee)
    TextView tv2Addfee;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.ll_privilege)
    LinearLayout llPrivilege;
    @BindView(R.id.btn_gopay)
    Button btnGopay;
    @BindView(R.id.order_comment)
    TextView comment;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;

    /**
     * View states chosen by renderOrder. REQUEST_PAY is the request code for the payment screen,
     * while the comment screen uses the literal 6 in both goComment and onActivityResult.
     */
    private final int STATE_ONGOING = 1;
    private final int STATE_RETURNED = 2;
    private final int STATE_PENDING_PAY = 3;
    private final int STATE_DETAIL = 4;
    private final int REQUEST_PAY = 5;
    /**
     * -1 matches no case in renderOrder's switch, so until an order status maps to a state,
     * nothing beyond the share and comment rows is laid out.
     */
    private int state = -1;
    /**
     * Mirrors the order's isCommented value (0 is false, 1 is true) and is forwarded to the
     * comment screen.
     */
    private boolean isCommented = false;
    /**
     * One-shot guard for the red-packet dialog. It is cleared the first time the paid-detail state
     * renders and set again only after a successful payment, so the dialog can appear once more.
     */
    private boolean showHongBao = true;
    /**
     * True only when the last red-packet share query returned code 1. It gates the share button,
     * the share row label, the unpaid red-packet hint and the red-packet dialog.
     */
    private boolean shareEnabled = false;

    /**
     * Launch source read from the "from" extra, or -1 if absent. A value of 2 changes the title to
     * a return-success title. Both 2 and 5, which is set after payment, allow the red-packet
     * dialog.
     */
    private int from;
    private String orderNo;
    private TripOrderBean orderBean;
    /**
     * Last red-packet share response. Its data supplies the share title, text, icon, base URL and
     * the packet count shown in the dialog.
     */
    private RspModel<HongBaoShareBean> hongBaoShare;
    private int shareFlag;

    @Override
    protected OrderShareContract.Presenter createPresenter() {
        // Builds its presenter through newPresenter. The other methods cast presenter to
        // OrderShareContract.Presenter, so an override of newPresenter must return that type.
        return newPresenter();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_orderdetail;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // Runs before initData, which needs orderNo for the first presenter call. A missing extra
        // leaves orderNo null and from at -1.
        orderNo = this.getIntent().getStringExtra("orderNo");
        from = this.getIntent().getIntExtra("from", -1);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // For from 2, the title set here survives the pending-pay render, which skips its own
        // title when from is 2. The other states overwrite it.
        if (from == 2){
            tvTitle.setText("还车成功");
        }
    }

    @Override
    protected void initData() {
        // Starts the load chain. The share-order response always leads to the red-packet query and
        // then the trip query, so the order is drawn only after both earlier calls have answered.
        super.initData();
        ((OrderShareContract.Presenter) presenter).shareOrder(orderNo);
    }

    protected OrderShareContract.Presenter newPresenter() {
        return new OrderSharePresenter(this);
    }

    //跳转到评价界面
    @OnClick(2131689734)
    void goComment() {
        // Request code 6 is matched in onActivityResult. Result 1 reloads the order so the comment
        // state is current, and result 2 closes this screen.
        Intent intent = new Intent(this, OrderCommentActivity.class);
        intent.putExtra("mOrderNo", orderNo);
        intent.putExtra("isComment", isCommented);
        startActivityForResult(intent, 6);
    }

    //跳转到支付
    @OnClick(2131689750)
    void gopay() {
        // Does nothing until showTripOrder has stored an order. The whole bean is passed with type
        // 1, and a result of 1 from the payment screen triggers the post-payment reload.
        if (this.orderBean != null) {
            Intent intent = new Intent(this, PayAmountActivity.class);
            intent.putExtra("order", orderBean);
            intent.putExtra("type", 1);
            startActivityForResult(intent, REQUEST_PAY);
        }
    }

    //分享红包
    @OnClick(2131689732)
    void share() {
        // Reads hongBaoShare, which is stored in the same callback that sets shareEnabled. The
        // share link is the returned base URL with this order appended, so base U and order N give
        // U?orderNo=N. When sharing is off, only a "not yet open" toast is shown.
        if (shareEnabled) {
            ShareBean shareBean = new ShareBean();
            shareBean.setContent(hongBaoShare.getData().getOrderShareMemo());
            shareBean.setTitle(hongBaoShare.getData().getOrderShareName());
            shareBean.setUrl(hongBaoShare.getData().getOrderShareUrl() + "?orderNo=" + orderNo);
            shareBean.setImageUrl(hongBaoShare.getData().getOrderShareIconUrl());
            ShareUtil.openShare(this, shareBean);
        } else {
            CommUtil.showToast(this.getApplicationContext(), "功能暂未开放");
        }
    }

    //跳转到费用明细
    @OnClick(2131689742)
    void goDetail() {
        // Ignored before the order has loaded. The fee-detail screen receives the same bean under
        // the key "orderbean".
        if (this.orderBean != null) {
            Intent intent = new Intent(this, OrderChargeDetailActivity.class);
            intent.putExtra("orderbean", orderBean);
            startActivity(intent);
        }
    }

    @Override
    public void showShareOrder(RspModel<Object> rspModel) {
        // On success, the deducted amount from the response data is spliced into the hint, so data
        // 12.5 gives a message ending in "12.5元". Codes 2, 3 and 0 show nothing. Whatever the
        // outcome, the red-packet query follows, so a failed deduction never stops the order from
        // loading.
        if (rspModel.success()) {
            String message = "该订单已成功从您的账户余抵扣" + rspModel.getData() + "元";
            DialogUtil.showHintDialog3(OrderDetailActivity.this,
                    message, new DialogUtil.OnDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {

                        }
                    });
        } else if (rspModel.getCode() == 2) {
        } else if (rspModel.getCode() == 3) {
        } else if (rspModel.getCode() == 0) {
        }

        ((OrderShareContract.Presenter) presenter).queryHongBaoShare(orderNo);
    }

    @Override
    public void showTripOrder(RspModel<TripOrderBean> rspModel) {
        // A null response or null data is ignored, leaving any earlier bean and layout in place.
        if (rspModel != null && rspModel.getData() != null) {
            this.orderBean = rspModel.getData();
            // Values other than 0 and 1 leave isCommented unchanged. Only 1 relabels the comment
            // button to "view comment".
            if (orderBean.getIsCommented() == 0) {
                isCommented = false;
            } else if (orderBean.getIsCommented() == 1) {
                isCommented = true;
                comment.setText("查看评价");
            }
            this.renderOrder(orderBean);
        }
    }

    @Override
    public void showHongBaoShare(RspModel<HongBaoShareBean> rspModel) {

        ((OrderShareContract.Presenter) presenter).queryTripOrder(orderNo);

        // renderOrder, reached from the trip response, reads both of these fields. Any code other
        // than 1 disables sharing, yet the response is still kept.
        shareEnabled = 1 == rspModel.getCode();
        hongBaoShare = rspModel;
    }


    private void renderOrder(TripOrderBean orderBean) {
        if (orderBean != null) {
            // The share label depends on shareEnabled. The comment and share rows start hidden and
            // are reopened only for a paid order with status 3.
            tvShare.setText(shareEnabled ? "分享获取红包" : "分     享");
            ll_comment.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            // Status 3 unpaid maps to pending pay, and status 3 paid maps to detail with the
            // comment row shown and the share row shown only if sharing is enabled. Status 4 maps
            // to detail and any other status to ongoing. Status 3 with a pay status other than 0
            // or 1 keeps the previous state, so on a first render the switch does nothing.
            if (orderBean.getOrderStatus() == 3) {
                if (orderBean.getPayStatus() == 0) {//未支付
                    state = STATE_PENDING_PAY;
                } else if (orderBean.getPayStatus() == 1) {//已支付
                    ll_comment.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
                    state = STATE_DETAIL;
                }
            } else if (orderBean.getOrderStatus() == 4) {//订单详情
                state = STATE_DETAIL;
            } else {
                state = STATE_ONGOING;
            }

            switch (state) {
                case STATE_ONGOING:  //进行中
                    tvTitle.setText("订单进行中");
                    llWaitpay.setVisibility(View.GONE);
                    llPayed.setVisibility(View.VISIBLE);
                    llIspayed.setVisibility(View.GONE);
                    // In the ongoing layout the running total is shown, and each fee row (cap,
                    // base, parking, service, insurance) appears only when its amount is above
                    // zero; a base fee of 0.0 hides that row. The paid-amount block stays hidden.
                    tv2Allmoney.setText(orderBean.getNowAmount() + "");

                    tv2Ceil1.setText("日封顶(" + orderBean.getDaySum() + "天)");
                    tv2Ceil2.setText(orderBean.getBillingCapPerDaySum() + "元");
                    llCeil.setVisibility(orderBean.getBillingCapPerDaySum() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Duration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(orderBean.getOrderDuration()) + ")");
                    tv2Mile1.setText("里程费(" + orderBean.getOrderMileage() + "公里)");
                    tv2Duration2 .setText(orderBean.getMinutesAmount() + "元");
                    tv2Mile2.setText(orderBean.getMileageAmount() + "元");

                    // When the order is discounted and the day-cap total is positive, the duration
                    // and mileage amounts are drawn struck through. The same check appears in the
                    // detail state.
                    if (orderBean.isDiscount() && orderBean.getBillingCapPerDaySum() > 0) {
                        tv2Duration2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv2Mile2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    tv2Start.setText(orderBean.getBaseFee() + "元");
                    llStart.setVisibility(orderBean.getBaseFee() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Startpark.setText(orderBean.getStartParkAmount() + "元");
                    llStartpark.setVisibility(orderBean.getStartParkAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Finishpark.setText(orderBean.getFinishParkAmount() + "元");
                    llFinishpark.setVisibility(orderBean.getFinishParkAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Addfee.setText(orderBean.getServiceFeeAmount() + "元");
                    llAddfee.setVisibility(orderBean.getServiceFeeAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tvInsurance.setText(orderBean.getRegardlessFranchise() + "元");
                    llInsurance.setVisibility(orderBean.getRegardlessFranchise() > 0.00 ? View.VISIBLE : View.GONE);

                    shareLayout.setVisibility(View.GONE);
                    break;
                case STATE_PENDING_PAY:  //待支付
                    // With from 2, the return-success title set in initWidget is kept.
                    if (from != 2){
                        tvTitle.setText("待支付");
                    }
                    llWaitpay.setVisibility(View.VISIBLE);
                    llPayed.setVisibility(View.GONE);
                    llIspayed.setVisibility(View.GONE);
                    // The payable amount is the headline. The member-level, coupon and
                    // package-minute discount rows are each prefixed with "-" and hidden when
                    // zero, so a member discount of 3.0 shows "-3.0元".
                    tvShouldpay.setText(orderBean.getPayableAmount() + "");
                    tvDuration.setText(TimeUtil.getDateFormatCountHour(orderBean.getOrderDuration()));
                    tvMiles.setText(orderBean.getOrderMileage() + "公里");
                    tvMoneydetail.setText(orderBean.getNowAmount() + "元  ");
                    llGradeDiscount.setVisibility(orderBean.getMemberLevelDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);
                    tvGradeDiscount.setText("-" + orderBean.getMemberLevelDiscountAmount() + "元");
                    tvPrivilege.setText("-" + orderBean.getDiscountAmount() + "元");
                    llPrivilege.setVisibility(orderBean.getDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);
                    tvBalance.setText("-" + orderBean.getPackMinutesDiscountAmount() + "元");
                    llWaitpayBalance.setVisibility(orderBean.getPackMinutesDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    // In this state the red-packet hint appears only when sharing is enabled.
                    llHasHongbao.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
                    break;
                case STATE_DETAIL: //订单详情
                    tvTitle.setText("订单详情");
                    llWaitpay.setVisibility(View.GONE);
                    llPayed.setVisibility(View.VISIBLE);
                    llIspayed.setVisibility(View.VISIBLE);
                    // The detail layout repeats the ongoing fee rows and adds the discount rows
                    // and the paid-amount block.
                    tv2Allmoney.setText(orderBean.getNowAmount() + "");

                    tv2Ceil1.setText("日封顶(" + orderBean.getDaySum() + "天)");
                    tv2Ceil2.setText(orderBean.getBillingCapPerDaySum() + "元");
                    llCeil.setVisibility(orderBean.getBillingCapPerDaySum() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Duration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(orderBean.getOrderDuration()) + ")");
                    tv2Mile1.setText("里程费(" + orderBean.getOrderMileage() + "公里)");
                    tv2Duration2 .setText(orderBean.getMinutesAmount() + "元");
                    tv2Mile2.setText(orderBean.getMileageAmount() + "元");

                    if (orderBean.isDiscount() && orderBean.getBillingCapPerDaySum() > 0) {
                        tv2Duration2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv2Mile2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    tv2Start.setText(orderBean.getBaseFee() + "元");
                    llStart.setVisibility(orderBean.getBaseFee() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Startpark.setText(orderBean.getStartParkAmount() + "元");
                    llStartpark.setVisibility(orderBean.getStartParkAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Finishpark.setText(orderBean.getFinishParkAmount() + "元");
                    llFinishpark.setVisibility(orderBean.getFinishParkAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Addfee.setText(orderBean.getServiceFeeAmount() + "元");
                    llAddfee.setVisibility(orderBean.getServiceFeeAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    tv2Privilege.setText("-" + orderBean.getDiscountAmount() + "元");
                    ll_privilege2.setVisibility(orderBean.getDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    llGradeDiscount2.setVisibility(orderBean.getMemberLevelDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);
                    tvGradeDiscount2.setText("-" + orderBean.getMemberLevelDiscountAmount() + "元");

                    tv2Balance.setText("-" + orderBean.getPackMinutesDiscountAmount() + "元");
                    llBalance.setVisibility(orderBean.getPackMinutesDiscountAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    // Pay type 1 is labelled Alipay, and every other value, including 0, is
                    // labelled WeChat Pay. The paid row is hidden when the payable amount is not
                    // positive.
                    tv2Paytype.setText(orderBean.getPayType() == 1 ? "支付宝支付" : "微信支付");
                    tv2Payed.setText("-" + orderBean.getPayableAmount() + "元");
                    llPaytype.setVisibility(orderBean.getPayableAmount() > 0.00 ? View.VISIBLE : View.GONE);

                    // Overrides the visibility set at the start of this case. The paid block shows
                    // if any of payable, coupon discount or package-minute discount is positive,
                    // so all three at 0 hide it.
                    if (orderBean.getPayableAmount() > 0 || orderBean.getDiscountAmount() > 0 || orderBean.getPackMinutesDiscountAmount() > 0){
                        llIspayed.setVisibility(View.VISIBLE);   //已付金额
                    }else {
                        llIspayed.setVisibility(View.GONE);
                    }

                    tvInsurance.setText(orderBean.getRegardlessFranchise() + "元");
                    llInsurance.setVisibility(orderBean.getRegardlessFranchise() > 0.00 ? View.VISIBLE : View.GONE);

                    shareFlag = SPUtil.getInt("isShare", -1);

                    // The dialog appears at most once per showHongBao cycle, and only for launches
                    // from 2 or after payment (from 5), with sharing on and share data present.
                    // The flag is cleared even when those checks fail, so reloads after a comment
                    // never show it.
                    if (showHongBao) {
                        if ((from == 2 || from == 5) && shareEnabled) {
                            if (hongBaoShare != null && hongBaoShare.getData() != null) {
                                DialogUtil.showHongBao(this, hongBaoShare.getData().getOrderShareRedPacketNum(), new DialogUtil.OnSelectCarListener() {
                                    @Override
                                    public void onConfirm(View view, Object selectedItem) {
                                        // Confirming builds the same share content and link as the
                                        // share button.
                                        ShareBean shareBean = new ShareBean();
                                        shareBean.setContent(hongBaoShare.getData().getOrderShareMemo());
                                        shareBean.setTitle(hongBaoShare.getData().getOrderShareName());
                                        shareBean.setUrl(hongBaoShare.getData().getOrderShareUrl() + "?orderNo=" + orderNo);
                                        shareBean.setImageUrl(hongBaoShare.getData().getOrderShareIconUrl());
                                        ShareUtil.openShare(OrderDetailActivity.this, shareBean);
                                    }
                                });
                            }
                        }
                        showHongBao = false;
                    }


                    break;
            }
        }
    }

    @OnClick(2131689643)
    void onBack() {
        // Any result set earlier, such as 1 after a successful payment, is still delivered to the
        // caller when this screen closes.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6 is the comment screen's request code, set in goComment.
        if (requestCode == 6) {
            if (resultCode == 1) {
                ((OrderShareContract.Presenter) presenter).queryTripOrder(orderNo);
            } else if (resultCode == 2) {
                finish();
            }
        } else if (requestCode == REQUEST_PAY) {
            if (resultCode == 1) {
                // Passes success on to this screen's caller. It then re-arms the red-packet dialog
                // and sets from to 5, so the reloaded detail render can offer it.
                setResult(1);
                showHongBao = true;
                from = 5;
                ((OrderShareContract.Presenter) presenter).queryTripOrder(orderNo);
            } else if (resultCode == 2) {
                finish();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Posts a TypedHolder(6, true) on the default EventBus for other subscribers before the
        // dialog appears. Confirming the dialog opens login, sets result 2 and finishes, so a
        // caller that handles result 2 can close as well.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(OrderDetailActivity.this, message, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
