/*
 * Exercises the delivery screens on their own, started with explicit intents:
 * SendCarSelectPositionActivity, which draws the delivery district on its map and lists places
 * around a point, and SearchSendPositionActivity, which filters places by typed text and adds a
 * looked-up address. Each test restarts the StandIn server and calls Booking.located() first. The
 * first test follows the map screen to the search screen it starts for a result and checks the
 * name and location a tapped place returns; the second checks how the search list changes as the
 * text changes and what a tapped row returns.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.support.StandIn;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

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

/** Choosing the delivery place on the map, and searching an address for it. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPositionTest {

    private StandInServer server;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Booking.located();
    }

    @After
    public void settle() {
        // Drains posted main-thread work so nothing from this test runs after the next one
        // restarts the server.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMapOutlinesTheDeliveryDistrictAndListsThePlacesAtItsCentre() throws Exception {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SendCarSelectPositionActivity.class)
                .putExtra("name_tc", "朝阳门外大街").putExtra("latLng_selTcAddr", new LatLng(39.9219, 116.4436));
        SendCarSelectPositionActivity screen = Robolectric.buildActivity(SendCarSelectPositionActivity.class, start).setup().get();
        RecyclerView places = (RecyclerView) screen.findViewById(R.id.recycler);
        // The places come from an asynchronous server request, so the test waits for the first row
        // rather than asserting at once.
        StandIn.await(() -> places.getAdapter().getItemCount() > 0);
        assertEquals("送车地点", Booking.text(screen, R.id.tv_title));
        // 朝阳区 is the delivery area of 北京市: its outline is drawn
        int outlines = 0;
        for (Overlay overlay : ((MapView) screen.findViewById(R.id.mapview_baidu)).getMap().getOverlays()) {
            if (overlay instanceof Polygon) {
                outlines++;
            }
        }
        assertEquals(1, outlines);
        // RecyclerView rows exist as children only after the list has been laid out.
        Booking.layOut(places);
        assertEquals("朝阳门外大街", Booking.text(places.getChildAt(0), R.id.tv_name));

        screen.findViewById(R.id.rl_search).performClick();
        // The search screen is started for a result, so it appears in the for-result queue rather
        // than the plain one.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SearchSendPositionActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(Arrays.asList("朝阳区", "黄浦区"), search.getStringArrayListExtra("districtList"));
        assertEquals(new LatLng(39.9219, 116.4436), search.getParcelableExtra("LatLng"));

        // Tapping a place finishes the screen with RESULT_OK and puts its name and coordinates in
        // the result intent.
        places.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("朝阳门外大街", chosen.getStringExtra("name"));
        assertEquals(new LatLng(39.9219, 116.4436), chosen.getParcelableExtra("location"));
    }

    @Test
    public void searchingKeepsTheMatchingPlacesAndOffersATypedAddressOnlyInADeliveryDistrict() throws Exception {
        // The place passed in carries its coordinates as strings; the result below returns them as
        // a LatLng.
        DayAroundParkListBean near = new DayAroundParkListBean();
        near.setAddressTag("2");
        near.setParkName("朝阳门外大街");
        near.setAddrStreet("北京市朝阳区朝阳门外大街");
        near.setLatitude("39.9219");
        near.setLongitude("116.4436");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchSendPositionActivity.class)
                .putExtra("listData", new ArrayList<>(Arrays.asList(near)))
                .putExtra("LatLng", new LatLng(39.9219, 116.4436))
                .putExtra("districtList", new ArrayList<>(Arrays.asList("朝阳区")));
        SearchSendPositionActivity search = Robolectric.buildActivity(SearchSendPositionActivity.class, start).setup().get();
        ListView list = (ListView) search.findViewById(R.id.listview);
        // Before any typing the list shows exactly the places passed in.
        assertEquals(1, list.getAdapter().getCount());

        // the typed address is found in 北京市朝阳区, a delivery district, and comes first
        ((EditText) search.findViewById(R.id.cet_input)).setText("朝阳门外大街甲6号");
        StandIn.await(() -> list.getAdapter().getCount() == 1
                && "朝阳门外大街甲6号".equals(((DayAroundParkListBean) list.getAdapter().getItem(0)).getParkName()));
        // one in 北京市东城区, outside them, is not offered
        ((EditText) search.findViewById(R.id.cet_input)).setText("王府井大街");
        // With no place matching and the looked-up address outside the listed districts, the list
        // ends up empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.cet_input)).setText("朝阳门");
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        Booking.layOut(list);
        assertEquals("朝阳门", Booking.text(list.getChildAt(0), R.id.tv_name));
        assertEquals("朝阳门外大街", Booking.text(list.getChildAt(1), R.id.tv_name));
        // Tapping the passed-in place returns its name, street address and coordinates parsed from
        // its strings.
        list.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        Intent chosen = shadowOf(search).getResultIntent();
        assertEquals("朝阳门外大街", chosen.getStringExtra("name"));
        assertEquals("北京市朝阳区朝阳门外大街", chosen.getStringExtra("address"));
        assertEquals(new LatLng(39.9219, 116.4436), chosen.getParcelableExtra("location"));
    }
}
