/*
 * Checks DayBeforeReturnActivity's early-return quote and its confirmation for the seeded renting
 * order of the member DayOrders.logIn signs in. The screen gets the order's times in its extras,
 * and the test polls until the server's refund figures show. It then picks a new return time in
 * the picker dialog and confirms in the hint dialog. The screen closes with RESULT_OK, and the
 * order detail read back from the server holds the chosen return time and refund.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Returning a renting order early. */
@RunWith(RobolectricTestRunner.class)
public class DayBeforeReturnActivityTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        // Stores the seeded member's number and sets the 08:00–20:00 window and the 7-day limit
        // the screens read.
        DayOrders.logIn(server);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void returningEarlyShowsTheRefundForTheChosenTimeAndConfirms() throws Exception {
        // the renting order runs from yesterday 10:00 for 4 days, at 160 a day
        DayBeforeReturnActivity early = Robolectric.buildActivity(DayBeforeReturnActivity.class,
                DayOrders.intent(DayBeforeReturnActivity.class, "orderNo", DayOrders.RENTING,
                        "takeTime", DayOrders.at(-1, "10:00"), "returnTime", DayOrders.at(3, "10:00"),
                        "orderDay", "4")).setup().get();
        // a day early: one day's rent back, less the 20% fine
        StandIn.await(() -> "¥128.0".equals(text(early, R.id.tv_allcost)));
        // One day's rent of 160, a 20% fine of 32, and 160 - 32 = 128 refunded.
        assertEquals("¥160.0", text(early, R.id.tv_allcarrent));
        assertEquals("¥32.0", text(early, R.id.tv_penalsum));
        assertEquals("3天", text(early, R.id.tv_reletdays));
        assertTrue(text(early, R.id.tv_time).endsWith("10:00"));

        // tomorrow at 10:00: two days back
        early.findViewById(R.id.iv_goselecttime).performClick();
        // Sets the day wheel to 1 and the slot wheel to 4; the following asserts expect tomorrow
        // at 10:00.
        DayOrders.pick(1, 4);
        // Two days back: 320 in rent, a fine of 64, and 256 refunded.
        StandIn.await(() -> "¥256.0".equals(text(early, R.id.tv_allcost)));
        assertEquals("2天", text(early, R.id.tv_reletdays));
        assertEquals("¥64.0", text(early, R.id.tv_penalsum));
        // substring(5, 10) of "yyyy-MM-dd HH:mm" is the "MM-dd" part the screen shows first.
        assertEquals(DayOrders.at(1, "10:00").substring(5, 10), text(early, R.id.tv_time).substring(0, 5));

        early.findViewById(R.id.tv_gorelet).performClick();
        // the dialog also serves extensions; its button fits both
        int ok = cn.com.gallelia.dpfs.common.R.id.btn_nocancle;
        assertEquals("确定", ((TextView) DayOrders.dialogWith(ok).findViewById(ok)).getText().toString());
        DayOrders.confirm();
        StandIn.await(early::isFinishing);
        // The result code lets the opening screen know the order changed.
        assertEquals(Activity.RESULT_OK, shadowOf(early).getResultCode());
        String detail = DayOrders.post(server, "app/orderDay/getOrderDetail.do", "orderNo", DayOrders.RENTING);
        assertTrue(detail, detail.contains("\"returnCarTime\":\"" + DayOrders.at(1, "10:00") + "\""));
        assertTrue(detail, detail.contains("\"returnAmount\":\"256.00\""));
    }
}
