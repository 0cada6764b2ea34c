/*
 * Exercises the store pickers under Robolectric: the pick-up list grouped by district, the return
 * list passing on a store found by search, and the search screen with its history. Each test
 * restarts the server and sets a location, and settle() drains the main looper after it. Results
 * come back as a DayAroundParkListBean serialized under "data" in the result Intent, which the
 * tests read from the activity's shadow. row() forces layout before reading a text view from a
 * list row.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.db.HistoryDao;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the pick-up and return stores from the city's districts, and searching stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    private StandInServer server;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Booking.located();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int position, int id) {
        // Layout is forced so that the ListView has attached row views for getChildAt to return.
        Booking.layOut(list);
        return Booking.text(list.getChildAt(position), id);
    }

    @Test
    public void thePickUpListShowsTheDistrictsNearestFirstAndReturnsTheTappedStore() throws Exception {
        TakeCarPointListActivity take = Robolectric.buildActivity(TakeCarPointListActivity.class).setup().get();
        ListView districts = (ListView) take.findViewById(R.id.lv_region);
        ListView stores = (ListView) take.findViewById(R.id.lv_parks);
        // The district adapter is null until the data arrives, so the wait checks for null before
        // reading the count.
        StandIn.await(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 3);
        assertEquals("取车门店", Booking.text(take, R.id.tv_title));
        assertEquals("朝阳区", row(districts, 0, R.id.tv_district));
        assertEquals("东城区", row(districts, 1, R.id.tv_district));
        // The first district's stores fill the store list without any tap.
        assertEquals("三里屯店", row(stores, 0, R.id.tv_park_name));
        assertEquals("国贸店", row(stores, 1, R.id.tv_park_name));

        // Tapping the third district swaps the store list to its single store at once, so no wait
        // is needed before the count.
        districts.getChildAt(2).performClick();
        assertEquals(1, stores.getAdapter().getCount());
        assertEquals("中关村店", row(stores, 0, R.id.tv_park_name));
        stores.getChildAt(0).performClick();
        assertTrue(take.isFinishing());
        // A pick here returns result code 100, not RESULT_OK as the return list and search screens
        // do; a caller matching on the code has to expect 100.
        assertEquals(100, shadowOf(take).getResultCode());
        DayAroundParkListBean park = (DayAroundParkListBean) shadowOf(take).getResultIntent().getSerializableExtra("data");
        assertEquals("P104", park.getParkId());
    }

    @Test
    public void theReturnListPassesOnTheStoreFoundBySearch() {
        ReturnCarPointListActivity back = Robolectric.buildActivity(ReturnCarPointListActivity.class).setup().get();
        assertEquals("还车门店", Booking.text(back, R.id.tv_title));
        // The search opens for a result; receiveResult then feeds a store back as if the search
        // screen had finished with it.
        back.findViewById(R.id.rl_search).performClick();
        Intent search = shadowOf(back).getNextStartedActivityForResult().intent;
        assertEquals(SearchParkActivity.class.getName(), search.getComponent().getClassName());
        DayAroundParkListBean found = new DayAroundParkListBean();
        found.setParkId("P103");
        shadowOf(back).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", found));
        // The return list finishes at once with RESULT_OK and hands on the same bean it received,
        // P103 here.
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals("P103", ((DayAroundParkListBean) shadowOf(back).getResultIntent().getSerializableExtra("data")).getParkId());
    }

    @Test
    public void searchFindsStoresByNameOrStreetAndKeepsAPickedOneOnceInTheHistory() throws Exception {
        SearchParkActivity search = Robolectric.buildActivity(SearchParkActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.listview);
        // Footer views count in the adapter, so they are subtracted to get store rows; with no
        // history yet the result is 0.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
        ((EditText) search.findViewById(R.id.cet_input)).setText("门");
        // 国贸店 by its street (建国门外大街), 东直门店 by its name, the nearer first
        StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertEquals("国贸店", row(list, 0, R.id.tv_name));
        assertEquals("东直门店", row(list, 1, R.id.tv_name));
        assertEquals("东直门内大街8号", row(list, 1, R.id.tv_district));
        // The distance shows in kilometres with two decimals.
        assertEquals("2.28km", row(list, 1, R.id.tv_distance));
        list.getChildAt(1).performClick();
        // Finishing follows the tap asynchronously, so the test polls rather than checking at
        // once.
        StandIn.await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("P103", ((DayAroundParkListBean) shadowOf(search).getResultIntent().getSerializableExtra("data")).getParkId());

        // the history lists it, without a distance; picking it from there does not store it again
        SearchParkActivity again = Robolectric.buildActivity(SearchParkActivity.class).setup().get();
        // A fresh search screen opens on the history, which now holds only the store picked above.
        ListView history = (ListView) again.findViewById(R.id.listview);
        assertEquals(1, history.getAdapter().getCount() - history.getFooterViewsCount());
        assertEquals("东直门店", row(history, 0, R.id.tv_name));
        history.getChildAt(0).performClick();
        StandIn.await(again::isFinishing);
        // HistoryDao reads the stored parks directly; a size of 1 proves the second pick added no
        // duplicate.
        assertEquals(1, new HistoryDao(RuntimeEnvironment.getApplication()).listDayParks().size());

    }
}
