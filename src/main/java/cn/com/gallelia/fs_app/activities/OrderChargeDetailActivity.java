/*
 * Shows the fee breakdown of one trip order. Order data can arrive two ways: a TripOrderBean
 * passed in the intent under "orderbean" is drawn in initData, and an "orderNo" extra triggers a
 * presenter query whose reply comes back through showTripOrder and redraws the same views.
 * fillOrderDetail is the single drawing path, so both sources render the same way and a later
 * reply overwrites what the intent bean drew. The back button returns RESULT_OK and closes the
 * screen.
 */
package cn.com.gallelia.fs_app.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.TimeUtil;
import cn.com.gallelia.fs_factory.presenter.TripOrderContract;
import cn.com.gallelia.fs_factory.presenter.TripOrderPresenter;

public class OrderChargeDetailActivity extends PresenterActivity<TripOrderContract.Presenter> implements TripOrderContract.View2 {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.tv_ceil1)
    TextView tvCeil1;
    @BindView(R.id.tv_ceil2)
    TextView tvCeil2;
    @BindView(R.id.tv_duration1)
    TextView tvDuration1;
    @BindView(R.id.tv_mile1)
    TextView tvMile1;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_startpark)
    TextView tvStartpark;
    @BindView(R.id.tv_duration2)
    TextView tvDuration2;
    @BindView(R.id.tv_mile2)
    TextView tvMile2;
    @BindView(R.id.tv_addfee)
    TextView tvAddfee;
    @BindView(R.id.tv_finishpark)
    TextView tvFinishpark;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_startpark)
    LinearLayout llStartpark;
    @BindView(R.id.ll_ceil)
    LinearLayout llCeil;
    @BindView(R.id.ll_returnpark)
    LinearLayout llReturnpark;
    @BindView(R.id.ll_addfee)
    LinearLayout llAddfee;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;

    /**
     * Both fields are read from the intent in initCityCache and used in initData, which relies on
     * that method having run first.
     */
    private String orderNo;
    private TripOrderBean tripOrder;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * createPresenter delegates here; the presenter receives this activity so it can call
     * showTripOrder with the query result.
     */
    protected TripOrderContract.Presenter newPresenter() {
        return new TripOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_orderchargedetail;
    }

    @Override
    protected TripOrderContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        tripOrder = (TripOrderBean) getIntent().getSerializableExtra("orderbean");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("费用明细");
    }

    @Override
    protected void initData() {
        super.initData();
        if (tripOrder != null) {
            fillOrderDetail(tripOrder);
        }
        // An empty or missing order number skips the query, leaving whatever the intent bean drew.
        if (!TextUtils.isEmpty(orderNo)) {
            ((TripOrderContract.Presenter) presenter).queryTripOrder(orderNo);
        }
    }

    @OnClick(2131689643)
    void onBack(){
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showTripOrder(RspModel<TripOrderBean> rspModel) {
        // A reply without data leaves the current content as it is.
        if (rspModel.getData() != null) {
            fillOrderDetail(rspModel.getData());
        }
    }

    private void fillOrderDetail(TripOrderBean tripOrder) {
        // Makes the content area visible whenever an order is drawn.
        llContent.setVisibility(View.VISIBLE);

        // Appending an empty string turns the amount into text for setText.
        tvAllmoney.setText(tripOrder.getNowAmount() + "");

        tvCeil1.setText("日封顶(" + tripOrder.getDaySum() + "天)");
        tvCeil2.setText(tripOrder.getBillingCapPerDaySum() + "元");
        // Each fee row is hidden unless its amount is above zero; for example a daily cap sum of 0
        // hides the cap row, while 30 shows it with the text 30元.
        llCeil.setVisibility(tripOrder.getBillingCapPerDaySum() > 0 ? View.VISIBLE : View.GONE);

        tvDuration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(tripOrder.getOrderDuration())+ ")");
        tvMile1.setText("里程费(" + tripOrder.getOrderMileage() + "公里)");
        tvDuration2.setText(tripOrder.getMinutesAmount() + "元");
        tvMile2.setText(tripOrder.getMileageAmount() + "元");
        // Duration and mileage fees are struck through only when the order is discounted and a
        // daily cap applies; if either condition fails the flag is cleared, which matters when the
        // same views are filled a second time after the query.
        if (tripOrder.isDiscount() && tripOrder.getBillingCapPerDaySum() > 0) {
            // Only the strike-through flag is added; the other paint flags stay as they are.
            tvDuration2.setPaintFlags(tvDuration2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvMile2.setPaintFlags(tvMile2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // AND with the inverted flag removes the strike-through alone and leaves the other
            // paint flags untouched.
            tvDuration2.setPaintFlags(tvDuration2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvMile2.setPaintFlags(tvMile2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        tvStart.setText(tripOrder.getBaseFee() + "元");
        llStart.setVisibility(tripOrder.getBaseFee() > 0 ? View.VISIBLE : View.GONE);

        tvStartpark.setText(tripOrder.getStartParkAmount() + "元");
        llStartpark.setVisibility(tripOrder.getStartParkAmount() > 0 ? View.VISIBLE : View.GONE);

        tvFinishpark.setText(tripOrder.getFinishParkAmount() + "元");
        llReturnpark.setVisibility(tripOrder.getFinishParkAmount() > 0 ? View.VISIBLE : View.GONE);

        tvAddfee.setText(tripOrder.getServiceFeeAmount() + "元");
        llAddfee.setVisibility(tripOrder.getServiceFeeAmount() > 0 ? View.VISIBLE : View.GONE);

        // The insurance row follows the same rule as the fee rows above: shown only for an amount
        // above zero.
        tvInsurance.setText(tripOrder.getRegardlessFranchise() + "元");
        llInsurance.setVisibility(tripOrder.getRegardlessFranchise() > 0 ? View.VISIBLE : View.GONE);
    }
}
