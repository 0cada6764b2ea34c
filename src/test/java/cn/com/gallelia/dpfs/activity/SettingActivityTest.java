/*
 * Drives the settings screen of a logged-in member: it reads the version row, checks which screen
 * each row opens, follows the update check to its dialog or toast, and logs out. The StandIn
 * server is restarted once for the class. Each test takes it with StandIn.use, logs in the seeded
 * member and builds a fresh SettingActivity. The second test changes the server's version data and
 * puts it back.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInServer server;
    private SettingActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        server = StandIn.use();
        MemberScreens.logIn(server, "13800138000");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the row, runs the main looper's queued work so the start goes through, and returns
     * the class name of the next started activity; if the click started nothing, the intent is
     * null and this throws.
     */
    private String opened(int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheVersionOpensItsPagesOffersTheUpdateAndLogsOut() throws Exception {
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv_versionname)).getText().toString());
        assertEquals(ChangePasswordActivity.class.getName(), opened(R.id.rl_changetpwd));
        assertEquals(FeedBackListActivity.class.getName(), opened(R.id.rl_feedback));
        assertEquals("cn.com.gallelia.fs_app.activities.SupplyPointActiity", opened(R.id.rl_parkopenadvice));

        activity.findViewById(R.id.rl_update).performClick();
        // The update answer arrives after the click, so the test waits for the dialog's version
        // text before reading the dialog.
        StandIn.await(() -> MemberScreens.latestDialogText(R.id.tv_versioncode) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_versioncode)).getText().toString());
        assertEquals("新增违章查询\n修复已知问题", ((TextView) update.findViewById(R.id.tvContent)).getText().toString());
        update.findViewById(R.id.btClose).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_logout).performClick();
        assertTrue(activity.isFinishing());
        // The default "x" would come back if the key were missing, so "" shows that logout stored
        // an empty member number.
        assertEquals("", SPUtil.getString("memberNo", "x"));
    }

    @Test
    public void theInstalledVersionIsTheLatest() throws Exception {
        com.google.gson.JsonObject version = server.data.getAsJsonObject("memberCentre").getAsJsonObject("appVersion");
        version.addProperty("build", 1);
        try {
            activity.findViewById(R.id.rl_update).performClick();
            StandIn.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // With build 1 the check reports the latest version. The finally puts 2 back because
            // the server, started once per class, is shared with the other test, which expects the
            // update offer.
            version.addProperty("build", 2);
        }
    }
}
