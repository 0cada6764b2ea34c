/*
 * Logs in through LoginActivity's form against the server from StandIn, then checks what the
 * activity saves in SPUtil, the result it returns and the trigger event it reports. logIn types
 * both fields, runs queued main-thread work, then clicks login. The three cases are a right
 * password, a wrong one, and empty fields that are refused on the device.
 */
package cn.com.gallelia.account;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import cn.com.gallelia.dpfs.common.utils.SPUtil;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    private LoginActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        server = StandIn.use();
        // Each test gets a fresh LoginActivity, built through create, start and resume by setup().
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void settle() {
        // lets ButterKnife's click debounce switch back on before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Idling first lets the click through when it follows an earlier click in the same test.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordLogsInAndReportsTheTriggerEvent() throws Exception {
        // The phone is typed with spaces, but mobilePhone is saved as "13800138000", so the spaces
        // are stripped.
        logIn("138 0013 8000", "123456");
        StandIn.await(() -> activity.isFinishing());

        String memberNo = server.members.byPhone.get("13800138000").memberNo;
        assertEquals(memberNo, SPUtil.getString("memberNo", ""));
        assertEquals("小王", SPUtil.getString("memberNick", ""));
        assertEquals("13800138000", SPUtil.getString("mobilePhone", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The trigger event arrives after the screen has finished, hence a second wait; each
        // recorded event is {memberNo, code}, with "2" here and "1" after registration.
        StandIn.await(() -> server.members.triggerEvents.size() == 1);
        assertArrayEquals(new String[]{memberNo, "2"}, server.members.triggerEvents.get(0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("13800138000", "654321");
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The "" default read back shows that no memberNo was saved.
        assertEquals("", SPUtil.getString("memberNo", ""));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        logIn("", "123456");
        // There is no wait, because the refusal toast appears during the click itself.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        logIn("13800138000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No trigger event was recorded, so neither attempt reached a completed login.
        assertTrue(server.members.triggerEvents.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
