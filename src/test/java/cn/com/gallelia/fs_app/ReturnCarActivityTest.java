/*
 * Tests the return screen against car state the server holds. The screen polls the car's engine,
 * sends door commands, and on confirm asks the server to return the car. It then opens the order
 * detail and finishes. Each test restarts the server, logs in, and resets the Bluetooth singletons
 * in classic mode. It also registers a callback that records the map screen's refresh calls, since
 * the screen reports to the map through that static hook. Tests build the screen from
 * Trips.returnCar or from a hand-made intent and drive it with clicks. They check toasts, the
 * started intents and the server's order records, and close destroys whatever screen was built.
 */
package cn.com.gallelia.fs_app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_app.activities.UploadCarPhotoActivity;
import cn.com.gallelia.support.StandIn;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.TimeShare;
import server.Trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnCarActivityTest {

    private StandInServer server;
    private ActivityController<ReturnCarActivity> controller;
    private ReturnCarActivity activity;
    private final List<String> mapScreenCalls = new ArrayList<>();

    @Before
    public void open() throws Exception {
        // each test changes the seeded cars
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        // false selects classic Bluetooth. The singletons are cleared so no controller carries
        // over from an earlier test.
        Trips.freshBluetooth(false);
        // the map screen registers itself when it opens the return screen
        ReturnCarActivity.setReturnCarCallback(new ReturnCarActivity.ReturnCarCallback() {
            @Override
            public void onOrderRefresh() {
                mapScreenCalls.add("order");
            }

            @Override
            public void onBalanceRefresh() {
                mapScreenCalls.add("balance");
            }
        });
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh test instance has a null controller until start runs, so tests that never build
        // the screen skip the destroy.
        if (controller != null) {
            controller.destroy();
        }
    }

    private void start(String orderNo) {
        // setup runs the lifecycle through resume, so the screen is live as soon as start returns.
        controller = Robolectric.buildActivity(ReturnCarActivity.class, Trips.returnCar(server, orderNo)).setup();
        activity = controller.get();
    }

    @Test
    public void locksTheDoorReturnsTheCarAndOpensTheOrderDetail() throws Exception {
        Trip.Order order = server.trip.orders.get(Trips.ONLINE);
        // The engine is on from the start, so the first poll shows the warning.
        order.engineOn = true;
        start(Trips.ONLINE);
        assertEquals("确认还车", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView engine = (TextView) activity.findViewById(R.id.tv_notbreakdown);
        // the screen polls the car: engine still running
        StandIn.await(() -> "车辆未熄火！".contentEquals(engine.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shutdownstatus).getVisibility());
        // Turning the engine off makes a later poll clear the warning and show the other status
        // view.
        order.engineOn = false;
        StandIn.await(() -> engine.getText().length() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shutdownstatus1).getVisibility());

        activity.findViewById(R.id.ll_closedoor).performClick();
        StandIn.await(() -> "车门上锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lock command reached the server's order record.
        assertTrue(order.doorLocked);

        // Lets the lock's pending callbacks run before the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_confirm).performClick();
        StandIn.await(() -> activity.isFinishing());

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Trips.ONLINE, detail.getStringExtra("orderNo"));
        // from 2 tells the detail screen it follows a return.
        assertEquals(2, detail.getIntExtra("from", -1));
        assertEquals(1, shadowOf(activity).getResultCode());
        // Two refresh calls reached the map screen's callback.
        assertEquals(2, mapScreenCalls.size());
        // the box dropping the link afterwards, as its reader thread reports it, does no harm
        activity.onError_401();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("蓝牙连接异常，请稍后再试"));
        // the server closed and priced the trip: 43 minutes at 0.4, 12.4 km at 1.6
        assertFalse(server.trip.orders.containsKey(Trips.ONLINE));
        JsonObject finished = server.pay.tripOrders.get(Trips.ONLINE);
        assertEquals(3, finished.get("orderStatus").getAsInt());
        assertEquals(0, finished.get("payStatus").getAsInt());
        long minutes = finished.get("orderDuration").getAsLong();
        // The range around 43 minutes allows for a minute boundary passing while the test runs.
        assertTrue(minutes >= 42 && minutes <= 44);
        assertEquals(12.4, finished.get("orderMileage").getAsDouble(), 0.001);
        // Minutes at 0.4 plus 12.4 km at 1.6, rounded to cents. For example, 43 minutes gives 17.2
        // + 19.84 = 37.04.
        assertEquals(Math.round((minutes * 0.4 + 12.4 * 1.6) * 100) / 100.0,
                finished.get("payableAmount").getAsDouble(), 0.001);
    }

    @Test
    public void theReturnIsRefusedWhileTheEngineRunsOrTheDoorIsUnlocked() throws Exception {
        Trip.Order order = server.trip.orders.get(Trips.SPP_OFFLINE);
        // The offline box is marked online so the screen can reach it, and its door is left
        // unlocked.
        order.online = true;
        order.doorLocked = false;
        start(Trips.SPP_OFFLINE);
        activity.findViewById(R.id.ll_confirm).performClick();
        // An unlocked door is the first refusal.
        StandIn.await(() -> "请关好车门并锁车后再还车".equals(ShadowToast.getTextOfLatestToast()));

        order.doorLocked = true;
        // With the door now locked, a running engine is the next refusal.
        order.engineOn = true;
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_confirm).performClick();
        StandIn.await(() -> "车辆未熄火".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal finishes the screen or ends the order, which keeps status 2.
        assertFalse(activity.isFinishing());
        assertTrue(server.trip.orders.containsKey(Trips.SPP_OFFLINE));
        assertEquals(2, order.orderStatus);
    }

    @Test
    public void returnPhotosComeFirstWhenTheServiceAsksForThem() throws Exception {
        // Overrides the 0 that logIn stored, so confirm opens the photo screen before any return.
        SPUtil.put("isneedcarphoto", 1);
        Trip.Order order = server.trip.orders.get(Trips.SPP_OFFLINE);
        order.online = true;
        start(Trips.SPP_OFFLINE);
        activity.findViewById(R.id.ll_confirm).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadCarPhotoActivity.class.getName(), photos.getComponent().getClassName());
        // upload_status 2 and the order number go with it, and the order is still open at this
        // point.
        assertEquals(2, photos.getIntExtra("upload_status", -1));
        assertEquals(Trips.SPP_OFFLINE, photos.getStringExtra("orderNo"));
        assertTrue(server.trip.orders.containsKey(Trips.SPP_OFFLINE));

        // the photo screen reports its upload; the return then goes ahead
        EventBus.getDefault().post(new TypedHolder(20));
        // Once the posted holder arrives, the screen finishes and the server has closed the order
        // with status 3.
        StandIn.await(() -> activity.isFinishing());
        assertEquals(3, server.pay.tripOrders.get(Trips.SPP_OFFLINE).get("orderStatus").getAsInt());
    }

    @Test
    public void aCarRentedOnTheMapIsOpenedLockedAndReturnedHere() throws Exception {
        String memberNo = server.members.byPhone.get("13800138000").memberNo;
        // The member's deposit status is set to 1 before the rent request for car C001.
        server.members.byPhone.get("13800138000").depositStatus = 1;
        String rented = Trips.post(server, "app/car/rentCar.do", "memberNo", memberNo, "carNo", "C001",
                "regardlessFranchise", "0", "orderSource", "3");
        // The rent reply's data object carries the new order number, which the rest of the test
        // uses.
        String orderNo = com.google.gson.JsonParser.parseString(rented).getAsJsonObject()
                .getAsJsonObject("data").get("orderNo").getAsString();
        // the map screen's start, with the device it hands the app for car C001
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReturnCarActivity.class);
        cn.com.gallelia.dpfs.common.bean.TripOrderBean bean = new cn.com.gallelia.dpfs.common.bean.TripOrderBean();
        bean.setOrderNo(orderNo);
        bean.setCarPlateNo("京A12345");
        bean.setOrderStatus(2);
        intent.putExtra("mOrderNo", orderNo);
        intent.putExtra("mac", "");
        intent.putExtra("key", "KC001");
        intent.putExtra("sn", "SNC001");
        intent.putExtra("TripOrderBean", bean);
        intent.putExtra("mOrderStatus", 2);
        controller = Robolectric.buildActivity(ReturnCarActivity.class, intent).setup();
        activity = controller.get();

        activity.findViewById(R.id.ll_opendoor).performClick();
        StandIn.await(() -> "车门开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlocking succeeds while the rented order is at status 2.
        assertEquals(2, server.trip.orders.get(orderNo).rented.orderStatus);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_closedoor).performClick();
        StandIn.await(() -> "车门上锁成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_confirm).performClick();
        StandIn.await(() -> activity.isFinishing());

        // priced by the car's model: base fee 10 and at least a minute at 0.3
        JsonObject finished = server.pay.tripOrders.get(orderNo);
        assertEquals(3, finished.get("orderStatus").getAsInt());
        // 10 base plus one minute at 0.3 gives 10.3, so the short trip is billed as a single
        // minute.
        assertEquals(10.3, finished.get("payableAmount").getAsDouble(), 0.001);
        assertEquals("北汽", finished.get("carBrandName").getAsString());
        // the rented order has ended and the car is free on the map again
        assertFalse(server.trip.orders.containsKey(orderNo));
        // The newest of the map's orders is the rented one, now at status 3, and car C001 has no
        // order number again.
        TimeShare map = TimeShare.of(server);
        assertEquals(3, map.orders.get(map.orders.size() - 1).orderStatus);
        assertEquals(null, map.car("C001").orderNo);
    }
}
