/*
 * Drives the forgotten-password flow through Robolectric activities against the server from
 * StandIn, then checks both the screens and that server's member records. codeStep starts at
 * LoginActivity and follows its link to the code screen. It requests an SMS code, reads the code
 * the server stored for the phone, types it or a variant of it, and moves on to the new-password
 * screen. newPassword then fills both password fields and confirms. Robolectric only records
 * started activities, so each next screen is built by hand from the intent the previous one
 * started.
 */
package cn.com.gallelia.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: ForgetpwdForVeCodeActivity (phone, SMS code), then ForgetpwdForFixActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Server for the current test, taken from StandIn.use() before each test; the tests read its
     * members store for SMS codes and stored password hashes.
     */
    private StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        server = StandIn.use();
    }

    @After
    public void settle() {
        // Runs main-looper tasks the test left queued, such as toasts or finishing, so they do not
        // spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        // Pending main-thread work runs before the click, so a click that follows typing or an
        // earlier click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** From the log in screen: phone, the SMS code it receives (or a wrong one), next. */
    private ForgetpwdForFixActivity codeStep(String phone, boolean rightCode) throws Exception {
        // The click does not open the next screen itself; getNextStartedActivity returns the
        // intent it recorded, and that intent builds ForgetpwdForVeCodeActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_fogetpwd).performClick();
        ForgetpwdForVeCodeActivity first = Robolectric.buildActivity(ForgetpwdForVeCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(first, R.id.et_mobilePhone, phone);
        click(first, R.id.tv_getcode);
        TextView getCode = (TextView) first.findViewById(R.id.tv_getcode);
        // The get-code button turns disabled once sending succeeded and the countdown began; the
        // assertion below checks the countdown's first label.
        StandIn.await(() -> !getCode.isEnabled());
        assertEquals("60秒后重发", getCode.getText().toString());
        // The phone is used as the key as given, so callers must pass it without spaces.
        String code = server.members.codes.get(phone).code;
        // A wrong code keeps the first three characters and sets the fourth to '1' if it was '0',
        // else to '0', so it always differs: "4820" gives "4821", "4827" gives "4820". This needs
        // a code of at least four characters.
        type(first, R.id.et_code, rightCode ? code : code.substring(0, 3) + (code.charAt(3) == '0' ? '1' : '0'));
        click(first, R.id.btn_next);
        // The code screen finishes and moves on even with a wrong code; the code is only rejected
        // when the new password is submitted, as the last test shows.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(ForgetpwdForFixActivity.class, next).setup().get();
    }

    private static void newPassword(ForgetpwdForFixActivity fix, String password) {
        type(fix, R.id.et_password, password);
        type(fix, R.id.et_passwordagin, password);
        click(fix, R.id.btn_confirm);
    }

    @Test
    public void memberSetsANewPasswordWithTheSmsCode() throws Exception {
        ForgetpwdForFixActivity fix = codeStep("13800138000", true);
        newPassword(fix, "new888");
        StandIn.await(fix::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Success is checked on the server: the stored hash must equal MD5.Md5_ of the new
        // password.
        assertEquals(MD5.Md5_("new888"), server.members.byPhone.get("13800138000").passwordMd5);
    }

    @Test
    public void unregisteredPhoneIsOfferedRegister() throws Exception {
        // The server still issues a code for this unknown phone; the refusal comes only at
        // confirm, as a dialog.
        ForgetpwdForFixActivity fix = codeStep("13700007777", true);
        newPassword(fix, "abc123");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号尚未注册,是否注册?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // The dialog's btn_nocancle button closes the password screen and opens RegisterActivity,
        // with the phone already filled in and shown in 3-4-4 groups.
        dialog.findViewById(R.id.btn_nocancle).performClick();
        assertTrue(fix.isFinishing());
        Intent next = shadowOf(fix).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("137 0000 7777", ((EditText) register.findViewById(R.id.et_mobilePhone)).getText().toString());
        // Offering registration creates no member for the phone.
        assertNull(server.members.byPhone.get("13700007777"));
    }

    @Test
    public void wrongCodeGoesBackToTheCodeStep() throws Exception {
        ForgetpwdForFixActivity fix = codeStep("13800138000", false);
        newPassword(fix, "abc123");
        StandIn.await(fix::isFinishing);
        assertEquals("验证码错误，请重新获取", ShadowToast.getTextOfLatestToast());
        assertEquals(ForgetpwdForVeCodeActivity.class.getName(),
                shadowOf(fix).getNextStartedActivity().getComponent().getClassName());
        // The check is only that the new hash was not stored, so it holds whatever hash the phone
        // had before.
        assertFalse(MD5.Md5_("abc123").equals(server.members.byPhone.get("13800138000").passwordMd5));
    }
}
