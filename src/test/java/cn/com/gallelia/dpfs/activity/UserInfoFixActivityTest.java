/*
 * Checks the seeded member's profile screen: first the loaded profile fields, then a new avatar
 * that is taken with the camera or picked from the gallery and uploaded to the StandIn server.
 * Each test clears shared folders and logs in, then caches a PersonalCenterBean that holds the
 * member's level name. The upload tests record the old photo URL, wait for the member record to
 * get a new one, then answer the success dialog.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFixActivityTest {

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
        // The returned member is the server's own record, so later reads of member.memberPhotoUrl
        // see what the upload changed.
        member = MemberScreens.logIn(server, "13800138000");
        // the home screen's drawer keeps the personal centre it loaded
        PersonalCenterBean cached = new PersonalCenterBean();
        cached.setLevelName(member.levelName);
        SPUtil.setObject("PersonalCenterBean", cached);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheProfileAndSavesAPhotoFromTheCameraAsTheAvatar() throws Exception {
        String before = member.memberPhotoUrl;
        UserInfoFixActivity activity = Robolectric.buildActivity(UserInfoFixActivity.class).setup().get();
        TextView nick = (TextView) activity.findViewById(R.id.tv_nickname);
        // The nickname arrives after the profile request, so the test waits for it; the other
        // fields are read only once it has appeared.
        StandIn.await(() -> "小王".equals(nick.getText().toString()));
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tv_telephone)).getText().toString());
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The licence number is shown with its middle digits masked.
        assertEquals("110101********4514", ((TextView) activity.findViewById(R.id.tv_drivingno)).getText().toString());
        assertEquals("普通会员", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());

        activity.findViewById(R.id.rl_head).performClick();
        // Picks the camera option in the dialog that the head row opened; the capture is then
        // started for a result.
        MemberScreens.tapInLatestDialog(R.id.btn_photo);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        MemberScreens.takePhoto(capture.intent);
        // Answers RESULT_OK with an empty intent; the picture is whatever MemberScreens.takePhoto
        // prepared for the capture intent.
        shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent());

        MemberScreens.runStartedUpload();
        // The new URL is the server's key for the stored bytes, carries the member_icon/ prefix,
        // and is also saved locally under "url".
        StandIn.await(() -> !member.memberPhotoUrl.equals(before));
        assertTrue(server.memberCentre.uploads.containsKey(member.memberPhotoUrl));
        assertTrue(member.memberPhotoUrl.startsWith("member_icon/"));
        assertEquals(member.memberPhotoUrl, SPUtil.getString("url", ""));
        StandIn.await(() -> "上传成功！".equals(MemberScreens.latestDialogText(R.id.tv_content)));
        MemberScreens.tapInLatestDialog(R.id.btn_nocancle);
    }

    @Test
    public void aGalleryPictureIsCopiedThenUploadedAsTheAvatar() throws Exception {
        String before = member.memberPhotoUrl;
        UserInfoFixActivity activity = Robolectric.buildActivity(UserInfoFixActivity.class).setup().get();
        activity.findViewById(R.id.rl_head).performClick();
        MemberScreens.tapInLatestDialog(R.id.btn_system);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery is asked for with request code 2, and receiveResult below matches the pick
        // by its intent.
        assertEquals(2, pick.requestCode);

        // the gallery hands back one of its pictures
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // An 80 by 60 bitmap, compressed to JPEG at quality 90, becomes the stream that the
        // content resolver serves for the picture's URI, so the activity can read the picked image
        // from it.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));

        MemberScreens.runStartedUpload();
        StandIn.await(() -> !member.memberPhotoUrl.equals(before));
        assertTrue(server.memberCentre.uploads.containsKey(member.memberPhotoUrl));
        StandIn.await(() -> "上传成功！".equals(MemberScreens.latestDialogText(R.id.tv_content)));
        MemberScreens.tapInLatestDialog(R.id.btn_nocancle);
    }
}
