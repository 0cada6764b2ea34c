/*
 * Exercises the map tab of MainActivity for a logged-in member with no order. It covers locating,
 * park and car markers, the seat filter, park and car cards with the walking route, the
 * nearest-car button, the price rule, the daily home ads, customer service and the warning bar.
 * Each test restarts the StandIn server, logs in, marks the home ads as seen today and opens the
 * home through HomeAccess. Teardown runs queued work, stops the tab's refresh timer, destroys the
 * home and forgets dialogs. Where the tab answers after a request, tests wait with
 * HomeAccess.awaitRunning.
 */
package cn.com.gallelia.dpfs.fragment;

import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.HomeAccess;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.markers2.SensorHelper;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map tab before any order: where the member is, the parks and cars around, a car's card. */
@RunWith(RobolectricTestRunner.class)
public class TimeShareCarFragmentTest {

    private StandInServer server;
    /**
     * Kept so that teardown can pause, stop and destroy the home; the ads test swaps in a new one.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        HomeAccess.logIn(server);
        // the home's ads were seen today
        SPUtil.put("showadtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        home = HomeAccess.home(server);
        main = home.get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            // the trip's poll runs on a timer thread of its own
            HomeAccess.tab(main).startRefreshTimer(null);
        }
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.forgetDialogs();
    }

    /** The car numbers of the car markers on the map. */
    private List<String> cars() {
        List<String> cars = new ArrayList<>();
        for (Marker m : HomeAccess.markers(main)) {
            // Park markers carry no CarBean extra, so only car markers are counted; a marker with
            // no extras is skipped rather than dereferenced.
            if (m.getExtraInfo() != null && m.getExtraInfo().containsKey("CarBean")) {
                cars.add(((cn.com.gallelia.dpfs.common.bean.CarBean) m.getExtraInfo().getSerializable("CarBean")).getCarNo());
            }
        }
        return cars;
    }

