/*
 * Covers extending a renting order: ReletActivity quotes an extension, submits it and opens
 * payment, ReletDetailActivity shows a pending extension, pays and cancels it, and
 * DayOrderListActivity routes a renting row to extending, returning or the pending extension. Each
 * test restarts the StandIn server and logs in through DayOrders.logIn, so DayOrders.RENTING
 * starts from the server's initial data. Tests change server state directly, by posting to its
 * endpoints with DayOrders.post or editing server.data, then refresh the screens and wait with
 * StandIn.await for the asynchronous responses before asserting.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Pay;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Extending a renting order, and the extension that waits for payment. */
@RunWith(RobolectricTestRunner.class)
public class ReletActivityTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        DayOrders.logIn(server);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a screen's TextView as a plain String so it can be compared with equals and
     * startsWith.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void extendingQuotesTheNewReturnTimeSubmitsAndOpensPayment() throws Exception {
        // the renting order runs from yesterday 10:00 for 4 days
        ReletActivity relet = Robolectric.buildActivity(ReletActivity.class, DayOrders.intent(ReletActivity.class,
                "orderNo", DayOrders.RENTING, "returnTime", DayOrders.at(3, "10:00"), "orderDay", "4")).setup().get();
        // one more day: rent 160, insurance 40, waiver 30
        StandIn.await(() -> "¥230.0".equals(text(relet, R.id.tv_allcost)));
        assertEquals("1天", text(relet, R.id.tv_reletdays));
        // The insurance line reads as the per-day amount times the number of days.
        assertEquals("40.0 * 1", text(relet, R.id.tv_insurance_amount));
        assertTrue(text(relet, R.id.tv_time).endsWith("10:00"));

        // the picker offers the days up to the 7-day limit; the second day at 13:00 is two days and
        // three hours on, the three within the served 4-hour allowance: two days, as booking counts
        relet.findViewById(R.id.iv_goselecttime).performClick();
        // The day list starts on the day of the default new return, 4 days on, so index 1 is 5
        // days on, and slot 10 is 08:00 plus 10 half hours, 13:00; from 10:00 on day 3 that is 2
        // days and 3 hours, counted as 2 days, so 2 × 230 = 460.
        DayOrders.pick(1, 10);
        StandIn.await(() -> "¥460.0".equals(text(relet, R.id.tv_allcost)));
        assertEquals("2天", text(relet, R.id.tv_reletdays));
        assertTrue(text(relet, R.id.tv_time).endsWith("13:00"));
        assertEquals(DayOrders.at(5, "10:00").substring(5, 10), text(relet, R.id.tv_time).substring(0, 5));

        relet.findViewById(R.id.tv_gorelet).performClick();
        // Submitting asks for confirmation first; DayOrders.confirm answers it.
        DayOrders.confirm();
        StandIn.await(relet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(relet).getResultCode());
        Intent pay = shadowOf(relet).getNextStartedActivity();
        assertEquals("cn.com.gallelia.account.PayAmountActivity", pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals(3, pay.getIntExtra("page", 0));
        assertEquals("460.00", pay.getStringExtra("orderAmount"));
        assertEquals(DayOrders.RENTING, pay.getStringExtra("orderNo"));
        // DayOrders.pay completes the payment the intent describes, and the server's bill carries
        // the same order number and amount.
        Pay.Payment payment = DayOrders.pay(server, pay);
        assertEquals(DayOrders.RENTING, payment.bill.no);
        assertEquals(460.0, payment.bill.amount, 0);
        // the extension now waits for payment, to the new return time
        String pending = DayOrders.post(server, "app/orderDay/delayOrderDayApply.do",
                "orderNo", DayOrders.RENTING, "delayFinishTime", "");
        assertTrue(pending, pending.contains("\"delayDays\":2"));
    }

    @Test
    public void aPendingExtensionShowsItsCostsPaysAsTextAndCancels() throws Exception {
        // A pending one-day extension is put on the server directly, skipping the extend screen;
        // its amounts add up to the 230.0 total.
        DayOrders.post(server, "app/orderDay/delayOrderDayConfirm.do", "orderNo", DayOrders.RENTING,
                "delayFinishTime", DayOrders.at(4, "10:00"), "delayDays", "1", "insurance", "40.0",
                "regardlessFranchise", "30.0", "carRentalAmount", "160.0", "totalReplenishAmount", "230.0");

        ReletDetailActivity detail = Robolectric.buildActivity(ReletDetailActivity.class,
                DayOrders.intent(ReletDetailActivity.class, "orderNo", DayOrders.RENTING)).setup().get();
        StandIn.await(() -> "¥230.0".equals(text(detail, R.id.tv_allcost)));
        assertEquals("1天", text(detail, R.id.tv_reletdays));
        assertEquals("160.0", text(detail, R.id.tv_allcarrent));
        // The time text starts with the MM-dd of the new return and ends with its clock.
        assertTrue(text(detail, R.id.tv_time).startsWith(DayOrders.at(4, "10:00").substring(5, 10)));
        assertTrue(text(detail, R.id.tv_time).endsWith("10:00"));
        // The hint must match exactly, including the \r\n line break.
        assertEquals("续租费用需在15分钟内支付\r\n逾期未付续租自动取消", text(detail, R.id.tv_relethint));

        detail.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("cn.com.gallelia.account.PayAmountActivity", pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("type", 0));
        // The amount is passed as the detail screen's own text, one decimal place.
        assertEquals("230.0", pay.getStringExtra("orderAmount"));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        detail.findViewById(R.id.tv_cancle).performClick();
        // Cancelling asks for confirmation, answered here; the screen then finishes with
        // RESULT_OK.
        DayOrders.confirm();
        StandIn.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        String after = DayOrders.post(server, "app/orderDay/delayOrderDayApply.do",
                "orderNo", DayOrders.RENTING, "delayFinishTime", "");
        // Once cancelled, the server reports no extension waiting for payment.
        assertTrue(after, after.contains("没有待支付的续租"));
    }

    @Test
    public void theListSendsAPendingExtensionToItsDetailAndARentingOrderToExtendOrReturn() throws Exception {
        DayOrderListActivity list = Robolectric.buildActivity(DayOrderListActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // The server's data holds three orders for the logged-in member; the renting one is at
        // position 1.
        StandIn.await(() -> recycler.getAdapter().getItemCount() == 3);
        View renting = DayOrders.rowAt(recycler, 1);
        assertEquals("订单号：" + DayOrders.RENTING, ((TextView) renting.findViewById(R.id.tv_orderno)).getText());

        // Extend passes the row's return time and order days on to ReletActivity.
        renting.findViewById(R.id.tv_relet).performClick();
        Intent relet = shadowOf(list).getNextStartedActivity();
        assertEquals(ReletActivity.class.getName(), relet.getComponent().getClassName());
        assertEquals(DayOrders.at(3, "10:00"), relet.getStringExtra("returnTime"));
        assertEquals("4", relet.getStringExtra("orderDay"));
        renting.findViewById(R.id.tv_returncar).performClick();
        assertEquals(DayBeforeReturnActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // with an extension waiting, the same row offers only the way to it; pulling down refreshes
        DayOrders.post(server, "app/orderDay/delayOrderDayConfirm.do", "orderNo", DayOrders.RENTING,
                "delayFinishTime", DayOrders.at(4, "10:00"), "delayDays", "1", "insurance", "40.0",
                "regardlessFranchise", "30.0", "carRentalAmount", "160.0", "totalReplenishAmount", "230.0");
        BGARefreshLayout refresh = (BGARefreshLayout) list.findViewById(R.id.brl_layout);
        // beginRefreshing reloads the list from the server; waiting on the row's changed
        // visibility shows that the new data has arrived.
        refresh.beginRefreshing();
        StandIn.await(() -> DayOrders.rowAt(recycler, 1).findViewById(R.id.rl_gorelet).getVisibility() == View.VISIBLE);
        renting = DayOrders.rowAt(recycler, 1);
        assertEquals("待支付", ((TextView) renting.findViewById(R.id.tv_orderstates)).getText());
        assertEquals(View.GONE, renting.findViewById(R.id.ll_reletandreturn).getVisibility());
        assertEquals(View.VISIBLE, renting.findViewById(R.id.iv_relectflag).getVisibility());
        renting.findViewById(R.id.tv_gorelet).performClick();
        Intent pending = shadowOf(list).getNextStartedActivity();
        assertEquals(ReletDetailActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(DayOrders.RENTING, pending.getStringExtra("orderNo"));

        // cancelled, and with the longest rental cut to the order's 4 days: no extending
        DayOrders.post(server, "app/orderDay/concelDelayOrderDayApply.do", "orderNo", DayOrders.RENTING);
        // The limit now equals the order's 4 days, so 4 − 4 = 0 days are left to add and the row
        // hides its extend button but keeps return.
        server.data.getAsJsonObject("dayRentRules").addProperty("orderDayLimit", 4);
        refresh.beginRefreshing();
        StandIn.await(() -> DayOrders.rowAt(recycler, 1).findViewById(R.id.ll_reletandreturn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, DayOrders.rowAt(recycler, 1).findViewById(R.id.tv_relet).getVisibility());
        assertEquals(View.VISIBLE, DayOrders.rowAt(recycler, 1).findViewById(R.id.tv_returncar).getVisibility());
        // the limit raised again, the row that hid its extend button shows it again
        server.data.getAsJsonObject("dayRentRules").addProperty("orderDayLimit", 7);
        refresh.beginRefreshing();
        // With the limit back at 7, 3 days can be added again and the same row shows extend once
        // more.
        StandIn.await(() -> DayOrders.rowAt(recycler, 1).findViewById(R.id.tv_relet).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, DayOrders.rowAt(recycler, 1).findViewById(R.id.tv_returncar).getVisibility());
    }
}
