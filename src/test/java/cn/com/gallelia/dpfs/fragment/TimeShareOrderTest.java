/*
 * Robolectric tests that drive the map tab of MainActivity against a test server reset for each
 * test, with a logged-in member whose deposit status is set to 1. Most tests book car C001 over
 * HTTP, just as the rent screen does, before the home is built, and then wait for the booked-car
 * bar. Each test then taps views and idles the main looper, or lets time pass. It checks the shown
 * text and toasts, and also the order state kept by the server's TimeShare and Trip parts. poll()
 * fires the trip's refresh at once instead of waiting for its timer. tearDown stops that timer
 * thread before destroying the activity.
 */
package cn.com.gallelia.dpfs.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.activity.HomeAccess;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.activity.RechargeActivity;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothSppClient;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.Trips;
import cn.com.gallelia.support.StandIn;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.Home;
import server.Members;
import server.StandInServer;
import server.TimeShare;
import server.Trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map tab with an order: the booked car, cancel, the doors, the trip, navigation, the fee warning. */
@RunWith(RobolectricTestRunner.class)
public class TimeShareOrderTest {

    /**
     * Replaced in every setUp through StandIn.restart() and StandIn.use(), so orders and cars from
     * one test are not seen by the next.
     */
    private StandInServer server;
    private Members.Member member;
    private ActivityController<MainActivity> home;
    private MainActivity main;
    /**
     * Set by rent() and read by order() to find the booking among the server's orders.
     */
    private String orderNo;

    /** A car booked as the rent screen books it (app/car/rentCar.do). */
    private String rent(String carNo) throws Exception {
        // Posts the same form fields as the rent screen; orderSource 3 is sent as it stands.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "app/car/rentCar.do").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("memberNo=" + member.memberNo + "&carNo=" + carNo + "&orderSource=3").getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply is the assertion message, so a failed booking shows what the server answered.
        assertTrue(reply, reply.contains("\"code\":1"));
        // The order number is read back from the member's open order on the server, not parsed
        // from the reply.
        return TimeShare.of(server).openOrder(member.memberNo).orderNo;
    }

    @Before
    public void setUp() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        member = HomeAccess.logIn(server);
        // Changed on the server's member record after log-in but before any screen is built, so
        // every screen opened in the test sees it.
        member.depositStatus = 1;
        // the home's ads were seen today
        SPUtil.put("showadtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
    }

