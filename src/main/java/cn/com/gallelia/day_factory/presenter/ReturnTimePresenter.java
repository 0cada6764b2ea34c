/*
 * Drives the early-return time screen in two parts. Two network requests, built from named keys
 * plus caller varargs, send their results to a ReletContract view. The rest is local time math.
 * requestReletLocation turns a start and an end "HH:mm" into half-hour slots. requestReletQuote
 * builds one date entry per day from a millisecond start plus an hour offset. filterSelection
 * removes the slots that fall before the offset time. These methods share list fields, so
 * requestReletLocation must run before requestReletQuote to fill selectedSlots, and each call
 * clears and refills the same list objects it passes to TimeListener.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayBeforeReturnBean;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.day_factory.api.DayOrderApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReturnTimePresenter extends BasePresenter<ReletContract.View2> implements ReletContract.Presenter {

	public ReturnTimePresenter(ReletContract.View2 rootView) {
		super(rootView);
	}

	@Override
	public void requestBeforeReturn(String... params) {
		// The varargs are appended to tags in call order, beside the keys orderNo and beforeTime.
		DayOrderApi.applyBeforeReturn(new NetRequestParam("orderNo","beforeTime") {
			@Override
			public List<String> setValue() {
				initLists();
				Collections.addAll(tags, params);
				return tags;
			}
		}.getParam(), new DataSource.Callback() {
			@Override
			public void onDataLoadeSucceedCallback(Object o) {
				showBeforeReturn((RspModel) o);
			}

			@Override
			public void onDataNetAvailable(int resId) {
				if(getView() != null){
					((ReletContract.View2)getView()).showMessageRes(resId);
				}
			}

			@Override
			public void onDataTokenLoseEfficacy(String message) {
				if(getView() != null){
					((ReletContract.View2)getView()).showMessage(message);
				}
			}

			public void showBeforeReturn(RspModel<DayBeforeReturnBean> data) {
				if(getView() != null){
					((ReletContract.View2)getView()).showBeforeReturn(data);
				}
			}
		});
	}

	@Override
	public void requestReletCommit(String... params) {
		// The varargs are appended in call order beside five names: orderNo, beforeTime,
		// beforeDays, returnAmount and fineAmount.
		DayOrderApi.confirmBeforeReturn(new NetRequestParam("orderNo","beforeTime","beforeDays","returnAmount","fineAmount") {
			@Override
			public List<String> setValue() {
				initLists();
				Collections.addAll(tags, params);
				return tags;
			}
		}.getParam(), new DataSource.Callback() {
			@Override
			public void onDataLoadeSucceedCallback(Object o) {
				showReletCommit((RspModel) o);
			}

			@Override
			public void onDataNetAvailable(int resId) {
				if(getView() != null){
					((ReletContract.View2)getView()).showMessageRes(resId);
				}
			}

			@Override
			public void onDataTokenLoseEfficacy(String message) {
				if(getView() != null){
					((ReletContract.View2)getView()).showMessage(message);
				}
			}

			public void showReletCommit(RspModel<ReletCommitBean> data) {
				if(getView() != null){
					((ReletContract.View2)getView()).showReletCommit(data);
				}
			}
		});
	}

	/**
	 * These are working fields for requestReletLocation. They hold the hour and minute strings of
	 * the current slot and of the end time, split into tens and units digits, and are overwritten
	 * on each call and inside the slot loop.
	 */
	private String startTime;// 小时
	private String startMinute;// 分钟
	private String endTime;
	private String endMinute;
	private String startHourTens;// 开始时间小时的十位
	private String startHourUnits;// 开始时间小时的个位
	private String endHourTens;
	private String endHourUnits;
	private int startHour;
	private int endHour;
	private String[] startParts;
	private String[] endParts;
	/**
	 * Holds the number of half-hour slots from start to end, counting both ends: 08:00 to 09:00
	 * gives 3.
	 */
	private int slotCount;
	private ArrayList<DayTimeBean> dayList = new ArrayList<DayTimeBean>();
	private ArrayList<String> timeSlots = new ArrayList<String>();
	private ArrayList<String> selectedSlots = new ArrayList<String>();
	/**
	 * Holds one row per day. Each row is the selectedSlots object itself, so all rows share one
	 * list, and clearing or changing it shows in every row.
	 */
	private ArrayList<ArrayList<String>> dayRows = new ArrayList<ArrayList<String>>();
	private ArrayList<String> remainingSlots = new ArrayList<String>();

	@Override
	public void requestReletLocation(String reletServerTime, String expectReturnTime, TimeListener timeListener) {
		// Clears the slot lists, then seeds timeSlots with the start time as passed, so the start
		// is always the first slot.
		String startServerTime = reletServerTime;
		timeSlots.clear();
		selectedSlots.clear();
		slotCount = 0;
		timeSlots.add(startServerTime);
		// 计算起止时间之间有多少段，并且显示至界面上
		startParts = reletServerTime.split(":");
		// Both inputs must have the form "HH:mm" with a two-digit hour. A missing colon throws
		// ArrayIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
		endParts = expectReturnTime.split(":");
		startTime = startParts[0];
		startMinute = startParts[1];
		startHourTens = startTime.substring(0, 1);
		startHourUnits = startTime.substring(1);

		endTime = endParts[0];
		endMinute = endParts[1];
		endHourTens = endTime.substring(0, 1);
		endHourUnits = endTime.substring(1);
		// startHour and endHour hold only the units digit of each hour. They are used in the count
		// only where that hour's tens digit is 0.
		startHour = Integer.valueOf(startHourUnits);
		endHour = Integer.valueOf(endHourUnits);
		int starttiime = Integer.valueOf(startTime);

		// When both hours are below 10, the count is twice the hour difference, then adjusted by
		// the minutes: +1 for equal minutes, +0 for 30 to 00, and +2 for 00 to 30. Example: 08:00
		// to 09:30 gives (9-8)*2+2 = 4 slots.
		if (endHourTens.equals("0") && startHourTens.equals("0")) {
			if (startMinute.equals("00") && endMinute.equals("00")) {
				slotCount = (endHour - startHour) * 2 + 1;
			} else if (startMinute.equals("30") && endMinute.equals("00")) {
				slotCount = (endHour - startHour) * 2;

			} else if (startMinute.equals("30") && endMinute.equals("30")) {
				slotCount = (endHour - startHour) * 2 + 1;
			} else if (startMinute.equals("00") && endMinute.equals("30")) {
				slotCount = (endHour - startHour) * 2 + 2;
			}

		} else if (endHourTens.equals("0") && !startHourTens.equals("0")) {
			if (startMinute.equals("00") && endMinute.equals("00")) {
				slotCount = (24 - (starttiime - endHour)) * 2 + 1;
			} else if (startMinute.equals("30") && endMinute.equals("00")) {
				slotCount = (24 - (starttiime - endHour)) * 2;

			} else if (startMinute.equals("30") && endMinute.equals("30")) {
				slotCount = (24 - (starttiime - endHour)) * 2 + 1;
			} else if (startMinute.equals("00") && endMinute.equals("30")) {
				slotCount = (24 - (starttiime - endHour)) * 2 + 2;
			}

		} else if (!endHourTens.equals("0") && startHourTens.equals("0")) {

			// Here the start hour is below 10 and the end hour is 10 or more, so the full end hour
			// is used. Example: 08:30 to 12:00 gives (12-8)*2 = 8 slots.
			int endtime = Integer.valueOf(endTime);
			if (startMinute.equals("00") && endMinute.equals("00")) {
				slotCount = (endtime - startHour) * 2 + 1;

			} else if (startMinute.equals("30") && endMinute.equals("00")) {
				slotCount = (endtime - startHour) * 2;

			} else if (startMinute.equals("30") && endMinute.equals("30")) {
				slotCount = (endtime - startHour) * 2 + 1;
			} else if (startMinute.equals("00") && endMinute.equals("30")) {
				slotCount = (endtime - startHour) * 2 + 2;
			}
		} else if (!endHourTens.equals("0") && !startHourTens.equals("0")) {
			int starttime = Integer.valueOf(startTime);
			int endtime = Integer.valueOf(endTime);
			// An end hour below the start hour is moved to the next day. Example: 23:00 to 11:00
			// is counted as 23 to 35.
			if (endtime < starttime) {
				endtime += 24;
			}
			if (startMinute.equals("00") && endMinute.equals("00")) {
				slotCount = (endtime - starttime) * 2 + 1;

			} else if (startMinute.equals("30") && endMinute.equals("00")) {
				slotCount = (endtime - starttime) * 2;

			} else if (startMinute.equals("30") && endMinute.equals("30")) {
				slotCount = (endtime - starttime) * 2 + 1;
			} else if (startMinute.equals("00") && endMinute.equals("30")) {
				slotCount = (endtime - starttime) * 2 + 2;
			}
		}
		// If either minute is not exactly 00 or 30, no branch runs, so slotCount stays 0, the loop
		// below never runs, and timeSlots holds only the start time.
		timeListener.showSlotCount(slotCount);
		// 按半小时逐段生成时间列表
		for (int i = 0; i < slotCount - 1; i++) {
			// The loop runs slotCount - 1 times because the start slot is already in the list.
			// Each pass re-parses the previous slot and steps forward 30 minutes.
			startParts = startServerTime.split(":");
			startTime = startParts[0];
			startMinute = startParts[1];

			startHourTens = startTime.substring(0, 1);
			startHourUnits = startTime.substring(1);

			if (startHourTens.equals("0")) {
				if (startMinute.equals("00")) {
					startServerTime = startHourTens + startHourUnits + ":" + "30";
					timeSlots.add(startServerTime);
				} else {
					if (startHourUnits.equals("9")) {
						startServerTime = "10:00";
						timeSlots.add("10:00");
					} else {
						startHour = Integer.valueOf(startHourUnits);
						startHour++;
						startServerTime = startHourTens + String.valueOf(startHour) + ":" + "00";
						timeSlots.add(startServerTime);
					}

				}

			} else {
				if (startMinute.equals("00")) {
					startServerTime = startTime + ":" + "30";
					timeSlots.add(startServerTime);
				} else {
					// 23:30 steps to 24:00, and later passes keep counting (24:30, 25:00), so
					// hours are not wrapped back to 00.
					if (startTime.equals("23")) {
						startServerTime = "24:00";
						timeSlots.add("24:00");
					} else {
						startServerTime = String.valueOf(Integer.valueOf(startTime) + 1) + ":" + "00";
						timeSlots.add(startServerTime);
					}

				}

			}

		}
		timeListener.showTimeSlots(timeSlots);
		// 刚进来的时候这天的所有段都选中
		selectedSlots.addAll(timeSlots);
		// Every generated slot starts out selected.
		timeListener.showSelectedSlots(selectedSlots);
	}

	@Override
	public void requestReletQuote(long startServerTime, int hour, int count, TimeListener timeListener) {
		dayList.clear();
		dayRows.clear();
		// All formatters use the default locale and time zone, so the date text and the E weekday
		// name follow the device settings.
		SimpleDateFormat sdf = new SimpleDateFormat("MM\u6708dd\u65e5");
		SimpleDateFormat sdf2 = new SimpleDateFormat("E");
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		SimpleDateFormat y_m_d = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
		SimpleDateFormat yy_mm_dd=new SimpleDateFormat("yyyy-MM-dd");
		// 返回页面 此处第一段的开始时间
		String fristTime = hhmm.format(new Date(startServerTime + 0 * 3600 * 1000));
		// These hold the first digit of the hour before and after the offset; they are read only
		// by the day-0 branch below.
		String fristTime1 = fristTime.split(":")[0];
		String fristTime2 = fristTime1.substring(0, 1);
		// 开始时间有偏移量
		startServerTime += (hour) * 3600 * 1000;
		// startServerTime now includes the offset. Because hour * 3600 * 1000 is computed in int,
		// it stays exact only for hour up to 596. Example: a 20:00 start with hour 6 gives 02:00
		// on the next date.
		String expectReturnTime = hhmm.format(new Date(startServerTime));
		String expectReturnTime1 = expectReturnTime.split(":")[0];
		String expectReturnTime2 = expectReturnTime1.substring(0, 1);

		timeListener.showStartTime(expectReturnTime);// 显示偏移量之后的第一段开始时间
		// 每一天选中的初始值为 selectedSlots
		for (int i = 0; i < count; i++) {
			dayRows.add(selectedSlots);
			// The date is taken before the 24-hour step, so day 0 is the shifted start date and
			// count 3 gives three consecutive dates.
			Date date = new Date(startServerTime);
			startServerTime += 24 * 3600 * 1000;
			if (i == 0) {
				DayTimeBean da = new DayTimeBean();
				if (fristTime2.equals("2") && expectReturnTime2.equals("0")) {
					da.setMmdd(sdf.format(date) + "  " + sdf2.format(date));
				} else {
					da.setMmdd(sdf.format(date) + "  " + sdf2.format(date));
				}
				da.setMmdd_e(sdf.format(date) + "  " + sdf2.format(date));
				da.setYymmdd(y_m_d.format(date));
				da.setYy_mm_dd(yy_mm_dd.format(date));
				dayList.add(da);
			} else {
				DayTimeBean da = new DayTimeBean();
				da.setMmdd(sdf.format(date) + "  " + sdf2.format(date));
				da.setMmdd_e(sdf.format(date) + "  " + sdf2.format(date));
				da.setYymmdd(y_m_d.format(date));
				da.setYy_mm_dd(yy_mm_dd.format(date));
				dayList.add(da);
			}

		}

		// The list callback and the copy callback receive the same dayList object; the same holds
		// for dayRows.
		timeListener.showDayList(dayList);
		timeListener.showDayListCopy(dayList);
		timeListener.showDayRows(dayRows);
		timeListener.showDayRowsCopy(dayRows);

	}

	@Override
	public ArrayList<String> filterSelection(long startServerTime, int hour, ArrayList<String> list) {
		// Copies the input into the remainingSlots field. Passing in the list returned by an
		// earlier call empties it, because clear runs first.
		remainingSlots.clear();
		remainingSlots.addAll(list);
		startServerTime += (hour) * 3600 * 1000;
		SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
		// Formats start plus offset as HH:mm; ten and 个位StartHour are the tens and units digits of
		// its minute.
		String starttime1 = sdf3.format(new Date(startServerTime));
		String[] starttime12 = starttime1.split(":");
		String startMinute1 = starttime12[1].substring(0, 1);
		String startMinute12 = starttime12[1].substring(1);
		int ten = Integer.valueOf(startMinute1);
		int 个位StartHour = Integer.valueOf(startMinute12);
		String startHourTens1 = starttime12[0].substring(0, 1);
		// Finds the first slot whose hour text equals the offset hour, removes some leading slots,
		// then stops. If no slot matches, nothing is removed.
		for (int j = 0; j < remainingSlots.size(); j++) {
			String real = remainingSlots.get(j);

			String as = real.split(":")[0];

			if (as.equals(starttime12[0])) {
				// The minute decides how much to remove. At exactly 00, only the j earlier slots
				// go. From 01 to 30, the matching slot goes as well (j+1). From 31 up, one more
				// goes (up to j+2, stopping when the list is empty). Example: with 08:00, 08:30,
				// 09:00, 09:30 and 09:30, the match is j=2 and three slots go, leaving 09:30; at
				// 09:45, all four go.
				if (ten == 0) {
					if (个位StartHour == 0) {// 00

						for (int k = 0; k < j; k++) {
							String first = remainingSlots.get(0);
							remainingSlots.remove(first);
						}
						break;
					} else {// 09
						for (int k = 0; k < j + 1; k++) {
							String first = remainingSlots.get(0);
							remainingSlots.remove(first);
						}
						break;
					}
				} else if (ten > 0 && ten < 3) {
					for (int k = 0; k < j + 1; k++) {
						String first = remainingSlots.get(0);
						remainingSlots.remove(first);
					}
					break;
				} else if (ten == 3) {
					if (个位StartHour == 0) {
						for (int k = 0; k <= j; k++) {

							String first = remainingSlots.get(0);
							remainingSlots.remove(first);
						}
						break;
					} else {// 39
						for (int k = 0; k <= (j + 1) && !remainingSlots.isEmpty(); k++) {

							String first = remainingSlots.get(0);
							remainingSlots.remove(first);
						}
						break;
					}
				} else if (ten > 3) {
					for (int k = 0; k <= (j + 1) && !remainingSlots.isEmpty(); k++) {
						String first = remainingSlots.get(0);
						remainingSlots.remove(first);
					}
					break;
				}
			}

		}
		// Returns the field itself, so the next call clears and refills this same list.
		return remainingSlots;

	}

	/**
	 * requestReletLocation calls showSlotCount, showTimeSlots and showSelectedSlots in that order.
	 * requestReletQuote calls showStartTime, then the two day-list methods, then the two day-row
	 * methods.
	 */
	public interface TimeListener {
		public void showSlotCount(int count);// 显示时间段数

		public void showStartTime(String time);// 偏移量之后展示的第一段开始时间

		public void showDayList(ArrayList<DayTimeBean> dayList);// 显示日期列表

		public void showTimeSlots(ArrayList<String> timeSlots);// 一行 显示时间段

		public void showSelectedSlots(ArrayList<String> selectedSlots);// 刚进来的时候这天的所有段都选中

		public void showDayListCopy(ArrayList<DayTimeBean> dayList);// 复制日期数据

		public void showDayRows(ArrayList<ArrayList<String>> dayRows);// 该天选中的存储所有时间段的集合

		public void showDayRowsCopy(ArrayList<ArrayList<String>> dayRows);// 复制dayrows里面的数据

	}

}
