/*
 * Opens the park list for 北京市 at 39.9219, 116.4436 and checks the district list and the park rows
 * it fills. row builds one adapter view and text reads a TextView in it; NetPointActivityTest
 * reuses row. One test picks a district and then a park, which finishes the screen with result 1
 * and the ParkBean under data. The other hands a search result back and expects the list to pass
 * its code on.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParkListActivityTest {

    private ParkListActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        StandIn.use();
        // Province and city are set before the screen is built; the city is shown in
        // tv_MemberCensor and passed to the search as city.
        Application.appState.province = "北京市";
        Application.appState.city = "北京市";
        Intent intent = new Intent(Application.instance, ParkListActivity.class)
                .putExtra("latitude", 39.9219).putExtra("longitude", 116.4436);
        activity = Robolectric.buildActivity(ParkListActivity.class, intent).setup().get();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passing null as convertView asks the adapter to build the row afresh, off screen, so any
     * click listener on that view is the one the adapter set.
     */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCitysParksNearestFirstByDistrictAndReturnsThePickedPark() throws Exception {
        ListView regions = (ListView) activity.findViewById(R.id.lv_region);
        ListView parks = (ListView) activity.findViewById(R.id.lv_parks);
        // The four parks match the region rows below, where districts with 3 and 1 parks follow
        // the nearby row.
        StandIn.await(() -> parks.getAdapter().getCount() == 4);

        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_MemberCensor)).getText().toString());
        assertEquals(3, regions.getAdapter().getCount());
        assertEquals("附近网点", text(row(regions, 0), R.id.tv_city));
        assertEquals("朝阳区 (3)", text(row(regions, 1), R.id.tv_city));
        assertEquals("东城区 (1)", text(row(regions, 2), R.id.tv_city));
        assertEquals("朝阳门网点", text(row(parks, 0), R.id.tv_parkName));
        assertEquals("2辆车可用", text(row(parks, 0), R.id.tv_carNum));
        assertTrue(text(row(parks, 0), R.id.tv_distance).endsWith("m"));
        assertEquals("三里屯网点", text(row(parks, 1), R.id.tv_parkName));
        assertEquals("东直门网点", text(row(parks, 3), R.id.tv_parkName));

        // Picking the third region row, 东城区 (1), narrows the list to its single park.
        row(regions, 2).performClick();
        assertEquals(1, parks.getAdapter().getCount());
        assertEquals("东直门网点", text(row(parks, 0), R.id.tv_parkName));
        assertEquals("2.3km", text(row(parks, 0), R.id.tv_distance));

        row(parks, 0).performClick();
        assertTrue(activity.isFinishing());
        // Result code 1 is returned, with data holding park P004 at latitude 39.941.
        assertEquals(1, shadowOf(activity).getResultCode());
        ParkBean picked = (ParkBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("P004", picked.getParkNo());
        assertEquals("39.941", picked.getLatitude());
    }

    @Test
    public void aParkPickedInTheSearchGoesBackToTheCaller() {
        activity.findViewById(R.id.rl_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("北京市", search.getStringExtra("city"));

        // A search result with code 3 finishes the list, which returns the same code 3 to its
        // caller.
        shadowOf(activity).receiveResult(search, 3, new Intent().putExtra("Latitude", 39.9).putExtra("Longitude", 116.4));
        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
    }
}
