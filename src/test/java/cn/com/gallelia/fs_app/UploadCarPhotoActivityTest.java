/*
 * Drives the car-photo screen through a whole pick-up. Each of the three photo slots is tapped.
 * The camera request it starts is answered by writing a small JPEG to the requested output Uri,
 * and the upload service intent that follows is run by hand until the server's upload map grows.
 * The setup calls Trips.logIn, clears FileProvider's cache, registers the test on the default
 * EventBus, and then opens the screen for order Trips.ONLINE with upload_status 1, so photograph
 * only works after that setup. After the final commit, the test checks the order's photos and memo
 * and the last event code on the bus.
 */
package cn.com.gallelia.fs_app;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadService;
import cn.com.gallelia.fs_app.activities.UploadCarPhotoActivity;
import cn.com.gallelia.support.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadCarPhotoActivityTest {

    private StandInServer server;
    private UploadCarPhotoActivity activity;
    /**
     * Holds the code of every TypedHolder posted on the default EventBus while this instance is
     * registered, in arrival order; only the last one is checked.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        // FileProvider caches the shared folders of an earlier test's files folder
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Registering before the screen is built means no event it posts is missed; close must
        // unregister, or the default bus keeps a reference to an old test instance.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadCarPhotoActivity.class);
        intent.putExtra("upload_status", 1);
        intent.putExtra("orderNo", Trips.ONLINE);
        activity = Robolectric.buildActivity(UploadCarPhotoActivity.class, intent).setup().get();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Runs whatever is still queued on the main looper so it does not spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the map screen hears. */
    @Subscribe
    public void onEvent(TypedHolder event) {
        events.add(event.getCode());
    }

    @Test
    public void photographsTheCarBeforeTheFirstUnlockAndSendsThePhotos() throws Exception {
        assertEquals("取车拍照", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Trip.Order order = server.trip.orders.get(Trips.ONLINE);
        photograph(R.id.iv_0, "leftFrontPhotoUrl");
        photograph(R.id.iv_1, "rightFrontPhotoUrl");

        // the rear photo is still missing
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请上传车辆正后方照片", ShadowToast.getTextOfLatestToast());
        // A commit with only two slots filled shows the toast and leaves the screen open.
        assertFalse(activity.isFinishing());

        photograph(R.id.iv_2, "rearPhotoUrl");
        EditText remark = (EditText) activity.findViewById(R.id.et_remark);
        remark.setText("左后门有划痕");
        // The counter shows remark length over 200; the six-character remark gives 6/200.
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_commit).performClick();
        StandIn.await(() -> activity.isFinishing());

        assertEquals(3, order.photos.size());
        for (String photo : order.photos) {
            assertTrue(photo, photo.startsWith("car_photo/") && photo.endsWith(".jpg"));
            assertTrue(server.memberCentre.uploads.containsKey(photo));
        }
        assertEquals("左后门有划痕", order.photoMemo);
        // the map screen then opens the door (event 19)
        assertEquals(Integer.valueOf(19), events.get(events.size() - 1));
    }

    /** Taps a photo slot, plays the camera, and lets the upload run to its end. */
    private void photograph(int slot, String urlField) throws Exception {
        // Counting uploads first lets the wait below tell this slot's upload from earlier ones;
        // for the second slot, before is 1 and the wait ends at 2.
        int before = server.memberCentre.uploads.size();
        // Idling before the tap lets queued main-thread work finish, so the click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(slot).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64x48 bitmap in one colour is enough to produce a readable JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        Application app = RuntimeEnvironment.getApplication();
        // The output Uri path starts with /files/, so dropping those seven characters gives the
        // path inside getFilesDir; for example, /files/a.jpg becomes a.jpg in the files folder.
        File file = new File(app.getFilesDir(), target.getPath().substring("/files/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file is written before RESULT_OK is delivered, so the image is already in place when
        // the screen handles the result.
        shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent());
        // the system starts the upload service the screen asked for
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is given to
        // a built UploadService, and startCommand runs it with flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        StandIn.await(() -> server.memberCentre.uploads.size() == before + 1);
        // the screen keeps the path the upload answered with for that slot
        java.lang.reflect.Field url = UploadCarPhotoActivity.class.getDeclaredField(urlField);
        url.setAccessible(true);
        // The wait ends only once the field holds a path that is also a key in uploads.
        StandIn.await(() -> server.memberCentre.uploads.containsKey(url.get(activity)));
    }
}
