/*
 * Opens the help screen and taps each of its six rows. Each row must start WebViewActivity with
 * its page number in the "from" extra, and the page, built from that intent, must show the
 * matching title.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowOpensItsHelpPage() {
        UseHelpActivity help = Robolectric.buildActivity(UseHelpActivity.class).setup().get();
        assertEquals("使用指南", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        // The three arrays are read by the same index, so a row, its page number and its title
        // must stay in the same position.
        int[] rows = {R.id.rl_orderCar, R.id.rl_returnCar, R.id.rl_calculate, R.id.rl_illagel, R.id.rl_accident, R.id.rl_rule};
        int[] pages = {7, 8, 9, 10, 11, 1};
        String[] titles = {"新手教程", "常见问题", "计价规则", "违章处理", "交通事故如何处理", "会员服务条款"};
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            Intent page = shadowOf(help).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getIntExtra("from", -1));
            // The page is built from the captured intent, so its title is worked out from that
            // same "from" value.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            // Queued work from each page runs before the next row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
