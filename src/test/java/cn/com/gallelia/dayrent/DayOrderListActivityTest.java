/*
 * Exercises DayOrderListActivity and DayOrderDetailActivity for the member DayOrders.logIn signs
 * in. That member's three seeded orders are looked up by the numbers DayOrders.BOOKED, RENTING and
 * DONE. openList waits until the adapter holds three rows, and row() matches the end of a row's
 * order-number text, so no test depends on list order. The tests check row status texts and
 * visible actions, the detail figures and cancelling through the popup menu and hint dialog. They
 * also check the payment intent both screens start, which DayOrders.pay then carries through to
 * the server.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Pay;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day-order list, the order detail, cancelling an order and starting its payment. */
@RunWith(RobolectricTestRunner.class)
public class DayOrderListActivityTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // each test starts from the seeded orders
        StandIn.restart();
        server = StandIn.use();
        // Stores the seeded member's number where the screens read it and sets the day-rent window
        // and limit.
        DayOrders.logIn(server);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DayOrderListActivity openList() throws Exception {
        DayOrderListActivity list = Robolectric.buildActivity(DayOrderListActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // The list loads asynchronously; three rows means all seeded orders are in.
        StandIn.await(() -> recycler.getAdapter().getItemCount() == 3);
        return list;
    }

    private static View row(DayOrderListActivity list, String orderNo) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // rowAt lays the list out 5000 px tall so every row exists as a child.
            View row = DayOrders.rowAt(recycler, i);
            if (((TextView) row.findViewById(R.id.tv_orderno)).getText().toString().endsWith(orderNo)) {
                return row;
            }
        }
        // The order number in the message shows which row was missing.
        throw new AssertionError("no row for " + orderNo);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listShowsEachOrderWithItsStatusAndActions() throws Exception {
        DayOrderListActivity list = openList();

        View booked = row(list, DayOrders.BOOKED);
        assertEquals("待支付", text(booked, R.id.tv_orderstates));
        assertEquals("本田思域", text(booked, R.id.tv_carbrand));
        assertEquals("2天", text(booked, R.id.tv_usecar_time));
        assertEquals(DayOrders.at(2, "10:00").substring(5, 10), text(booked, R.id.tv_md_tc));
        // Only the unpaid order offers the pay action.
        assertTrue(shown(booked, R.id.rl_pay));

        View renting = row(list, DayOrders.RENTING);
        assertEquals("进行中", text(renting, R.id.tv_orderstates));
        assertTrue(shown(renting, R.id.ll_reletandreturn));
        assertTrue(shown(renting, R.id.tv_relet));
        assertTrue(shown(renting, R.id.tv_returncar));

        assertEquals("已完成", text(row(list, DayOrders.DONE), R.id.tv_orderstates));

        // a pull down asks for the first page again and ends the refresh when it is in
        ((BGARefreshLayout) list.findViewById(R.id.brl_layout)).beginRefreshing();
        // Waiting for three rows again shows the refreshed page has replaced, not added to, the
        // list.
        StandIn.await(() -> ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);

        row(list, DayOrders.BOOKED).performClick();
        // Clicking a row opens the detail with that order's number.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DayOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DayOrders.BOOKED, detail.getStringExtra("orderNo"));
    }

    @Test
    public void detailShowsTheOrderAndCancellingABookedOrderCancelsIt() throws Exception {
        DayOrderListActivity list = openList();
        // The list stays open so the later check can see it reload when the detail cancels.
        DayOrderDetailActivity detail = Robolectric.buildActivity(DayOrderDetailActivity.class,
                DayOrders.intent(DayOrderDetailActivity.class, "orderNo", DayOrders.BOOKED)).setup().get();
        StandIn.await(() -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.tv_orderstates)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("订单号：" + DayOrders.BOOKED, text(screen, R.id.tv_orderno));
        // rent 2 x 180, insurance 2 x 40, waiver 2 x 30, less the 20 coupon
        assertEquals("¥500.00", text(screen, R.id.tv_orderamount));
        assertEquals("480.00", text(screen, R.id.tv_payamount));
        assertEquals("¥20.00", text(screen, R.id.tv_coupon));
        assertEquals("取车请带驾驶证\r\n及身份证原件", text(screen, R.id.tv_hint));
        assertTrue(shown(screen, R.id.rl_controlorder));

        screen.findViewById(R.id.iv_menu).performClick();
        // The menu is a PopupWindow, found through the application shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.tv_cancleorder).performClick();
        // Cancelling asks first; confirm presses the dialog's confirm button.
        DayOrders.confirm();

        StandIn.await(() -> "已取消".equals(text(screen, R.id.tv_orderstates)));
        // A cancelled order loses its control bar and menu.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_controlorder).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_menu).getVisibility());
        // the detail's status change tells the list, which reloads
        StandIn.await(() -> "已取消".equals(text(row(list, DayOrders.BOOKED), R.id.tv_orderstates)));
    }

    @Test
    public void payingStartsThePaymentScreenWithTheAmountAsText() throws Exception {
        DayOrderListActivity list = openList();
        row(list, DayOrders.BOOKED).findViewById(R.id.tv_gopay).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals("cn.com.gallelia.account.PayAmountActivity", pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("type", 0));
        // The list sends page 1; the confirm screen sends 2.
        assertEquals(1, pay.getIntExtra("page", 0));
        assertEquals("480.00", pay.getStringExtra("orderAmount"));
        assertEquals(DayOrders.BOOKED, pay.getStringExtra("orderNo"));
        // the payment screen asks the server to pay the order's bill
        Pay.Payment payment = DayOrders.pay(server, pay);
        assertEquals(DayOrders.BOOKED, payment.bill.no);
        // The server bills exactly the amount the intent carried.
        assertEquals(480.0, payment.bill.amount, 0);
        assertFalse(payment.paid);

        DayOrderDetailActivity detail = Robolectric.buildActivity(DayOrderDetailActivity.class,
                DayOrders.intent(DayOrderDetailActivity.class, "orderNo", DayOrders.BOOKED)).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The detail loads asynchronously; the pay amount shows once it is in.
        StandIn.await(() -> "480.00".equals(text(screen, R.id.tv_payamount)));
        screen.findViewById(R.id.btn_pay).performClick();
        pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("cn.com.gallelia.account.PayAmountActivity", pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("480.00", pay.getStringExtra("orderAmount"));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.tv_rule).performClick();
        Intent rules = shadowOf(detail).getNextStartedActivity();
        assertEquals(DayWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(1, rules.getIntExtra("from", 0));
    }
}
