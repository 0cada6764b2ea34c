/*
 * Lets the user choose an earlier return time for a day-rental order and shows what returning
 * early costs. initData sets the default return moment to one day before the original return time
 * and records the current hour and minute. initListeners asks the presenter to price that moment
 * and to build the day and time-slot lists, which come back through the show* callbacks into
 * shared fields. Those lists feed a two-column picker whose first day is trimmed to slots after
 * the current time and whose last day is trimmed to slots up to the original return clock. Each
 * pick is priced again, and the confirm dialog submits the amounts from the latest price.
 */
package cn.com.gallelia.dayrent;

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

import cn.com.gallelia.day_factory.presenter.ReletContract;
import cn.com.gallelia.day_factory.presenter.ReturnTimePresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayBeforeReturnBean;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DayBeforeReturnActivity extends PresenterActivity<ReletContract.Presenter> implements ReletContract.View2, ReturnTimePresenter.TimeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_goselecttime)
    ImageView ivGoselecttime;
    @BindView(R.id.tv_reletdays)
    TextView tvReletdays;
    @BindView(R.id.ll_relettime)
    LinearLayout llRelettime;
    @BindView(R.id.tv_allcarrent)
    TextView tvAllcarrent;
    @BindView(R.id.tv_allcost)
    TextView tvAllcost;
    @BindView(R.id.ll_costlist)
    LinearLayout llCostlist;
    @BindView(R.id.ll_reletcost)
    LinearLayout llReletcost;
    @BindView(R.id.tv_relethint)
    TextView tvRelethint;
    @BindView(R.id.tv_gorelet)
    TextView tvGorelet;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_penalsum)
    TextView tvPenalsum;//违约金
    @BindView(R.id.rl)
    RelativeLayout rl;
    private String orderNo;
    private  String orderDay;
    private String beginDate;
    private String beginTime;
    /**
     * Formatted as "yyyy-MM-dd HH:mm". It starts one day before the original return time, is
     * rebuilt on each pick, and is the value that gets priced and submitted.
     */
    private String returnDate; // 提前还车日期
    private String returnTime;//还车时间
    //当前时间
 private   String currentTime;
 /**
  * Clock part of the original return time. The last day's slots are cut off at it, and it is the
  * default time shown.
  */
 private   String returnClock;
 private   String currentHour;
 private   String currentMinute;
 /**
  * First digit of the current minute, e.g. "45" gives "4". It drives the first-day slot filter in
  * app.
  */
 private   String minuteTens;
    /**
     * Sent to the presenter as is; nothing in this class assigns it another value.
     */
    private int perDay=0;
    private int pickerIndex;
    private ArrayList<DayTimeBean> dayTimeBeans = new ArrayList<>();
    private OptionsPickerView.Builder pickerBuilder;
    private OptionsPickerView pickerView;
    private ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<String> hourOptions = new ArrayList<>();
    //时间变量
    private String currentDateTime;
    private Integer startHour;
    private int startMinuteUnit;
    private int startMinuteTens;
    //还车费用及时间变量
    private String firstTime;//初始时间
    private int returnDays = 1;
    private double carRentalAmount;
    private double fineAmount;
    private double refundAmount;
    private  String content;
    private  String hintText;
    private long time;
    private long now;
    private SimpleDateFormat sdf;
    /**
     * Starts at 0. selecttime sets it to 2, or to 1 when the first-day slots need rebuilding.
     * While it is 2, every show* callback leaves its list untouched.
     */
    private int mode = 0;
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Row i holds the time slots for day i of datas. showDayRowsCopy fills it, and app trims its
     * first and last rows in place.
     */
    private ArrayList<ArrayList<String>> minuteDatas = new ArrayList<>();
    /**
     * Both stay -1 until the user picks a slot. The handler then restores that pick, and
     * showReturnTime stops overwriting the displayed time.
     */
    private int optionLtime = -1;
    private int optionFtime = -1;
    /**
     * Built without a Looper, so it runs on the thread that creates the activity. Message 1
     * rebuilds the picker from the same lists so that a cancel brings back the last confirmed
     * pick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //刷新
                case 1:
                    if (optionFtime != -1 && optionLtime != -1) {//手动选过
                        pickerBuilder.setSelectOptions(optionFtime, optionLtime);
                        pickerView = pickerBuilder.build();
                        pickerView.setPicker(datas, minuteDatas);
                    } else {//默认选中
                        // With no earlier pick, a cancel resets the picker to the last slot of
                        // the last day, matching the shown default.
                        pickerBuilder.setSelectOptions(datas.size() - 1, minuteDatas.get(minuteDatas.size() - 1).size() - 1);
                        pickerView = pickerBuilder.build();
                        pickerView.setPicker(datas, minuteDatas);
                    }
                    break;
            }
        }
    };
    /**
     * Days from showDayListCopy, indexed in the same order as datas and the rows of minuteDatas.
     */
    private ArrayList<DayTimeBean> dayTimeList = new ArrayList<>();
    private String[] split;
    private String end;
    private String end_;
    private Integer begin;

    protected MvpContract.Presenter createPresenter2() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected ReletContract.Presenter createPresenter() {
        return new ReturnTimePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daybeforereturn;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs the intent extras to be present. orderDay must also parse as an integer, because
        // requestCarInfo calls Integer.valueOf on it.
        orderNo = getIntent().getExtras().getString("orderNo");
        orderDay=getIntent().getExtras().getString("orderDay");
        returnTime = getIntent().getExtras().getString("returnTime"); // 原还车日期

        try {
            // now, returnTime and every returnDate use this pattern, so returnTime must match
            // "yyyy-MM-dd HH:mm" for the parse to succeed.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            //当前日期的毫秒值
            now = System.currentTimeMillis();
            currentDateTime = sdf.format(new Date(now));
            //原还车时间前一天
            long time = sdf.parse(returnTime).getTime() - 86400000L;
            java.util.Date date = new java.util.Date(time);
            returnDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        beginDate = Application.appData.startDayTime;//开始日期
        beginTime = Application.appData.endDayTime;//开始时间

        //当前时间
        if (currentDateTime != null){
            // For a current time of "14:45" this gives hour "14", minute "45" and tens "4".
            currentTime = currentDateTime.split(" ")[1];
            String[] currentTime1 = currentTime.split(":");
            currentHour = currentTime1[0];
            currentMinute = currentTime1[1];
            minuteTens =currentMinute.substring(0,1);

        }
        if (returnTime != null){
            // Keeps the part after the space, e.g. "18:00". If returnTime is null, returnClock
            // stays null and no last-day slot can match it.
            returnClock = returnTime.split(" ")[1];
        }
        initListeners();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("提前还车");
    }

    protected void initListeners() {
        // Sends the cost request for the default date first, then builds the picker from the
        // presenter's callbacks.
        requestOrderInfo();
        refreshViews();

    }

    private void requestOrderInfo() {
        // The loading indicator is closed in showBeforeReturn.
        LoadingTool.StartLoading(this);
        ((ReletContract.Presenter) presenter).requestBeforeReturn(orderNo, returnDate);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.iv_goselecttime)
    void selecttime() {
        mode = 2;
        now = System.currentTimeMillis();
        currentTime = sdf.format(new Date(now)).split(" ")[1];
        currentHour = currentTime.split(":")[0];
        currentMinute = currentTime.split(":")[1];
        minuteTens = currentMinute.substring(0, 1);
        ArrayList<String> filterSelection = ((ReletContract.Presenter) presenter).filterSelection(now, perDay, timeOptions);
        ArrayList<String> hou = minuteDatas.get(0);
        // If the filtered list is shorter than the picker's first-day row, mode 1 lets the
        // callbacks refill the lists and refreshViews rebuilds the picker. Otherwise mode 2 keeps
        // the lists fixed.
        if (filterSelection.size()<hou.size()){
            mode=1;
            refreshViews();
        }else {
            mode=2;
        }
        pickerView.show();
    }

    @OnClick(R.id.tv_gorelet)
    void commit() {
        // The dialog shows, and confirm sends, whatever the latest showBeforeReturn stored. If a
        // reprice is still loading, the previous amounts are used.
        DialogUtil.showReletDialog(this, "确认还车", "还车日期：" + returnDate + "\r\n" +
                        "预计返还费用：" + refundAmount + "元",
                new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        ((ReletContract.Presenter) presenter).requestReletCommit(orderNo, returnDate, String.valueOf(returnDays),
                                String.valueOf(carRentalAmount), String.valueOf(fineAmount));
                    }

                    @Override
                    public void onClose(View v) {

                    }
                });
    }

    private void refreshViews() {
        // Order matters: the next two steps read rawTime, dayTimeList and minuteDatas. Only the
        // show* callbacks fill these, so they must have arrived by the time requestCarInfo
        // returns.
        requestCarInfo();
        parseReturnTime();
        showReturnTime();
    }

    private void requestCarInfo() {
        time = System.currentTimeMillis();
        // Hour of beginTime, e.g. "09:30" gives 9. A beginTime without ":" or with a non-numeric
        // hour throws here.
        begin = Integer.valueOf(beginTime.split(":")[0]);
        ((ReletContract.Presenter) presenter).requestReletLocation(beginDate, beginTime,this);
        ((ReletContract.Presenter) presenter).requestReletQuote(  now,perDay, Integer.valueOf(orderDay),this);
    }

    private void parseReturnTime() {
        // rawTime is "HH:mm". "14:30" gives tens 3, unit 0 and startHour 14. For "09:30" the hour
        // starts with "0", so startHour keeps its previous value, which is null the first time.
        split = rawTime.split(":");
        String substring = split[1].substring(0, 1);
        end = split[1].substring(1);
        startMinuteTens = Integer.valueOf(substring);
        startMinuteUnit = Integer.valueOf(end);
        end_ = split[0].substring(0, 1);
        if (!end_.equals("0")) {
            startHour = Integer.valueOf(split[0]);
        }
    }

    private void showReturnTime() {

        initPicker();
        // The default display uses the last available day. getMmdd_e must hold two parts separated
        // by two spaces, or split3[1] throws.
        DayTimeBean dayTimeBean = dayTimeList.get(dayTimeList.size() - 1);
        dayTimeBean.getYy_mm_dd();
        String mmdd_e = dayTimeBean.getMmdd_e();
        String[] split3 = mmdd_e.split("  ");
        // Turns a value like "5月3日" into "5-3".
        String s2 = split3[0].replaceAll("月","-").replaceAll("日","");
        // Shows the default only while no pick has been made, so a later refresh does not
        // overwrite the user's choice.
        if (optionFtime==-1&&optionLtime==-1){
            tvTime.setText(s2 + "  " + split3[1] + "  " + returnClock);
            tvReletdays.setText(returnDays+"天");
        }

    }

    private void initPicker() {

        pickerBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes dayTimeList and datas; options2 indexes the time slots inside
                // that day's row.
                optionFtime = options1;
                optionLtime = options2;
                //得到选中的日期
                DayTimeBean dayTimeBean = dayTimeList.get(options1);
                dayTimeBean.getYy_mm_dd();
                String mmdd_e = dayTimeBean.getMmdd_e();

                String s = minuteDatas.get(options1).get(options2);
                String[] split3 = mmdd_e.split("  ");
                String s1 = split3[0];
                String s2 = split3[1];
                String s3 = s1.replaceAll("月", "-").replaceAll("日", "");
                tvTime.setText(s3 + "  " + s2 + "  " + s);
                // Rebuilds returnDate as the day's yy_mm_dd plus the chosen slot, then reprices
                // it. showBeforeReturn updates the days and amounts.
                returnDate = dayTimeBean.getYy_mm_dd() + " " + s;
                requestOrderInfo();
            }
        });
        styleWheelPicker(pickerBuilder);
        bindPicker(pickerBuilder);
    }


    private void styleWheelPicker(OptionsPickerView.Builder pickerBuild) {
        pickerBuild.setDividerColor(getResources().getColor(R.color.orange_fC7830))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(getResources().getColor(R.color.orange_fC7830))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(2.0F)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setContentTextSize(18)
                .setDividerColor(-3355444)
                .isCenterLabel(false)
                .setBackgroundId(0x66000000);
    }


    private void bindPicker(OptionsPickerView.Builder pickerBuild) {
        //初始时间
        firstTime = dayTimeList.get(0).getMmdd();
        app(pickerBuild);
    }

    private void app(OptionsPickerView.Builder pickerBuild) {
        // datas is rebuilt on every call so its entries stay index-aligned with the rows of
        // minuteDatas.
        datas.clear();
        for (int i = 0; i < dayTimeList.size(); i++) {
            datas.add(dayTimeList.get(i).getMmdd());
        }
        //排除当前时间前的不可选时段
        ArrayList<String> s5 = minuteDatas.get(0);
        ArrayList<String> sw1 = new ArrayList<>();
        sw1.clear();
        boolean isC = false;
        boolean isQ = false;
        // If no slot's hour equals currentHour, keeping starts at the first slot of a later hour.
        for (int i = 0; i < s5.size(); i++) {
            String[] split3 = s5.get(i).split(":");
            String substring1 = split3[1].substring(0, 1);
            //判断是不是当前时间所在的那一小时
            if (split3[0].equals(currentHour)) {
                // If the current minute is 00–09, keeping starts at the hour's ":0x" slot.
                if (Integer.valueOf(minuteTens) == 0) {
                    if (Integer.valueOf(substring1) == 0) {
                        isC = true;
                        isQ = true;
                    } else {
                        isC = true;
                    }
                } else if (Integer.valueOf(minuteTens) > 0 && Integer.valueOf(minuteTens) < 3) {
                    if (Integer.valueOf(substring1) == 3) {
                        isC = true;
                        isQ = true;
                    } else {
                        isC = true;
                    }
                } else if (currentMinute.equals("30") && Integer.valueOf(substring1) == 3) {
                    isC = true;
                    isQ = true;
                } else {
                    isC = true;
                }
            } else {
                // For minutes 31–59 nothing in the current hour is kept; keeping starts at the
                // next hour's ":0x" slot.
                if (Integer.valueOf(split3[0]) > Integer.valueOf(currentHour)) {
                    isC = true;
                    isQ = true;
                }
                if (isC) {
                    if (Integer.valueOf(minuteTens) >= 3) {
                        if (Integer.valueOf(substring1) == 0) {
                            isQ = true;
                        }
                    }
                }
            }
            if (isQ) {
                sw1.add(s5.get(i));
            }
        }
        // Replaces the first row in place. When there is only one day, the last-day trim below
        // then works on this already filtered row.
        minuteDatas.remove(0);
        minuteDatas.add(0,sw1);
        //最后一天只保留到原还车时间
        ArrayList<String> s6 = minuteDatas.get(minuteDatas.size() - 1);
        ArrayList<String> sw = new ArrayList<>();
        sw.clear();
        for (int i = 0; i < s6.size(); i++) {
            // The row is swapped only on a match; if returnClock never appears, the last row stays
            // as it was.
            if (s6.get(i).equals(returnClock)) {
                sw.add(s6.get(i));
                minuteDatas.remove(minuteDatas.size()-1);
                minuteDatas.add(sw);
                break;
            }
            sw.add(s6.get(i));
        }
        LogUtil.e(minuteDatas.size()+"");
        pickerBuild.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvType = (TextView) v.findViewById(R.id.tv_type);
                // Sets the picker header text.
                tvType.setText("提前还车时间");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel discards the wheel positions by rebuilding the picker through the
                        // handler's message 1.
                        handler.sendEmptyMessage(1);
                        pickerView.dismiss();
                    }
                });
            }
        });
        // Preselects the last slot of the last day, which is returnClock when the trim matched it.
        pickerBuild.setSelectOptions(datas.size() - 1, minuteDatas.get(minuteDatas.size() - 1).size() - 1);
        pickerView = pickerBuild.build();
        pickerView.setPicker(datas, minuteDatas);
    }


    @Override
    public void showBeforeReturn(RspModel<DayBeforeReturnBean> rspModel) {
        //结束加载提示
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            DayBeforeReturnBean data = rspModel.getData();
            if (data != null) {
              // Returns with an empty body leave every field and view unchanged.
              returnDays = data.getDays();
                tvReletdays.setText(returnDays+"天");
                carRentalAmount = data.getCarRentalAmount();
                content = data.getContent();
                fineAmount = data.getFineAmount();
                // Refund = rent − penalty, rounded half-up to 2 places. For example, 200 − 33.333
                // gives 166.67.
                refundAmount = new BigDecimal(carRentalAmount-fineAmount).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                tvAllcost.setText("¥"+refundAmount);
                tvAllcarrent.setText("¥"+carRentalAmount);
                tvPenalsum.setText("¥"+fineAmount);
                hintText=content;
//                textview内容换行
                hintText=hintText.replace("|","\r\n");
                tvRelethint.setText(hintText);
            }
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }

    @Override
    public void showReletCommit(RspModel<ReletCommitBean> rspModel) {
        if (rspModel.success()) {
            // Reports success to the caller with RESULT_OK before closing.
            setResult(RESULT_OK);
            finish();
        } else {
            CommUtil.showToast(this, rspModel.getMsg());
        }
    }


    private ArrayList<ArrayList<String>> optionLists = new ArrayList<>();
    private  String rawTime;

    @Override
    public void showSlotCount(int i) {
        // This gate, repeated in each callback below, keeps the picker's data fixed while mode is
        // 2.
        if (mode!=2){
            pickerIndex=i;
        }
    }

    @Override
    public void showDayList(ArrayList<DayTimeBean> arrayList) {
        if (mode!=2){
            dayTimeBeans.clear();
            dayTimeBeans.addAll(arrayList);
        }
    }

    @Override
    public void showTimeSlots(ArrayList<String> arrayList) {
        if (mode!=2){
            timeOptions.clear();
            timeOptions.addAll(arrayList);
        }
    }

    @Override
    public void showSelectedSlots(ArrayList<String> arrayList) {
        if (mode!=2){
            hourOptions.clear();
            hourOptions.addAll(arrayList);
        }
    }
    @Override
    public void showDayListCopy(ArrayList<DayTimeBean> arrayList) {
        if (mode!=2){
        dayTimeList.clear();
        dayTimeList.addAll(arrayList);
        }
    }
    @Override
    public void showStartTime(String rawTime) {
        if (mode!=2){
            this.rawTime = rawTime;
        }
    }


    @Override
    public void showDayRows(ArrayList<ArrayList<String>> arrayList) {
        if (mode!=2){
            optionLists.clear();
            optionLists.addAll(arrayList);
        }
    }
    @Override
    public void showDayRowsCopy(ArrayList<ArrayList<String>> arrayList) {
        if (mode!=2){
            minuteDatas.clear();
            minuteDatas.addAll(arrayList);
        }
    }
}
