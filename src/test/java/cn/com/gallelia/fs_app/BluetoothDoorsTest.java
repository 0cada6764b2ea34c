/*
 * Robolectric tests of ReturnCarActivity falling back to Bluetooth when the order's car can't be
 * reached over the network. open() resets the test server, logs in and sets a static return
 * callback whose methods do nothing. Each test then builds the activity for its own offline order.
 * The classic-box test reads the app's commands from the RFCOMM socket's sink line by line and
 * feeds the box's replies into its input. The BLE test builds the car's GATT service on
 * ShadowBluetoothGatt, connects it and delivers a notification by hand. close() depends on each
 * test having set controller, and it stops the reply watches and the link before destroying the
 * activity.
 */
package cn.com.gallelia.fs_app;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.support.StandIn;

import com.vise.baseble.ViseBle;
import com.vise.baseble.core.DeviceMirror;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;

import server.StandInServer;
import server.Trip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doors and the return by Bluetooth when the car cannot be reached over the network: the
 * classic box answers through Robolectric's RFCOMM socket, the BLE unit through its GATT.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDoorsTest {

    private StandInServer server;
    private ActivityController<ReturnCarActivity> controller;
    private ReturnCarActivity activity;
    /** What the classic box sends the app; closed at the end so the app's reading stops. */
    private OutputStream toApp;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        // The callback is a static hook set before the activity is built; both refresh methods are
        // left empty here.
        ReturnCarActivity.setReturnCarCallback(new ReturnCarActivity.ReturnCarCallback() {
            @Override
            public void onOrderRefresh() {
            }

            @Override
            public void onBalanceRefresh() {
            }
        });
    }

    @After
    public void close() {
        // stops the 15 s reply watches of the commands sent, and the app's reading
        BluetoothController.getInstance().cancelTimeout();
        if (toApp != null) {
            try {
                toApp.close();
            } catch (java.io.IOException ignored) {
                // already closed
            }
        }
        BluetoothController.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed unconditionally, so every test must build the activity and set controller.
        controller.destroy();
    }

    @Test
    public void classicBoxOpensTheDoorAfterTheNetworkFailsAndReportsItsState() throws Exception {
        Trips.freshBluetooth(false);
        // Trips.returnCar builds the launch intent for the SPP_OFFLINE order, which selects the
        // classic box.
        controller = Robolectric.buildActivity(ReturnCarActivity.class, Trips.returnCar(server, Trips.SPP_OFFLINE)).setup();
        activity = controller.get();

        activity.findViewById(R.id.ll_opendoor).performClick();
        StandIn.await(() -> "通过网络开车门失败，是否使用蓝牙？".equals(Trips.hint()));
        Trips.confirm();
        // The socket only exists once the link is made, so it is fetched after this dialog.
        StandIn.await(() -> "蓝牙连接成功，是否使用蓝牙开启车门？".equals(Trips.hint()));
        BluetoothSocket socket = Trips.socket();
        InputStream fromApp = shadowOf(socket).getOutputStreamSink();
        toApp = shadowOf(socket).getInputStreamFeeder();
        Trips.confirm();

        // power first (with the device key), then the door, then the state
        assertEquals("ATVEBR=K0103", Trips.line(fromApp));
        toApp.write("$E6,1,36,1,2026-12-18 12:00:00,3,200\r\n".getBytes(StandardCharsets.US_ASCII));
        toApp.flush();
        assertEquals("AT+B01+SN00000103+K0103", Trips.line(fromApp));
        toApp.write("$E6,1,33,2,B01,500\r\n".getBytes(StandardCharsets.US_ASCII));
        toApp.flush();
        assertEquals("ATSTAT", Trips.line(fromApp));
        // the screen shows the result two seconds after the reply (under Robolectric the 15 s
        // reply watches run out at once, so a timeout toast may come too)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> ShadowToast.showedToast("车门开锁成功"));

        // normal inventory: key off (the box says 1), door closed, 3027 km, at the park
        toApp.write(("$E6,1,24,3,2026-12-18 12:00:05,1,1,0,0,3027,12.6,360.5,1.5,80,150,0,25,1,9,"
                + "116.4436,39.9219\r\n").getBytes(StandardCharsets.US_ASCII));
        toApp.flush();
        // The inventory goes through the app to the server's trip order, so the test awaits the
        // report instead of reading it at once.
        Trip.Order order = server.trip.orders.get(Trips.SPP_OFFLINE);
        StandIn.await(() -> order.bluetoothReport != null);
        Map<String, String> report = order.bluetoothReport;
        assertEquals("2026-12-18 12:00:05", report.get("nowDate"));
        // The box's key-off value 1 comes back as carStatus "2", and the order's engineOn ends up
        // false.
        assertEquals("2", report.get("carStatus"));
        assertEquals("1", report.get("carDoorStatus"));
        assertEquals("3027", report.get("mileage"));
        assertEquals("12.6", report.get("auxBatteryVoltage"));
        assertEquals("116.4436", report.get("longitude"));
        assertEquals(3027.0, order.mileage, 0.001);
        assertFalse(order.engineOn);
        assertFalse(order.doorOpen);
    }

    @Test
    public void bleUnitTakesTheReturnWhenTheCarIsOffline() throws Exception {
        // Bluetooth is reset with true for the BLE unit.
        Trips.freshBluetooth(true);
        controller = Robolectric.buildActivity(ReturnCarActivity.class, Trips.returnCar(server, Trips.BLE_OFFLINE)).setup();
        activity = controller.get();

        activity.findViewById(R.id.ll_confirm).performClick();
        StandIn.await(() -> activity.getString(cn.com.gallelia.fs_app.R.string.ble_returnstate).equals(Trips.hint()));
        Trips.confirm();
        // the controller retries the link half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // ViseBle holds the mirror for the controller's device only after the retry, which is why
        // the looper was idled 500 ms first.
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(CarBleController.getInstance().device);
        assertNotNull(mirror);
        BluetoothGatt gatt = mirror.getBluetoothGatt();
        ShadowBluetoothGatt car = shadowOf(gatt);
        // The car's service has one write and one notify characteristic; once it is discoverable
        // with notification allowed, notifyConnection lets the app connect.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("00001002-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        car.addDiscoverableService(service);
        car.allowCharacteristicNotification(notify);
        car.notifyConnection("00:11:22:33:44:02");

        StandIn.await(() -> activity.getString(cn.com.gallelia.fs_app.R.string.ble_returncar).equals(Trips.hint()));
        Trips.confirm();
        // The return command must match byte for byte.
        assertArrayEquals("cf<returncar100810>".getBytes(StandardCharsets.US_ASCII), car.getLatestWrittenBytes());
        // the unit took the return: "1"
        car.getGattCallback().onCharacteristicChanged(gatt, notify, "1".getBytes(StandardCharsets.US_ASCII));

        StandIn.await(() -> activity.isFinishing());
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        // After the return, the last write is the gpsdata command.
        assertArrayEquals("cf<gpsdata100810>".getBytes(StandardCharsets.US_ASCII), car.getLatestWrittenBytes());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Trips.BLE_OFFLINE, detail.getStringExtra("orderNo"));
        // The paid trip order ends with status 3, and the server drops the open trip.
        assertEquals(3, server.pay.tripOrders.get(Trips.BLE_OFFLINE).get("orderStatus").getAsInt());
        assertFalse(server.trip.orders.containsKey(Trips.BLE_OFFLINE));
    }
}
