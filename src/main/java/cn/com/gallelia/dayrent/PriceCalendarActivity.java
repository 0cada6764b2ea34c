/*
 * Shows a car model's price calendar and passes the chosen rental on to order confirmation. Rental
 * details arrive in the intent's "bundle" extra and are read in initCityCache. initData asks the
 * presenter for the calendar, and showCarPriceCalendar fills the car summary and splits the daily
 * prices into four-week segments. An outer list shows one row per segment, and each row holds an
 * inner grid of day cells that shade the rental span using range fields shared by all cells.
 * Booking goes to ConfirmOrderActivity when a member number is stored, otherwise to login.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.day_factory.presenter.CarPriceCalendarContract;
import cn.com.gallelia.day_factory.presenter.CarPriceCalendarImpl;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.bean.DayCarPriceCalendarBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.common.widget.recycler.UnScrowllLayoutManager;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PriceCalendarActivity extends PresenterActivity<CarPriceCalendarContract.CarPriceCalendarPresenter> implements CarPriceCalendarContract.CarPriceCalendarView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 汽车Icon
    @BindView(R.id.iv_caricon)
    ImageView ivCaricon;
    // 汽车品牌
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    // 汽车配置
    @BindView(R.id.tv_carconfiguration)
    TextView tvCarconfiguration;
    // 用车时长
    @BindView(R.id.tv_usecar_duration)
    TextView tvUsecarDuration;
    // 保险
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    //预授权金额
    @BindView(R.id.tv_pre_authorization)
    TextView tvPreAuthorization;
    //会员审核中
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    // 价格日历
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    //日均价格
    @BindView(R.id.tv_dailyrent)
    TextView tvBtnDailyrent;
    @BindView(R.id.rl)
    RelativeLayout rl;

    // 提示语
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    // 预订
    @BindView(R.id.btn_preOrder)
    Button btnPreOrder;

    /**
     * startTime and endTime are parsed as yyyy-MM-dd and compared with each calendar entry's date
     * string to place the shaded span.
     */
    private String startTime;
    private String endTime;
    private String startMmdd = "";
    private String startHhmm;
    private String startWeekTime = "";
    private String endMmdd = "";
    private String endHhmm;
    private String endWeekTime = "";
    private String pickupParkId;
    private String returnParkId;
    private String insurance;
    private String carModelId;
    private String cityName;
    private String dailyAveragePrice;

    private DayCarModelPriceBean carModelPrice;
    private RecyclerAdapter adapter;
    /**
     * Daily entries from the response. fillWeekRows inserts blanks into this list, so its indexes
     * after a response include those blanks.
     */
    private List<DayCarPriceCalendarBean.PriceCalendarsBean> priceCalendars;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekdayFormat;
    private String weekdayName;
    private SimpleDateFormat dayFormat;

    private String pickupStreet = "";
    private String returnStreet = "";
    /**
     * Defaults to 2 both here and when the bundle lacks the key. It is compared with dayCount to
     * decide whether the end-date cell is shaded.
     */
    private int days = 2;
    /**
     * Whole days between startTime and endTime, computed in initCityCache; stays 0 if parsing
     * fails.
     */
    private int dayCount;

    @Override
    protected CarPriceCalendarContract.CarPriceCalendarPresenter createPresenter() {
        return new CarPriceCalendarImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pricecalendar;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();

        // dateFormat matches the yyyy-MM-dd strings of startTime, endTime and each calendar day.
        // weekdayFormat yields the weekday name checked in showCarPriceCalendar, and dayFormat
        // yields the two-digit day of the month.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        weekdayFormat = new SimpleDateFormat("E", Locale.CHINA);
        dayFormat = new SimpleDateFormat("dd");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // The keys read here are the same ones pre_order writes for ConfirmOrderActivity;
                // pre_order also adds insurance, taken from the calendar response.
                carModelPrice = bundle.getParcelable("dayCarModelPriceBean");
                startTime = bundle.getString("startTime");
                startMmdd = bundle.getString("startTime_mmdd");
                startWeekTime = bundle.getString("startTime_week_hhmm_tc");
                startHhmm = bundle.getString("startTime_hhmm");
                endTime = bundle.getString("endTime");
                endMmdd = bundle.getString("endTime_mmdd");
                endWeekTime = bundle.getString("endTime_week_hhmm_rc");
                endHhmm = bundle.getString("endTime_hhmm");

                pickupStreet = bundle.getString("addrStreet_tc");
                returnStreet = bundle.getString("addrStreet_rc");

                pickupParkId = bundle.getString("parkId_tc");
                returnParkId = bundle.getString("parkId_rc");

                carModelId = bundle.getString("carModelId");
                cityName = bundle.getString("cityName");
                dailyAveragePrice = bundle.getString("dailyAveragePrice");
                days = bundle.getInt("days", 2);

                try {
                    long s = dateFormat.parse(startTime).getTime();
                    long e = dateFormat.parse(endTime).getTime();
                    // Millisecond difference divided by one day: a start and end three days apart
                    // give 259,200,000 / 86,400,000 = 3.
                    dayCount = (int) ((e - s) / (1000 * 60 * 60 * 24));
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("价格日历");
        // Each MM-dd string gets its dash replaced by 月 and 日 appended, for both ends of the
        // rental.
        String useCarTime = startMmdd.replace("-", "月") + "日 - "
                + endMmdd.replace("-", "月") + "日";
        tvUsecarDuration.setText(useCarTime);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each outer item is one segment list from weekRows, drawn with layout_item_pricecalendar
        // and bound by ViewHolder.
        mRecycler.setAdapter(adapter = new RecyclerAdapter() {
            @Override
            protected int getItemViewType(int position, Object o) {
                return getLayoutResId(position, (List<DayCarPriceCalendarBean.PriceCalendarsBean>) o);
            }

            protected int getLayoutResId(int position, List<DayCarPriceCalendarBean.PriceCalendarsBean> beanList) {
                return R.layout.layout_item_pricecalendar;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<List<DayCarPriceCalendarBean.PriceCalendarsBean>> onCreateViewHolder(View root, int viewType) {
                return new PriceCalendarActivity.ViewHolder(root);
            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a car model bean no request is made, so the calendar stays empty.
        if (carModelPrice != null) {
            ((CarPriceCalendarContract.CarPriceCalendarPresenter) presenter).loadCarPriceCalendar(
                    carModelPrice.getCarModelId(), startTime, endTime, cityName);
        }
    }

    @OnClick(R.id.btn_preOrder)
    void pre_order() {
        // A non-empty stored memberNo counts as logged in; otherwise the user is sent to
        // LoginActivity and nothing is booked.
        String memberNo = SPUtil.getString("memberNo", "");
        if (!TextUtils.isEmpty(memberNo)) {
            // 确认订单
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("dayCarModelPriceBean", carModelPrice);
            bundle.putString("startTime", startTime);
            bundle.putString("startTime_mmdd", startMmdd);
            bundle.putString("startTime_hhmm", startHhmm);
            bundle.putString("startTime_week_hhmm_tc", startWeekTime);
            bundle.putString("endTime", endTime);
            bundle.putString("endTime_mmdd", endMmdd);
            bundle.putString("endTime_hhmm", endHhmm);
            bundle.putString("endTime_week_hhmm_rc", endWeekTime);
            bundle.putInt("days", days);
            bundle.putString("insurance", insurance);

            bundle.putString("addrStreet_tc", pickupStreet);
            bundle.putString("parkId_tc", pickupParkId);
            bundle.putString("addrStreet_rc", returnStreet);
            bundle.putString("parkId_rc", returnParkId);

            bundle.putString("carModelId", carModelPrice.getCarModelId());
            bundle.putString("carModelId", carModelPrice.getCarModelId());
            intent.putExtra("bundle", bundle);
            // Request code 18 is matched in onActivityResult.
            startActivityForResult(intent, 18);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showCarPriceCalendar(RspModel<DayCarPriceCalendarBean> rspModel) {
        // Nothing is shown when the response is not a success.
        if (rspModel.success()) {
            DayCarPriceCalendarBean bean = rspModel.getData();
            // 显示汽车 Icon
            if (carModelPrice != null) {
                Glide.with(this).load(carModelPrice.getCarModelUrl()).placeholder(R.drawable.day_car_default).into(ivCaricon);
                // 显示汽车品牌
                tvCarbrand.setText(carModelPrice.getCarModelName());
                // 显示汽车配置
                StringBuffer carConfig = new StringBuffer();
                // Box type, displacement, gearbox and seat count are joined with separators into
                // one line.
                carConfig.append(carModelPrice.getBoxType()).append("  |  ");
                carConfig.append(carModelPrice.getDisplacement()).append(" ");
                carConfig.append(carModelPrice.getGearBox()).append("  |  ");
                carConfig.append(carModelPrice.getSeatNumber());
                tvCarconfiguration.setText(carConfig.toString());
            }

            // 显示日均价格
            tvBtnDailyrent.setText(dailyAveragePrice);

            if (bean != null) {
                // Kept in a field so pre_order can pass it on to the confirmation screen.
                insurance = bean.getInsurance();
                // 显示保险
                tvInsurance.setText(insurance + "元/天");
                // 显示预授权金额
                tvPreAuthorization.setText("¥ " + bean.getPreLicensing());

                // 设置文描述
                tvHint1.setText("1." + bean.getMarkedWordOne());
                tvHint2.setText("2." + bean.getMarkedWordTwo());

                priceCalendars = bean.getPriceCalendars();

                // 开始时间
                String startTime = priceCalendars.get(0).getPriceCalendarTime();
                try {
                    Date date = dateFormat.parse(startTime);
                    //获取星期
                    weekdayName = weekdayFormat.format(date);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }

                // Cleared so that a repeated response replaces the rows instead of adding to them.
                weekRows.clear();
                // 填充一个周 7 天的数据
                if (weekdayName.equals("周一")) {
                    firstWeekdayOffset = 1;
                    fillWeekRows();
                } else if (weekdayName.equals("周二")) {
                    firstWeekdayOffset = 2;
                    fillWeekRows();
                } else if (weekdayName.equals("周三")) {
                    firstWeekdayOffset = 3;
                    fillWeekRows();
                } else if (weekdayName.equals("周四")) {
                    firstWeekdayOffset = 4;
                    fillWeekRows();
                } else if (weekdayName.equals("周五")) {
                    firstWeekdayOffset = 5;
                    fillWeekRows();
                } else if (weekdayName.equals("周六")) {
                    firstWeekdayOffset = 6;
                    fillWeekRows();
                } else if (weekdayName.equals("周日")) {
                    firstWeekdayOffset = 0;
                    fillWeekRows();
                }

                // Hands the segments to the outer adapter, one row per segment.
                adapter.replace(weekRows);
            }
        }
    }

    /**
     * Number of blanks inserted before the first day, 0 to 6; stays -1 until a weekday has
     * matched.
     */
    private int firstWeekdayOffset = -1;
    /**
     * Segments shown by the outer list: at most two, the first 28 cells and then up to 28 more.
     */
    private List<List<DayCarPriceCalendarBean.PriceCalendarsBean>> weekRows = new ArrayList<>();
    /**
     * The first segment, held in a field so addLeadingPlaceholders can insert into it.
     */
    private List<DayCarPriceCalendarBean.PriceCalendarsBean> currentSegment;

    // 按四周一段截取数据（最多八周），并在第一段前面补齐星期偏移的空位
    private void fillWeekRows() {
        // firstLimit and secondLimit are how many real days fit in four and in eight weeks after
        // the blanks; an offset of 3 gives 25 and 53.
        int firstLimit = 4 * 7 - firstWeekdayOffset;
        int secondLimit = 8 * 7 - firstWeekdayOffset;

        if (priceCalendars.size() <= firstLimit) {
            currentSegment = priceCalendars.subList(0, priceCalendars.size());
            addLeadingPlaceholders();
            weekRows.add(currentSegment);
        } else if (priceCalendars.size() > firstLimit && priceCalendars.size() <= secondLimit) {
            currentSegment = priceCalendars.subList(0, firstLimit);
            addLeadingPlaceholders();
            weekRows.add(currentSegment);
            // The placeholders went into priceCalendars too, so weeks 5 on start at 4 * 7.
            weekRows.add(priceCalendars.subList(4 * 7, priceCalendars.size()));
        } else if (priceCalendars.size() > secondLimit) {
            // Past eight weeks, only cells up to index 56 are shown and later days are left out.
            currentSegment = priceCalendars.subList(0, firstLimit);
            addLeadingPlaceholders();
            weekRows.add(currentSegment);
            weekRows.add(priceCalendars.subList(4 * 7, 8 * 7));
        }
    }

    /**
     * Each insert at index 0 pushes earlier blanks and all days one place right. The blanks have
     * an empty date and price, so bindDay gives them no price and never matches them against
     * startTime or endTime.
     */
    private void addLeadingPlaceholders() {
        for (int i = 0; i < firstWeekdayOffset; i++) {
            DayCarPriceCalendarBean.PriceCalendarsBean placeholder = new DayCarPriceCalendarBean.PriceCalendarsBean();
            placeholder.setPriceCalendarAmont("");
            placeholder.setPriceCalendarTime("");
            currentSegment.add(0, placeholder);
        }
    }

    /**
     * 第一层布局
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<List<DayCarPriceCalendarBean.PriceCalendarsBean>> {

        /**
         * Inner grid that holds the day cells of one segment.
         */
        @BindView(R.id.item_recycler)
        RecyclerView itemRecycler;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(List<DayCarPriceCalendarBean.PriceCalendarsBean> priceCalendarsBeans, int position) {
            bindRow(priceCalendarsBeans, position);
        }

        /**
         * Builds a fresh inner adapter on every bind and captures the row position, so each cell
         * can compute its index across the whole calendar.
         */
        protected void bindRow(List<DayCarPriceCalendarBean.PriceCalendarsBean> beans, final int position) {
            UnScrowllLayoutManager unScrowllLayoutManager = new UnScrowllLayoutManager(PriceCalendarActivity.this, 7);
            // Scrolling is turned off so the inner grid moves only with the outer list.
            unScrowllLayoutManager.setScrollEnabled(false);
            itemRecycler.setLayoutManager(unScrowllLayoutManager);
            RecyclerAdapter<DayCarPriceCalendarBean.PriceCalendarsBean> adapter = new RecyclerAdapter() {
                @Override
                protected int getItemViewType(int posisiton, Object o) {
                    return getLayoutResId(posisiton, (DayCarPriceCalendarBean.PriceCalendarsBean) o);
                }

                protected int getLayoutResId(int position, DayCarPriceCalendarBean.PriceCalendarsBean bean) {
                    return R.layout.layout_line_pricecalendar;
                }

                @Override
                protected RecyclerAdapter.ViewHolder<DayCarPriceCalendarBean.PriceCalendarsBean> onCreateViewHolder(View root, int viewType) {
                    ViewHolder_item holder = new ViewHolder_item(root);
                    // Row 0 starts at cell 0 and row 1 at cell 28, the same offsets fillWeekRows
                    // used, so a cell's index matches its place in priceCalendars.
                    holder.rowOffset = position * 4 * 7;
                    return holder;
                }

            };
            adapter.setData(beans);
            itemRecycler.setAdapter(adapter);
        }
    }

    /**
     * 第二层布局
     */
    class ViewHolder_item extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_line1_date)
        TextView tvLine1Date;
        @BindView(R.id.tv_line1_price)
        TextView tvLine1Price;
        @BindView(R.id.ll_calendar)
        LinearLayout llCalendar;

        /**
         * dayText and firstChar are updated only when the bound entry has a date.
         */
        private String dayText;
        private String firstChar = "";
        /**
         * Start index of this cell's segment, set by the outer ViewHolder.
         */
        private int rowOffset;

        public ViewHolder_item(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(Object o, int position) {
            bindDay((DayCarPriceCalendarBean.PriceCalendarsBean) o, position);
        }

        protected void bindDay(DayCarPriceCalendarBean.PriceCalendarsBean bean, int position) {
            // Converts the in-row position to a calendar-wide index; for example, cell 3 of row 1
            // becomes 31.
            position += rowOffset;
            try {
                if (!TextUtils.isEmpty(bean.getPriceCalendarTime())) {
                    Date date = dateFormat.parse(bean.getPriceCalendarTime());
                    // dd yields two digits, and a leading 0 is dropped below, so 05 shows as 5.
                    dayText = dayFormat.format(date);
                    firstChar = dayText.substring(0, 1);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }

            if (firstChar.equals("0")) {
                tvLine1Date.setText(dayText.substring(1));
            } else {
                tvLine1Date.setText(dayText);
            }

            if (!TextUtils.isEmpty(bean.getPriceCalendarAmont())) {
                // The price is truncated to whole units: 128.5 shows as ¥128.
                int price = (int) Double.valueOf(bean.getPriceCalendarAmont()).doubleValue();
                tvLine1Price.setText("¥" + price);
            } else {
                tvLine1Price.setText("");
            }

            // rangeStart, rangeEnd and rangeLimit are activity fields shared by all cells, so a
            // cell's shading depends on the start and end cells bound before it. The span comes
            // out as intended when cells bind in ascending index.
            if (bean.getPriceCalendarTime().equals(startTime)) {
                rangeStart = position;
            }

            // When days exceeds dayCount the end-date cell is shaded too. With the start at 5 and
            // the end at 8, the limit is 9 and cells 5 to 8 are shaded; otherwise the limit is 8
            // and only cells 5 to 7 are shaded.
            if (days > dayCount) {
                if (bean.getPriceCalendarTime().equals(endTime)) {
                    rangeEnd = position;
                    rangeLimit = rangeEnd + 1;
                }
            } else {
                if (bean.getPriceCalendarTime().equals(endTime)) {
                    rangeEnd = position;
                    rangeLimit = rangeEnd;
                }
            }

            // When the start and end fall on the same cell, only that cell is shaded, and the
            // markers reset to their sentinels so later cells stay white.
            if (rangeEnd == rangeStart) {
                llCalendar.setBackgroundResource(R.drawable.shape_retg_3_gray);
                tvLine1Price.setTextColor(getResources().getColor(R.color.orange_fC7830));
                rangeStart = Integer.MAX_VALUE - 1;
                rangeEnd = Integer.MAX_VALUE;
            } else if (position >= rangeStart && position <= rangeLimit - 1) {
                llCalendar.setBackgroundResource(R.drawable.shape_retg_3_gray);
                tvLine1Price.setTextColor(getResources().getColor(R.color.orange_fC7830));
            } else {
                llCalendar.setBackgroundResource(R.color.color_FFFFFF);
                tvLine1Price.setTextColor(getResources().getColor(R.color.gray_999999));
            }
        }
    }

    /**
     * Sentinels far above any cell index keep cells unshaded until the start date is seen.
     * rangeStart and rangeEnd differ, so the equality check in bindDay does not fire on them.
     */
    private int rangeStart = Integer.MAX_VALUE - 1;
    private int rangeEnd = Integer.MAX_VALUE;
    private int rangeLimit = Integer.MAX_VALUE;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed order from ConfirmOrderActivity passes RESULT_OK up to this screen's caller
        // and closes this screen as well.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
