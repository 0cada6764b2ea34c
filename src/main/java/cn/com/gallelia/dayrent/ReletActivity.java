/*
 * Runs a rental-extension screen: it reads the order number, order day count and current return
 * time from the launching intent, proposes a return time one day later, asks the presenter for
 * that extension's costs and fills the cost rows, and on confirmation submits the extension and
 * opens the payment screen. The presenter pushes day and time-slot lists back through the set
 * callbacks; pickSelection trims them around the current return time and showPicker hands them to
 * pvCustomTime. Confirming a pick rewrites returnDate and reloads costs. initCityCache must run
 * before initData, since both loads read orderNo, Millis, pickupCity and returnCity.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.ReletContract2;
import cn.com.gallelia.day_factory.presenter.ReletPresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReletActivity extends PresenterActivity<ReletContract2.Presenter> implements ReletContract2.ReletView, ReletPresenter.ReletSlotListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_relettime)
    LinearLayout llRelettime;
    @BindView(R.id.tv_allcost)
    TextView tvAllcost;
    @BindView(R.id.tv_sdew_amount)
    TextView tvSdewAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_insurance_allamount)
    TextView tvInsuranceAllamount;
    @BindView(R.id.tv_sdew_allamount)
    TextView tvSdewAllamount;
    @BindView(R.id.tv_allcarrent)
    TextView tvAllcarrent;
    @BindView(R.id.tv_insurance_amount)
    TextView tvInsuranceAmount;
    @BindView(R.id.tv_relethint)
    TextView tvRelethint;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_gorelet)
    TextView tvGorelet;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.iv_goselecttime)
    ImageView ivGoselecttime;
    @BindView(R.id.tv_reletdays)
    TextView tvReletdays;
    @BindView(R.id.ll_reletcost)
    LinearLayout llReletcost;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_costlist)
    LinearLayout llCostlist;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_sdew)
    TextView tvSdew;
    /**
     * Each string here comes from the intent extras or from a presenter callback, never from user
     * input directly.
     */
    private String orderNo;
    /**
     * Initially returnTime plus one day in yyyy-MM-dd HH:mm form; after a pick it becomes the
     * chosen day's yy_mm_dd value and slot joined by one space, the same form.
     */
    private String returnDate;
    private String returnTime;
    private long returnTimeMillis;
    private SimpleDateFormat simpleDateFormat;
    private String mmdd;
    /**
     * These four hold the figures from the last successful showReletInfo, and gorelet sends them
     * back unchanged, so costs must have loaded before the user confirms.
     */
    private double insuranceTotal;
    private double franchiseTotal;
    private double totalReplenishAmount;
    private double carRentalAmount;
    /**
     * Starts at 0; selecttime sets 1 when fewer slots pass its filter than day 0 holds and 2
     * otherwise, and 2 turns every set callback below into a no-op.
     */
    private int pageState = 0;
    // Rebuilds the picker with the last chosen selection (or the first entry) after the picker is cancelled
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only case; the cancel button built in showPicker is what sends it.
            switch (msg.what) {
                case 1:
                    if (pickerIndex != -1 && timeIndex1 != -1) {
                        pvCustomTimeBuilder.setSelectOptions(pickerIndex, timeIndex1);
                        pvCustomTime = pvCustomTimeBuilder.build();
                        pvCustomTime.setPicker(dayList2, daySlots);
                    } else {
                        pvCustomTimeBuilder.setSelectOptions(0, 0);
                        pvCustomTime = pvCustomTimeBuilder.build();
                        pvCustomTime.setPicker(dayList2, daySlots);
                    }

                    break;
            }
        }
    };
    private String pickupCity;
    private String returnCity;
    private int dayIndex = 0;
    private int timeIndex;
    /**
     * pickerIndex and timeIndex1 stay -1 until a pick is confirmed; the handler and showTimeText
     * read -1 as no choice made yet.
     */
    private int timeIndex1 = -1;
    private String returnTimeSpec;
    private ArrayList<DayTimeBean> dayTimeList = new ArrayList<>();
    private ArrayList<DayTimeBean> dayList = new ArrayList<>();
    private ArrayList<String> hoursList = new ArrayList<>();
    private ArrayList<String> slotsList = new ArrayList<>();
    /**
     * One slot list per day, matched to dayList by index; pickSelection may put hoursList itself
     * at index 0, and showPicker may trim the last entry.
     */
    private ArrayList<ArrayList<String>> daySlots = new ArrayList<>();
    private ArrayList<ArrayList<String>> slotsIllustrate = new ArrayList<>();
    private String[] timeSplit;
    private String spliceYMD;
    private String splitMinutesTen;
    private String splitMinutesOne;
    private String splitHoursTen;
    private Integer splitHoursOne;
    private Integer hourCurrent;
    private OptionsPickerView.Builder pvCustomTimeBuilder;
    private String selectedTime;
    private String returnClockTime;
    /**
     * Holds 1 until showReletInfo stores the server's day count.
     */
    private int delayDays = 1;
    private int minutesTen;
    private int slotCount;

    @Override
    protected ReletContract2.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected ReletContract2.Presenter newPresenter() {
        return new ReletPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relet;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // getExtras() must be non-null and carry orderNo, orderDay and returnTime; orderDay must
        // be numeric because loadTimeData parses it with Integer.valueOf.
        orderNo = getIntent().getExtras().getString("orderNo");
        orderDay = getIntent().getExtras().getString("orderDay");
        returnTime = getIntent().getExtras().getString("returnTime");

        // If returnTime does not parse, the catch only logs it, so Millis keeps 0 and returnDate
        // stays null for the first cost request.
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            returnTimeMillis = simpleDateFormat.parse(returnTime).getTime();//以毫秒为单位返回此 Date 对象表示的时间。
            Millis = 86400000L + returnTimeMillis;//还车时间(毫秒)+一天(毫秒)
            Date d = new Date(Millis);
            returnDate = simpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pickupCity = Application.appData.startDayTime;
        returnCity = Application.appData.endDayTime;
        // Takes the clock part after the single space, e.g. "10:30" from a "yyyy-MM-dd 10:30"
        // value; showPicker ends the last day's slots at this time.
        if (returnTime != null) {
            String[] ss = returnTime.split(" ");
            returnClockTime = ss[1];
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("续租");
    }

    @Override
    protected void initData() {
        super.initData();
        // Costs for the default one-day extension are requested first; initViews then builds the
        // slot data independently of that response.
        loadReletData();
        initViews();

    }

    private void loadReletData() {
        // Every cost request shows the loading indicator, and showReletInfo ends it on success and
        // failure alike.
        LoadingTool.StartLoading(this);
        ((ReletContract2.Presenter) presenter).loadReletInfo(orderNo, returnDate);
    }

    private long Millis;
    private String orderDay;

    @Override
    public void showReletInfo(RspModel<ReletBean> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            ReletBean reletBean = rspModel.getData();
            // With successful but empty data nothing is updated; the loading indicator has already
            // been ended above.
            if (reletBean != null) {
                delayDays = reletBean.getDelayDays();

                // Shows the day count the server returned, which may differ from the one day
                // implied by the default returnDate.
                tvReletdays.setText(delayDays + "天");

                //车租
                carRentalAmount = reletBean.getCarRentalAmount();
                //保险
                insuranceTotal = reletBean.getInsuranceOfDay() * delayDays;
                //不计免赔
                franchiseTotal = reletBean.getRegardlessFranchiseOfDay() * delayDays;
                //总费用
                totalReplenishAmount = reletBean.getTotalReplenishAmount();

                // Insurance and the franchise waiver are per-day rates times delayDays, e.g. a
                // daily rate of 40 over 3 days gives 120, while the car rent and the grand total
                // are shown as the server sent them rather than summed here.
                tvAllcarrent.setText(String.valueOf(carRentalAmount));//车租
                tvInsuranceAmount.setText(reletBean.getInsuranceOfDay() + " * " + delayDays);//保险
                tvInsuranceAllamount.setText(String.valueOf(insuranceTotal));
                tvSdewAmount.setText(reletBean.getRegardlessFranchiseOfDay() + " * " + delayDays);//不计免赔
                tvSdewAllamount.setText(String.valueOf(franchiseTotal));
                tvAllcost.setText("¥" + totalReplenishAmount);//总费用
                tvGorelet.setText("续租（" + totalReplenishAmount + "元）");//续租按钮

                String content = reletBean.getContent();
                // content must be non-null; each '|' becomes a line break in the hint.
                content = content.replace("|", "\r\n");
                tvRelethint.setText(content);

            }
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }

    }

    @Override
    public void showReletCommit(final RspModel<ReletCommitBean> rspModel) {
        if (rspModel.success()) {
            ReletCommitBean reletCommitBean = rspModel.getData();
            if (reletCommitBean != null) {
                // Uses the order number and amount from the commit response rather than this
                // screen's fields.
                String orderNo = reletCommitBean.getOrderNo();
                String totalReplenishAmount = reletCommitBean.getTotalReplenishAmount();
                Intent intent = new Intent(ReletActivity.this,PayAmountActivity.class);
                intent.putExtra("type",5);
                intent.putExtra("page",3);
                intent.putExtra("orderAmount",totalReplenishAmount);
                intent.putExtra("orderNo",orderNo);
                startActivityForResult(intent,5);
                // Marks success for the caller and closes this screen right after launching
                // payment, so this screen is not returned to from payment.
                setResult(RESULT_OK);
                finish();
            }
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_gorelet)
    void gorelet() {
        // The dialog shows returnDate and the total; on confirm each number is turned into a
        // string by concatenation, e.g. 120.0 becomes "120.0" and a delayDays of 3 becomes "3",
        // while onClose leaves all state unchanged.
        DialogUtil.showReletDialog(this, "确认续租", "还车日期：" + returnDate +
                "\r\n续租费用：" + totalReplenishAmount + "元", new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View v) {
                ((ReletContract2.Presenter) presenter).submitReletInfo(orderNo, returnDate, delayDays + "", insuranceTotal + "",
                        franchiseTotal + "", carRentalAmount + "", totalReplenishAmount + "");
            }

            @Override
            public void onClose(View v) {

            }
        });

    }

    @OnClick(R.id.iv_goselecttime)
    void selecttime() {
        // When fewer slots pass the filter than day 0 holds, the slot data is rebuilt with
        // callbacks enabled; otherwise pageState 2 stops later presenter pushes from changing the
        // lists.
        pageState = 2;
        ArrayList<String> listSelected = ((ReletContract2.Presenter) presenter).filterReletTimeSlots(Millis, dayIndex, hoursList);
        ArrayList<String> slots = daySlots.get(0);
        if (listSelected.size() < slots.size()) {
            pageState = 1;
            initViews();
        } else {
            pageState = 2;
        }
        pvCustomTime.show();

    }

    private void initViews() {
        // Order matters: loadTimeData fills the lists, parsingTime reads returnTimeSpec, and
        // showTimeText builds pvCustomTime and reads dayList.
        loadTimeData();
        parsingTime();
        showTimeText();
    }

    private long time;

    private void loadTimeData() {
        time = System.currentTimeMillis();
        // Takes the text before the first ':' of returnCity as an integer hour, so returnCity must
        // start with digits or Integer.valueOf throws. parsingTime runs right after this method,
        // so the set callbacks triggered by the two presenter calls must already have run when
        // they return.
        String[] split = returnCity.split(":");
        hourCurrent = Integer.valueOf(split[0]);
        ((ReletContract2.Presenter) presenter).commitRelet(pickupCity, returnCity, this);
        ((ReletContract2.Presenter) presenter).loadReletTimeSlots(Millis, dayIndex, Integer.valueOf(orderDay), this);
    }

    private void parsingTime() {
        // returnTimeSpec must be "HH:mm"; for "14:25" this gives minutesTen 2, timeIndex 5,
        // splitHoursTen "1" and splitHoursOne 14.
        timeSplit = returnTimeSpec.split(":");
        splitMinutesTen = timeSplit[1].substring(0, 1);
        splitMinutesOne = timeSplit[1].substring(1);
        minutesTen = Integer.valueOf(splitMinutesTen);
        timeIndex = Integer.valueOf(splitMinutesOne);
        splitHoursTen = timeSplit[0].substring(0, 1);
        // For hours whose first digit is 0, splitHoursOne takes the second digit alone.
        if (!splitHoursTen.equals("0")) {
            splitHoursOne = Integer.valueOf(timeSplit[0]);
        } else {
            splitHoursOne = Integer.valueOf(timeSplit[0].substring(1));
        }

    }

    private int pickerIndex = -1;

    private void showTimeText() {

        setupPicker();

        // dayList must be non-empty, and getMmdd_e must hold two parts separated by two spaces.
        DayTimeBean currentTime = dayList.get(0);
        currentTime.getYy_mm_dd();
        String todayMMDDE = currentTime.getMmdd_e();
        String[] ss = todayMMDDE.split("  ");
        String time1 = ss[0];
        // The month and day text has 月 turned into '-' and 日 dropped to form the label.
        time1 = time1.replaceAll("月", "-");
        time1 = time1.replaceAll("日", "");

        // The label is only set before any pick, so a rebuild does not overwrite a chosen time.
        if (pickerIndex == -1 && timeIndex1 == -1) {
            tvTime.setText(time1 + "  " + ss[1] + "  " + selectedTime);
            tvReletdays.setText(delayDays + "天");
        }
    }

    private OptionsPickerView pvCustomTime;

    private void setupPicker() {
        //弹出时间选择
        pvCustomTimeBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int hour, int minute, int second, View v) {

                // The first two callback arguments are used as a day index into dayList and a slot
                // index into that day's daySlots list.
                pickerIndex = hour;
                timeIndex1 = minute;


                DayTimeBean currentTime = dayList.get(hour);
                currentTime.getYy_mm_dd();
                String todayMMDDE = currentTime.getMmdd_e();
                ArrayList<String> strings = daySlots.get(hour);
                String s = strings.get(minute);
                String ss = todayMMDDE.split("  ")[0];
                String time1 = todayMMDDE.split("  ")[1];

                String time2 = ss;
                time2 = time2.replaceAll("月", "-");
                time2 = time2.replaceAll("日", "");

                tvTime.setText(time2 + "  " + time1 + "  " + s);
                // The same single-space yyyy-MM-dd HH:mm form as set in initCityCache; it is sent
                // as is by the next cost request.
                returnDate = currentTime.getYy_mm_dd() + " " + s;

                // Each confirmed pick triggers a fresh cost request for the new return time.
                loadReletData();

            }
        });
        styleWheelPicker(pvCustomTimeBuilder);
        pickSelection(pvCustomTimeBuilder);
    }


    private void styleWheelPicker(OptionsPickerView.Builder obj) {
        // Every call only configures obj, which setupPicker then passes on to pickSelection.
        obj.setDividerColor(getResources().getColor(R.color.orange_fC7830))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(getResources().getColor(R.color.orange_fC7830))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(2.0F)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setContentTextSize(18)
                .setDividerColor(0xFFCCCCCC)
                .isCenterLabel(false)
                .setBackgroundId(0x66000000);
    }

    private ArrayList<String> dayList2 = new ArrayList<>();

    private void pickSelection(OptionsPickerView.Builder obj) {

        DayTimeBean currentTime = dayList.get(0);
        mmdd = currentTime.getMmdd();
        // Scans day 0's slots for the first one whose hour text equals the return hour, then drops
        // slots from the front of hoursList so that day 0 starts after the return time.
        for (int i = 0; i < hoursList.size(); i++) {
            String s = hoursList.get(i);
            String[] split = s.split(":");
            String s1 = timeSplit[0]; //还车时间 时
            // String equality, so the hour parts must share the same zero padding.
            if (split[0].equals(s1)) {
                // With minutes :00, i slots are removed; e.g. slots "08:00","08:30","09:00" with a
                // return at 09:00 give i = 2, and "09:00" becomes the first slot.
                if (minutesTen == 0) {//小于10
                    //分钟为0时，移除该时间之前的时间段
                    if (timeIndex == 0) {
                        for (int i1 = 0; i1 < i; i1++) {
                            String flag = hoursList.get(0);
                            hoursList.remove(flag);
                        }
                        daySlots.remove(0);
                        // daySlots[0] becomes the hoursList object itself, so a later setSlots
                        // clear and refill also rewrites day 0's slots.
                        daySlots.add(0, hoursList);

                        this.selectedTime = daySlots.get(0).get(0);
                        this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                        showPicker(obj);
                        break;
                    } else {
                        //分钟大于0时，移除该时间及之前的时间段
                        for (int i1 = 0; i1 < i + 1; i1++) {
                            String flag = hoursList.get(0);
                            hoursList.remove(flag);
                        }
                        daySlots.remove(0);
                        daySlots.add(0, hoursList);

                        this.selectedTime = daySlots.get(0).get(0);
                        this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                        showPicker(obj);

                        break;
                    }
                } else if (minutesTen > 0 && minutesTen < 3) {

                    //移除该时间及之前的时间段
                    for (int i1 = 0; i1 < i + 1; i1++) {
                        String flag = hoursList.get(0);
                        hoursList.remove(flag);
                    }
                    daySlots.remove(0);
                    daySlots.add(0, hoursList);
                    selectedTime = daySlots.get(0).get(0);
                    spliceYMD = currentTime.getYymmdd() + selectedTime;
                    showPicker(obj);
                    break;
                } else if (minutesTen == 3) {
                    // Exactly :30 removes i + 1 slots, while :31 to :39 and any minute from :40
                    // remove i + 2, skipping one more slot.
                    if (timeIndex == 0) {
                        for (int i1 = 0; i1 <= i; i1++) {
                            String flag = hoursList.get(0);
                            hoursList.remove(flag);
                        }
                        daySlots.remove(0);
                        daySlots.add(0, hoursList);
                        this.selectedTime = daySlots.get(0).get(0);
                        this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                        showPicker(obj);

                        break;
                    } else {
                        // Like every removal loop here, this calls get(0) once per pass and so
                        // needs at least as many slots as it removes, plus one left for
                        // selectedTime.
                        for (int i1 = 0; i1 <= i + 1; i1++) {
                            String flag = hoursList.get(0);
                            hoursList.remove(flag);
                        }
                        daySlots.remove(0);
                        daySlots.add(0, hoursList);

                        this.selectedTime = daySlots.get(0).get(0);
                        this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                        showPicker(obj);

                        break;
                    }

                } else if (minutesTen > 3) {

                    for (int i1 = 0; i1 <= i + 1; i1++) {
                        String flag = hoursList.get(0);
                        hoursList.remove(flag);
                    }
                    daySlots.remove(0);//移除日list中的第一天
                    daySlots.add(0, hoursList);//向日list中重新添加一天

                    this.selectedTime = daySlots.get(0).get(0);
                    this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                    showPicker(obj);

                    break;
                }
            } else if (splitHoursOne == null || hourCurrent == null) {
                this.selectedTime = daySlots.get(0).get(0);
                this.spliceYMD = currentTime.getYymmdd() + selectedTime;
                showPicker(obj);
                break;
            } else if (splitHoursOne > hourCurrent) {

                dayList.remove(0);
                daySlots.remove(0);
                this.selectedTime = daySlots.get(0).get(0);
                this.spliceYMD = dayList.get(0).getYymmdd() + selectedTime;
                showPicker(obj);

                break;
            } else if (splitHoursOne == hourCurrent) {

                if (minutesTen == 3 && timeIndex > 0) {
                    dayList.remove(0);
                    daySlots.remove(0);
                    this.selectedTime = daySlots.get(0).get(0);
                    this.spliceYMD = dayList.get(0).getYymmdd() + selectedTime;
                    showPicker(obj);

                    break;
                } else if (minutesTen > 3) {
                    dayList.remove(0);
                    daySlots.remove(0);
                    this.selectedTime = daySlots.get(0).get(0);
                    this.spliceYMD = dayList.get(0).getYymmdd() + selectedTime;
                    showPicker(obj);

                    break;
                }
            }
        }
    }

    private void showPicker(OptionsPickerView.Builder obj) {
        // Day labels are rebuilt from dayList on every call because pickSelection may have dropped
        // the first day.
        dayList2.clear();
        for (int i = 0; i < dayList.size(); i++) {
            dayList2.add(dayList.get(i).getMmdd());
        }

        ArrayList<String> finish = daySlots.get(daySlots.size() - 1);
        String finish2 = returnClockTime;

        // Cut the last day's slots off after the return clock time
        ArrayList<String> finish1 = new ArrayList<>();
        finish1.clear();
        for (int i = 0; i < finish.size(); i++) {
            if (finish.get(i).equals(finish2)) {
                finish1.add(finish.get(i));
                daySlots.remove(daySlots.size() - 1);
                daySlots.add(finish1);
                break;
            } else {
                finish1.add(finish.get(i));
            }
        }


        obj.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_type);
                tvTitle.setText("续租时间");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the layout through pvCustomTime; the result is
                        // delivered to the callback set up in setupPicker.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sendEmptyMessage queues message 1 on this thread's looper, so the
                        // rebuild runs after this click handler returns.
                        handler.sendEmptyMessage(1);
                        pvCustomTime.dismiss();
                    }
                });
            }
        });

        obj.setSelectOptions(0, 0);

        pvCustomTime = obj.build();

        // The same dayList2 and daySlots objects are handed over, so later in-place changes to
        // them reach pvCustomTime too.
        pvCustomTime.setPicker(dayList2, daySlots);
    }

    @Override
    public void setSlots(ArrayList<String> oneSlots) {
        // Refills hoursList in place instead of replacing it, which keeps any daySlots entry that
        // points to this list in step.
        if (pageState == 2) return;
        hoursList.clear();
        hoursList.addAll(oneSlots);
    }

    @Override
    public void setDays(ArrayList<DayTimeBean> dayBeans) {
        if (pageState == 2) return;
        dayTimeList.clear();
        dayTimeList.addAll(dayBeans);
    }

    @Override
    public void setSelectedSlots(ArrayList<String> selectedSlots) {
        if (pageState == 2) return;
        slotsList.clear();
        slotsList.addAll(selectedSlots);
    }

    @Override
    public void setDayList(ArrayList<DayTimeBean> list) {
        if (pageState == 2) return;
        dayList.clear();
        dayList.addAll(list);
    }

    @Override
    public void setSlotCount(int slotCount) {
        if (pageState == 2) return;
        this.slotCount = slotCount;
    }

    @Override
    public void setCurrentTime(String currentTime) {
        if (pageState == 2) return;
        // Stored as given; parsingTime expects an "HH:mm" value here.
        returnTimeSpec = currentTime;
    }

    @Override
    public void setDayGroups(ArrayList<ArrayList<String>> dayGroups) {
        if (pageState == 2) return;
        // Cleared and refilled in place because pvCustomTime was given this same list object.
        daySlots.clear();
        daySlots.addAll(dayGroups);
    }

    @Override
    public void setDayGroupsCopy(ArrayList<ArrayList<String>> dayGroups) {
        if (pageState == 2) return;
        slotsIllustrate.clear();
        slotsIllustrate.addAll(dayGroups);
    }
}
