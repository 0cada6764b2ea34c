/*
 * Checks the fee breakdown screen against the bills the server prices when a trip ends. Each test
 * logs in the seeded member and ends the ONLINE trip over HTTP through Trips.finish, so its priced
 * bill is in server.pay.tripOrders before any screen opens. One test reaches the breakdown the way
 * a user does, through the order detail's link, and checks it against that bill. The others first
 * move the SPP_OFFLINE trip's billing start back, then end that trip and open the breakdown
 * directly to check the duration text and the daily cap.
 */
package cn.com.gallelia.fs_app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.fs_app.activities.OrderChargeDetailActivity;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.support.StandIn;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderChargeDetailActivityTest {

    private StandInServer server;
    private Members.Member member;
    private JsonObject bill;

    /**
     * Keeps the member found by phone, so a test can set the balance the detail screen reads.
     * Keeps the ONLINE bill, so expected amounts come from what the server priced.
     */
    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        member = server.members.byPhone.get("13800138000");
        Trips.finish(server, Trips.ONLINE);
        bill = server.pay.tripOrders.get(Trips.ONLINE);
    }

    @After
    public void settle() {
        // Runs whatever the screens still have queued on the main looper, so posted callbacks run
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderDetailOpensTheFeeBreakdownOfItsOrder() throws Exception {
        // With a zero balance there is nothing to deduct. The detail screen goes straight to its
        // unpaid panel and shows no deduction hint that would need confirming.
        member.memberBalance = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderNo", Trips.ONLINE);
        // from 2 is the value the return screen sends when it opens the detail after a return, as
        // ReturnCarActivityTest checks.
        intent.putExtra("from", 2);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.ll_waitpay).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_godetail).performClick();
        // Robolectric only records the intent the link starts. The breakdown is then built from
        // that intent, so it gets exactly the extras the detail screen passed.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderChargeDetailActivity.class.getName(), started.getComponent().getClassName());
        OrderChargeDetailActivity fees = Robolectric.buildActivity(OrderChargeDetailActivity.class, started).setup().get();
        double minutesAmount = bill.get("minutesAmount").getAsDouble();
        // The total is nowAmount in Java's double-to-string form, so a whole 120 would show as
        // "120.0".
        assertEquals(bill.get("nowAmount").getAsDouble() + "", text(fees, R.id.tv_allmoney));
        assertEquals(minutesAmount + "元", text(fees, R.id.tv_duration2));
        assertEquals("里程费(12.4公里)", text(fees, R.id.tv_mile1));
        // 12.4 km at 1.6 per km gives 19.84.
        assertEquals("19.84元", text(fees, R.id.tv_mile2));
        // This trip stays under the daily cap, so the cap row is hidden.
        assertEquals(View.GONE, fees.findViewById(R.id.ll_ceil).getVisibility());
    }

    @Test
    public void theFeeBreakdownShowsEachFeeAndTheDailyCap() throws Exception {
        // a second trip long enough to reach the daily cap: 601 minutes at 0.4 and 6 km at 1.6
        server.trip.orders.get(Trips.SPP_OFFLINE).startBillingTime = System.currentTimeMillis() - 601 * 60000L + 30000;
        Trips.finish(server, Trips.SPP_OFFLINE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChargeDetailActivity.class);
        intent.putExtra("orderNo", Trips.SPP_OFFLINE);
        OrderChargeDetailActivity capped = Robolectric.buildActivity(OrderChargeDetailActivity.class, intent).setup().get();
        StandIn.await(() -> capped.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals("费用明细", text(capped, R.id.tv_title));
        assertEquals("120.0", text(capped, R.id.tv_allmoney));
        assertEquals("时长费(10小时1分钟)", text(capped, R.id.tv_duration1));
        assertEquals("240.4元", text(capped, R.id.tv_duration2));
        assertEquals("里程费(6.0公里)", text(capped, R.id.tv_mile1));
        assertEquals("9.6元", text(capped, R.id.tv_mile2));
        assertEquals(View.VISIBLE, capped.findViewById(R.id.ll_ceil).getVisibility());
        assertEquals("日封顶(1天)", text(capped, R.id.tv_ceil1));
        assertEquals("120.0元", text(capped, R.id.tv_ceil2));
        // The time fee is struck through because the one-day cap replaces it.
        assertTrue((((TextView) capped.findViewById(R.id.tv_duration2)).getPaintFlags()
                & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, capped.findViewById(R.id.ll_start).getVisibility());
    }

    @Test
    public void aTripOfWholeHoursShowsItsHours() throws Exception {
        // 120 minutes less 30 seconds is 119.5 minutes, which the test expects to show as 2 hours
        // 0 minutes, not 1 hour 59 minutes.
        server.trip.orders.get(Trips.SPP_OFFLINE).startBillingTime = System.currentTimeMillis() - 120 * 60000L + 30000;
        Trips.finish(server, Trips.SPP_OFFLINE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChargeDetailActivity.class);
        intent.putExtra("orderNo", Trips.SPP_OFFLINE);
        OrderChargeDetailActivity fees = Robolectric.buildActivity(OrderChargeDetailActivity.class, intent).setup().get();
        StandIn.await(() -> fees.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals("时长费(2小时0分钟)", text(fees, R.id.tv_duration1));
    }
}
