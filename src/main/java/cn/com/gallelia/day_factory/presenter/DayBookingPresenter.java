/*
 * Builds the half-hour time slots and bookable days for a booking screen and sends the park, city
 * and car control requests. loadParkListByRange turns a start and end time into a slot list. Its
 * copy in selectedSlots becomes every day's slot group in loadParkListByTime, so the range call
 * must come first for the groups to hold slots. filterParks drops slots earlier than the current
 * time plus the lead time and returns a list the presenter reuses on its next call. The three
 * request methods turn caller strings into request values and report results to the view when one
 * is held.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayCityRequests;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayCarControlBean;
import cn.com.gallelia.dpfs.common.bean.DayCityListBean;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DayBookingPresenter extends BasePresenter<ParkSelectContract.View2> implements ParkSelectContract.Presenter {



    /**
     * Day entries for day 0 up to orderDayLimit, cleared and rebuilt on each loadParkListByTime
     * call.
     */
    private ArrayList<DayTimeBean> dayList = new ArrayList<>();
    /**
     * Rebuilt by loadParkListByRange; its first entry is always the start time passed in.
     */
    private ArrayList<String> timeSlots = new ArrayList<>();//时间段
    /**
     * Holds the same strings as timeSlots once loadParkListByRange finishes. Every entry of
     * dayTimeGroups refers to this one list object, so clearing it empties every day's group.
     */
    private ArrayList<String> selectedSlots = new ArrayList<>();//选择的所有时间段
    private ArrayList<ArrayList<String>> dayTimeGroups = new ArrayList<>();//每天的所有时间
    /**
     * These hold only hour or minute strings. Inside loadParkListByRange the hour fields are
     * written through this., because parameters with the same names shadow them.
     */
    private String startTime, startMinute; //起始时间的小时和分钟
    private String endTime, endMinute; //结束时间的小时和分钟
    /**
     * Pieces parsed while loadParkListByRange runs; each call overwrites all of them, so nothing
     * carries over between calls.
     */
    private String[] startParts;
    private String startHourTens, startHourUnit;
    private String[] endParts;
    private String endHourTens, endHourUnit;
    private int startHour, endHour;
    /**
     * Count of half-hour points from start to end, both ends included.
     */
    private int slotCount;
    /**
     * Working list that filterParks trims and returns.
     */
    private ArrayList<String> remainingSlots = new ArrayList<>();

    public DayBookingPresenter(ParkSelectContract.View2 view) {
        super(view);
    }

    /**
     * Expects HH:mm with a two-digit hour, such as 08:00; without a colon, reading index 1 of the
     * split throws. The count is worked out from the hour digits and minutes, then the list is
     * built by stepping half an hour from the start. Results go to the TimeSlotView passed in, not
     * to getView().
     */
    @Override
    public void loadParkListByRange(String startTime, String endTime, TimeSlotView view) {
        timeSlots.clear();
        selectedSlots.clear();
        // Reset so that a minute pair other than 00 and 30 leaves the count at 0, which gives a
        // list holding only the start time.
        slotCount = 0;
        timeSlots.add(startTime);  //在 遍历集合开头添加自取时间
        startParts = startTime.split(":");
        endParts = endTime.split(":");
        this.startTime = startParts[0];
        startMinute = startParts[1];
        startHourTens = this.startTime.substring(0, 1);
        startHourUnit = this.startTime.substring(1);
        this.endTime = endParts[0];
        endMinute = endParts[1];
        endHourTens = this.endTime.substring(0, 1);
        endHourUnit = this.endTime.substring(1);
        // Only the unit digit is parsed here, and it equals the hour only when the tens digit is
        // 0; the other branches parse the full hour.
        startHour = Integer.valueOf(startHourUnit);
        endHour = Integer.valueOf(endHourUnit);
        int startTimeInt = Integer.valueOf(this.startTime);
        // For 08:00 to 09:30 this branch gives (9 - 8) * 2 + 2 = 4 slots: 08:00, 08:30, 09:00,
        // 09:30.
        if (endHourTens.equals("0") && startHourTens.equals("0")) {  //起止小时都小于10
            if (startMinute.equals("00") && endMinute.equals("00")) {
                slotCount = (endHour - startHour) * 2 + 1;
            } else if (startMinute.equals("30") && endMinute.equals("00")) {
                slotCount = (endHour - startHour) * 2;
            } else if (startMinute.equals("30") && endMinute.equals("30")) {
                slotCount = (endHour - startHour) * 2 + 1;
            } else if (startMinute.equals("00") && endMinute.equals("30")) {
                slotCount = (endHour - startHour) * 2 + 2;
            }
        } else if (endHourTens.equals("0") && !startHourTens.equals("0")) { //起始小时不小于10，结束小时小于10，按跨零点计算
            // For 22:00 to 02:00 the count is (24 - (22 - 2)) * 2 + 1 = 9 half-hour points.
            if (startMinute.equals("00") && endMinute.equals("00")) {
                slotCount = ((24 - (startTimeInt - endHour)) * 2) + 1;
            } else if (startMinute.equals("30") && endMinute.equals("00")) {
                slotCount = ((24 - (startTimeInt - endHour)) * 2);
            } else if (startMinute.equals("30") && endMinute.equals("30")) {
                slotCount = ((24 - (startTimeInt - endHour)) * 2) + 1;
            } else if (startMinute.equals("00") && endMinute.equals("30")) {
                slotCount = ((24 - (startTimeInt - endHour)) * 2) + 2;
            }
        } else if (!endHourTens.equals("0") && startHourTens.equals("0")) {  //起始小时小于10，结束小时不小于10
            // The end hour has two digits here, so it is parsed whole: 09:00 to 18:00 gives (18 -
            // 9) * 2 + 1 = 19.
            int endTimeInt = Integer.valueOf(this.endTime);
            if (startMinute.equals("00") && endMinute.equals("00")) {
                slotCount = ((endTimeInt - startHour) * 2) + 1;
            } else if (startMinute.equals("30") && endMinute.equals("00")) {
                slotCount = ((endTimeInt - startHour) * 2);
            } else if (startMinute.equals("30") && endMinute.equals("30")) {
                slotCount = ((endTimeInt - startHour) * 2) + 1;
            } else if (startMinute.equals("00") && endMinute.equals("30")) {
                slotCount = ((endTimeInt - startHour) * 2) + 2;
            }
        } else if (!endHourTens.equals("0") && !startHourTens.equals("0")) { //起止小时都不小于10
            // For 10:30 to 12:00 this gives (12 - 10) * 2 = 4: 10:30, 11:00, 11:30, 12:00.
            int startTimeInt2 = Integer.valueOf(this.startTime);
            int endTimeInt2 = Integer.valueOf(this.endTime);
            if (startMinute.equals("00") && endMinute.equals("00")) {
                slotCount = ((endTimeInt2 - startTimeInt2) * 2) + 1;
            } else if (startMinute.equals("30") && endMinute.equals("00")) {
                slotCount = ((endTimeInt2 - startTimeInt2) * 2);
            } else if (startMinute.equals("30") && endMinute.equals("30")) {
                slotCount = ((endTimeInt2 - startTimeInt2) * 2) + 1;
            } else if (startMinute.equals("00") && endMinute.equals("30")) {
                slotCount = ((endTimeInt2 - startTimeInt2) * 2) + 2;
            }
        }
        view.showSlotCount(slotCount);
        // 时间段：按半小时递增生成
        for (int i = 0; i < (slotCount - 1); i++) {
            // The loop runs slotCount - 1 times because the start is already in the list.
            // startTime here is the parameter, reassigned each pass to the slot just added, so the
            // next pass steps on from it.
            startParts = startTime.split(":");
            this.startTime = startParts[0];
            startMinute = startParts[1];
            startHourTens = this.startTime.substring(0, 1);
            startHourUnit = this.startTime.substring(1);
            // A single-digit hour keeps its leading 0, so 08:30 steps to 09:00.
            if (startHourTens.equals("0")) {  //小时为个位数
                if (startMinute.equals("00")) {  //点30
                    startTime = startHourTens + startHourUnit + ":30";
                    timeSlots.add(startTime);
                } else if (startHourUnit.equals("9")) {  //等于9点时，十位为0个位为9
                    startTime = "10:00";
                    timeSlots.add("10:00");
                }else {
                    // Any minute other than 00 counts as the half hour and moves to the next full
                    // hour.
                    startHour = Integer.valueOf(startHourUnit);
                    startHour += 1;
                    startTime = startHourTens + String.valueOf(startHour) + ":00";
                    timeSlots.add(startTime);
                }
            } else {  //小时为两位数
                // Past 24:00 the labels keep counting upward: 23:30 is followed by 24:00, 24:30,
                // then 25:00.
                if (startMinute.equals("00")) {
                    startTime = this.startTime + ":30";
                    timeSlots.add(startTime);
                } else if (this.startTime.equals("23")) {  //23:30的下一个时间为24:00
                    startTime = "24:00";
                    timeSlots.add("24:00");
                }else {
                    int bean = Integer.valueOf(this.startTime);
                    bean += 1;
                    startTime = String.valueOf(bean) + ":00";
                    timeSlots.add(startTime);
                }
            }


        }

        view.showTimeSlots(timeSlots);

        // Fills the separate selectedSlots list with the same strings; this is the list later
        // shared by every day's group.
        selectedSlots.addAll(timeSlots);

        view.showSelectedSlots(selectedSlots);
    }

    /**
     * Builds orderDayLimit + 1 day entries, starting at timeStart plus orderDuration hours in
     * milliseconds, and gives the days and per-day slot groups to the view passed in. The
     * formatters use the default time zone and locale.
     */
    @Override
    public void loadParkListByTime(long timeStart, int orderDuration, TimeSlotView view) {
        dayList.clear();
        dayTimeGroups.clear();

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdf2 = new SimpleDateFormat("E");
        SimpleDateFormat sdfHH = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sdfYMD1 = new SimpleDateFormat("yyyy-MM-dd");
        // For timeStart at 22:00 and orderDuration 3, this is 01:00 the next day. That becomes the
        // shown start time and the date of day 0.
        long timeStartNew = timeStart + orderDuration * 60 * 60 * 1000;
        String totalTime = sdfHH.format(new Date(timeStartNew));
        view.showStartTime(totalTime);

        // There are orderDayLimit + 1 entries, so today is included.
        for (int i = 0; i < (Application.appData.orderDayLimit + 1); i++) {
            // Each pass adds the same selectedSlots object, so all days share one list, and it is
            // empty unless loadParkListByRange ran first.
            dayTimeGroups.add(selectedSlots); //每天使用同一组时间段
            Date date = new Date(timeStartNew);
            // Each later entry is exactly 24 hours after the one before.
            timeStartNew += 24 * 60 * 60 * 1000;
            if (i == 0) {
                DayTimeBean bean = new DayTimeBean();
                // If the time after adding the duration falls on a later date than the start
                // time, it has passed midnight. Day 0 then shows its date instead of "今天".
                if (!sdfYMD1.format(new Date(timeStart)).equals(sdfYMD1.format(date))) {  //跨过零点时显示日期而不是“今天”
                    bean.setMmdd(sdf.format(date) + "  " + sdf2.format(date));
                } else {
                    bean.setMmdd("今天");
                }
                // mmdd_e always carries the date and weekday, even when mmdd shows 今天.
                bean.setMmdd_e(sdf.format(date) + "  " + sdf2.format(date));
                bean.setYymmdd(sdfYMD.format(date));
                bean.setYy_mm_dd(sdfYMD1.format(date));
                dayList.add(bean);  //将日期加入到 dayList中
            } else {
                DayTimeBean bean = new DayTimeBean();
                bean.setMmdd(sdf.format(date) + "  " + sdf2.format(date));
                bean.setMmdd_e(sdf.format(date) + "  " + sdf2.format(date));
                bean.setYymmdd(sdfYMD.format(date));
                bean.setYy_mm_dd(sdfYMD1.format(date));
                dayList.add(bean);
            }
        }


        // showDays and showDayTimes receive the same list object, as do the two group calls below.
        view.showDays(dayList);
        view.showDayTimes(dayList);
        view.showDayTimeGroups(dayTimeGroups);
        view.showSelectedTimeGroups(dayTimeGroups);
    }

    //移除早于当前可预约时间的时间段
    @Override
    public ArrayList<String> filterParks(ArrayList<String> remainingSlots) {
        // Matches by hour only. The earliest bookable time, formatted HH:mm, is compared with each
        // slot's hour, and its minute then sets how many leading slots go. The field is cleared
        // and refilled from the argument, and the field itself is returned, so a later call clears
        // what an earlier call returned.
        this.remainingSlots.clear();
        this.remainingSlots.addAll(remainingSlots);

        long time = System.currentTimeMillis();//当前时间
        SimpleDateFormat sdfHH = new SimpleDateFormat("HH:mm");
        // The earliest bookable moment is the current time plus the appointment lead time. The
        // multiplication is done in int.
        long timeStart = time + Application.appData.appointmentTime * 60 * 60 * 1000;
        String totalTime = sdfHH.format(new Date(timeStart));
        // The two minute digits are parsed separately. The tens digit picks the branch below; the
        // unit digit separates exact :00 and :30 from later minutes.
        String[] totalTimeSplit = totalTime.split(":");
        String totalTimeSplitMinute = totalTimeSplit[1];
        String totalTimeSplitMinute1 = totalTimeSplitMinute.substring(0, 1);
        String totalTimeSplitMinute2 = totalTimeSplitMinute.substring(1);
        int totalTimeSplitMinuteint1 = Integer.valueOf(totalTimeSplitMinute1);
        int totalTimeSplitMinuteint2 = Integer.valueOf(totalTimeSplitMinute2);
        String totalTimeSplitHour = totalTimeSplit[0];
        String totalTimeSplitHour1 = totalTimeSplitHour.substring(0, 1);

        // The first slot whose hour matches the earliest bookable hour decides how many leading
        // slots are removed. After that match the method returns at once. If no slot matches, the
        // list comes back unchanged, or empty when the earliest time lies after its last slot.
        for (int i = 0; i < this.remainingSlots.size(); i++) {
            String toTime = this.remainingSlots.get(i);
            String[] toTimeSplit = toTime.split(":");
            String toTimeHour = toTimeSplit[0];
            // This is an exact string match, so both sides need two-digit hours; HH:mm formatting
            // and the slots built by loadParkListByRange have them.
            if (toTimeHour.equals(totalTimeSplit[0])) {
                // The counts below assume the matched slot is on the full hour. When this hour
                // only has its half-hour slot, one fewer slot lies before it.
                if (toTimeSplit[1].equals("30")) {
                    // With 08:30 first and the earliest time at 08:10, i becomes -1 and i + 1 = 0
                    // slots go, so 08:30 is kept.
                    i--;
                }
                // With slots 08:00, 08:30, 09:00, 09:30 and the earliest time at 09:00, the match
                // is i = 2, so two slots go and 09:00 leads.
                if (totalTimeSplitMinuteint1 == 0) {
                    if (totalTimeSplitMinuteint2 == 0) { //当自取时间--》。。点整时
                        for (int j = 0; j < i; j++) {
                            // Stops once the list is empty; with 09:35 on that list, four removals
                            // clear it.
                            if (this.remainingSlots.isEmpty()) break;
                            String delect = this.remainingSlots.get(0);
                            this.remainingSlots.remove(delect);
                        }
                    } else {
                        // For 09:05 the same list loses i + 1 = 3 slots, leaving 09:30 first.
                        for (int j = 0; j < (i + 1); j++) { //移除索引为上述“比较顺序一致的时间”的索引。
                            if (this.remainingSlots.isEmpty()) break;
                            String delect = this.remainingSlots.get(0);
                            this.remainingSlots.remove(delect);
                        }

                    }
                } else if (totalTimeSplitMinuteint1 > 0 && totalTimeSplitMinuteint1 < 3) {
                    // Minutes 10 to 29 also remove i + 1 slots, so the hour's :30 slot comes
                    // first.
                    for (int j = 0; j < (i + 1); j++) { //移除索引为上述“比较顺序一致的时间”的索引。
                        if (this.remainingSlots.isEmpty()) break;
                        String delect = this.remainingSlots.get(0);
                        this.remainingSlots.remove(delect);
                    }
                } else if (totalTimeSplitMinuteint1 == 3) {
                    // At exactly :30, i + 1 slots go and the :30 slot is kept; from :31 to :39, i
                    // + 2 go so the next hour leads.
                    if (totalTimeSplitMinuteint2 == 0) {
                        for (int j = 0; j <= i; j++) {
                            if (this.remainingSlots.isEmpty()) break;
                            String delect = this.remainingSlots.get(0);
                            this.remainingSlots.remove(delect);
                        }
                    } else {
                        for (int j = 0; j <= i + 1; j++) { //移除索引为上述“比较顺序一致的时间”的索引。
                            if (this.remainingSlots.isEmpty()) break;
                            String delect = this.remainingSlots.get(0);
                            this.remainingSlots.remove(delect);
                        }
                    }
                } else if (totalTimeSplitMinuteint1 > 3) {
                    // Minutes 40 to 59 remove i + 2 slots, as :31 to :39 do.
                    for (int j = 0; j <= (i + 1); j++) { //移除索引为上述“比较顺序一致的时间”的索引。
                        if (this.remainingSlots.isEmpty()) break;
                        String delect = this.remainingSlots.get(0);
                        this.remainingSlots.remove(delect);
                    }
                }
                return this.remainingSlots;

            }


        }
        // Both strings are HH:mm with two-digit hours, so they compare in time order; an earliest
        // time of 19:20 against a last slot of 18:00 empties the list.
        if (!this.remainingSlots.isEmpty() && totalTime.compareTo(this.remainingSlots.get(this.remainingSlots.size() - 1)) > 0) {
            this.remainingSlots.clear();
        }
        return this.remainingSlots;
    }

    //查询停车场
    @Override
    public void requestParks(String... params) {
        // The caller's values are sent as latitude, longitude and cityName in the order passed,
        // and the park list response goes to showParks.
        DayCityRequests.loadAroundParks(new NetRequestParam("latitude", "longitude", "cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                // The cast checks only the RspModel type, not the park beans inside.
                onParksLoaded((RspModel<List<DayAroundParkListBean>>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void onParksLoaded(RspModel<List<DayAroundParkListBean>> rspModel) {
                if (getView() != null)
                    getView().showParks(rspModel);
            }
        });
    }
    @Override
    public void requestCities(String... params) {
        // One value is expected, for cityName; the city list response goes to showCities.
        DayCityRequests.loadCities(new NetRequestParam("cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                onCitiesLoaded((RspModel<List<DayCityListBean>>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void onCitiesLoaded(RspModel<List<DayCityListBean>> rspModel) {
                if (getView() != null)
                    getView().showCities(rspModel);
            }
        });
    }

    @Override
    public void requestCarControl(String... params) {
        // No names are given to this NetRequestParam; the caller's values are still appended in
        // the order passed.
        DayCityRequests.controlDayCar(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object rspModel) {
                onCarControlLoaded((RspModel<DayCarControlBean>) rspModel);
            }

            @Override
            public void onDataNetAvailable(int errRes) {
                if (getView() != null)
                    getView().showMessageRes(errRes);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void onCarControlLoaded(RspModel<DayCarControlBean> rspModel) {
                if (getView() != null)
                    getView().showCarControl(rspModel);
            }
        });
    }


    /**
     * Receives slot and day results. loadParkListByRange and loadParkListByTime report to the
     * instance passed to them, not to getView().
     */
    public interface TimeSlotView {
        void showSlotCount(int count);
        void showStartTime(String startTime);
        void showDays(ArrayList<DayTimeBean> area);
        void showTimeSlots(ArrayList<String> slot);
        void showSelectedSlots(ArrayList<String> slot);
        void showDayTimes(ArrayList<DayTimeBean> slot);
        void showDayTimeGroups(ArrayList<ArrayList<String>> slots);
        void showSelectedTimeGroups(ArrayList<ArrayList<String>> slots);
    }


}
