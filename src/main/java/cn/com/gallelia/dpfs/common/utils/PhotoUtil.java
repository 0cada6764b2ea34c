/*
 * Prepares photos for upload. It names new JPEG files in the app's private pictures folder,
 * shrinks images so the longer side is at most MAX_SIDE pixels, and turns a gallery Uri into a
 * readable file path. compressPic overwrites its input, while compressNewPic and
 * getPhotoPathFromContentUri write to a fresh path from getPhotoFileName. Both compress methods
 * decode through decodeScaled and save through write.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.com.gallelia.dpfs.common.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与相册图片的工具：生成照片文件名、压缩照片、把相册返回的 Uri 变成本地文件路径
 */
public class PhotoUtil {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0-100 scale.
     */
    private static final int QUALITY = 80;
    /**
     * Counter added to file names so that two photos taken in the same second get different names.
     * It changes only inside the synchronized getPhotoFileName and starts from zero in each new
     * process.
     */
    private static int sequence;

    /**
     * 新照片的完整路径，位于应用文件目录下的图片目录，文件尚未创建
     */
    public static synchronized String getPhotoFileName() {
        Context context = Application.getInstance();
        // under the app's files, which the FileProvider shares with the camera
        File dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A call at 14:03:05 with sequence 3 gives a name ending in "_140305_3.jpg".
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + time + "_" + (sequence++) + ".jpg").getAbsolutePath();
    }

    /**
     * 按最长边缩小并以 JPEG 重写原文件
     */
    public static void compressPic(String path) throws IOException {
        Bitmap bitmap = decodeScaled(path);
        // decodeFile yields null for an unreadable or non-image file; throwing here leaves the
        // original file untouched.
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + path);
        }
        // The result is written back to the same path, so the full-size pixels are replaced.
        write(bitmap, new File(path));
    }

    /**
     * 把相册里的图片压缩成一张新照片，不改动原图；返回新照片的路径，读取失败时返回原路径
     */
    public static String compressNewPic(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            // Returning the input path lets the caller carry on with the uncompressed image
            // instead of failing.
            return path;
        }
        File target = new File(getPhotoFileName());
        try {
            write(bitmap, target);
            return target.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("压缩图片失败" + e.getMessage());
            return path;
        }
    }

    /**
     * 相册返回的 Uri 对应的本地文件路径；file 路径直接返回，content 先查媒体库的文件路径，
     * 查不到时把内容复制成一张新照片
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no lookup or copy is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the media store for the DATA column. The path is used only if it is non-null
            // and readable; otherwise, or on any query error, control falls through to copying.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.e("查询图片路径失败" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Copies the stream into a new app file, which works even when the provider exposes no
        // file path.
        File copy = new File(getPhotoFileName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null; the output file has not been opened yet, so nothing
            // is written.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the > 0 test ends the loop there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("读取图片失败" + e.getMessage());
            return null;
        } finally {
            // Closing in finally releases both streams on every exit, including the early null
            // return; close skips nulls and swallows close errors.
            close(in);
            close(out);
        }
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample size until the longer side fits. For example, 4000 px gives 2000 at 2
        // and 1000 at 4, so it decodes at 1000 px. An unreadable file reports -1 sizes and keeps a
        // sample size of 1.
        while (longest / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Closing in finally releases the file handle even if compress throws.
            out.close();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
