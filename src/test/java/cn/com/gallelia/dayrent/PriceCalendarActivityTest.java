/*
 * Opens PriceCalendarActivity with a car model and a two-day booking built by withModel, and
 * checks the insurance, pre-authorization and model name it loads, then the price calendar itself.
 * The outer RecyclerView holds one item per block of days, each with an inner RecyclerView of day
 * cells; the expected cell counts and the weekend price are derived from the weekday of the
 * pick-up day. Booking from the calendar starts ConfirmOrderActivity with the loaded insurance and
 * the booking's start time in its bundle.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.support.StandIn;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A model's price per day from the pick-up day on, in blocks of four weeks. */
@RunWith(RobolectricTestRunner.class)
public class PriceCalendarActivityTest {

    private StandInServer server;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Booking.located();
        Booking.newMember(server, "13900139002");
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The booking is built in a Bundle under the "bundle" extra: pick-up 3 days on and return 5
     * days on at 10:00, so days is 5 − 3 = 2, and the _mmdd values drop the "yyyy-" prefix with
     * substring(5); being static and package-visible, it can build the same intent for other
     * screens.
     */
    static Intent withModel(Class<?> screen, String carModelId, String name, String sum) {
        DayCarModelPriceBean model = new DayCarModelPriceBean();
        model.setCarModelId(carModelId);
        model.setCarModelName(name);
        model.setBoxType("三厢");
        model.setDisplacement("1.6L");
        model.setGearBox("自动");
        model.setSeatNumber("5座");
        model.setSumDayAmount(sum);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dayCarModelPriceBean", model);
        bundle.putString("startTime", Booking.date(3));
        bundle.putString("endTime", Booking.date(5));
        bundle.putString("startTime_mmdd", Booking.date(3).substring(5));
        bundle.putString("endTime_mmdd", Booking.date(5).substring(5));
        bundle.putString("startTime_hhmm", "10:00");
        bundle.putString("endTime_hhmm", "10:00");
        bundle.putString("startTime_week_hhmm_tc", "10:00");
        bundle.putString("endTime_week_hhmm_rc", "10:00");
        bundle.putInt("days", 2);
        bundle.putString("parkId_tc", "P102");
        bundle.putString("parkId_rc", "P101");
        bundle.putString("addrStreet_tc", "三里屯路19号");
        bundle.putString("addrStreet_rc", "建国门外大街1号");
        bundle.putString("carModelId", carModelId);
        bundle.putString("cityName", "北京市");
        bundle.putString("dailyAveragePrice", "150.00");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle);
    }

    @Test
    public void theCalendarShowsSixWeeksOfPricesInTwoBlocksAndBooks() throws Exception {
        PriceCalendarActivity calendar = Robolectric.buildActivity(PriceCalendarActivity.class,
                withModel(PriceCalendarActivity.class, "M11", "大众朗逸", "300.00")).setup().get();
        RecyclerView blocks = (RecyclerView) calendar.findViewById(R.id.recycler);
        // Prices arrive asynchronously, so the test waits for the first block before reading any
        // field.
        StandIn.await(() -> blocks.getAdapter().getItemCount() > 0);
        // The insurance and pre-authorization texts come from the server's response, not from the
        // intent.
        assertEquals("40.00元/天", Booking.text(calendar, R.id.tv_insurance));
        assertEquals("¥ 2000.00", Booking.text(calendar, R.id.tv_pre_authorization));
        assertEquals("大众朗逸", Booking.text(calendar, R.id.tv_carbrand));

        // 42 days from the pick-up day: the first block is four weeks with the days before the
        // pick-up weekday left blank, the second block the rest
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, 3);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this is the number of blank
        // cells before the pick-up day in a Sunday-first week; a Wednesday pick-up gives 4 − 1 =
        // 3.
        int blank = first.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(2, blocks.getAdapter().getItemCount());
        Booking.layOut(blocks);
        RecyclerView weeks1 = (RecyclerView) blocks.getChildAt(0).findViewById(R.id.item_recycler);
        RecyclerView weeks2 = (RecyclerView) blocks.getChildAt(1).findViewById(R.id.item_recycler);
        assertEquals(28, weeks1.getAdapter().getItemCount());
        // The calendar has 42 days plus the leading blanks; the first block takes 28 cells and the
        // second the rest, e.g. 42 + 3 − 28 = 17 for a Wednesday.
        assertEquals(42 + blank - 28, weeks2.getAdapter().getItemCount());
        Booking.layOut(weeks1);
        // The pick-up day is the first cell after the blanks.
        View pickUp = weeks1.getChildAt(blank);
        assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), ((TextView) pickUp.findViewById(R.id.tv_line1_date)).getText().toString());
        // A blank count of 0 means Sunday and 6 means Saturday; on those the pick-up cell shows
        // ¥180, on other days ¥150.
        boolean weekend = blank == 0 || blank == 6;
        assertEquals(weekend ? "¥180" : "¥150", ((TextView) pickUp.findViewById(R.id.tv_line1_price)).getText().toString());

        calendar.findViewById(R.id.btn_preOrder).performClick();
        Intent order = shadowOf(calendar).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("40.00", order.getBundleExtra("bundle").getString("insurance"));
        assertEquals(Booking.date(3), order.getBundleExtra("bundle").getString("startTime"));
    }
}
