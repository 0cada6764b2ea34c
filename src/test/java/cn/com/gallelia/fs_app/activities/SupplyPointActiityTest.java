/*
 * Robolectric tests for SupplyPointActiity, the form where a logged-in member suggests an address
 * for a new park. Before each test, the member's number is taken from the server's data and stored
 * in SPUtil, then the activity is built. Typing updates a count out of 200, and tv_seed either
 * refuses empty text with a toast or sends the text. The test checks the sent text in the server's
 * TimeShare suggestions, together with the member number.
 */
package cn.com.gallelia.fs_app.activities;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TimeShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplyPointActiityTest {

    private StandInServer server;
    private SupplyPointActiity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        // The member is looked up in the server's data by phone number, so the memberNo stored
        // here is one the server knows.
        server = StandIn.use();
        SPUtil.put("memberNo", server.members.byPhone.get("13800138000").memberNo);
        activity = Robolectric.buildActivity(SupplyPointActiity.class).setup().get();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSuggestedAddressReachesTheServer() throws Exception {
        assertEquals("网点开通建议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_feed)).setText("望京SOHO地下停车场");
        // The text has 11 characters (望京, S, O, H, O, 地下停车场), so the counter reads 11/200.
        assertEquals("11/200", ((TextView) activity.findViewById(R.id.tv_writingNum)).getText().toString());
        activity.findViewById(R.id.tv_seed).performClick();

        // The submission goes through the server, so the test waits for the reply to finish the
        // form.
        StandIn.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server is fresh for this class and the other test sends nothing, so this is the only
        // suggestion whatever order the tests run in.
        TimeShare.Suggestion saved = TimeShare.of(server).suggestions.get(0);
        assertEquals("望京SOHO地下停车场", saved.memo);
        assertEquals(SPUtil.getString("memberNo", ""), saved.memberNo);
    }

    @Test
    public void anEmptyAddressIsNotSentAndTextStopsAt200() {
        // Counted before clicking, so the last assertion proves that neither the empty submit nor
        // the long text reached the server.
        int before = TimeShare.of(server).suggestions.size();
        activity.findViewById(R.id.tv_seed).performClick();
        assertEquals("请填具体地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        EditText feed = (EditText) activity.findViewById(R.id.et_feed);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longText.append('路');
        }
        feed.setText(longText);
        // Moves the cursor to the end; appending a 201st character must still leave 200, so the
        // limit applies to edits as well as to setText.
        feed.setSelection(200);
        feed.getText().append('口');
        assertEquals(200, feed.getText().length());
        assertEquals(before, TimeShare.of(server).suggestions.size());
    }
}
