/*
 * Shows a single non-cancelable, centered loading dialog on top of a caller's Activity and hides
 * it later. StartLoading builds the dialog and keeps it in a static field. EndLoading posts a
 * message so that the static handler dismisses whatever dialog that field holds at that moment. A
 * second StartLoading dismisses the earlier dialog before replacing it.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;

import cn.com.gallelia.dpfs.common.R;

/**
 * One shared dialog for the whole app; each StartLoading dismisses any dialog still showing and
 * replaces the reference, so EndLoading only dismisses the most recently created dialog.
 */
public class LoadingTool {
    private static AlertDialog loadingDialog;
    /**
     * The handler is created without a Looper argument, so it binds to the Looper of the thread
     * that initializes this class, and dismissal runs on that thread.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(loadingDialog == null){
            	LogUtil.e("");
            }else if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }else{
            	LogUtil.e("loadingDialog"+loadingDialog.isShowing());
            	LogUtil.e("");
            }
        }
    };

    /**
     * 开始加载loading
     *
     * @param context
     */
    public synchronized static void StartLoading(final Context context) {
        if (context != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            // The dialog was created just above, so this check always passes and only the
            // Activity's state decides whether it is shown.
            if (!loadingDialog.isShowing()) {
                if (isValidContext(context)) {
                    loadingDialog.show();
                }
            }
            Window window = loadingDialog.getWindow();
            window.setContentView(R.layout.layout_loadingview);
            try {
                window.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            window.setAttributes(loadingDialog.getWindow().getAttributes());
        }
    }

    /**
     * 结束加载loading
     */

    public synchronized static void EndLoading() {
        // Dismissal is posted rather than done inline, so it runs after work already queued on the
        // handler's thread.
        mHandler.sendEmptyMessage(0);
    }


    private static boolean isValidContext(Context c) {
        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        Activity a = (Activity) c;
        if (a.isDestroyed() || a.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }
}
