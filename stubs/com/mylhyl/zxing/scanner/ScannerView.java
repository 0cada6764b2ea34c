/*
 * Stand-in for the zxing scanner view library's com.mylhyl.zxing.scanner.ScannerView (a camera
 * preview with a laser frame; not served). There is no camera: the view shows its prompt text,
 * and each frame the camera would deliver is handed to decodeFrame, which reads it with the real
 * zxing core (QR codes and the other formats MultiFormatReader knows) while the view is resumed,
 * and tells the listener of a code found. The torch state is only kept.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {

    private final TextView prompt;
    private OnScannerCompletionListener listener;
    private boolean previewing;
    private boolean lightOn;
    private int laserColor;
    private int laserFrameBoundColor;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        prompt = new TextView(context);
        prompt.setGravity(Gravity.CENTER);
        addView(prompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setDrawText(String text, boolean bottom, int textSizePx) {
        prompt.setText(text);
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    public void setDrawTextColor(int color) {
        prompt.setTextColor(color);
    }

    public void setLaserColor(int color) {
        laserColor = color;
    }

    public void setLaserFrameBoundColor(int color) {
        laserFrameBoundColor = color;
    }

    public void toggleLight(boolean on) {
        lightOn = on;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /**
     * One camera frame: decoded with zxing while the preview runs; a frame holding a code is
     * reported to the listener, any other frame is dropped (as the camera keeps sending frames).
     */
    public boolean decodeFrame(Bitmap frame) {
        if (!previewing || frame == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        if (listener != null) {
            listener.OnScannerCompletion(result, ResultParser.parseResult(result), frame);
        }
        return true;
    }
}
