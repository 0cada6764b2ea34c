/*
 * Drives ConfirmOrderActivity under Robolectric against the server returned by StandIn.use(). Each
 * test builds the screen from an intent made by PriceCalendarActivityTest.withModel and waits for
 * the quoted amount to appear. It then checks the price lines, the coupon choice and what
 * committing starts. Expected totals are recomputed by rent(), so the assertions follow the
 * weekdays of the day the tests run. A committed order is followed into PayAmountActivity through
 * DayOrders.pay, then read back from the server with DayOrders.post.
 */
package cn.com.gallelia.dayrent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.support.StandIn;

import java.util.Calendar;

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

/** The quote (rent, insurance, waiver, coupon) and the booking, then paying for it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Set anew in open() for each test; DayOrders.pay reads the server's payment list through it.
     */
    private StandInServer server;
    /**
     * Member number returned by Booking.newMember for this test's phone; used to ask the server
     * for that member's day-order list.
     */
    private String memberNo;

    @Before
    public void open() throws Exception {
        // restart() is called before use() so each test sees the server as first set up, not as an
        // earlier test's orders left it.
        StandIn.restart();
        server = StandIn.use();
        Booking.located();
        memberNo = Booking.newMember(server, "13900139003");
    }

    @After
    public void settle() {
        // Runs callbacks still queued on the main looper, so none run in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 大众朗逸's rent for the days from the pick-up day: 150 a weekday, 180 a weekend day. */
    static double rent(int fromToday, int days) {
        double sum = 0;
        // Day 0 is today, so the sum depends on the weekday the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        for (int i = 0; i < days; i++) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            // Example: rent(3, 2) with a Friday pick-up day gives 150 + 180 = 330; with a Monday
            // it gives 150 + 150 = 300.
            sum += weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? 180 : 150;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return sum;
    }

    /**
     * Clicks the row at a position in the newest dialog's coupon list. Booking.layOut runs first
     * so the rows exist as children for getChildAt. Which row is which depends on the coupons the
     * quote offered.
     */
    private static void pickCoupon(int position) {
        Dialog dialog = Booking.topDialog();
        RecyclerView coupons = (RecyclerView) dialog.findViewById(cn.com.gallelia.dpfs.common.R.id.recyclerview);
        Booking.layOut(coupons);
        coupons.getChildAt(position).performClick();
    }

    @Test
    public void theQuoteTakesTheBestCouponAnotherOrNoneCanBeChosenAndTheWaiverAddsItsDays() throws Exception {
        // Adds a four-day term, an end date seven days out and a 13:00 return time to the bundle
        // that withModel builds.
        Intent start = PriceCalendarActivityTest.withModel(ConfirmOrderActivity.class, "M11", "大众朗逸", "600.00");
        start.getBundleExtra("bundle").putInt("days", 4);
        start.getBundleExtra("bundle").putString("endTime", Booking.date(7));
        start.getBundleExtra("bundle").putString("endTime_hhmm", "13:00");
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, start).setup().get();
        // Rent for four days from three days ahead plus 40 a day of insurance. With no weekend day
        // that is 600 + 160 = 760.
        double total = rent(3, 4) + 4 * 40;
        // The quote arrives asynchronously, so the test polls. The text is "¥" plus two decimals
        // in US format, so the separator is always a dot.
        StandIn.await(() -> ("¥" + String.format(java.util.Locale.US, "%.2f", total)).equals(Booking.text(order, R.id.tv_orderamount)));
        assertEquals("40.00 * 4", Booking.text(order, R.id.tv_insurance_amount));
        // The line total is a double printed as is ("160.0"), unlike the two-decimal per-day line.
        assertEquals("160.0", Booking.text(order, R.id.tv_insurance_allamount));
        assertEquals("30.00 * 4", Booking.text(order, R.id.tv_sdew_amount));
        // The waiver starts switched off, so its total is 0.
        assertEquals("0", Booking.text(order, R.id.tv_sdew_allamount));
        // both coupons apply from 500; the bigger one is taken
        assertEquals("满500减50元", Booking.text(order, R.id.tv_coupon));
        // The pay amount is String.valueOf a double: with 760, 760.0 - 50 shows as "710.0".
        assertEquals(String.valueOf(total - 50), Booking.text(order, R.id.tv_payamount));

        order.findViewById(R.id.rl_coupon).performClick();
        // Here both coupons apply, so position 2 is the "no coupon" row, after the two coupons.
        pickCoupon(2);
        assertEquals("不使用优惠券", Booking.text(order, R.id.tv_coupon));
        assertEquals(String.valueOf(total), Booking.text(order, R.id.tv_payamount));
        // Drains the looper so the previous click's queued work has run before the coupon row is
        // pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.rl_coupon).performClick();
        pickCoupon(1);
        assertEquals("日租立减20元", Booking.text(order, R.id.tv_coupon));
        assertEquals(String.valueOf(total - 20), Booking.text(order, R.id.tv_payamount));

        // the waiver, 30 a day, is quoted again and keeps the chosen coupon
        order.findViewById(R.id.swbtn_sdew).performClick();
        // 120 is 4 days at 30. The quote is fetched again, hence another wait.
        StandIn.await(() -> ("¥" + String.format(java.util.Locale.US, "%.2f", total + 120)).equals(Booking.text(order, R.id.tv_orderamount)));
        assertEquals("120.0", Booking.text(order, R.id.tv_sdew_allamount));
        assertEquals(String.valueOf(total + 120 - 20), Booking.text(order, R.id.tv_payamount));

        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.btn_commitorder).performClick();
        // The screen finishes only once the order has been placed.
        StandIn.await(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals("cn.com.gallelia.account.PayAmountActivity", pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("type", 0));
        // The page extra is 2 from this screen; the order list sends 1.
        assertEquals(2, pay.getIntExtra("page", 0));
        assertEquals(String.valueOf(total + 120 - 20), pay.getStringExtra("orderAmount"));
        String orderNo = pay.getStringExtra("orderNo");
        // Confirms the started payment screen and returns the payment the server opened for the
        // bill.
        Pay.Payment payment = DayOrders.pay(server, pay);
        assertEquals(orderNo, payment.bill.no);
        assertEquals(total + 120 - 20, payment.bill.amount, 0.001);
        // The payment is opened but not completed.
        assertTrue(!payment.paid);
        // the day-order list holds the booked order, unpaid, from 三里屯店 to 国贸店, back at the chosen 13:00
        String list = DayOrders.post(server, "app/orderDay/getOrderDayList.do", "memberNo", memberNo, "pageNo", "1");
        assertTrue(list, list.contains(orderNo) && list.contains("\"orderStatus\":\"1\"") && list.contains("\"payStatus\":\"0\"")
                && list.contains("三里屯店") && list.contains("国贸店") && list.contains("\"returnTime\":\"" + Booking.date(7) + " 13:00\""));
    }

    @Test
    public void withoutAQuoteCommittingPlacesNoOrder() throws Exception {
        // a pick-up day that has passed: the quote is refused, so there is no amount to order with
        Intent start = PriceCalendarActivityTest.withModel(ConfirmOrderActivity.class, "M11", "大众朗逸", "300.00");
        // Moves the pick-up day to yesterday, overriding what withModel set.
        start.getBundleExtra("bundle").putString("startTime", Booking.date(-1));
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, start).setup().get();
        order.findViewById(R.id.btn_commitorder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no quoted amount, the screen stays open and starts nothing.
        assertTrue(!order.isFinishing());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aBookingWithoutACouponPaysTheWholeQuoteAndAnUnpaidOrderBlocksTheNext() throws Exception {
        Intent start = PriceCalendarActivityTest.withModel(ConfirmOrderActivity.class, "M11", "大众朗逸", "300.00");
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, start).setup().get();
        // Two days cost 300 to 360 in rent plus 80 insurance, so 380 to 440. That reaches the 200
        // coupon but not the 500 one.
        double total = rent(3, 2) + 2 * 40;
        StandIn.await(() -> ("¥" + String.format(java.util.Locale.US, "%.2f", total)).equals(Booking.text(order, R.id.tv_orderamount)));
        // 日租立减20元 applies from 200
        order.findViewById(R.id.rl_coupon).performClick();
        // With one coupon offered, position 1 is the "no coupon" row.
        pickCoupon(1);
        assertEquals("不使用优惠券", Booking.text(order, R.id.tv_coupon));
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.btn_commitorder).performClick();
        StandIn.await(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(String.valueOf(total), pay.getStringExtra("orderAmount"));
        // With no coupon, the bill is the whole quote.
        assertEquals(total, DayOrders.pay(server, pay).bill.amount, 0.001);

        // Same intent and member while the first order is still unpaid.
        ConfirmOrderActivity next = Robolectric.buildActivity(ConfirmOrderActivity.class, start).setup().get();
        StandIn.await(() -> ("¥" + String.format(java.util.Locale.US, "%.2f", total)).equals(Booking.text(next, R.id.tv_orderamount)));
        next.findViewById(R.id.btn_commitorder).performClick();
        // code 2: the server's word and the way to the order list
        StandIn.await(() -> {
            try {
                return DayOrders.dialogWith(cn.com.gallelia.dpfs.common.R.id.btn_nocancle).isShowing();
            } catch (AssertionError notYet) {
                return false;
            }
        });
        DayOrders.confirm();
        // Confirming the server's message leads to the order list.
        assertEquals(DayOrderListActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
