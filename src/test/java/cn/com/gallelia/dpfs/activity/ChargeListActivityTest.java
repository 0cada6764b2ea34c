/*
 * Checks the charge statement list against the test server: it loads in pages of ten, newest
 * first, pull-up appends the next page and pull-down replaces the list with the first page again.
 * A member with no entries sees the empty view instead of the list.
 */
package cn.com.gallelia.dpfs.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargeListActivityTest {

    private StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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
    public void statementIsPagedNewestFirst() throws Exception {
        // Screens.logIn with the server alone logs in the seeded member, whose statement has
        // twelve entries.
        Screens.logIn(server);
        ChargeListActivity activity = Robolectric.buildActivity(ChargeListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        BGARefreshLayout refresh = (BGARefreshLayout) activity.findViewById(R.id.brl_layout);
        // Rows arrive asynchronously, so the test waits for the first page of ten.
        StandIn.await(() -> Screens.rows(list) == 10);
        assertEquals("押金转入", Screens.text(list, 0, R.id.tv_charge_type));
        // Amounts carry their sign and two decimals; row 0 is a credit of 18, row 1 a debit of 7.
        assertEquals("+18.00", Screens.text(list, 0, R.id.tv_charge_amount));
        assertEquals("-7.00", Screens.text(list, 1, R.id.tv_charge_amount));
        assertEquals("2026-12-11 21:00", Screens.text(list, 1, R.id.tv_charge_time));

        refresh.beginLoadingMore();
        // Loading more appends the remaining two entries, giving 12; the oldest, +100.00, sits
        // last at index 11.
        StandIn.await(() -> Screens.rows(list) == 12);
        assertEquals("+100.00", Screens.text(list, 11, R.id.tv_charge_amount));

        refresh.beginRefreshing();
        // Refreshing drops the appended rows and shows only the first page again, with the newest
        // entry back on top.
        StandIn.await(() -> Screens.rows(list) == 10);
        assertEquals("押金转入", Screens.text(list, 0, R.id.tv_charge_type));
    }

    @Test
    public void aMemberWithoutEntriesSeesTheEmptyView() throws Exception {
        Screens.logIn(server.members.add("13900139002", "x"));
        ChargeListActivity activity = Robolectric.buildActivity(ChargeListActivity.class).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.empty).getVisibility() == android.view.View.VISIBLE
                && "暂无数据".equals(Screens.text(activity, R.id.txt_empty)));
        // With no data the list itself is hidden, not just left empty.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.recycler).getVisibility());
    }
}
