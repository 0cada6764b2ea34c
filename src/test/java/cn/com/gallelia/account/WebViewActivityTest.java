/*
 * Checks the title and URL that WebViewActivity loads for each "from" extra, and that the page's
 * JavaScript bridge can close it. files is the server's base URL from StandIn.restart() with
 * "file-server/" added. assertPage compares the title, the last URL ShadowWebView recorded and,
 * for URLs under files, the fetched page. Fixed help pages use URLs under files. Ads, the credit
 * check and online service take their URL from extras or SPUtil.
 */
package cn.com.gallelia.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page each caller's "from" chooses, and the page's JavaScript bridge. A WebView under
 * Robolectric records what it is asked to load and fetches nothing; the help pages on the
 * stand-in server are fetched here.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static String files;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every fixed help page is expected under this prefix, for example files +
        // "helps/tutorial.html".
        files = StandIn.restart().url() + "file-server/";
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static Intent from(int from) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("from", from);
    }

    private static void assertPage(WebViewActivity page, String title, String url) throws Exception {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv));
        assertEquals(url, web.getLastLoadedUrl());
        // Only pages under files are fetched; outside URLs are checked by their recorded string
        // alone.
        if (url.startsWith(files)) {
            // The page must be served and contain a closing title tag; the URL is the failure
            // message, and an unserved page fails with an exception from openStream.
            assertTrue(url, new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("</title>"));
        }
    }

    @Test
    public void eachCallerGetsItsPage() throws Exception {
        StandIn.use();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // RegisterActivity's agreement link starts WebViewActivity with its own extras, which must
        // lead to the service-terms page.
        register.findViewById(R.id.tv_read).performClick();
        assertPage(open(shadowOf(register).getNextStartedActivity()), "会员服务条款", files + "helps/service_license.html");

        assertPage(open(from(7)), "新手教程", files + "helps/tutorial.html");
        assertPage(open(from(8)), "常见问题", files + "helps/questions.html");
        assertPage(open(from(9)), "计价规则", files + "helps/car_models.html");
        // Froms 9, 10 and 11 differ in title but load the same page.
        assertPage(open(from(10)), "违章处理", files + "helps/car_models.html");
        assertPage(open(from(11)), "交通事故如何处理", files + "helps/car_models.html");
        assertPage(open(from(12)), "充值协议", files + "services/service_license.html");
        assertPage(open(from(17)), "会员等级", files + "helps/user_level.html");
        assertPage(open(from(18)), "芝麻信用", files + "helps/sesame_credit.html");

        // Froms 13 and 15 take both URL and title from adUrl and adName, while 16 takes only
        // intent_url and keeps a fixed title.
        assertPage(open(from(13).putExtra("adUrl", "https://ad.example/winter").putExtra("adName", "冬季特惠")),
                "冬季特惠", "https://ad.example/winter");
        assertPage(open(from(15).putExtra("adUrl", "https://ad.example/start").putExtra("adName", "开屏")),
                "开屏", "https://ad.example/start");
        assertPage(open(from(16).putExtra("intent_url", "https://zmxy.example/auth?id=7")),
                "芝麻认证", "https://zmxy.example/auth?id=7");
        // From 14 reads its URL from SPUtil under the PHONE key, so the key is written before the
        // page opens.
        SPUtil.put(SPUtil.PHONE, "https://kefu.example/chat");
        assertPage(open(from(14)), "在线客服", "https://kefu.example/chat");
    }

    @Test
    public void pageClosesItselfThroughTheBridge() throws Exception {
        WebViewActivity page = open(from(16).putExtra("intent_url", "https://zmxy.example/auth?id=7"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv));
        // The bridge is registered under the name "jsCallNative", and the cast expects a
        // WebViewActivity.NativeBridge.
        WebViewActivity.NativeBridge bridge = (WebViewActivity.NativeBridge) web.getJavascriptInterface("jsCallNative");
        // the page's script calls in on WebView's own thread, not the main one
        Thread js = new Thread(bridge::callAndroid);
        js.start();
        js.join();
        // The page is waited on rather than checked right after join, and it must finish with
        // RESULT_OK.
        StandIn.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
