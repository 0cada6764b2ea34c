package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders for downloads (update packages) and pictures (photos taken before
 * upload), made once the storage permission is granted.
 */
public class DownLoadUtil {

    private static DownLoadUtil instance;
    private final Context context;

    private DownLoadUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownLoadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadUtil(context);
        }
        return instance;
    }

    public File getDownloadDir() {
        return new File(baseDir(), "download");
    }

    public File getImageDir() {
        return new File(baseDir(), "image");
    }

    /**
     * Makes the download and picture folders if they are missing.
     */
    public void crateFiles() {
        File download = getDownloadDir();
        if (!download.exists()) {
            download.mkdirs();
        }
        File image = getImageDir();
        if (!image.exists()) {
            image.mkdirs();
        }
    }

    private File baseDir() {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }
}
