package cn.com.gallelia.dpfs.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Members;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the member-centre tests share: a logged-in member, the dialogs' buttons, the camera and the
 * system starting the upload service.
 */
final class MemberScreens {

    private MemberScreens() {
    }

    /** Stores the member as LoginActivity does after a log in. */
    static Members.Member logIn(StandInServer server, String phone) {
        Members.Member member = server.members.byPhone.get(phone);
        SPUtil.put("memberNo", member.memberNo);
        SPUtil.put("memberNick", member.memberNick);
        SPUtil.put("mobilePhone", member.mobilePhone);
        return member;
    }

    /** The text of a view in the dialog shown last, or null while there is none. */
    static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** Taps a button of the dialog shown last (DialogUtil's hint dialogs). */
    static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, which outlives the test that
     * filled it while each test gets new folders; forget them before a test takes photos.
     */
    static void forgetSharedFolders() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The camera app: writes a photo where the capture intent asked for it. */
    static void takePhoto(Intent capture) throws Exception {
        Uri target = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // the app shares its files folder as "files" (res/xml/file_paths.xml)
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), target.getPath().substring("/files/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The system: runs the upload the screen asked UploadService for. */
    static void runStartedUpload() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null || !UploadService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("no upload was started");
        }
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
    }

    /** The user drags the list down from its top and lets go. */
    static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
