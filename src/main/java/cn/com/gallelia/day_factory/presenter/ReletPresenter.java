/*
 * Backs an order-extension screen. loadReletInfo and submitReletInfo send order values through
 * DayOrderApi and pass each response to the view while one is attached. The other methods compute
 * locally and report through a ReletSlotListener: commitRelet turns a start and end time into
 * half-hour HH:mm labels, loadReletTimeSlots lists the days still available from a timestamp plus
 * an hour gap, and filterReletTimeSlots trims slots already passed. The lists are fields reused
 * across calls and handed out as the same instances, so day groups hold slots only if commitRelet
 * ran before loadReletTimeSlots.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.day_factory.api.DayOrderApi;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReletPresenter extends BasePresenter<ReletContract2.ReletView> implements ReletContract2.Presenter {
    private ArrayList<DayTimeBean> days = new ArrayList<DayTimeBean>();
    /**
     * Labels from the last commitRelet, beginning with its endTime.
     */
    private ArrayList<String> slots = new ArrayList<String>();
    /**
     * Refilled from slots at the end of commitRelet; loadReletTimeSlots adds this very instance to
     * dayGroups once per day.
     */
    private ArrayList<String> selectedSlots = new ArrayList<String>();
    /**
     * Every entry is the same selectedSlots list, so a change to one day's group shows in all of
     * them.
     */
    private ArrayList<ArrayList<String>> dayGroups = new ArrayList<ArrayList<String>>();

    public ReletPresenter(ReletContract2.ReletView view) {
        super(view);
    }

    @Override
    public void loadReletInfo(String... params) {
        // Key names go to the constructor; setValue appends params in call order, and getParam()
        // yields what applyDelayOrder sends.
        DayOrderApi.applyDelayOrder(new NetRequestParam("orderNo", "delayFinishTime") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                handleResult((RspModel) arg);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView() != null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleResult(RspModel<ReletBean> arg) {
                if (getView() != null)
                    getView().showReletInfo(arg);
            }
        });
    }

    @Override
    public void submitReletInfo(String... params) {
        // Seven key names from orderNo to totalReplenishAmount; the response reaches
        // showReletCommit typed as ReletCommitBean.
        DayOrderApi.confirmDelayOrder(new NetRequestParam("orderNo", "delayFinishTime", "delayDays", "insurance", "regardlessFranchise", "carRentalAmount", "totalReplenishAmount") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object arg) {
                handleResult((RspModel) arg);
            }

            @Override
            public void onDataNetAvailable(int code) {
                if (getView() != null)
                    getView().showMessageRes(code);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleResult(RspModel<ReletCommitBean> arg) {
                if (getView() != null)
                    getView().showReletCommit(arg);
            }
        });
    }

    /**
     * Expects HH:mm times with a two-digit hour and minutes 00 or 30, and counts half-hour points
     * from endTime to newTime with both ends included. Other minutes leave the count at 0 so only
     * endTime is listed; a time without a colon throws ArrayIndexOutOfBoundsException and a
     * non-digit hour NumberFormatException.
     */
    @Override
    public void commitRelet(String endTime, String newTime, ReletSlotListener reletSlotListener) {
        String endTime2;
        String str;
        slots.clear();
        selectedSlots.clear();
        slotCount = 0;
        // endTime is the first label, so the loop below adds only slotCount - 1 more.
        slots.add(endTime);
        str = endTime;
        starts = (str.split(":"));

        ends = (newTime.split(":"));

        // For 08:30 the pieces are start_h "0", start_hour1_9 "8" and start_hour_value 8.
        start_hour = starts[0];
        start_min = starts[1];
        start_h = start_hour.substring(0, 1);
        start_hour1_9 = start_hour.substring(1);
        end_hour = ends[0];
        end_min = ends[1];
        end_h = end_hour.substring(0, 1);
        end_hour1_9 = end_hour.substring(1);
        // These hold only the second hour digit, equal to the full hour just when the first digit
        // is 0, which is how the branches below choose between them.
        startHourValue = Integer.valueOf(start_hour1_9);
        endHourValue = Integer.valueOf(end_hour1_9);
        int start_hour_value = Integer.valueOf(start_hour);
        int end_hour_value;
        // Number of half-hour slots from the start time to the end time
        if (end_h.equals("0") && start_h.equals("0")) {
            // Minute adjustment used in every branch: plus 1 for 00 to 00 or 30 to 30, plus 0 for
            // 30 to 00, plus 2 for 00 to 30. Example: 08:00 to 09:30 gives (9 - 8) * 2 + 2 = 4
            // points, 08:00, 08:30, 09:00, 09:30.
            if (start_min.equals("00") && end_min.equals("00")) {
                slotCount = (((endHourValue - startHourValue) * 2 + 1));
            } else if (start_min.equals("30") && end_min.equals("00")) {
                slotCount = (((endHourValue - startHourValue) * 2));
            } else if (start_min.equals("30") && end_min.equals("30")) {
                slotCount = (((endHourValue - startHourValue) * 2 + 1));
            } else if (start_min.equals("00") && end_min.equals("30")) {
                slotCount = (((endHourValue - startHourValue) * 2 + 2));
            }
        } else if (end_h.equals("0") && !start_h.equals("0")) {
            // A start hour of 10 or later with an end hour below 10 counts across midnight: 22:00
            // to 01:00 gives (24 - (22 - 1)) * 2 + 1 = 7.
            if (start_min.equals("00") && end_min.equals("00")) {
                slotCount = ((24 - (start_hour_value - endHourValue)) * 2 + 1);
            } else if (start_min.equals("30") && end_min.equals("00")) {
                slotCount = ((24 - (start_hour_value - endHourValue)) * 2);
            } else if (start_min.equals("30") && end_min.equals("30")) {
                slotCount = ((24 - (start_hour_value - endHourValue)) * 2 + 1);
            } else if (start_min.equals("00") && end_min.equals("30")) {
                slotCount = ((24 - (start_hour_value - endHourValue)) * 2 + 2);
            }
        } else if (!end_h.equals("0") && start_h.equals("0")) {

            // Here the start's second digit is its full hour: 09:30 to 11:00 gives (11 - 9) * 2 =
            // 4.
            end_hour_value = Integer.valueOf(end_hour);
            if (start_min.equals("00") && end_min.equals("00")) {
                slotCount = (((end_hour_value - startHourValue) * 2 + 1));
            } else if (start_min.equals("30") && end_min.equals("00")) {
                slotCount = (((end_hour_value - startHourValue) * 2));
            } else if (start_min.equals("30") && end_min.equals("30")) {
                slotCount = (((end_hour_value - startHourValue) * 2 + 1));
            } else if (start_min.equals("00") && end_min.equals("30")) {
                slotCount = (((end_hour_value - startHourValue) * 2 + 2));
            }
        } else if (!end_h.equals("0") && !start_h.equals("0")) {
            start_hour_value = Integer.valueOf(start_hour);
            end_hour_value = Integer.valueOf(end_hour);
            // Equal times give 1, the start point alone: 14:00 to 14:00 is 0 * 2 + 1.
            if (start_min.equals("00") && end_min.equals("00")) {
                slotCount = (((end_hour_value - start_hour_value) * 2 + 1));
            } else if (start_min.equals("30") && end_min.equals("00")) {
                slotCount = (((end_hour_value - start_hour_value) * 2));
            } else if (start_min.equals("30") && end_min.equals("30")) {
                slotCount = (((end_hour_value - start_hour_value) * 2 + 1));
            } else if (start_min.equals("00") && end_min.equals("30")) {
                slotCount = (((end_hour_value - start_hour_value) * 2 + 2));
            }
        }

        // The count goes to the listener before the labels are built.
        reletSlotListener.setSlotCount(slotCount);

        // Each step advances the previous slot by half an hour
        for (int i = 0; i < slotCount - 1; i++) {
            // The parse fields are reused here; their values from the counting step are no longer
            // needed.
            starts = (str.split(":"));
            start_hour = starts[0];
            start_min = starts[1];
            start_h = start_hour.substring(0, 1);
            start_hour1_9 = start_hour.substring(1);
            // Single-digit hours keep the leading zero by rebuilding the hour from "0" plus the
            // incremented digit; 09:30 is special-cased to 10:00 because that digit arithmetic
            // cannot carry.
            if (start_h.equals("0")) {
                if (start_min.equals("00")) {
                    endTime2 = start_h + start_hour1_9;
                    endTime2 = endTime2 + ":30";
                    slots.add(endTime2);
                } else {
                    if (start_hour1_9.equals("9")) {
                        endTime2 = "10:00";
                        slots.add("10:00");
                    } else {
                        startHourValue = Integer.valueOf(start_hour1_9);
                        startHourValue += 1;
                        start_h += String.valueOf(startHourValue);
                        endTime2 = start_h + ":00";
                        slots.add(endTime2);
                    }
                }
            } else {
                if (start_min.equals("00")) {
                    endTime2 = start_hour + ":30";
                    slots.add(endTime2);
                } else {
                    // After 23:30 the label is 24:00, not 00:00.
                    if (start_hour.equals("23")) {
                        endTime2 = "24:00";
                        slots.add("24:00");
                    } else {
                        start_hour_value = Integer.valueOf(start_hour);
                        start_hour_value += 1;
                        endTime2 = String.valueOf(start_hour_value) + ":00";
                        slots.add(endTime2);
                    }
                }
            }
            str = endTime2;
        }


        // The listener receives these instances, not copies, and selectedSlots starts equal to
        // slots.
        reletSlotListener.setSlots(slots);
        selectedSlots.addAll(slots);
        reletSlotListener.setSelectedSlots(selectedSlots);

    }
    /**
     * Called synchronously from commitRelet and loadReletTimeSlots; each setter receives the
     * presenter's own list instances, which later calls clear and refill.
     */
    public interface ReletSlotListener {
        void setSlotCount(int count);
        void setDays(ArrayList<DayTimeBean> days);
        void setSlots(ArrayList<String> slots);
        void setSelectedSlots(ArrayList<String> slots);
        void setDayList(ArrayList<DayTimeBean> days);
        void setDayGroups(ArrayList<ArrayList<String>> groups);
        void setDayGroupsCopy(ArrayList<ArrayList<String>> groups);
        void setCurrentTime(String time);

    }
    /**
     * Scratch pieces parsed by commitRelet; each call overwrites them before reading.
     */
    private String start_hour1_9;
    private String start_hour;
    private String end_hour1_9;
    private String end_hour;
    private String start_min;
    private String[] starts;
    private String[] ends;
    private String end_min;
    private String start_h;
    private String end_h;

    private int startHourValue;
    private int endHourValue;

    private int slotCount;
    /**
     * Lists the days still open for extension, starting on the date of ct plus timeGap hours, one
     * day apart, formatted in the default time zone and locale.
     */
    @Override
    public void loadReletTimeSlots(long ct, int timeGap, int dayHasSelected, ReletSlotListener reletSlotListener) {
        days.clear();
        dayGroups.clear();
        SimpleDateFormat sfd_day = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sfd_week = new SimpleDateFormat("E");
        SimpleDateFormat sfd_time = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sfd_day2 = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sfd_day3 = new SimpleDateFormat("yyyy-MM-dd");
        long nowMills = ct;
        String nowTime = sfd_time.format(new Date(nowMills));
        // nowTime2 and laterTime2 are the first hour digits at ct and after the gap; only the
        // first-day check reads them.
        String nowTime2 = nowTime.split(":")[0].substring(0, 1);
        // The gap is int arithmetic before the add, exact up to timeGap 596; a gap of 2 adds
        // 7,200,000 ms.
        nowMills = ct + timeGap * 3600 * 1000;
        nowTime = sfd_time.format(new Date(nowMills));
        String laterTime2 = nowTime.split(":")[0];
        laterTime2 = laterTime2.substring(0, 1);
        // The listener gets the time after the gap, not the time at ct.
        reletSlotListener.setCurrentTime(nowTime);
        // This is the number of days still allowed. If dayHasSelected reaches orderDayLimit, the
        // list is empty.
        int t = Application.appData.orderDayLimit - dayHasSelected;

        // With orderDayLimit 7 and dayHasSelected 2, five days are produced.
        for (int i = 0; i < t; i++) {
            dayGroups.add(selectedSlots);
            // Read before the advance, so the first day is the date after the gap; each step adds
            // 86,400,000 ms.
            Date today = new Date(nowMills);

            nowMills += 24 * 3600 * 1000;
            if (i == 0) {
                DayTimeBean day = new DayTimeBean();
                if (nowTime2.equals("2") && laterTime2.equals("0")) {
                    day.setMmdd(sfd_day.format(today) + "  " + sfd_week.format(today));
                } else {
                    day.setMmdd(sfd_day.format(today) + "  " + sfd_week.format(today));
                }
                // Each bean stores month-day with the weekday, two spaces apart, in Mmdd and
                // Mmdd_e, plus a long year-month-day form and yyyy-MM-dd.
                day.setMmdd_e(sfd_day.format(today) + "  " + sfd_week.format(today));
                day.setYymmdd(sfd_day2.format(today));
                day.setYy_mm_dd(sfd_day3.format(today));
                days.add(day);
            } else {
                DayTimeBean day = new DayTimeBean();
                day.setMmdd(sfd_day.format(today) + "  " + sfd_week.format(today));
                day.setMmdd_e(sfd_day.format(today) + "  " + sfd_week.format(today));
                day.setYymmdd(sfd_day2.format(today));
                day.setYy_mm_dd(sfd_day3.format(today));
                days.add(day);
            }
        }

        reletSlotListener.setDays(days);

        reletSlotListener.setDayList(days);



        // Both setters receive the same dayGroups instance, as setDays and setDayList do with
        // days.
        reletSlotListener.setDayGroups(dayGroups);
        reletSlotListener.setDayGroupsCopy(dayGroups);
    }
    /**
     * filterReletTimeSlots returns this field itself, so a later call changes a list the caller
     * may still hold.
     */
    private ArrayList<String> availableSlots = new ArrayList<>();
    // Drops the leading slots that are no longer reachable at the current time plus the gap
    @Override
    public ArrayList<String> filterReletTimeSlots(long ct, int timeGap, ArrayList<String> slots) {
        // Trimming works on this copy, so the caller's list is not modified.
        availableSlots.clear();
        availableSlots.addAll(slots);
        SimpleDateFormat sfd_time = new SimpleDateFormat("HH:mm");
        long nowMills = ct + timeGap * 3600 * 1000;
        String nowTime = sfd_time.format(new Date(nowMills));
        String[] times = nowTime.split(":");
        // Tens and units of the minute: 09:35 gives 3 and 5.
        String min1 = times[1].substring(0, 1);
        String min2 = times[1].substring(1);
        int minValue1 = Integer.valueOf(min1);
        int minValue2 = Integer.valueOf(min2);
        String str1 = times[0].substring(0, 1);
        // Only the first slot whose hour text equals the current hour decides the trim; if none
        // matches, including labels like 24:00 that HH never yields, the copy is returned whole.
        for (int i = 0; i < availableSlots.size(); i++) {
            String s = availableSlots.get(i);
            String[] ss = s.split(":");
            if (ss[0].equals(times[0])) {
                // Minute 00: the i slots before the match go, so [08:00, 08:30, 09:00, 09:30] at
                // 09:00 keeps [09:00, 09:30].
                if (minValue1 == 0) {
                    if (minValue2 == 0) {
                        for (int j = 0; j < i; j++) {
                            String remove = availableSlots.get(0);
                            availableSlots.remove(remove);
                        }
                        return availableSlots;
                    } else {
                        // Minutes 01 to 09, like 10 to 29 below, also drop a matched HH:00: the
                        // same list at 09:05 keeps [09:30].
                        for (int j = 0; j < (ss[1].equals("30") ? i : i + 1); j++) {
                            String remove = availableSlots.get(0);
                            availableSlots.remove(remove);
                        }
                        return availableSlots;
                    }
                } else if (minValue1 > 0 && minValue1 < 3) {
                    for (int j = 0; j < (ss[1].equals("30") ? i : i + 1); j++) {
                        String remove = availableSlots.get(0);
                        availableSlots.remove(remove);
                    }
                    return availableSlots;
                } else if (minValue1 == 3) {
                    if (minValue2 == 0) {
                        for (int j = 0; j <= i; j++) {
                            String remove = availableSlots.get(0);
                            availableSlots.remove(remove);
                        }
                        return availableSlots;
                    } else {
                        // Minutes 31 to 59 remove up to i + 2 slots, stopping if the list empties:
                        // [08:00, 08:30, 09:00, 09:30, 10:00] at 09:35 keeps [10:00].
                        for (int j = 0; j <= i + 1 && !availableSlots.isEmpty(); j++) {
                            String remove = availableSlots.get(0);
                            availableSlots.remove(remove);
                        }
                        return availableSlots;
                    }
                } else if (minValue1 > 3) {
                    for (int j = 0; j <= i + 1 && !availableSlots.isEmpty(); j++) {
                        String remove = availableSlots.get(0);
                        availableSlots.remove(remove);
                    }
                    return availableSlots;
                }
            }
        }
        return availableSlots;
    }
}
