/*
 * Walks a newly registered member through the certification screens in Robolectric, talking to a
 * local test server. Each screen is built from the intent the previous one started, so the test
 * plays the part of the system between screens. The test also delivers the camera result and the
 * credit page's result, and runs each upload service by hand. StandIn is restarted once per class.
 * logIn then creates and logs in a fresh member before each test, so audit state never carries
 * over between tests. At the end, the server's records are checked against what was typed.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.MemberCentre;
import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity certification: ID card, driving licence, other papers, then the photos are uploaded
 * one after another and the whole is submitted for audit.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private StandInServer server;
    private Members.Member member;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void logIn() throws Exception {
        MemberScreens.forgetSharedFolders();
        server = StandIn.use();
        // The number depends on how many members byPhone holds, padded to four digits; with 12
        // entries the phone is 13600000012. Past 9999 entries it grows to five digits.
        String phone = "1360000" + String.format("%04d", server.members.byPhone.size());
        // The password is handed to the server already hashed with MD5.Md5_, in the same form the
        // app sends it.
        member = server.members.add(phone, MD5.Md5_("123456"));
        MemberScreens.logIn(server, phone);
    }

    @After
    public void settle() {
        // Runs whatever a test left posted on the main looper, so the queued work does not spill
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the photo, takes it with the camera and hands it back to the screen. */
    private static void photograph(Activity activity, int dialogButton) throws Exception {
        // Idling first lets pending UI work finish before the tap, so the photo view and its
        // dialog respond.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_id).performClick();
        // The caller names the dialog option that leads to the camera, because the option's id
        // differs between screens.
        MemberScreens.tapInLatestDialog(dialogButton);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is the one the screen expects back for a camera capture, so any other
        // value means a different flow was started.
        assertEquals(1, capture.requestCode);
        // The capture intent goes to takePhoto before the result is delivered, so its output
        // exists when the screen handles RESULT_OK.
        MemberScreens.takePhoto(capture.intent);
        // The result carries an empty Intent, so the screen must find the photo from its own
        // capture request, not from the result data.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Idles on both sides of the click, so the screen's posted handlers run before the started
     * intent is read. Returns null if nothing was started for a result.
     */
    private static ShadowActivity.IntentForResult next(Activity activity, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void awaitAndRunUpload() throws Exception {
        // peekNextStartedService leaves the service queued, so runStartedUpload can still pick it
        // up. This is called once per photo, in upload order.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        MemberScreens.runStartedUpload();
    }

    @Test
    public void idCardLicenceAndPassportAreUploadedAndSubmittedForAudit() throws Exception {
        IdCertificateActivity id = Robolectric.buildActivity(IdCertificateActivity.class).setup().get();
        // Status panel 0 is the state of a member who has not submitted anything, and it appears
        // only after the screen's request returns.
        StandIn.await(() -> MemberScreens.shown(id.findViewById(R.id.ll_status_0)));
        assertTrue(MemberScreens.shown(id.findViewById(R.id.ll_paper_4)));
        assertFalse(MemberScreens.shown(id.findViewById(R.id.ll_paper_3)));

        // the credit authorisation page
        assertTrue(MemberScreens.shown(id.findViewById(R.id.ll_zhima)));
        id.findViewById(R.id.ll_zhima).performClick();
        StandIn.await(() -> shadowOf(id).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult credit = shadowOf(id).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), credit.intent.getComponent().getClassName());
        // The WebView screen is told it was opened from here with the value 16.
        assertEquals(16, credit.intent.getIntExtra("from", 0));
        assertEquals(server.url() + "zhima/authorize.html?memberNo=" + member.memberNo, credit.intent.getStringExtra("intent_url"));
        // the page, fetched as the WebView loads it, records a score; its script calls the bridge
        String page = new String(new java.net.URL(credit.intent.getStringExtra("intent_url")).openStream().readAllBytes(), "UTF-8");
        // The page must invoke the bridge; otherwise calling it by hand below would prove nothing.
        assertTrue(page.contains("jsCallNative.callAndroid()"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, credit.intent).setup().get();
        // The bridge is looked up under the name jsCallNative, the same object the page script
        // calls.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.wv)).getJavascriptInterface("jsCallNative");
        java.lang.reflect.Method callAndroid = bridge.getClass().getMethod("callAndroid");
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        callAndroid.setAccessible(true);
        callAndroid.invoke(bridge);
        StandIn.await(web::isFinishing);
        // Hands the WebView screen's result code and intent to the first screen, as the system
        // would on return.
        shadowOf(id).receiveResult(credit.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        StandIn.await(() -> MemberScreens.shown(id.findViewById(R.id.ll_zhima_score)));
        // The score shown on screen must be the one the server recorded for this member.
        assertEquals(server.memberCentre.creditScores.get(member.memberNo), text(id, R.id.tv_score));

        shadowOf(Looper.getMainLooper()).idle();
        id.findViewById(R.id.btn_commit).performClick();
        // Without a photo, commit is refused straight away with a toast, before any request.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        photograph(id, R.id.tv_takepic);
        type(id, R.id.et_name, "李雷");
        type(id, R.id.et_idcard, "440304199206150034");
        id.findViewById(R.id.btn_commit).performClick();
        // After name, number and photo are filled in, the number is checked with the server first,
        // so the next screen starts only later.
        StandIn.await(() -> shadowOf(id).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toLicence = shadowOf(id).getNextStartedActivityForResult();
        // The driving licence screen is started for result with request code 25.
        assertEquals(25, toLicence.requestCode);

        DrivingLicenseCertificateActivity licence = Robolectric.buildActivity(DrivingLicenseCertificateActivity.class, toLicence.intent).setup().get();
        // The ID number reaches the licence screen through the intent.
        assertEquals("440304199206150034", text(licence, R.id.tv_idnumber));
        assertTrue(MemberScreens.shown(licence.findViewById(R.id.ll_paper_4)));
        photograph(licence, R.id.tv_takepic);
        type(licence, R.id.et_file, "330100123456");
        ShadowActivity.IntentForResult toOther = next(licence, R.id.btn_commit);
        assertEquals(OtherCertificateActivity.class.getName(), toOther.intent.getComponent().getClassName());

        OtherCertificateActivity other = Robolectric.buildActivity(OtherCertificateActivity.class, toOther.intent).setup().get();
        photograph(other, R.id.btn_photo);
        other.findViewById(R.id.btn_commit).performClick();
        // Committing without a paper type is refused locally with a toast.
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        other.findViewById(R.id.ll_seltype).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The type picker offers three types. Item 0 is the one that ends up shown as passport in
        // tv_sel.
        assertEquals(3, picker.getListView().getAdapter().getCount());
        shadowOf(picker).clickOnItem(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("护照", text(other, R.id.tv_sel));
        ShadowActivity.IntentForResult toSubmit = next(other, R.id.btn_commit);

        SubmitAuditCertificateActivity submit = Robolectric.buildActivity(SubmitAuditCertificateActivity.class, toSubmit.intent).setup().get();
        assertEquals("李雷", text(submit, R.id.tv_name));
        assertEquals("440304199206150034", text(submit, R.id.tv_idnum));
        assertEquals("330100123456", text(submit, R.id.tv_filenum));
        // The row for the third paper shows because a passport photo was taken.
        assertTrue(MemberScreens.shown(submit.findViewById(R.id.rl_paper3)));
        shadowOf(Looper.getMainLooper()).idle();
        // Commit starts the photo uploads one service at a time: ID card, then driving licence,
        // then passport. Each is run before the next is expected.
        submit.findViewById(R.id.btn_commit).performClick();
        awaitAndRunUpload();  // ID card
        awaitAndRunUpload();  // driving licence
        awaitAndRunUpload();  // passport
        // censorStatus 2 is the state the server sets once the audit request arrives; the screen's
        // status panel 2 below mirrors it.
        StandIn.await(() -> member.censorStatus == 2);
        MemberCentre.Certification sent = server.memberCentre.certifications.get(0);
        assertEquals("李雷", sent.memberName);
        assertEquals("440304199206150034", sent.idCard);
        assertEquals("330100123456", sent.licenseId);
        assertEquals("护照", sent.paperName);
        // All three photos are attached to the one certification, and the server saw three
        // separate uploads.
        assertEquals(3, sent.files.size());
        assertEquals(3, server.memberCentre.uploads.size());

        StandIn.await(() -> "认证资料已提交，请等待审核".equals(MemberScreens.latestDialogText(R.id.tv_content)));
        MemberScreens.tapInLatestDialog(R.id.btn_nocancle);
        // Dismissing the confirmation dialog goes to the home screen.
        assertEquals("cn.com.gallelia.dpfs.activity.MainActivity", shadowOf(submit).getNextStartedActivity().getComponent().getClassName());

        // back on the first screen the member now waits for the audit
        IdCertificateActivity again = Robolectric.buildActivity(IdCertificateActivity.class).setup().get();
        // A fresh first screen reads the member's new status from the server and shows panel 2
        // instead of panel 0.
        StandIn.await(() -> MemberScreens.shown(again.findViewById(R.id.ll_status_2)));
        assertFalse(MemberScreens.shown(again.findViewById(R.id.ll_status_0)));
    }

    @Test
    public void aBadOrAlreadyCertifiedIdNumberStopsAtTheFirstStep() throws Exception {
        IdCertificateActivity id = Robolectric.buildActivity(IdCertificateActivity.class).setup().get();
        StandIn.await(() -> MemberScreens.shown(id.findViewById(R.id.ll_status_0)));
        photograph(id, R.id.tv_takepic);
        type(id, R.id.et_name, "韩梅梅");
        // This number differs from the one used below only in its last digit. It is rejected on
        // the spot with a toast, with no request made.
        type(id, R.id.et_idcard, "110101199003074515");
        id.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());

        // the seeded member holds this one
        type(id, R.id.et_idcard, "110101199003074514");
        shadowOf(Looper.getMainLooper()).idle();
        id.findViewById(R.id.btn_commit).performClick();
        // The valid number is sent to the server, which answers that it is taken, so the test
        // waits for that toast.
        StandIn.await(() -> "该身份证号已被认证".equals(ShadowToast.getTextOfLatestToast()));
        // Refusal keeps the member on the first screen; no licence screen is started.
        assertNull(shadowOf(id).getNextStartedActivityForResult());
    }
}
