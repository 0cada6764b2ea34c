/*
 * Runs the cold start. WelcomeActivity stores the car-control settings from the StandIn server,
 * shows the start ad with a skip countdown or leaves without it, and hands over to MainActivity on
 * its map tab. Every activity opened through open is recorded so that teardown can pause, stop and
 * destroy each one. The server is restarted before each test because the second test blanks the
 * start page in its data.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.fragment.TimeShareCarFragment;
import cn.com.gallelia.support.StandIn;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;
import server.Trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash stores the car-control settings, shows the start ad, then the home map. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StandInServer server;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Builds and sets up the activity, keeping its controller for teardown.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        HomeAccess.grantAndSkipGuide();
    }

    @After
    public void settle() throws Exception {
        // Queued work runs before and after the destroys so that nothing one test posted runs in
        // the next; dialogs are forgotten last.
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        HomeAccess.forgetDialogs();
    }

    @Test
    public void theSplashStoresTheSettingsShowsTheAdAndSkipsToTheMapTab() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // The settings are saved after the server answers, so the test waits for the first one and
        // reads the rest at once; each URL is the server's address plus a Trip path.
        StandIn.await(() -> SPUtil.getString("carUnlock", "").equals(server.url() + Trip.UNLOCK_PATH));
        assertEquals(server.url() + Trip.LOCK_PATH, SPUtil.getString("carLock", ""));
        assertEquals(server.url() + Trip.FIND_PATH, SPUtil.getString("carFind", ""));
        assertEquals("400-000-0000", SPUtil.getString("phone", ""));
        assertEquals(1, SPUtil.getInt("isneedseat", -1));
        assertEquals(1, SPUtil.getInt("isShare", -1));

        // two seconds on, the start ad and its five-second countdown with a skip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_ad).getVisibility());
        TextView skip = (TextView) welcome.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Four seconds in, the five-second count can read 3 or 2 depending on where its ticks
        // fall, so the pattern accepts both.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 [23]S"));

        skip.performClick();
        // The skip's intent is reused below to open MainActivity just as the splash started it.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // the home: the map tab only, the member's place located and the cars and parks around it
        MainActivity main = open(MainActivity.class, next);
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof TimeShareCarFragment);
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_dayorder).getVisibility());
        // Markers appear only after locating and the nearby queries finish, so the test waits for
        // them before reading the city.
        HomeAccess.awaitRunning(() -> HomeAccess.markers(main).size() > 0);
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void withoutTheStartAdTheSplashLeavesAfterAMoment() throws Exception {
        // An empty startPage makes the splash skip the ad, and it leaves after 1.5 seconds with no
        // tap.
        server.data.getAsJsonObject("home").getAsJsonObject("carControl").addProperty("startPage", "");
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        StandIn.await(() -> !SPUtil.getString("carUnlock", "").isEmpty());
        assertEquals(View.GONE, welcome.findViewById(R.id.iv_ad).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
