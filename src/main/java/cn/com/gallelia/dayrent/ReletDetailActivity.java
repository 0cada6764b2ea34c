/*
 * Shows the cost breakdown of an order extension, lets the user pay for it or cancel it, and
 * closes itself when the payment window runs out. Startup runs initArgs, which reads orderNo and
 * builds the date formatters, then initWidget, then initData, which shows a loading indicator and
 * asks the presenter for the extension details. The presenter answers through showRelet, which
 * fills the cost views, stores orderAmount for payment and starts a countdown from the server's
 * remaining time. Cancelling goes through a confirmation dialog to the presenter, whose answer
 * arrives in showReletCancel, while paying hands orderNo and orderAmount to PayAmountActivity.
 * Every way the screen closes by itself reports RESULT_OK to the caller.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.ReletDelayContract;
import cn.com.gallelia.day_factory.presenter.ReletDelayImpl;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReletDetailActivity extends PresenterActivity<ReletDelayContract.ReletDelayPresenter> implements ReletDelayContract.ReletDelayView{

    @BindView(R.id.textView) ImageView ivBack;
    @BindView(R.id.tv_title) LinearLayout llRelettime;
    @BindView(R.id.tv_md_tc) TextView tvTitle;
    @BindView(R.id.ll_confirm) TextView tvMemberCensor;
    @BindView(R.id.tv_confirmrecent) TextView tvSeed;
    @BindView(R.id.tv_rechargerule) ImageView ivMenu;
    @BindView(R.id.ll_serviceissue) RelativeLayout rl;
    @BindView(R.id.tv_now_city) TextView tvTime;
    @BindView(R.id.tv_illegalDetail) LinearLayout llCostlist;
    @BindView(R.id.tv_recent0) TextView tvReletdays;
    @BindView(R.id.tv8) TextView tvAllcarrent;
    @BindView(R.id.empty) TextView tvInsuranceAmount;
    @BindView(R.id.activity_revise) TextView tvInsuranceAllamount;
    @BindView(R.id.tv_illegaltype) TextView tvSdew;
    @BindView(R.id.brl_layout) TextView tvSdewAmount;
    @BindView(R.id.recycler) TextView tvSdewAllamount;
    @BindView(R.id.iv_caricon) TextView tvAllcost;
    @BindView(R.id.tv_recent2) LinearLayout llReletcost;
    @BindView(R.id.tv_carbrand) TextView tvRelethint;
    @BindView(R.id.rl_before_return) TextView tvPayhint;
    @BindView(R.id.tv_before_return) TextView tvCancle;
    @BindView(R.id.rl_realpay) TextView tvPay;

    /**
     * The order the extension belongs to. It is read from the launching intent and sent with every
     * presenter call and to the payment screen.
     */
    private String orderNo;
    /**
     * Total amount to pay, set from the server response. It stays 0 until showRelet succeeds, so a
     * pay tap before then passes 0.
     */
    private double orderAmount;

    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat weekFormat;
    private String formattedTime, weekDay, date, time;
    /**
     * Extension end time as a string of epoch milliseconds; when it is null, tvTime is left
     * untouched.
     */
    private String delayFinishTime;
    private CountDownTimer countDownTimer;// 定义倒计时控件
    /**
     * Time left to pay as received from the server; startCountdown treats it as seconds.
     */
    private int remainSeconds;

    /**
     * Delegates to createReletPresenter. initData and onCancle cast presenter to
     * ReletDelayPresenter, so any override must still return that type.
     */
    @Override
    protected ReletDelayContract.ReletDelayPresenter createPresenter() {
        return createReletPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected ReletDelayContract.ReletDelayPresenter createReletPresenter(){
        return new ReletDelayImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reletdetail;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // showRelet splits this pattern's output on its single space to get the MM-dd part and the
        // HH:mm part. weekFormat gives the day-of-week text in the default locale.
        dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
        weekFormat = new SimpleDateFormat("E");
        // The launching intent must carry extras: getExtras returns null otherwise, and this line
        // throws.
        orderNo = getIntent().getExtras().getString("orderNo");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("续租订单");
    }

    /**
     * The loading indicator started here is ended only in showRelet.
     */
    @Override
    protected void initData() {
        super.initData();
        LoadingTool.StartLoading(this);
        ((ReletDelayContract.ReletDelayPresenter)presenter).delayReletFinish(orderNo, "");
    }

    /**
     * Bus event code 18 closes this screen; other codes are ignored here.
     */
    @Override
    protected void onBusEvent(TypedHolder holder) {
        super.onBusEvent(holder);
        switch(holder.getCode()){
            case 18:
                finish();
                break;
            default:break;
        }
    }

    @OnClick(R.id.iv_back) void onBack(){
        finish();
    }

    /**
     * Closing the dialog does nothing. Confirming sends cancelRelet, whose result is handled in
     * showReletCancel.
     */
    @OnClick(R.id.tv_cancle) void onCancle(){
        DialogUtil.showReletDialog(this, "确认续租", "取消后，请您按照原还车时间还车", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onClose(View view) {

            }

            @Override
            public void onConfirm(View view) {
                ((ReletDelayContract.ReletDelayPresenter)presenter).cancelRelet(orderNo);
            }
        });
    }

    /**
     * Request code 5 tags this payment launch for the result callback. type and page are passed as
     * plain numbers for the payment screen to read.
     */
    @OnClick(R.id.tv_pay) void onPay(){
        Intent intent = new Intent(this, PayAmountActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("page", 3);
        intent.putExtra("orderAmount", String.valueOf(orderAmount));
        intent.putExtra("orderNo", orderNo);
        startActivityForResult(intent, 5);
    }

    /**
     * Derived amounts are the per-day price times delayDays. An insurance rate of 20.0 over 3 days
     * shows "20.0 * 3" and 60.0. The rental total and the amount to pay are shown as the server
     * sends them and are not summed here.
     */
    @Override
    public void showRelet(RspModel<ReletBean> rspModel) {
        LoadingTool.EndLoading();
        if(rspModel.success()){
            ReletBean bean = rspModel.getData();
            if(bean != null){
                int delayDays = bean.getDelayDays();
                remainSeconds = bean.getRemainTime();
                delayFinishTime = bean.getDelayFinishTime();
                double allCurrent = bean.getCarRentalAmount();
                double allInsurance = bean.getInsuranceOfDay()*delayDays;
                double allSdew = bean.getRegardlessFranchiseOfDay()*delayDays;
                orderAmount = bean.getTotalReplenishAmount();
                tvAllcarrent.setText(String.valueOf(allCurrent));
                tvInsuranceAmount.setText(bean.getInsuranceOfDay()+" * "+delayDays);
                tvInsuranceAllamount.setText(String.valueOf(allInsurance));
                tvSdewAmount.setText(bean.getRegardlessFranchiseOfDay()+" * "+delayDays);
                tvSdewAllamount.setText(String.valueOf(allSdew));
                tvAllcost.setText("¥" + orderAmount);
                // Each "|" in the hint text becomes a line break.
                String ss = bean.getContent().replace("|", "\r\n");
                tvRelethint.setText(ss);
                tvPayhint.setText("请在"+remainSeconds+"分钟内完成支付，逾期将自动取消");
                tvReletdays.setText(delayDays+"天");
                if(delayFinishTime != null){
                    // Long.valueOf parses the millisecond string and throws on non-numeric text.
                    // Formatting yields "MM-dd HH:mm", so splitting on the space gives exactly two
                    // parts.
                    formattedTime = dateTimeFormat.format(new Date(Long.valueOf(delayFinishTime)));
                    weekDay = weekFormat.format(new Date(Long.valueOf(delayFinishTime)));
                    if (formattedTime != null) {
                        String[] s = formattedTime.split(" ");
                        date = s[0];
                        time = s[1];
                    }
                    tvTime.setText(date + "  " + weekDay + "  " + time);
                }
                // The countdown starts on every successful response; startCountdown discards any
                // earlier timer first.
                startCountdown();
            }
        }else{
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    /**
     * A successful cancel returns RESULT_OK to the caller and closes the screen; a failure only
     * shows the server message.
     */
    @Override
    public void showReletCancel(RspModel<Object> rspModel) {
        if(rspModel.success()){
            setResult(RESULT_OK);
            finish();
        }else{
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    /**
     * Stopping the timer here keeps it from finishing the activity while the activity is not
     * visible. Nothing in this class restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down remainSeconds in one-second ticks. For 900, the timer runs 900000 ms and updates
     * the hint on each tick, then onFinish sets RESULT_OK and finishes.
     */
    private void startCountdown() {
        long ms = remainSeconds*1000;
        // 计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {// 计时过程
                // The hint shows the remaining time as formatted by TimeUtil. The zero check
                // closes the screen the same way onFinish does.
                ReletDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String time = TimeUtil.getDateFormatCountSecond(millisUntilFinished, true);
                        tvPayhint.setText("请在" + time + "内完成支付，逾期将自动取消");
                        if (millisUntilFinished == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {// 计时完成
                setResult(RESULT_OK);
                finish();
            }
        };
        countDownTimer.start();

    }
}
