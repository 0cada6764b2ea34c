/*
 * Tests member account edits under Robolectric: the nickname through the profile screen, the phone
 * with an SMS code and an ID number, and the password. The phone and password changes end by
 * clearing the stored member number and starting LoginActivity. The server restarts only once per
 * class, so logIn() makes a fresh member for each test, with a phone numbered from the current
 * member count, and logs it in. Assertions read the server's member record to confirm what was
 * saved. Toasts that appear without a wait show client-side refusals.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nickname, phone and password changes; the last two log the member out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangesTest {

    private StandInServer server;
    /**
     * The server-side record of this test's member; the tests read its fields to see what the
     * requests changed.
     */
    private Members.Member member;

    @BeforeClass
    public static void startServer() throws Exception {
        // Restarting once per class keeps the members added by earlier tests, which logIn() allows
        // for.
        StandIn.restart();
    }

    @Before
    public void logIn() {
        server = StandIn.use();
        // a member of its own for each test, with a certified ID number
        String phone = "1370000" + String.format("%04d", server.members.byPhone.size());
        // The password is stored as its MD5, the same form the password test compares against.
        member = server.members.add(phone, MD5.Md5_("123456"));
        member.memberNick = "阿青";
        // The phone change compares the typed ID number against this one.
        member.idCard = "320102198512110027";
        MemberScreens.logIn(server, phone);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewNicknameIsSavedAndTheProfileReloadsIt() throws Exception {
        // A profile bean holding the member's level is cached under "PersonalCenterBean" before
        // the profile opens.
        PersonalCenterBean cached = new PersonalCenterBean();
        cached.setLevelName(member.levelName);
        SPUtil.setObject("PersonalCenterBean", cached);
        UserInfoFixActivity profile = Robolectric.buildActivity(UserInfoFixActivity.class).setup().get();
        TextView shownNick = (TextView) profile.findViewById(R.id.tv_nickname);
        StandIn.await(() -> "阿青".equals(shownNick.getText().toString()));
        profile.findViewById(R.id.rl_nickname).performClick();
        ShadowActivity.IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
        // The profile opens the nickname editor with request code 13; the editor is built from
        // that same Intent, so it receives the current nickname.
        assertEquals(13, open.requestCode);

        NickNameFixActivity edit = Robolectric.buildActivity(NickNameFixActivity.class, open.intent).setup().get();
        assertEquals("阿青", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());
        // The surrounding spaces are trimmed before saving, so " 青青 " is stored as 青青.
        type(edit, R.id.et_nickname, " 青青 ");
        edit.findViewById(R.id.tv_seed).performClick();
        StandIn.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("青青", member.memberNick);

        // Returning RESULT_OK to the profile makes it show the new nickname and store it under
        // "memberNick".
        shadowOf(profile).receiveResult(open.intent, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> "青青".equals(shownNick.getText().toString()));
        assertEquals("青青", SPUtil.getString("memberNick", ""));
    }

    @Test
    public void anEmptyNicknameClosesWithoutSaving() {
        Intent open = new Intent().putExtra("nickName", "阿青");
        NickNameFixActivity edit = Robolectric.buildActivity(NickNameFixActivity.class, open).setup().get();
        // A name of only spaces trims to empty, so the editor finishes at once with
        // RESULT_CANCELED and the nickname stays 阿青.
        type(edit, R.id.et_nickname, "   ");
        edit.findViewById(R.id.tv_seed).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals("阿青", member.memberNick);
    }

    @Test
    public void theNewPhoneTakesTheSmsCodeAndIdNumberThenLogsOut() throws Exception {
        UpdatePhoneActivity activity = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        type(activity, R.id.et_mobilePhone, "13900001111");
        // The code is requested for the new number; the test then reads it from the server's code
        // store rather than from any SMS.
        activity.findViewById(R.id.tv_getcode).performClick();
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.members.codes.get("13900001111").code;

        type(activity, R.id.et_code, code);
        // This ID number passes the screen's own check but does not match the member's, so the
        // refusal comes back as a toast and the screen stays open.
        type(activity, R.id.et_card, "110101199003074514");
        activity.findViewById(R.id.tv_affirm).performClick();
        StandIn.await(() -> "身份证号与认证信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_card, member.idCard);
        activity.findViewById(R.id.tv_affirm).performClick();
        StandIn.await(activity::isFinishing);
        assertEquals("13900001111", member.mobilePhone);
        // The same member record is now indexed under the new phone.
        assertEquals(member, server.members.byPhone.get("13900001111"));
        // The "x" default tells an absent key from an emptied one; "" shows that the logout wrote
        // an empty memberNo.
        assertEquals("", SPUtil.getString("memberNo", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBadIdNumberIsRefusedBeforeAnyRequest() {
        UpdatePhoneActivity activity = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        type(activity, R.id.et_mobilePhone, "13900002222");
        type(activity, R.id.et_code, "1234");
        // Differs from the number accepted above only in its last character, yet it is refused by
        // a toast shown without any wait.
        type(activity, R.id.et_card, "110101199003074515");
        activity.findViewById(R.id.tv_affirm).performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNewPasswordIsSavedAndTheMemberLogsInAgain() throws Exception {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.et_oldPassWord, "654321");
        type(activity, R.id.et_newPassWord, "abc123");
        type(activity, R.id.et_confirmPassWord, "abc123");
        activity.findViewById(R.id.tv_affirm).performClick();
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_oldPassWord, "123456");
        // Idling lets the first attempt's remaining callbacks run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_affirm).performClick();
        StandIn.await(activity::isFinishing);
        // The server keeps the MD5 of the new password, not the password itself.
        assertEquals(MD5.Md5_("abc123"), member.passwordMd5);
        assertEquals("", SPUtil.getString("memberNo", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPasswordsThatDifferAreRefused() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.et_oldPassWord, "123456");
        type(activity, R.id.et_newPassWord, "abc123");
        type(activity, R.id.et_confirmPassWord, "abc124");
        // The mismatch is caught on the screen itself: the toast appears at once, the password is
        // unchanged and no login screen starts.
        activity.findViewById(R.id.tv_affirm).performClick();
        assertEquals("两次输入的新密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(MD5.Md5_("123456"), member.passwordMd5);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
