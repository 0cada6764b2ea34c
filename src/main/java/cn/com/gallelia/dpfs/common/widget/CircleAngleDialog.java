package cn.com.gallelia.dpfs.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 圆角对话框
 * A centred dialog showing the given layout, with the look (no title, transparent window so the
 * layout's rounded background shows) taken from the style passed in.
 */
public class CircleAngleDialog extends Dialog {

    public CircleAngleDialog(Context context, View layout, int style) {
        super(context, style);
        // Callers may set the same layout again; the window then just re-adds it.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
