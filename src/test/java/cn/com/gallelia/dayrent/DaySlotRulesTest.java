/*
 * Calls ReletPresenter and ReturnTimePresenter directly, without a screen, and captures what they
 * report through dynamic-proxy listeners. Each one-argument call on such a proxy is stored in told
 * under the method's name, so a test reads a result by name after the call that produced it, and a
 * later call of the same name overwrites it. The tests check the half-hour slot lists built from a
 * service window, the dropping of slots earlier than a moment shifted by an hour offset, and the
 * day lists bounded by an order's days and Application.appData.orderDayLimit.
 */
package cn.com.gallelia.dayrent;

import cn.com.gallelia.day_factory.presenter.ReletContract;
import cn.com.gallelia.day_factory.presenter.ReletContract2;
import cn.com.gallelia.day_factory.presenter.ReletPresenter;
import cn.com.gallelia.day_factory.presenter.ReturnTimePresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.DayTimeBean;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The half-hour return slots and the days the extension and early-return pickers offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DaySlotRulesTest {

    /** What the presenters hand to their listener, by method name. */
    private final Map<String, Object> told = new HashMap<>();

    /**
     * Calls with no argument or several arguments are not recorded, and every call returns null;
     * ArrayList arguments are copied so a later change to the presenter's own list does not alter
     * the recorded value.
     */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args.length == 1) {
                Object value = args[0];
                told.put(method.getName(), value instanceof ArrayList ? new ArrayList<>((ArrayList<?>) value) : value);
            }
            return null;
        });
    }

    /**
     * SimpleDateFormat parses in the default time zone, giving the same local clock times the
     * presenters read back.
     */
    private static long at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    private static List<String> slots(String... times) {
        return Arrays.asList(times);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void extensionSlotsRunHalfHourlyThroughTheServiceWindowAndDaysUpToTheLimit() throws Exception {
        ReletPresenter relet = new ReletPresenter(listener(ReletContract2.ReletView.class));
        ReletPresenter.ReletSlotListener slotsTo = listener(ReletPresenter.ReletSlotListener.class);

        // A 08:00 to 20:00 window in half hours, both ends included, gives 12 × 2 + 1 = 25 slots,
        // the last at index 24.
        relet.commitRelet("08:00", "20:00", slotsTo);
        List<String> day = (List<String>) told.get("setSlots");
        assertEquals(25, told.get("setSlotCount"));
        assertEquals(slots("08:00", "08:30", "09:00", "09:30", "10:00"), day.subList(0, 5));
        assertEquals("20:00", day.get(24));
        // 09:30 to 21:00 is 11.5 hours: 23 half hours plus the start, 24 slots.
        relet.commitRelet("09:30", "21:00", slotsTo);
        assertEquals(slots("09:30", "10:00", "10:30"), ((List<String>) told.get("setSlots")).subList(0, 3));
        assertEquals(24, told.get("setSlotCount"));

        // a 4-day order with a 7-day limit may add 3 days, counted from the new return moment
        Application.appData.orderDayLimit = 7;
        relet.loadReletTimeSlots(at("2026-12-22 10:00"), 0, 4, slotsTo);
        List<DayTimeBean> days = (List<DayTimeBean>) told.get("setDayList");
        assertEquals(3, days.size());
        assertEquals("2026-12-22", days.get(0).getYy_mm_dd());
        assertEquals("2026-12-24", days.get(2).getYy_mm_dd());
        assertEquals("10:00", told.get("setCurrentTime"));
        // An order already at the limit leaves 7 − 7 = 0 days.
        relet.loadReletTimeSlots(at("2026-12-22 10:00"), 0, 7, slotsTo);
        assertEquals(0, ((List<?>) told.get("setDayList")).size());
    }

    @Test
    public void slotsBeforeTheMomentAreDropped() throws Exception {
        // A slot survives only if it is not before the moment: at 10:00 the 10:00 slot stays, at
        // 10:15 the next kept slot is 10:30, at 10:40 it is 11:00.
        ArrayList<String> day = new ArrayList<>(slots("09:00", "09:30", "10:00", "10:30", "11:00", "11:30"));
        ReletPresenter relet = new ReletPresenter(listener(ReletContract2.ReletView.class));
        assertEquals(slots("10:00", "10:30", "11:00", "11:30"),
                relet.filterReletTimeSlots(at("2026-12-22 10:00"), 0, day));
        assertEquals(slots("10:30", "11:00", "11:30"), relet.filterReletTimeSlots(at("2026-12-22 10:15"), 0, day));
        assertEquals(slots("11:00", "11:30"), relet.filterReletTimeSlots(at("2026-12-22 10:40"), 0, day));
        // the hour offset moves the moment
        assertEquals(slots("11:00", "11:30"), relet.filterReletTimeSlots(at("2026-12-22 09:40"), 1, day));

        ReturnTimePresenter early = new ReturnTimePresenter(listener(ReletContract.View2.class));
        assertEquals(slots("10:30", "11:00", "11:30"), early.filterSelection(at("2026-12-22 10:15"), 0, day));
        // A moment exactly on a slot keeps that slot; one minute past, at 10:31, moves to 11:00.
        assertEquals(slots("10:30", "11:00", "11:30"), early.filterSelection(at("2026-12-22 10:30"), 0, day));
        assertEquals(slots("11:00", "11:30"), early.filterSelection(at("2026-12-22 10:31"), 0, day));
        // past half past the window's last hour nothing is left
        assertEquals(slots(), early.filterSelection(at("2026-12-22 20:40"), 0, new ArrayList<>(slots("19:30", "20:00"))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void earlyReturnSlotsAndDaysRunFromNowForTheOrdersDays() throws Exception {
        ReturnTimePresenter early = new ReturnTimePresenter(listener(ReletContract.View2.class));
        ReturnTimePresenter.TimeListener slotsTo = listener(ReturnTimePresenter.TimeListener.class);

        early.requestReletLocation("08:00", "20:00", slotsTo);
        // The same 08:00 to 20:00 window yields the same 25 half-hour slots as the extension
        // picker.
        assertEquals(25, told.get("showSlotCount"));
        List<String> day = (List<String>) told.get("showTimeSlots");
        assertEquals(slots("08:00", "08:30", "09:00"), day.subList(0, 3));
        assertEquals("20:00", day.get(24));

        // An order of 4 days gives 4 days starting on the moment's day, 22nd through 25th, and the
        // start time is reported as the moment's clock, not rounded to a slot.
        early.requestReletQuote(at("2026-12-22 15:20"), 0, 4, slotsTo);
        List<DayTimeBean> days = (List<DayTimeBean>) told.get("showDayList");
        assertEquals(4, days.size());
        assertEquals("2026-12-22", days.get(0).getYy_mm_dd());
        assertEquals("2026-12-25", days.get(3).getYy_mm_dd());
        assertEquals("15:20", told.get("showStartTime"));
        assertEquals(4, ((List<?>) told.get("showDayRows")).size());
    }
}
