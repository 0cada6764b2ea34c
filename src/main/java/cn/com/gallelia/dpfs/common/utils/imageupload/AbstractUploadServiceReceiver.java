/*
 * Receives upload status broadcasts sent under UploadService's broadcast action and turns them
 * into progress, completion and error callbacks for a subclass to implement. The integer status
 * extra picks the callback, and the upload id is passed to every callback. register must be called
 * before broadcasts can arrive, and unregister on the same Context stops them.
 */
package cn.com.gallelia.dpfs.common.utils.imageupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {
    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);
    public abstract void onError(String uploadId, Exception exception);
    public abstract void onProgress(String uploadId, int progress);

    public AbstractUploadServiceReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and intents with any other action are ignored.
        if(intent != null && UploadService.getActionBroadcast().equals(intent.getAction())) {
            // Status 1 means progress, 2 completion and 3 error; a missing status reads as 0, and
            // 0 or any other value calls nothing.
            int status = intent.getIntExtra("status", 0);
            String uploadId = intent.getStringExtra("id");
            switch(status) {
                case 1:
                    // A missing progress or response code reads as 0, and a missing message as
                    // null.
                    int progress = intent.getIntExtra("progress", 0);
                    this.onProgress(uploadId, progress);
                    break;
                case 2:
                    int serverResponseCode = intent.getIntExtra("serverResponseCode", 0);
                    String serverResponseMessage = intent.getStringExtra("serverResponseMessage");
                    this.onCompleted(uploadId, serverResponseCode, serverResponseMessage);
                    break;
                case 3:
                    // The exception is read back as a Serializable extra and cast; if the extra is
                    // absent, onError gets null.
                    Exception exception = (Exception)intent.getSerializableExtra("errorException");
                    this.onError(uploadId, exception);
                    break;
            }
        }

    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UploadService.getActionBroadcast());
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // the context.
        context.unregisterReceiver(this);
    }
}
