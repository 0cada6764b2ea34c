/*
 * Opens DayWebViewActivity with each "from" value and checks the title and the URL loaded into its
 * WebView, then fetches that URL over HTTP to confirm the page is served with the matching title.
 * A second test calls the JavaScript bridge registered as jsCallNative from a plain background
 * thread, as a page would, and checks that the activity finishes with RESULT_OK once the main
 * looper has run.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.gallelia.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order rules and usage notes pages. Robolectric's WebView fetches nothing: the tests read
 * which page was chosen, and fetch it from the stand-in server themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class DayWebViewActivityTest {

    private DayWebViewActivity open(int from) {
        // The "from" extra selects the page: 1 gives the order rules, 2 the usage notes.
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), DayWebViewActivity.class);
        intent.putExtra("from", from);
        return Robolectric.buildActivity(DayWebViewActivity.class, intent).setup().get();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is restarted once for the whole class, since these tests only read pages from
        // it.
        StandIn.restart();
    }

    private static void assertServed(String url, String title) throws Exception {
        // The body is decoded as UTF-8 so the Chinese title text can be matched.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains(title));
    }

    @Test
    public void eachCallerGetsItsPage() throws Exception {
        // Both pages live under the same helps/days/ path of the server's base URL.
        String days = StandIn.use().url() + "file-server/helps/days/";
        DayWebViewActivity rules = open(1);
        assertEquals("订单说明及退改规则", ((TextView) rules.findViewById(R.id.tv_title)).getText());
        ShadowWebView page = shadowOf((WebView) rules.findViewById(R.id.wv));
        assertEquals(days + "order_info.html", page.getLastLoadedUrl());
        assertServed(page.getLastLoadedUrl(), "<title>订单说明及退改规则</title>");

        DayWebViewActivity notes = open(2);
        assertEquals("使用说明", ((TextView) notes.findViewById(R.id.tv_title)).getText());
        assertEquals(days + "reservationrules.html", shadowOf((WebView) notes.findViewById(R.id.wv)).getLastLoadedUrl());
        assertServed(days + "reservationrules.html", "<title>使用说明</title>");
    }

    @Test
    public void thePageClosesTheScreenThroughTheBridge() throws Exception {
        DayWebViewActivity rules = open(1);
        Object bridge = shadowOf((WebView) rules.findViewById(R.id.wv)).getJavascriptInterface("jsCallNative");
        // getMethod finds only public methods; setAccessible lets invoke work even when the
        // bridge's class itself is not public.
        Method callAndroid = bridge.getClass().getMethod("callAndroid");
        callAndroid.setAccessible(true);
        // the page calls in on the WebView's own thread, which has no Looper
        Thread js = new Thread(() -> {
            try {
                callAndroid.invoke(bridge);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // An exception on another thread does not fail a JUnit test, so the thread's handler
        // records it and the test asserts nothing was recorded after join().
        final Throwable[] failed = new Throwable[1];
        js.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        js.start();
        js.join();
        assertEquals(null, failed[0]);
        // What the bridge posts to the main thread runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rules.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());
    }
}
