/*
 * Drives the day-rent tab of MainActivity under Robolectric against the StandIn server, checking
 * the views the tab fills in and the intents it starts. Before each test the server is restarted
 * and the location and city held in the static Application.appData are cleared, so the tab has to
 * load its settings, locate, resolve the city and search nearby stores again; open() blocks until
 * all of that has shown. Tests then read view texts through Booking, pick times through
 * DayOrders.pick and compare against shared values in Application.appData. settle() drains the
 * main looper around the teardown and drops remembered dialogs so nothing carries into the next
 * test.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.gallelia.dpfs.activity.HomeAccess;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.support.StandIn;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day-rent tab: settings, city, stores around, pick-up and return times, store or delivery. */
@RunWith(RobolectricTestRunner.class)
public class DayRentCarFragmentTest {

    private StandInServer server;
    /**
     * The controller is kept, not just the activity, so settle() can drive the lifecycle through
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> home;
    private MainActivity host;

    @Before
    public void open() throws Exception {
        // Restarting before use gives each test the server's starting data, since other tests
        // change its stores, orders and rules.
        StandIn.restart();
        server = StandIn.use();
        // Application.appData is static and outlives a test; without these two resets the tab
        // could reuse the previous test's location and city, and the wait below would pass before
        // anything was loaded.
        Application.appData.location = null;
        Application.appData.cityName = null;
        home = Booking.tabHost();
        host = home.get();
        // the settings, the location fix, the city and the stores around it
        StandIn.await(() -> "北京市".equals(Application.appData.cityName)
                && !Booking.text(host, R.id.tv_takecar_week).isEmpty()
                && "三里屯店".equals(Booking.text(host, R.id.tv_takecar_parkname)));
    }

    @After
    public void settle() throws Exception {
        // Idling first lets posted work, such as pending responses or click debounces, run while
        // the activity is still alive; idling again after destroy lets the teardown callbacks
        // finish before the next test restarts the server.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs remembered by HomeAccess would otherwise still be there in the next test.
        HomeAccess.forgetDialogs();
    }

    /** The tab's own map (the time-share tab has one of the same id). */
    private BaiduMap map() {
        // The MapView is looked up among the children of the control bar's parent, because a
        // host-wide findViewById on baidu_mapview could return the time-share tab's map first.
        return ((MapView) ((View) host.findViewById(R.id.ll_daycontralbar).getParent()).findViewById(R.id.baidu_mapview)).getMap();
    }

    private List<Marker> markers() {
        // The map also holds overlays of other kinds; only Markers are kept, so the count below is
        // of store markers alone.
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map().getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    @Test
    public void theTabLoadsTheSettingsTheCityTheStoresAroundAndATwoDayRent() {
        // These four values come from the settings the tab loaded from the server during open().
        assertEquals("08:00", Application.appData.startDayTime);
        assertEquals("20:00", Application.appData.endDayTime);
        assertEquals(7, Application.appData.orderDayLimit);
        assertEquals(2, Application.appData.appointmentTime);
        // the four stores of 北京市 on the map, the nearest one chosen for both ends
        assertEquals(4, markers().size());
        assertEquals("三里屯店", Booking.text(host, R.id.tv_returncar_parkname));
        assertEquals("2天", Booking.text(host, R.id.tv_usecar_time));
        String take = Booking.text(host, R.id.tv_takecar_mouth);
        assertEquals(Booking.mmddPlus(take, 2), Booking.text(host, R.id.tv_returncar_month));
        String takeWeek = Booking.text(host, R.id.tv_takecar_week);
        // The weekday text ends in HH:mm, so the last five characters are the pick-up clock;
        // zero-padded HH:mm strings compare in time order, e.g. "09:30" is at least "08:00" both
        // as text and as a time.
        String clock = takeWeek.substring(takeWeek.length() - 5);
        assertTrue(takeWeek, clock.compareTo("08:00") >= 0 && clock.compareTo("20:00") <= 0);
        // The default return keeps the pick-up clock, two days later.
        assertTrue(Booking.text(host, R.id.tv_returncar_week).endsWith(clock));

        // a store tapped on the map becomes both ends
        Marker guomao = null;
        for (Marker marker : markers()) {
            // LatLng equality is by coordinates; the loop keeps the last match and leaves null
            // when none is found, which assertNotNull catches.
            if (marker.getPosition().equals(new LatLng(39.9087, 116.4605))) {
                guomao = marker;
            }
        }
        assertNotNull(guomao);
        // performMarkerClick hands the marker to the map's click listener just as a tap would.
        map().performMarkerClick(guomao);
        assertEquals("国贸店", Booking.text(host, R.id.tv_takecar_parkname));
        assertEquals("国贸店", Booking.text(host, R.id.tv_returncar_parkname));
    }

    @Test
    public void pickingTheTimesSetsTheReturnTwoDaysOnAndCountsTheDays() {
        // Opening the pick-up row shows the picker that DayOrders.pick then answers with a day
        // index and a half-hour slot index counted from 08:00.
        host.findViewById(R.id.ll_takecar_time).performClick();
        // the second day at 08:00; the return picker opens at the same time two days on
        DayOrders.pick(1, 0);
        String take = Booking.text(host, R.id.tv_takecar_mouth);
        assertTrue(Booking.text(host, R.id.tv_takecar_week).endsWith("08:00"));
        assertEquals(Booking.mmddPlus(take, 2), Booking.text(host, R.id.tv_returncar_month));
        assertTrue(Booking.text(host, R.id.tv_returncar_week).endsWith("08:00"));

        // two days and eight hours: more than the 4 hours a day may run over, so 3 days
        DayOrders.pick(2, 16);
        assertTrue(Booking.text(host, R.id.tv_returncar_week).endsWith("16:00"));
        assertEquals("3天", Booking.text(host, R.id.tv_usecar_time));
        // Lets queued main-thread work, such as a click debounce, run before the return row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // two days and four hours: 2 days
        host.findViewById(R.id.ll_returncar_time).performClick();
        // Slot 8 is 08:00 plus 8 half hours, 12:00: 2 days and 4 hours, within the allowance, so 2
        // days.
        DayOrders.pick(2, 8);
        assertTrue(Booking.text(host, R.id.tv_returncar_week).endsWith("12:00"));
        assertEquals("2天", Booking.text(host, R.id.tv_usecar_time));

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.btn_selectcar).performClick();
        // getNextStartedActivity takes the most recent started intent off Robolectric's queue.
        Intent select = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("北京市", select.getStringExtra("cityName"));
        assertEquals("三里屯店", select.getStringExtra("parkName_tc"));
        // P102 is the id of the return store, 三里屯店 here, since open() left the nearest store at
        // both ends.
        assertEquals("P102", select.getStringExtra("parkId_rc"));
        assertEquals(2, select.getIntExtra("days", 0));
        assertEquals("08:00", select.getStringExtra("startTime_hhmm"));
        assertEquals("12:00", select.getStringExtra("endTime_hhmm"));
        // endTime starts with a "yyyy-" year; substring(5) leaves the MM-dd part to compare with
        // the shown return month.
        assertEquals(Booking.mmddPlus(take, 2), select.getStringExtra("endTime").substring(5));
    }

