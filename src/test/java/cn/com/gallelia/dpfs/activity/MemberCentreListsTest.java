package cn.com.gallelia.dpfs.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's member-centre screens: invite code, choose city, my trip orders, invoices.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreListsTest {

    private StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class; use() only selects the server before each test.
        StandIn.restart();
    }

    @Before
    public void use() {
        server = StandIn.use();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteCodeShowsTheMembersOwnCode() throws Exception {
        // Screens.logIn returns the stored member number, used below to look the member up on the
        // server.
        String memberNo = Screens.logIn(server);
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        // the code registration takes (RegisterActivityTest)
        String code = server.members.byNo(memberNo).invitationCode;
        // The code arrives from the server after setup, so the test waits until the text view
        // shows the member's own invitation code.
        StandIn.await(() -> code.equals(Screens.text(activity, R.id.tv_invite_code)));
    }

    @Test
    public void choosingACityMakesItTheCurrentCity() throws Exception {
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Waits until the city list has loaded its three rows before reading row 1.
        StandIn.await(() -> Screens.rows(list) == 3);
        assertEquals("宁波市", Screens.text(list, 1, R.id.tv_city));
        // Tapping a city row must set the application's current city name and finish the chooser.
        Screens.row(list, 1).performClick();
        assertEquals("宁波市", Application.locationInfo.cityName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tripOrdersArePagedWithPullToRefreshAndOpenTheirDetail() throws Exception {
        Screens.logIn(server);
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        BGARefreshLayout refresh = (BGARefreshLayout) activity.findViewById(R.id.brl_layout);
        // The first page holds ten orders; row 1 is checked for car, amount and status formatting.
        StandIn.await(() -> Screens.rows(list) == 10);
        assertEquals("我的行程", Screens.text(activity, R.id.tv_title));
        assertEquals("北汽 EC180 | 浙A12341", Screens.text(list, 1, R.id.tv_order_car));
        assertEquals("16.00元", Screens.text(list, 1, R.id.tv_order_amount));
        assertEquals("待支付", Screens.text(list, 1, R.id.tv_order_status));
        assertEquals("已完成", Screens.text(list, 2, R.id.tv_order_status));

        // the newest, a finished trip the order detail knows, opens there
        Screens.row(list, 0).performClick();
        android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T2026121800001", detail.getStringExtra("orderNo"));
        // the returned unpaid trip is paid from the balance on opening and totals what it charged
        OrderDetailActivity unpaid = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        StandIn.await(() -> "36.5".equals(Screens.text(unpaid, R.id.tv_2_allmoney)));
        assertEquals("订单详情", Screens.text(unpaid, R.id.tv_title));
        // a seeded trip's detail totals what the list shows
        assertEquals("13.00元", Screens.text(list, 3, R.id.tv_order_amount));
        Screens.row(list, 3).performClick();
        OrderDetailActivity trip = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        StandIn.await(() -> "13.0".equals(Screens.text(trip, R.id.tv_2_allmoney)));

        // Loading more appends a second page of two orders, taking the list from 10 to 12 rows, so
        // the last row sits at index 11.
        refresh.beginLoadingMore();
        StandIn.await(() -> Screens.rows(list) == 12);
        assertEquals("2026-12-01 08:00", Screens.text(list, 11, R.id.tv_order_time));
        // Refreshing reloads the first page only, so the count drops back to 10 instead of
        // growing.
        refresh.beginRefreshing();
        StandIn.await(() -> Screens.rows(list) == 10);
    }

    /** The lines of the list dialog an invoice entry opened. */
    private static String[] shownRecords(int entry, InvoiceSpeciesActivity activity) throws Exception {
        // Counting the shown dialogs first lets the wait tell a new list dialog from one an
        // earlier call already opened.
        int before = ShadowAlertDialog.getShownDialogs().size();
        activity.findViewById(entry).performClick();
        StandIn.await(() -> ShadowAlertDialog.getShownDialogs().size() > before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Each adapter item is turned into a string with String.valueOf, so the item's toString
        // gives the line the test compares.
        String[] lines = new String[items.getAdapter().getCount()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = String.valueOf(items.getAdapter().getItem(i));
        }
        // Dismissing and idling leaves no dialog in front of the entry the next call taps.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return lines;
    }

    @Test
    public void invoiceEntriesListOrdersPackagesAndHistory() throws Exception {
        Screens.logIn(server);
        InvoiceSpeciesActivity activity = Robolectric.buildActivity(InvoiceSpeciesActivity.class).setup().get();

        String[] orders = shownRecords(R.id.ll_invoice_species_order, activity);
        // the unpaid order is not invoiced
        assertEquals(10, orders.length);
        assertEquals("2026-12-10 08:00  T2026121001  10.00元", orders[0]);

        String[] packages = shownRecords(R.id.ll_invoice_species_package, activity);
        // The two packages use the same layout of time, name and amount.
        assertEquals(2, packages.length);
        assertEquals("2026-12-01 10:00  充100送10  100.00元", packages[0]);

        String[] history = shownRecords(R.id.ll_horstroy, activity);
        // History lines join the month, the invoice type and the total.
        assertEquals("2026年11月  个人  30.00元", history[0]);
        assertEquals("2026年10月  个人  45.50元", history[1]);
    }
}
