/*
 * Stand-in for the hss01248 DialogUtil library's ConfigBean (com.hss01248.dialog.config.ConfigBean),
 * with only the members this app uses: the settings of one custom-view dialog (view, gravity,
 * width) and show(), which builds the Dialog, shows it and returns it.
 */
package com.hss01248.dialog.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ConfigBean {
    public Context context;
    public View customView;
    public int gravity = Gravity.CENTER;
    /**
     * Window width in pixels; 0 or less keeps the content's own width. A width wider than the
     * screen is cut down to the screen width.
     */
    public int width;
    /**
     * Back key dismisses; a touch outside does not.
     */
    public boolean cancelable = true;
    public boolean outsideTouchable = false;
    public Dialog dialog;

    public Dialog show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            dialog.setContentView(customView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideTouchable);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The content view draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (window != null && width > 0) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            attributes.width = screenWidth > 0 ? Math.min(width, screenWidth) : width;
            window.setAttributes(attributes);
        }
        return dialog;
    }
}
