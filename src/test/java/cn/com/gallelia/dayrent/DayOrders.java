package cn.com.gallelia.dayrent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Pay;
import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the day-order tests share: the seeded member logged in, the day-rent settings the day-rent
 * tab would have fetched, the seeded orders' times, and the dialogs the screens open.
 */
final class DayOrders {

    static final String DONE = "D2026121500101";
    static final String RENTING = "D2026121700102";
    static final String BOOKED = "D2026121800103";

    private DayOrders() {
    }

    /** Logs the seeded member in as LoginActivity does, and sets the day-rent window and limit. */
    static void logIn(StandInServer server) {
        SPUtil.put("memberNo", server.members.byPhone.get("13800138000").memberNo);
        Application.appData.startDayTime = "08:00";
        Application.appData.endDayTime = "20:00";
        Application.appData.orderDayLimit = 7;
    }

    /** "yyyy-MM-dd HH:mm" of a day counted from today at a clock time, as the seeds are. */
    static String at(int daysFromToday, String clock) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + clock;
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** A row of the order list, laid out as the screen shows it. */
    static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(position);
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
        throw new AssertionError("no dialog shows view " + id);
    }

    /** Presses the confirm button of the open two-button hint dialog. */
    static void confirm() {
        dialogWith(cn.com.gallelia.dpfs.common.R.id.btn_nocancle)
                .findViewById(cn.com.gallelia.dpfs.common.R.id.btn_nocancle).performClick();
    }

    /** Turns the time picker's wheels to a day and a slot and presses finish. */
    static void pick(int day, int slot) {
        Dialog picker = dialogWith(R.id.tv_finish);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(day);
        wheels.get(1).setValue(slot);
        View finish = picker.findViewById(R.id.tv_finish);
        assertNotNull(finish);
        finish.performClick();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Opens the payment screen a day-order screen started, confirms the preselected WeChat payment
     * and returns the payment order the server opened for it.
     */
    static Pay.Payment pay(StandInServer server, Intent started) throws Exception {
        PayAmountActivity screen = Robolectric.buildActivity(PayAmountActivity.class, started).setup().get();
        int before = server.pay.payments.size();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(cn.com.gallelia.account.R.id.btn_confirm).performClick();
        StandIn.await(() -> server.pay.payments.size() > before);
        return server.pay.payments.get(before);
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
}