    /** The home opened over a car booked before. */
    private void openWithTheBooking() throws Exception {
        // Booking comes first, so the home finds the order on its first load. The first test
        // instead books after the home opens and reports the result itself.
        orderNo = rent("C001");
        home = HomeAccess.home(server);
        main = home.get();
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.ll_ordercarbar));
    }

    /** The trip's next poll (every 60 s while in use). */
    private void poll() {
        // Message 1 on the tab's handler runs the same poll the 60 s timer would, so a test can
        // check a fee right after moving the billing start.
        HomeAccess.tab(main).messageHandler.sendEmptyMessage(1);
    }

    @After
    public void tearDown() throws Exception {
        // Idling first lets queued main-thread work finish before the timer is stopped and the
        // activity goes down.
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            // the trip's poll runs on a timer thread of its own
            HomeAccess.tab(main).startRefreshTimer(null);
        }
        if (home != null) {
            // The activity goes down in lifecycle order (pause, stop, destroy), as on a device.
            home.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs shown in this test are forgotten, so tapInDialog in the next test only looks at
        // its own.
        HomeAccess.forgetDialogs();
    }

    /**
     * Linear scan of the server's time-share orders by orderNo; returns null when none matches,
     * and then callers reading orderStatus fail.
     */
    private TimeShare.Order order() {
        for (TimeShare.Order o : TimeShare.of(server).orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** Opens the doors from the booked car's bar and waits for the trip bar. */
    private void openTheDoors() throws Exception {
        // The bar's door button only opens a dialog, so the looper is idled before its tv_open is
        // tapped.
        main.findViewById(R.id.ll_opendoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.tapInDialog(R.id.tv_open);
        // Waits for both the unlock toast and a trip bar with a non-empty car detail, so callers
        // can read the detail at once.
        HomeAccess.awaitRunning(() -> "车门开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.ll_driving)
                && !HomeAccess.text(main, R.id.tv_car_detail).isEmpty());
    }

    @Test
    public void theBookedCarShowsItsBarWithTheCountdownsAndTheWalk() throws Exception {
        home = HomeAccess.home(server);
        main = home.get();
        // booked on the rent screen, which comes back with RESULT_OK (request 14)
        orderNo = rent("C001");
        // The tab's result handler is called directly with request 14 and RESULT_OK, as the rent
        // screen's return would be, and that reloads the booking.
        HomeAccess.tab(main).onActivityResult(14, android.app.Activity.RESULT_OK, null);
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.ll_ordercarbar));
        assertEquals("北汽EU5", HomeAccess.text(main, R.id.tv_carmodle));
        assertEquals("京A12345", HomeAccess.text(main, R.id.tv_carPlateNo));
        assertEquals("续航  260km", HomeAccess.text(main, R.id.tv_ragmileage));
        assertFalse(HomeAccess.shown(main, R.id.rl_gouserCar));
        // the plate, the distance and the walk show from the first view, before the countdown's first tick
        String walk = HomeAccess.text(main, R.id.tv_parkName);
        // The spaces and the Chinese text must match exactly; only the two numbers may vary with
        // where the car is.
        assertTrue(walk, walk.matches("京A12345    距离\\d+米，步行约\\d+分钟"));
        // billing starts when the 15 free minutes are over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String countdown = HomeAccess.text(main, R.id.tv_countdown);
        assertTrue(countdown, countdown.matches("将于1[34]分钟\\d+秒后开始计费"));

        // half an hour after booking, an unopened car is let go: the order is asked for again and
        // the map's own bar is back
        Home.of(server).clockOffset = 31 * 60000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.rl_gouserCar) && !HomeAccess.shown(main, R.id.ll_ordercarbar));
        // Status 4 is the value the cancel test also expects for a booking that ends without a
        // trip.
        assertEquals(4, order().orderStatus);
        assertNull(TimeShare.of(server).car("C001").orderNo);
    }

    @Test
    public void cancellingTheBookingFreesTheCar() throws Exception {
        openWithTheBooking();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消", HomeAccess.wordOn(main.findViewById(R.id.tv_canclecountdown)));
        main.findViewById(R.id.tv_canclecountdown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("是否要取消订单吗？", HomeAccess.dialogText(R.id.tv_content));
        // In this dialog, btn_nocancle is the button that confirms the cancel.
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        HomeAccess.awaitRunning(() -> !HomeAccess.shown(main, R.id.ll_ordercarbar) && HomeAccess.shown(main, R.id.rl_gouserCar));
        assertEquals(4, order().orderStatus);
        assertNull(TimeShare.of(server).car("C001").orderNo);
    }

    @Test
    public void openingTheDoorsStartsTheTripShownWithItsFeeAndStations() throws Exception {
        openWithTheBooking();
        openTheDoors();
        // The trip is kept in a separate map on the server, keyed by the same orderNo.
        Trip.Order trip = server.trip.orders.get(orderNo);
        assertEquals(2, trip.orderStatus);
        assertFalse(trip.doorLocked);
        assertEquals(2, order().orderStatus);
        assertFalse(HomeAccess.shown(main, R.id.ll_ordercarbar));
        assertEquals("北汽EU5  京A12345", HomeAccess.text(main, R.id.tv_car_detail));
        assertEquals("续航260Km", HomeAccess.text(main, R.id.tv_useagemile));
        // the stations where the car may be returned
        HomeAccess.awaitRunning(() -> {
            for (Overlay o : HomeAccess.map(main).getOverlays()) {
                if (o instanceof Polygon) {
                    return true;
                }
            }
            return false;
        });

        // an hour on, the next poll shows the fee: 60 minutes at 0.3 and the 10 base fee
        trip.startBillingTime -= 60 * 60000L;
        poll();
        HomeAccess.awaitRunning(() -> HomeAccess.text(main, R.id.tv_driveprice).equals("28.0元"));
        assertTrue(HomeAccess.text(main, R.id.tv_driving_duration).startsWith("1小时0分钟"));

        // a park tapped in the trip shows its return card, not a car card, with its navigation
        // (the trip's markers are drawn again after each poll)
        HomeAccess.awaitRunning(() -> HomeAccess.map(main).performMarkerClick(HomeAccess.marker(main, "P002"))
                | HomeAccess.shown(main, R.id.ll_parkinfo_driving));
        assertEquals("三里屯网点", HomeAccess.text(main, R.id.tv_driving_parkname));
        // the park's distance comes in metres and is shown in kilometres
        assertEquals("距离2.01km 空闲车位12", HomeAccess.text(main, R.id.tv_driving_distance));
        // The car cards' pager stays hidden while a park card is shown in a trip.
        assertFalse(HomeAccess.shown(main, R.id.viewpager));
        main.findViewById(R.id.iv_navigate_driving).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.tapInDialog(R.id.btn_baidu);
        // Baidu Maps is not installed here, so the navigation falls back to its store page.
        assertEquals(Uri.parse("market://details?id=com.baidu.BaiduMap"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void theDoorsLockAndTheCarIsFoundOverTheNetwork() throws Exception {
        openWithTheBooking();
        openTheDoors();
        Trip.Order trip = server.trip.orders.get(orderNo);
        shadowOf(Looper.getMainLooper()).idle();
        // each door button says what it does
        assertEquals("开门", HomeAccess.wordOn(main.findViewById(R.id.iv_opendoor)));
        assertEquals("锁门", HomeAccess.wordOn(main.findViewById(R.id.iv_closedoor)));
        assertEquals("寻车", HomeAccess.wordOn(main.findViewById(R.id.iv_searchcar)));
        assertEquals("还车", HomeAccess.wordOn(main.findViewById(R.id.iv_returncar)));
        main.findViewById(R.id.iv_closedoor).performClick();
        // Locking goes over the network while the car is online, and the server records it on the
        // trip.
        HomeAccess.awaitRunning(() -> "车门上锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(trip.doorLocked);

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_searchcar).performClick();
        HomeAccess.awaitRunning(() -> "寻车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each find over the network adds one to the trip's findCommands.
        assertEquals(1, trip.findCommands);
    }

    @Test
    public void aCarOutOfReachOffersBluetoothAndTheDoorsGoOverTheLink() throws Exception {
        // Bluetooth is reset with false, the same value the classic-box test in BluetoothDoorsTest
        // uses.
        Trips.freshBluetooth(false);
        openWithTheBooking();
        openTheDoors();
        Trip.Order trip = server.trip.orders.get(orderNo);
        // With the car offline on the server, the network lock fails and the app offers Bluetooth
        // instead.
        trip.online = false;
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_closedoor).performClick();
        HomeAccess.awaitRunning(() -> "通过网络关车门失败，是否使用蓝牙？".equals(HomeAccess.dialogText(R.id.tv_content)));
        assertFalse(trip.doorLocked);

        // taken: the app links to the car's box and offers the command over the link
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        HomeAccess.awaitRunning(() -> "蓝牙启动成功，是否使用蓝牙关闭车门？".equals(HomeAccess.dialogText(R.id.tv_content)));
        // The SPP client's address is private, so reflection is used to check that the app linked
        // to this car's box.
        java.lang.reflect.Field box = BluetoothSppClient.class.getDeclaredField("macAddress");
        box.setAccessible(true);
        assertEquals("00:11:22:33:55:01", box.get(BluetoothController.getInstance().sppClient));
        assertTrue(HomeAccess.shown(main, R.id.ll_driving));
        assertFalse(HomeAccess.shown(main, R.id.rl_gouserCar));
        // The sink holds what the app writes to the socket; it is taken before the confirm so the
        // next line can be read from it.
        InputStream fromApp = shadowOf(Trips.socket()).getOutputStreamSink();
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        // The lock line carries the trip's device serial and key, joined by "+".
        assertEquals("AT+B81+" + trip.deviceSn + "+" + trip.deviceKey, Trips.line(fromApp));

        // a door request that can't reach the server offers the link that is up, for find and open
        for (String command : new String[]{"carUnlock", "carFind"}) {
            // Both request URLs in SPUtil point at port 1 on the loopback, so the find and open
            // requests fail and the link offer follows.
            SPUtil.put(command, "http://127.0.0.1:1/");
        }
        main.findViewById(R.id.iv_searchcar).performClick();
        HomeAccess.awaitRunning(() -> "通过网络寻车失败，是否使用蓝牙？".equals(HomeAccess.dialogText(R.id.tv_content)));
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        // Since the link is already up, no connect dialog comes between the failure and the
        // command.
        assertEquals("AT+B06+" + trip.deviceSn + "+" + trip.deviceKey, Trips.line(fromApp));
        main.findViewById(R.id.iv_opendoor).performClick();
        HomeAccess.awaitRunning(() -> "通过网络开车门失败，是否使用蓝牙？".equals(HomeAccess.dialogText(R.id.tv_content)));
        HomeAccess.tapInDialog(R.id.btn_nocancle);
        // Only the first line of the open sequence is checked; the door command would follow a
        // reply from the box, and none is sent here.
        assertEquals("ATVEBR=" + trip.deviceKey, Trips.line(fromApp));
        assertTrue(HomeAccess.shown(main, R.id.ll_driving));
        // The reply watches are cancelled and the feeder is closed, so the app's read ends before
        // the link is dropped.
        BluetoothController.getInstance().cancelTimeout();
        shadowOf(Trips.socket()).getInputStreamFeeder().close();
        BluetoothController.getInstance().disconnect();
    }

    @Test
    public void aFeeBeyondTheBalanceAsksForARecharge() throws Exception {
        openWithTheBooking();
        openTheDoors();
        // 400 minutes: 120 at 0.3 a minute, under the 200 day cap, plus the 10 base fee; the balance is 88.5
        server.trip.orders.get(orderNo).startBillingTime -= 400 * 60000L;
        poll();
        // Since 130 is above the 88.5 balance, the warning bar takes the place of the trip bar.
        HomeAccess.awaitRunning(() -> HomeAccess.shown(main, R.id.ll_warn));
        assertEquals("用车金额：130.0元", HomeAccess.text(main, R.id.tv_warn_fee));
        assertFalse(HomeAccess.shown(main, R.id.ll_driving));
        main.findViewById(R.id.tv_warn_recharge).performClick();
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen is started with fromMain set to true.
        assertTrue(recharge.getBooleanExtra("fromMain", false));
    }

    @Test
    public void navigationOpensBaiduMapsFromHereToTheCar() throws Exception {
        openWithTheBooking();
        main.findViewById(R.id.ll_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.tapInDialog(R.id.btn_baidu);
        // not installed: its store page
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.baidu.BaiduMap"), store.getData());

        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(main.getPackageManager()).installPackage(baidu);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.tapInDialog(R.id.btn_baidu);
        String route = shadowOf(main).getNextStartedActivity().getData().toString();
        assertTrue(route, route.startsWith("baidumap://map/direction?"));
        // The origin, destination and driving mode must appear in this order and with these
        // decimals.
        assertTrue(route, route.contains("origin=39.9219,116.4436&destination=39.924,116.435&mode=driving"));
    }
}
