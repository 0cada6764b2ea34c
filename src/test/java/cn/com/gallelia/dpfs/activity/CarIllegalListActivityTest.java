/*
 * Tests the violation list and detail screens under Robolectric against the StandInServer, whose
 * memberCentre holds each member's violations. One test logs in an existing member and opens a
 * violation. The others create fresh members, add violations on the server, and check
 * pull-to-refresh, paging by ten, the summary line and a violation with no status. The server
 * restarts once per class and is taken before each test, and settle() drains the main looper
 * afterwards.
 */
package cn.com.gallelia.dpfs.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.MemberCentre;
import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarIllegalListActivityTest {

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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(CarIllegalListActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheMembersViolationsWithTheirCountsAndOpensOne() throws Exception {
        // This member's server data holds three violations, two of them unprocessed.
        MemberScreens.logIn(server, "13800138000");
        CarIllegalListActivity list = Robolectric.buildActivity(CarIllegalListActivity.class).setup().get();
        StandIn.await(() -> rows(list) == 3);
        assertEquals("共有 3 起违章，其中未处理 2 起", text(list, R.id.tv_illegal_num));
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        View first = recycler.getChildAt(0);
        assertEquals("未处理", text(first, R.id.tv_accidentStatus));
        assertEquals("2026-11-02 08:31", text(first, R.id.tv_illegalTime));
        assertEquals("北汽 EU5 | 浙A·D3K21", text(first, R.id.tv_car_info));

        first.performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // The list opens the detail with request code 26; the detail is built from that Intent so
        // it receives the chosen violation.
        assertEquals(26, open.requestCode);
        CarIllegalDetailActivity detail = Robolectric.buildActivity(CarIllegalDetailActivity.class, open.intent).setup().get();
        StandIn.await(() -> "滨江大道与文化路交叉口".equals(text(detail, R.id.tv_illegal_location)));
        assertEquals("闯红灯", text(detail, R.id.tv_illegaltype));
        assertEquals("200", text(detail, R.id.tv_illegalFines));
        assertEquals("6", text(detail, R.id.tv_pointsDeduction));
        assertEquals("未处理", text(detail, R.id.tv_processingStatus));
    }

    @Test
    public void pullingDownReloadsAndTheEndLoadsTheNextPage() throws Exception {
        Members.Member member = server.members.add("13700009999", MD5.Md5_("123456"));
        MemberScreens.logIn(server, member.mobilePhone);
        CarIllegalListActivity list = Robolectric.buildActivity(CarIllegalListActivity.class).setup().get();
        // A new member has no violations: the empty view shows and the summary line stays hidden.
        StandIn.await(() -> shown(list.findViewById(R.id.empty)));
        assertFalse(shown(list.findViewById(R.id.tv_illegal_num)));

        // Twelve violations dated the 1st to the 12th; those with i divisible by 3 (3, 6, 9, 12)
        // are processed, leaving 8 unprocessed for the summary.
        for (int i = 1; i <= 12; i++) {
            MemberCentre.Violation v = new MemberCentre.Violation();
            v.memberNo = member.memberNo;
            v.illegalTime = String.format("2026-12-%02d 09:00", i);
            v.illegalType = "3";
            v.processingStatus = i % 3 == 0 ? "已处理" : "未处理";
            server.memberCentre.addViolation(v);
        }
        View refresh = list.findViewById(R.id.brl_layout);
        // The violations were added after the first load, so only this pull-down shows them. The
        // header reads 加载中... during the load and returns to 下拉刷新 afterwards.
        MemberScreens.pullDown(refresh);
        assertEquals("加载中...", text(list, R.id.tv_normal_refresh_header_status));
        // A page holds ten rows, so the first load stops at 10 of the 12 while the summary still
        // counts all 12.
        StandIn.await(() -> rows(list) == 10);
        assertEquals("下拉刷新", text(list, R.id.tv_normal_refresh_header_status));
        assertEquals("共有 12 起违章，其中未处理 8 起", text(list, R.id.tv_illegal_num));
        assertFalse(shown(list.findViewById(R.id.empty)));

        // scrolled to the end: the footer shows while the next page loads
        ((BGARefreshLayout) refresh).beginLoadingMore();
        View footer = list.findViewById(R.id.tv_normal_refresh_footer_status);
        // The footer's parent is the container that turns visible during loading more.
        assertTrue(shown((View) footer.getParent()));
        StandIn.await(() -> rows(list) == 12);
        assertFalse(shown((View) footer.getParent()));
        ((BGARefreshLayout) refresh).beginLoadingMore();
        StandIn.await(() -> !shown((View) footer.getParent()));
        assertEquals(12, rows(list));
    }

    @Test
    public void aViolationWithoutStatusIsListed() throws Exception {
        Members.Member member = server.members.add("13700008888", MD5.Md5_("123456"));
        MemberScreens.logIn(server, member.mobilePhone);
        // Only memberNo and the time are set; the status and type stay unset, and the row is still
        // listed.
        MemberCentre.Violation v = new MemberCentre.Violation();
        v.memberNo = member.memberNo;
        v.illegalTime = "2026-12-01 09:00";
        server.memberCentre.addViolation(v);
        CarIllegalListActivity list = Robolectric.buildActivity(CarIllegalListActivity.class).setup().get();
        StandIn.await(() -> rows(list) == 1);
        View row = ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("2026-12-01 09:00", text(row, R.id.tv_illegalTime));
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