    @Test
    public void aNewTakeTimeSendsTheDefaultReturnAndTwoDays() {
        host.findViewById(R.id.ll_takecar_time).performClick();
        DayOrders.pick(1, 0);
        // a return four days on, then a take time a day later: the return goes back to two days on
        DayOrders.pick(4, 0);
        assertEquals("4天", Booking.text(host, R.id.tv_usecar_time));
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.ll_takecar_time).performClick();
        // Moving the pick-up resets the return to two days after the new pick-up, discarding the
        // four-day return chosen earlier.
        DayOrders.pick(2, 0);
        String take = Booking.text(host, R.id.tv_takecar_mouth);
        assertEquals("2天", Booking.text(host, R.id.tv_usecar_time));

        host.findViewById(R.id.btn_selectcar).performClick();
        Intent select = shadowOf(host).getNextStartedActivity();
        assertEquals(2, select.getIntExtra("days", 0));
        assertEquals(Booking.mmddPlus(take, 2), select.getStringExtra("endTime").substring(5));
    }

    @Test
    public void theSwitchTurnsPickUpIntoDeliveryAtTheLocatedStreet() {
        // With delivery off, the pick-up name opens the store list.
        host.findViewById(R.id.tv_takecar_parkname).performClick();
        Intent stores = shadowOf(host).getNextStartedActivity();
        assertEquals(TakeCarPointListActivity.class.getName(), stores.getComponent().getClassName());

        ((SwitchButton) host.findViewById(R.id.sb_take)).setChecked(true);
        assertTrue(Application.appData.takeSendCar);
        assertEquals("朝阳门外大街", Booking.text(host, R.id.tv_takecar_parkname));
        assertEquals(new LatLng(39.9219, 116.4436), Application.appData.takeCarLatLng);
        // Lets the click debounce pass before the pick-up name is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tv_takecar_parkname).performClick();
        Intent delivery = shadowOf(host).getNextStartedActivity();
        assertEquals(SendCarSelectPositionActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("朝阳门外大街", delivery.getStringExtra("name_tc"));

        ((SwitchButton) host.findViewById(R.id.sb_take)).setChecked(false);
        assertEquals("三里屯店", Booking.text(host, R.id.tv_takecar_parkname));
        assertTrue(!Application.appData.takeSendCar);
        // The return side opens the return store list whatever the switch says.
        View returnSide = host.findViewById(R.id.tv_returncar_parkname);
        shadowOf(Looper.getMainLooper()).idle();
        returnSide.performClick();
        assertEquals(ReturnCarPointListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