    private boolean routeDrawn() {
        for (Overlay o : HomeAccess.map(main).getOverlays()) {
            if (o instanceof Polyline) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the id up inside the given container, because the two-car pager and the single-car
     * card both hold views such as tv_carplateNo.
     */
    private String textIn(int parent, int id) {
        return ((TextView) main.findViewById(parent).findViewById(id)).getText().toString();
    }

    @Test
    public void theMapCentresOnTheMemberAndShowsTheParksAndCarsAround() throws Exception {
        // The located position 39.9219, 116.4436 is both the location dot and the map's centre.
        assertEquals(39.9219, HomeAccess.map(main).getLocationData().latitude, 1e-6);
        assertEquals(116.4436, HomeAccess.map(main).getMapStatus().target.longitude, 1e-6);
        assertEquals("北京市", HomeAccess.text(main, R.id.tv_city));
        // the four open parks of 北京 within reach, and their five free cars
        for (String park : new String[]{"P001", "P002", "P003", "P004"}) {
            assertNotNull(park, HomeAccess.marker(main, park));
        }
        assertNull(HomeAccess.marker(main, "P005"));
        assertEquals(5, cars().size());

        // moved to 上海 the map asks there
        HomeAccess.map(main).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        // P101, the 上海 park, shows up once the tab's requests for the new centre have run.
        HomeAccess.awaitRunning(() -> HomeAccess.marker(main, "P101") != null);
        assertEquals(1, cars().size());
        // P001 is gone after the move, so the markers are replaced for the new area rather than
        // added to.
        assertNull(HomeAccess.marker(main, "P001"));

        // and where there is nothing, it says so
        HomeAccess.map(main).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(35.0, 110.0)));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.tv_searchempty));
        assertEquals(main.getString(R.string.park_nocar), HomeAccess.text(main, R.id.tv_searchempty));
    }

    @Test
    public void theLocationDotTakesUpASlowTurnOfTheCompass() throws Exception {
        TimeShareCarFragment tab = HomeAccess.tab(main);
        // The compass helper and the location client are private, so the test uses reflection to
        // feed them sensor events and ask for a fix.
        Field compass = TimeShareCarFragment.class.getDeclaredField("sensorHelper");
        Field locating = TimeShareCarFragment.class.getDeclaredField("locationClient");
        compass.setAccessible(true);
        locating.setAccessible(true);
        // turned 0.6 degrees at a time: the second step passes one degree
        for (float heading : new float[]{0.6f, 1.2f, 1.8f}) {
            ((SensorHelper) compass.get(tab)).onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setValues(new float[]{heading, 0, 0}).build());
        }
        ((LocationClient) locating.get(tab)).requestLocation();
        // The dot settles at 1.2 and not 1.8. Starting from 0, a turn of 0.6 is under a degree and
        // 1.2 is past one, while 1.8 is again under a degree from 1.2.
        HomeAccess.awaitRunning(() -> HomeAccess.map(main).getLocationData().direction == 1.2f);
    }

    @Test
    public void theSeatFilterKeepsTheCarsWithThatManySeats() throws Exception {
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.fm_showseats);
        assertTrue(HomeAccess.shown(main, R.id.fm_showseats));
        // The menu's first child is a label showing the current choice, followed by the options;
        // the fourth child is not checked.
        assertEquals(4, menu.getChildCount());
        assertEquals("车型", ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals("全部", ((TextView) menu.getChildAt(1)).getText().toString());
        assertEquals("2座", ((TextView) menu.getChildAt(2)).getText().toString());

        menu.getChildAt(2).performClick();
        // Of the five free cars, only C004 has two seats, and the label takes the chosen option's
        // text.
        HomeAccess.awaitRunning(() -> cars().size() == 1);
        assertEquals("C004", cars().get(0));
        assertEquals("2座", ((TextView) menu.getChildAt(0)).getText().toString());

        // Queued work from the first choice runs before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        menu.getChildAt(1).performClick();
        HomeAccess.awaitRunning(() -> cars().size() == 5);
        assertEquals("全部", ((TextView) menu.getChildAt(0)).getText().toString());
    }

    @Test
    public void aParkTappedShowsItsCarsTwoAPageAndTheWalkToIt() throws Exception {
        HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "P001"));
        // Both the pager and the route must be present before the card is read.
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.viewpager) && routeDrawn());
        RollPagerView pager = (RollPagerView) main.findViewById(R.id.viewpager);
        // P001's two cars fill a single page, since each page holds two plates.
        assertEquals(1, pager.getViewPager().getAdapter().getCount());
        assertEquals("京A12345", textIn(R.id.viewpager, R.id.tv_carplateNo));
        assertEquals("京A23456", textIn(R.id.viewpager, R.id.tv_carplateNo2));
        assertEquals("(5座)", textIn(R.id.viewpager, R.id.tv_seatsize));
        // A park shows the two-car pager rather than the single-car card, and hides the
        // nearest-car button.
        assertFalse(HomeAccess.shown(main, R.id.viewpager_simple));
        // the park, how far, and how long a walk: 0.8 km away, metres shown
        String park = HomeAccess.text(main, R.id.tv_parkName);
        assertTrue(park, park.startsWith("朝阳门网点    距离") && park.contains("米，步行约"));
        assertEquals("朝阳门外大街18号停车场", HomeAccess.text(main, R.id.tv_addressDetail));
        assertTrue(HomeAccess.shown(main, R.id.tv_detail));
        assertFalse(HomeAccess.shown(main, R.id.rl_gouserCar));
    }

    @Test
    public void aCarTappedShowsItsCardAndTheWalkToIt() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Before any marker is tapped, the search, scan and locate buttons show their words.
        assertEquals("搜索", HomeAccess.wordOn(main.findViewById(R.id.iv_search)));
        assertEquals("扫码", HomeAccess.wordOn(main.findViewById(R.id.iv_scanner)));
        assertEquals("定位", HomeAccess.wordOn(main.findViewById(R.id.iv_position2)));
        HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "C003"));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.viewpager_simple) && routeDrawn());
        shadowOf(Looper.getMainLooper()).idle();
        // the card's button says what it does; search and scan go from the map, their words too
        assertEquals("用车", HomeAccess.wordOn(main.findViewById(R.id.viewpager_simple).findViewById(R.id.iv_usercar_bt)));
        ViewGroup mapButtons = (ViewGroup) main.findViewById(R.id.iv_search).getParent();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < mapButtons.getChildCount(); i++) {
            View word = mapButtons.getChildAt(i);
            if (word instanceof TextView && word.isShown() && word.getWidth() > 0) {
                words.add(((TextView) word).getText().toString());
            }
        }
        // With the card up, 客服 is the only word among the map buttons' siblings that is still
        // shown with a width.
        assertEquals(java.util.Collections.singletonList("客服"), words);
        assertEquals("客服", HomeAccess.wordOn(main.findViewById(R.id.iv_customerserv)));
        assertEquals("京B34567", textIn(R.id.viewpager_simple, R.id.tv_carplateNo));
        assertEquals("北汽EU5", textIn(R.id.viewpager_simple, R.id.tv_carBrand));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager_simple).findViewById(R.id.iv_ishongbao).getVisibility());
        String car = HomeAccess.text(main, R.id.tv_parkName);
        // 1.6 km away: kilometres with their tenth, and the walk in minutes
        assertTrue(car, car.startsWith("京B34567    距离1.6KM，步行约26分钟"));

        // after the walk is drawn, another marker still opens its own card
        HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "P003"));
        // The test waits for the P003 park card, which replaces the car card's text.
        HomeAccess.awaitRunning(() -> HomeAccess.text(main, R.id.tv_parkName).startsWith("国贸网点"));
    }

    @Test
    public void aParkPickedInTheListOrTheSearchMovesTheMapThere() throws Exception {
        cn.com.gallelia.dpfs.common.bean.ParkBean park = new cn.com.gallelia.dpfs.common.bean.ParkBean();
        park.setParkNo("P003");
        park.setLatitude("39.9087");
        park.setLongitude("116.4605");
        // the park list answers 2, the search 1
        for (int resultCode : new int[]{2, 1}) {
            // The map is set back to the member's position before each result so that the move to
            // the park can be seen.
            HomeAccess.map(main).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9219, 116.4436)));
            shadowOf(Looper.getMainLooper()).idle();
            // Request code 4 with the park in the "data" extra; the fragment is called directly
            // rather than through a picker screen.
            HomeAccess.tab(main).onActivityResult(4, resultCode, new android.content.Intent().putExtra("data", park));
            assertEquals(39.9087, HomeAccess.map(main).getMapStatus().target.latitude, 1e-6);
            assertEquals(116.4605, HomeAccess.map(main).getMapStatus().target.longitude, 1e-6);
            // The park's card opens as well as the map moving.
            HomeAccess.awaitRunning(() -> HomeAccess.text(main, R.id.tv_parkName).startsWith("国贸网点"));
        }
    }

    @Test
    public void theNearestButtonFindsTheNearestParkWithACar() throws Exception {
        main.findViewById(R.id.rl_gouserCar).performClick();
        // With no seat filter, the nearest park with a car is 朝阳门, shown in the two-car pager.
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.viewpager));
        assertEquals("京A12345", textIn(R.id.viewpager, R.id.tv_carplateNo));
        assertTrue(HomeAccess.text(main, R.id.tv_parkName).startsWith("朝阳门网点"));

        // with the 2-seat filter the nearest is 国贸, where the 2-seat car is
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_hidebar).performClick();
        ((ViewGroup) main.findViewById(R.id.fm_showseats)).getChildAt(2).performClick();
        HomeAccess.awaitRunning(() -> cars().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_gouserCar).performClick();
        HomeAccess.awaitRunning(() -> HomeAccess.text(main, R.id.tv_parkName).startsWith("国贸网点"));
        // 国贸's answer is read from the single-car card, viewpager_simple, unlike 朝阳门 above.
        assertEquals("京C45678", textIn(R.id.viewpager_simple, R.id.tv_carplateNo));
    }

    @Test
    public void theCarCardShowsThePriceRule() throws Exception {
        HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "C003"));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.viewpager_simple));
        main.findViewById(R.id.viewpager_simple).findViewById(R.id.tv_carrule).performClick();
        HomeAccess.awaitRunning(() -> HomeAccess.dialogText(R.id.tv_content) != null);
        String rule = HomeAccess.dialogText(R.id.tv_content);
        // Only the start of the rule is checked: the per-minute and per-kilometre rates, then the
        // start fare, separated by CRLF pairs.
        assertTrue(rule, rule.startsWith("按用车时长与里程计费：0.3元/分钟，1.0元/公里\r\n\r\n费用不足起步价10元时按起步价计"));
    }

    @Test
    public void theHomeAdsOpenByThemselvesOnceADay() throws Exception {
        // not yet seen today: they open with the home
        home.pause().stop().destroy();
        // The home from setUp is already destroyed; clearing the date and resetting the recorded
        // dialogs makes the new home's dialog the latest one.
        SPUtil.put("showadtime", "");
        ShadowDialog.reset();
        home = HomeAccess.home(server);
        main = home.get();
        HomeAccess.awaitRunning(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rpv) != null);
        RollPagerView ads = (RollPagerView) ShadowDialog.getLatestDialog().findViewById(R.id.rpv);
        // Three ads are paged, and showing them stores today's date in the same yyyy-MM-dd form.
        assertEquals(3, ads.getViewPager().getAdapter().getCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SPUtil.getString("showadtime", ""));
        ShadowDialog.getLatestDialog().dismiss();

        // the same day the home opens again without them
        ShadowDialog.reset();
        ActivityController<MainActivity> again = HomeAccess.home(server);
        // Two seconds of queued work give the second home time to show the ads if it were going
        // to.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.rpv) == null);
        // This second home is not the field that tearDown handles, so its timer and lifecycle are
        // closed here.
        HomeAccess.tab(again.get()).startRefreshTimer(null);
        again.pause().stop().destroy();
    }

    @Test
    public void customerServiceLeadsToFeedbackHelpSuggestionsAndTheHotline() throws Exception {
        // Entries and screens are matched by index, and each pass reopens the service dialog
        // before tapping its entry.
        int[] entries = {R.id.ll_kefu0, R.id.ll_kefu1, R.id.ll_kefu2};
        Class<?>[] screens = {cn.com.gallelia.fs_app.activities.SupplyPointActiity.class,
                cn.com.gallelia.dpfs.activity.FeedBackListActivity.class, cn.com.gallelia.dpfs.activity.UseHelpActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.iv_customerserv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HomeAccess.tapInDialog(entries[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the hotline, dialled once confirmed
        shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.iv_customerserv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth entry asks first; the CALL_PHONE grant above comes before it, and the number
        // in its prompt is the one dialled after btn_nocancle.
        HomeAccess.tapInDialog(R.id.ll_kefu3);
        assertEquals("是否拨打客服热线： 400-000-0000", HomeAccess.dialogText(R.id.tv_content));
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        android.content.Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
    }

    @Test
    public void theWarningBarSendsAnUncertifiedMemberToCertifyAndAnUnpaidDepositToPay() throws Exception {
        // not certified: the licence first; back on the map the status is asked again
        server.members.byPhone.get("13800138000").censorStatus = 0;
        // Each change below follows the same order: edit the server's member, run queued work,
        // then pause and resume the home.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().resume();
        HomeAccess.awaitRunning(() -> "驾照未认证，请先认证  >".equals(HomeAccess.text(main, R.id.tv_censorstate)));
        main.findViewById(R.id.tv_censorstate).performClick();
        assertEquals(cn.com.gallelia.dpfs.activity.IdCertificateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // certified, and the deposit his wallet shows paid: no bar
        server.members.byPhone.get("13800138000").censorStatus = 1;
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().resume();
        // Once the member is certified with a paid deposit, the bar is hidden entirely.
        HomeAccess.awaitRunning(() -> !HomeAccess.shown(main, R.id.tv_censorstate));

        // the deposit not paid: to the deposit screen
        server.members.byPhone.get("13800138000").depositStatus = 0;
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().resume();
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.tv_censorstate));
        assertEquals("未支付预付费用，请缴纳预付费再用车  >", HomeAccess.text(main, R.id.tv_censorstate));
        main.findViewById(R.id.tv_censorstate).performClick();
        android.content.Intent deposit = shadowOf(main).getNextStartedActivity();
        assertEquals(cn.com.gallelia.dpfs.activity.DepositActivity.class.getName(), deposit.getComponent().getClassName());
        // The deposit screen is told through the isMainActivty extra that it was opened from the
        // main activity.
        assertTrue(deposit.getBooleanExtra("isMainActivty", false));

        // suspended: a car's card refuses the rent with the reason
        server.members.byPhone.get("13800138000").depositStatus = 1;
        server.members.byPhone.get("13800138000").userIllegal = "0";
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().resume();
        // The tab's private memberStatus is read by reflection so the test knows the suspension
        // has arrived before the car is tapped.
        java.lang.reflect.Field status = TimeShareCarFragment.class.getDeclaredField("memberStatus");
        status.setAccessible(true);
        HomeAccess.awaitRunning(() -> "0".equals(((cn.com.gallelia.dpfs.common.bean.MemberStatus)
                status.get(HomeAccess.tab(main))).getUserIllegal()));
        HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "C003"));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.viewpager_simple));
        main.findViewById(R.id.viewpager_simple).findViewById(R.id.iv_usercar_bt).performClick();
        // With userIllegal "0", the card's use button shows this refusal instead of going on to
        // rent.
        HomeAccess.awaitRunning(() -> "您的用车资格暂被取消，请联系客服！".equals(HomeAccess.dialogText(R.id.tv_content)));
    }
}
