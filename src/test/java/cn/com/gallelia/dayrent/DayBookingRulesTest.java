/*
 * Checks DayBookingPresenter's slot and day lists and the server's day-rent quote and order rules.
 * The presenter gets a View2 proxy that ignores every call. Each load gets a TimeSlotView proxy
 * that records its argument under the method's name in told. The quote tests post forms straight
 * to the server with DayOrders.post and search the reply text. Application.appData fields are
 * changed in place, so each test sets the values it relies on.
 */
package cn.com.gallelia.dayrent;

import cn.com.gallelia.day_factory.presenter.DayBookingPresenter;
import cn.com.gallelia.day_factory.presenter.ParkSelectContract;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;
import cn.com.gallelia.support.StandIn;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The booking's rules: the half-hour slots of the service window, the days offered, the lead time
 * before the first slot; and the quote's day limit, lead time, window and coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class DayBookingRulesTest {

    /**
     * One entry per TimeSlotView method name, holding the last argument passed; a later call to
     * the same method overwrites it.
     */
    private final Map<String, Object> told = new HashMap<>();
    private StandInServer server;
    private String memberNo;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        memberNo = Booking.newMember(server, "13900139004");
    }

    private DayBookingPresenter.TimeSlotView slotView() {
        return (DayBookingPresenter.TimeSlotView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DayBookingPresenter.TimeSlotView.class}, (proxy, method, args) -> {
                    // Assumes every TimeSlotView method takes an argument: for a method with none,
                    // args is null and this line throws.
                    Object value = args[0];
                    // ArrayLists are copied, so later changes the presenter makes to its list do
                    // not alter what was recorded.
                    told.put(method.getName(), value instanceof ArrayList ? new ArrayList<>((ArrayList<?>) value) : value);
                    return null;
                });
    }

    private DayBookingPresenter presenter() {
        return new DayBookingPresenter((ParkSelectContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ParkSelectContract.View2.class}, (proxy, method, args) -> null));
    }

    /** The first half-hour slot at or after now plus the lead hours. */
    private static String firstSlot(int leadHours) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, leadHours);
        int minutes = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        // Rounds up to the half hour. At 13:47 with a 2-hour lead, 947 minutes becomes 960,
        // "16:00". Anything after 23:30 becomes 1440, "24:00".
        minutes = (minutes + 29) / 30 * 30;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void slotsRunHalfHourlyOverTheWindowDaysReachTheLimitAndTheLeadTimeTrimsToday() {
        Application.appData.orderDayLimit = 7;
        // The lead hours before the first bookable slot, as firstSlot(2) and the first offered day
        // below assume.
        Application.appData.appointmentTime = 2;
        DayBookingPresenter booking = presenter();
        booking.loadParkListByRange("08:00", "20:00", slotView());
        List<String> slots = (List<String>) told.get("showTimeSlots");
        // 08:00 to 20:00 inclusive, every half hour: 12 × 2 + 1 = 25.
        assertEquals(25, told.get("showSlotCount"));
        assertEquals(Arrays.asList("08:00", "08:30", "09:00", "09:30", "10:00"), slots.subList(0, 5));
        assertEquals("20:00", slots.get(24));
        booking.loadParkListByRange("09:30", "12:00", slotView());
        assertEquals(Arrays.asList("09:30", "10:00", "10:30", "11:00", "11:30", "12:00"), told.get("showTimeSlots"));

        // today and the seven days the longest rent may run
        booking.loadParkListByTime(System.currentTimeMillis(), 2, slotView());
        List<DayTimeBean> days = (List<DayTimeBean>) told.get("showDays");
        // Today plus the seven days of the limit.
        assertEquals(8, days.size());
        Calendar lead = Calendar.getInstance();
        lead.add(Calendar.HOUR_OF_DAY, 2);
        // The first day is the date two hours from now, so late at night it is tomorrow.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(lead.getTime()), days.get(0).getYy_mm_dd());
        assertEquals(8, ((List<?>) told.get("showDayTimeGroups")).size());

        // a whole day's slots lose those before now plus the two hours' lead
        booking.loadParkListByRange("00:00", "23:30", slotView());
        // Reading the slot before and after filterParks lets a half-hour boundary crossed in
        // between still pass.
        String before = firstSlot(2);
        List<String> left = booking.filterParks(new ArrayList<>((List<String>) told.get("showTimeSlots")));
        String after = firstSlot(2);
        // "24:00" means no slot is left today.
        if (before.equals("24:00")) {
            assertTrue(left.isEmpty());
        } else {
            assertTrue(before + " / " + left, left.get(0).equals(before) || left.get(0).equals(after));
        }
        // a window that closed before the earliest moment (here 12:xx) leaves none of its slots
        Application.appData.appointmentTime = (36 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) % 24;
        booking.loadParkListByRange("00:00", "00:30", slotView());
        assertTrue(booking.filterParks(new ArrayList<>((List<String>) told.get("showTimeSlots"))).isEmpty());
        // Restored so later code sees the usual lead again.
        Application.appData.appointmentTime = 2;
    }

    /**
     * Posts the quote request for model M11 in 北京市. An empty waiver means none, and "1" adds it.
     */
    private String quote(String day, String take, String waiver) throws Exception {
        return DayOrders.post(server, "app/orderDay/getDayRentCar.do", "day", day, "sumDayAmount", "0",
                "memberNo", memberNo, "IsNonDeductible", waiver, "carModelId", "M11",
                "appointmentTakeTime", take, "cityName", "北京市");
    }

    @Test
    public void theQuoteKeepsToTheDayLimitTheLeadTimeAndTheWindowAndOffersTheCouponsItReaches() throws Exception {
        String take = Booking.date(3) + " 10:00";
        // Eight days exceeds the limit of 7.
        assertTrue(quote("8", take, "").contains("租期须为1至7天"));
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 60);
        String inAnHour = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(soon.getTime());
        String tooSoon = quote("2", inAnHour, "");
        // An hour ahead may also fall outside 08:00–20:00, so either refusal is accepted.
        assertTrue(tooSoon, tooSoon.contains("取车时间须在2小时之后") || tooSoon.contains("取车时间须在08:00至20:00之间"));
        assertTrue(quote("2", Booking.date(3) + " 21:00", "").contains("取车时间须在08:00至20:00之间"));

        // One day's rent plus 40 insurance, e.g. 150 + 40 = 190 on a weekday, which is below 200.
        double oneDay = ConfirmOrderActivityTest.rent(3, 1) + 40;
        String one = quote("1", take, "");
        assertTrue(one, one.contains("\"orderAmount\":\"" + String.format(java.util.Locale.US, "%.2f", oneDay) + "\""));
        // below 200 no coupon applies
        assertTrue(one, one.contains("\"couponList\":[]") == oneDay < 200);
        // Two days of rent plus 80 insurance plus 60 waiver, e.g. 300 + 140 = 440 on weekdays.
        double twoDays = ConfirmOrderActivityTest.rent(3, 2) + 80 + 60;
        String two = quote("2", take, "1");
        assertTrue(two, two.contains("\"orderAmount\":\"" + String.format(java.util.Locale.US, "%.2f", twoDays) + "\""));
        assertTrue(two, two.contains("\"couponNo\":\"DC20\"") && !two.contains("DC50"));

        // a coupon is used once; an amount the server did not quote is refused
        String[] order = {"couponDiscountAmount", "20.0", "couponNo", "DC20", "day", "2",
                "orderAmount", String.format(java.util.Locale.US, "%.2f", twoDays), "memberNo", memberNo,
                "parkStartId", "P102", "parkEndId", "P101", "regardlessFranchise", "60.0",
                "appointmentTakeTime", take, "appointmentReturnTime", Booking.date(5) + " 10:00", "carModelId", "M11",
                "tag", "2", "isTakeCarDoor", "0", "isBackCarDoor", "0", "actualTakePakeName", "",
                "actualTerminalParkName", "", "takeLongitude", "", "takeLatitude", "", "cityName", "北京市"};
        // Sends the same form with orderAmount changed to 1.00.
        String wrong = DayOrders.post(server, "app/orderDay/getPlaceOrder.do", replace(order, "orderAmount", "1.00"));
        assertTrue(wrong, wrong.contains("订单费用已变化"));
        String placed = DayOrders.post(server, "app/orderDay/getPlaceOrder.do", order);
        assertTrue(placed, placed.contains("\"code\":1"));
        // DC20 has been spent on the order just placed, so it is no longer offered.
        assertTrue(quote("2", take, "1").contains("\"couponList\":[]"));
    }

    /**
     * Keys sit at even indexes and values after them. Every matching key is replaced in a clone,
     * so the caller's form is left unchanged.
     */
    private static String[] replace(String[] form, String key, String value) {
        String[] copy = form.clone();
        for (int i = 0; i < copy.length; i += 2) {
            if (copy[i].equals(key)) {
                copy[i + 1] = value;
            }
        }
        return copy;
    }
}
