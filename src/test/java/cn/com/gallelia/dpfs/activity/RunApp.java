package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the stand-in server and prints what it shows:
 * {@code mvn -B -ntp test -Dtest=RunApp} (not part of the test run: the name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private static void show(String what) {
        System.out.println("[app] " + what);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandIn.restart();
        StandIn.use();
        show("stand-in server at " + server.url());
        HomeAccess.grantAndSkipGuide();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("WelcomeActivity (launcher) asks for the car-control settings");
        // The launcher's settings request has been answered once a non-empty carUnlock value is
        // stored.
        StandIn.await(() -> !SPUtil.getString("carUnlock", "").isEmpty());
        show("settings stored: service phone " + SPUtil.getString("phone", "") + ", seat filter "
                + SPUtil.getInt("isneedseat", -1) + ", unlock command at " + SPUtil.getString("carUnlock", ""));
        // Advances the looper's clock by two seconds so the start ad can appear before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (welcome.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE) {
            show("start ad shown, with \"" + text(welcome, R.id.tv_jump) + "\"");
        }
        Intent next = null;
        // Steps the clock one second at a time until the welcome screen starts another activity,
        // printing the countdown text while tv_jump is visible.
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(welcome).getNextStartedActivity();
            if (next == null && welcome.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE) {
                show("countdown: " + text(welcome, R.id.tv_jump));
            }
        }
        show("WelcomeActivity finished, opens " + next.getComponent().getShortClassName());

        // MainActivity is built from the intent the welcome screen started, so it receives
        // whatever extras that intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof cn.com.gallelia.dpfs.common.app.BaseFragment2) {
                show("MainActivity shows the tab " + tab.getClass().getSimpleName());
            }
        }
        // The markers come from asynchronous calls, so the run waits until at least one exists.
        HomeAccess.awaitRunning(() -> HomeAccess.markers(main).size() > 0);
        show("located in " + text(main, R.id.tv_city) + "; the map at "
                + HomeAccess.map(main).getMapStatus().target + ", zoom " + HomeAccess.map(main).getMapStatus().zoom);
        for (Marker marker : HomeAccess.markers(main)) {
            // A marker without extra info is printed as the user's place, one with a parkBean
            // entry as a park, and any other as a car read from its CarBean entry.
            String what = marker.getExtraInfo() == null ? "your place"
                    : marker.getExtraInfo().containsKey("parkBean") ? "park " + ((cn.com.gallelia.dpfs.common.bean.ParkBean) marker.getExtraInfo().getSerializable("parkBean")).getParkName()
                    : "car " + ((cn.com.gallelia.dpfs.common.bean.CarBean) marker.getExtraInfo().getSerializable("CarBean")).getCarNo();
            show("  marker: " + what + " at " + marker.getPosition());
        }
        main.findViewById(R.id.iv_showdrawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder drawer = new StringBuilder(text(main, R.id.tv_name));
        for (int id : new int[]{R.id.my_order, R.id.my_dayorder, R.id.mywallet, R.id.tv_card, R.id.tv_cerfiticate,
                R.id.tv_invite, R.id.tv_illegal_status, R.id.tv_supply, R.id.tv_usehelp, R.id.tv_setting}) {
            View entry = main.findViewById(id);
            // Only visible entries are printed; an entry that is a layout is labelled by its first
            // child, which is cast to TextView.
            if (entry.getVisibility() == View.VISIBLE) {
                TextView label = entry instanceof TextView ? (TextView) entry
                        : (TextView) ((android.view.ViewGroup) entry).getChildAt(0);
                drawer.append(" | ").append(label.getText());
            }
        }
        show("drawer: " + drawer);
    }
}
