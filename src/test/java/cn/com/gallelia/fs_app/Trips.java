package cn.com.gallelia.fs_app;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.gallelia.dpfs.common.ble.BleConnectionChecker;
import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.config.BluetoothModeConfig;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;

import com.vise.baseble.ViseBle;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.Trip;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the trip tests share: the seeded member logged in with the car-control config the welcome
 * screen stores, the return screen's start as the map screen makes it, the dialogs, and a clean
 * Bluetooth stack (its controllers are process-wide singletons).
 */
public final class Trips {

    /** Classic Bluetooth box, online, engine off, door closed but not locked. */
    static final String ONLINE = "T2026121800101";
    /** BLE unit, offline. */
    static final String BLE_OFFLINE = "T2026121800102";
    /** Classic Bluetooth box, offline. */
    static final String SPP_OFFLINE = "T2026121800103";

    private Trips() {
    }

    static String logIn(StandInServer server) {
        String memberNo = server.members.byPhone.get("13800138000").memberNo;
        SPUtil.put("memberNo", memberNo);
        SPUtil.put("carUnlock", Trip.UNLOCK_PATH);
        SPUtil.put("carLock", Trip.LOCK_PATH);
        SPUtil.put("carFind", Trip.FIND_PATH);
        SPUtil.put("isneedcarphoto", 0);
        return memberNo;
    }

    /** The map screen's start of the return screen for a trip under way. */
    static Intent returnCar(StandInServer server, String orderNo) {
        Trip.Order order = server.trip.orders.get(orderNo);
        TripOrderBean bean = new TripOrderBean();
        bean.setOrderNo(orderNo);
        bean.setCarPlateNo(order.carPlateNo);
        bean.setOrderStatus(order.orderStatus);
        bean.setOrderDuration((System.currentTimeMillis() - order.startBillingTime) / 60000);
        bean.setOrderMileage(order.mileage - order.mileageAtStart);
        bean.setNowAmount(12.5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnCarActivity.class);
        intent.putExtra("mOrderNo", orderNo);
        intent.putExtra("mac", order.macAddr);
        intent.putExtra("key", order.deviceKey);
        intent.putExtra("sn", order.deviceSn);
        intent.putExtra("TripOrderBean", bean);
        intent.putExtra("mOrderStatus", order.orderStatus);
        intent.putExtra("stop_type", 0);
        return intent;
    }

    /** Bluetooth on and allowed, the mode flag set, the controllers made afresh. */
    public static void freshBluetooth(boolean ble) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothModeConfig.enabled = ble;
        for (Class<?> singleton : new Class<?>[]{BluetoothController.class, CarBleController.class,
                BleConnectionChecker.class, ViseBle.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The RFCOMM socket the classic-Bluetooth client opened. */
    public static BluetoothSocket socket() throws Exception {
        Field field = BluetoothController.getInstance().sppClient.getClass().getDeclaredField("socket");
        field.setAccessible(true);
        return (BluetoothSocket) field.get(BluetoothController.getInstance().sppClient);
    }

    /** The newest shown dialog holding the given view. */
    static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the open two-button hint dialog, or null while none is open. */
    static String hint() {
        Dialog dialog = dialogWith(cn.com.gallelia.dpfs.common.R.id.btn_nocancle);
        return dialog == null ? null : ((android.widget.TextView) dialog.findViewById(
                cn.com.gallelia.dpfs.common.R.id.tv_content)).getText().toString();
    }

    /** Presses the confirm button of the open hint dialog. */
    static void confirm() {
        View button = dialogWith(cn.com.gallelia.dpfs.common.R.id.btn_nocancle)
                .findViewById(cn.com.gallelia.dpfs.common.R.id.btn_nocancle);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends a trip over the network as the return screen does: the car ready, then returnCar. */
    static String finish(StandInServer server, String orderNo) throws Exception {
        Trip.Order order = server.trip.orders.get(orderNo);
        order.online = true;
        order.engineOn = false;
        order.doorOpen = false;
        order.doorLocked = true;
        return post(server, "app/car/returnCar.do", "orderNo", orderNo, "carPosition", "0");
    }

    /** Posts a form to the stand-in server, as the app would, and returns the reply text. */
    static String post(StandInServer server, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** One command the app sent to the classic box, without its CRLF. */
    public static String line(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        long end = System.currentTimeMillis() + 10000;
        while (!text.toString().endsWith("\r\n")) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app sent no command; got: " + text);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (in.available() > 0) {
                text.append((char) in.read());
            } else {
                Thread.sleep(10);
            }
        }
        return text.substring(0, text.length() - 2);
    }
}
