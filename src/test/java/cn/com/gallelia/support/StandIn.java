package cn.com.gallelia.support;

import android.os.Looper;

import cn.com.gallelia.dpfs.common.utils.SPUtil;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the tests, started once, and the app pointed at it.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** A fresh server each test class, so members and orders start from the data file. */
    public static StandInServer restart() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start();
        return server;
    }

    /** Points the app at the running server; call after Robolectric made the Application. */
    public static StandInServer use() {
        SPUtil.put(SPUtil.APP_BASE_URL, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive on the main thread. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
