/*
 * Robolectric tests that drive ScannerActivity and ScannerPlatNoActivity against the server
 * StandIn runs. One test decodes a QR bitmap built with ZXing through the ScannerView, and another
 * types a plate and confirms it. Each test then checks the Intent that was started or the dialog
 * that was shown. The server starts once for the class, each test writes its URL into SPUtil
 * before building an activity, and the main looper is drained after every test.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a car's code, or typing its plate, opens the rent screen for that car. */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Stops any server left by an earlier test class and starts a new one, so this class never
        // sees cars or orders changed by another class.
        StandIn.restart();
    }

    @Before
    public void use() {
        // Must run before the activity is built, so the server's URL is already in SPUtil under
        // APP_BASE_URL.
        StandIn.use();
    }

    @After
    public void settle() {
        // Runs the main-thread work a test left posted, such as a dialog dismissal or a finish, so
        // it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a 240 by 240 black-and-white bitmap that the ScannerView can decode.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Pixels are stored row by row, so the cell at x=3, y=2 lands at index 2*240+3 =
                // 483; BitMatrix.get takes the column first.
                pixels[y * 240 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aScannedCarCodeOpensTheRentScreenForThatCar() throws Exception {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ScannerView scanner = (ScannerView) activity.findViewById(R.id.scanner_view);

        // A fresh bitmap holds no code, so decodeFrame returns false and no activity is started.
        assertFalse(scanner.decodeFrame(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        // The carNo query parameter, C003, is what the rent screen must receive as its extra.
        assertTrue(scanner.decodeFrame(qr("https://rent.example/car?carNo=C003")));

        // getNextStartedActivity removes the Intent from the queue; Robolectric records it but
        // does not open the screen.
        Intent rent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmRentCarActivity.class.getName(), rent.getComponent().getClassName());
        assertEquals("C003", rent.getStringExtra("carNo"));
        // The scanner finishes itself once it has handed the car to the rent screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeOfNoCarIsRefusedAndTheTorchToggles() throws Exception {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Clicking ll_splash switches the torch on, and the label then offers to switch it off.
        activity.findViewById(R.id.ll_splash).performClick();
        assertEquals("关闭手电筒", ((TextView) activity.findViewById(R.id.tv_splash_status)).getText().toString());

        ((ScannerView) activity.findViewById(R.id.scanner_view)).decodeFrame(qr("hello"));
        // The dialog's views belong to the dpfs package's resources, so their ids come from that
        // R, not from the app's R.
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.tv_content);
        assertEquals("无此车辆", content.getText().toString());
        // Cancelling the refusal dialog also ends the scanner.
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTypedPlateIsLookedUpAndOpensTheRentScreen() throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // The test only checks the Intent here, because Robolectric does not launch it; the plate
        // screen is built separately below.
        scanner.findViewById(R.id.ll_edit).performClick();
        assertEquals(ScannerPlatNoActivity.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        ScannerPlatNoActivity activity = Robolectric.buildActivity(ScannerPlatNoActivity.class).setup().get();
        EditText plate = (EditText) activity.findViewById(R.id.et_platno);
        plate.setText("京Z00000");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The lookup reply arrives on the main thread, so await keeps idling the looper until the
        // refusal dialog shows, for up to 10 seconds.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.tv_content);
        assertEquals("无对应车辆！", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle).performClick();
        // Cancelling the dialog clears the field so that a new plate can be typed.
        assertEquals("", plate.getText().toString());

        // Lets the dismissal finish before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects this plate, with spaces around it and a lower-case letter, to still
        // find car C001.
        plate.setText(" 京a12345 ");
        activity.findViewById(R.id.tv_confirm).performClick();
        // peekNextStartedActivity leaves the Intent in the queue, so the next line can still take
        // it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmRentCarActivity.class.getName(), rent.getComponent().getClassName());
        assertEquals("C001", rent.getStringExtra("carNo"));
    }
}
