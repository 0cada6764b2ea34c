/*
 * Registers new members through RegisterActivity, reached from LoginActivity's register link, and
 * checks the server's members, SPUtil and toasts. smsCode types a phone, asks for a code, waits
 * for the countdown to start, and reads the code the server holds for that phone. fill then types
 * the code, both passwords and the invitation code. The cases are a full registration with an
 * inviter, passwords that differ only in case, the agreement left unticked, and an unknown
 * invitation code.
 */
package cn.com.gallelia.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.utils.SPUtil;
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

import java.time.Duration;

import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private StandInServer server;
    private RegisterActivity activity;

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_reg).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Sets the activity field that type and click use, so each test must call this first.
        activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Asks for the code and reads the SMS the stand-in server sent to the phone. */
    private String smsCode(String phone) throws Exception {
        type(R.id.et_mobilePhone, phone);
        click(R.id.tv_getcode);
        TextView getCode = (TextView) activity.findViewById(R.id.tv_getcode);
        StandIn.await(() -> !getCode.isEnabled());
        // The server keys codes by the phone without spaces: "139 0000 1111" is looked up as
        // "13900001111".
        return server.members.codes.get(phone.replace(" ", "")).code;
    }

    private void fill(String code, String password, String again, String invitation) {
        type(R.id.et_code, code);
        type(R.id.et_password, password);
        type(R.id.et_passwordagin, again);
        type(R.id.et_invitationCode, invitation);
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndAnInvitation() throws Exception {
        SPUtil.put(SPUtil.ISFAVOURABLE, 1);
        openFromLogin();
        String code = smsCode("139 0000 1111");
        TextView getCode = (TextView) activity.findViewById(R.id.tv_getcode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重发", getCode.getText().toString());
        // Moves the main looper's clock 61 seconds, past the 60-second countdown, so the button
        // shows its reset label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        Members.Member inviter = server.members.byPhone.get("13800138000");
        // The inviter's own invitationCode links the new member to the inviter's memberNo through
        // invitedBy.
        fill(code, "abc123", "abc123", inviter.invitationCode);
        click(R.id.btn_register);
        StandIn.await(() -> activity.isFinishing());

        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        Members.Member member = server.members.byPhone.get("13900001111");
        assertEquals(MD5.Md5_("abc123"), member.passwordMd5);
        assertEquals(inviter.memberNo, member.invitedBy);
        // Even though the toast asks the member to log in, registration saves the new memberNo
        // locally.
        assertEquals(member.memberNo, SPUtil.getString("memberNo", ""));
        StandIn.await(() -> !server.members.triggerEvents.isEmpty());
        // "1" is the event code after registering, where LoginActivityTest expects "2" after
        // logging in.
        assertArrayEquals(new String[]{member.memberNo, "1"}, server.members.triggerEvents.get(0));
    }

    @Test
    public void passwordsThatDifferOnlyInCaseAreRefused() throws Exception {
        openFromLogin();
        String code = smsCode("13900002222");
        // "abc123" and "ABC123" count as different, so the comparison is case-sensitive, and the
        // toast appears during the click, before any request.
        fill(code, "abc123", "ABC123", "");
        click(R.id.btn_register);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(server.members.byPhone.containsKey("13900002222"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheAgreementTickedNothingIsSent() throws Exception {
        openFromLogin();
        String code = smsCode("13900003333");
        fill(code, "abc123", "abc123", "");
        CheckBox agree = (CheckBox) activity.findViewById(R.id.cbo_login_read);
        agree.setChecked(false);
        click(R.id.btn_register);
        // There is nothing to wait for when nothing is sent, so it sleeps and idles 25 times at 20
        // ms, about half a second, giving a request time to arrive if one had gone out.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(server.members.byPhone.containsKey("13900003333"));
        assertFalse(activity.isFinishing());
        // ticked again, the same form and code register
        agree.setChecked(true);
        click(R.id.btn_register);
        StandIn.await(() -> activity.isFinishing());
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.members.byPhone.containsKey("13900003333"));
    }

    @Test
    public void unknownInvitationCodeOffersToGoOnWithoutIt() throws Exception {
        openFromLogin();
        String code = smsCode("13900004444");
        fill(code, "abc123", "abc123", "NOSUCH");
        click(R.id.btn_register);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("邀请码不存在，是否重试？ ", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The invitation field is already cleared while the dialog shows, and no member exists
        // yet.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_invitationCode)).getText().toString());
        assertFalse(server.members.byPhone.containsKey("13900004444"));

        // The dialog's btn_nocancle button carries on without the code, so the member is created
        // with invitedBy null.
        dialog.findViewById(R.id.btn_nocancle).performClick();
        StandIn.await(() -> activity.isFinishing());
        assertNull(server.members.byPhone.get("13900004444").invitedBy);
    }
}
