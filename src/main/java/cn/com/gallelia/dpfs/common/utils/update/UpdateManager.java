/*
 * Runs an app update from check through to install. Builder collects the check URL, the flags, the
 * notification id and the checker, parser and prompter, and check() hands a new UpdateAgent to the
 * checker. The agent parses the raw text it is given into an UpdateInfo, then either asks the
 * prompter or calls update() directly. update() downloads on a background thread, showing progress
 * in a notification and, through posts to the main thread, in the prompter, and opens the system
 * installer on a verified file. The agent's info field is the state shared by setInfo, the
 * prompter's choice and update().
 */
package cn.com.gallelia.dpfs.common.utils.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 检查、提示、下载并安装新版本。create(context) 得到 Builder，设置好检查器、解析器和提示器后
 * check()：检查器取得版本信息交给 UpdateAgent，解析出有新版本时由提示器询问用户（静默更新则
 * 直接下载），确认后在通知栏显示下载进度，下载完成后打开安装界面。
 */
public class UpdateManager {

    /**
     * Notification channel id, needed on API 26 and later, where a notification must name a
     * channel.
     */
    private static final String CHANNEL_ID = "app_update";

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private boolean wifiOnly = false;
        private boolean manual = false;
        /**
         * One id is used for the progress notification, its updates, the failure message and the
         * cancel, so each call replaces the same notification rather than adding another.
         */
        private int notifyId = 0;
        private IUpdateChecker checker;
        private IUpdateParser parser;
        private MyUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 只在 WIFI 下检查
         */
        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /**
         * 手动检查时，没有新版本或检查失败也会提示
         */
        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public Builder setNotifyId(int notifyId) {
            this.notifyId = notifyId;
            return this;
        }

        public Builder setChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setPrompter(MyUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /**
         * Ends with nothing shown, not even in manual mode, when Wi-Fi is required and missing or
         * when no checker is set.
         */
        public void check() {
            if (wifiOnly && !onWifi(context)) {
                return;
            }
            // A new agent per check, so each check keeps its own info.
            UpdateAgent agent = new UpdateAgent(this);
            if (checker != null) {
                checker.check(agent, url);
            }
        }
    }

    /**
     * False when the service is missing, no network is active, it is not connected or it is not
     * Wi-Fi.
     */
    private static boolean onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 一次检查更新的过程：接收检查结果，供提示器读取版本信息并选择更新或忽略
     */
    public static class UpdateAgent implements ICheckAgent {
        private final Builder builder;
        private final Context context;
        /**
         * Posts to the main looper because the prompter callbacks are raised from the download
         * thread.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Null until setInfo parses a result, and set back to null by ignore(), which makes a
         * later update() do nothing.
         */
        private UpdateInfo info;

        UpdateAgent(Builder builder) {
            this.builder = builder;
            // Keeps the application context when there is one, so an agent kept alive by its
            // download thread does not hold on to the context the caller passed.
            this.context = builder.context.getApplicationContext() != null
                    ? builder.context.getApplicationContext() : builder.context;
        }

        public UpdateInfo getInfo() {
            return info;
        }

        @Override
        public void setInfo(String source) {
            try {
                info = builder.parser.parse(source);
            } catch (Exception e) {
                if (builder.manual) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (info == null || !info.hasUpdate) {
                if (builder.manual) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (info.isSilent || builder.prompter == null) {
                update();
            } else {
                builder.prompter.prompt(this);
            }
        }

        /**
         * 用户放弃这次更新
         */
        public void ignore() {
            info = null;
        }

        /**
         * 后台下载安装包，通知栏显示进度，完成后打开安装界面
         */
        public void update() {
            // Returns without effect after ignore() or when the result has no package URL.
            if (info == null || info.url == null) {
                return;
            }
            // Takes a snapshot of info, so an ignore() during the download does not affect the
            // running thread.
            final UpdateInfo target = info;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(target);
                }
            }, "app-update").start();
        }

        /**
         * Runs on the "app-update" thread. Every IOException, whether a bad status, a stream error
         * or an MD5 mismatch, ends in the same failure notification and onError call.
         */
        private void download(UpdateInfo target) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder notice = notification(manager);
            // Falls back to internal cache when external storage has no cache directory.
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File apk = new File(dir, "update_" + target.versionCode + ".apk");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target.url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Any status outside 200 to 299 counts as failure, for example 404 gives 404 / 100
                // = 4.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("下载失败：" + connection.getResponseCode());
                }
                // A missing or zero Content-Length falls back to the size from the check result,
                // which is in bytes.
                long total = connection.getContentLength() > 0 ? connection.getContentLength() : target.size;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    // The last percent shown; -1 forces the first chunk to update the
                    // notification.
                    int shown = -1;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Integer percent, for example 500,000 of 2,000,000 bytes gives 25. With
                        // no known total it stays at 0.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Updates the notification and prompter only when the whole percent
                        // changes, at most about 101 times however many chunks are read.
                        if (percent != shown) {
                            shown = percent;
                            // The bar is indeterminate when the total is unknown, since the
                            // percent would stay at 0.
                            notice.setProgress(100, percent, total <= 0).setContentText(percent + "%");
                            notify(manager, notice);
                            // percent is final so the posted Runnable can capture it; the prompter
                            // is called on the main thread.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (builder.prompter != null) builder.prompter.onProgress(percent);
                                }
                            });
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
                // Checks only when an MD5 is given. The comparison ignores case because md5()
                // returns lowercase hex.
                if (target.md5 != null && target.md5.length() > 0 && !target.md5.equalsIgnoreCase(md5(apk))) {
                    throw new IOException("安装包校验失败");
                }
                // Removes the progress notification before the installer opens.
                if (manager != null) {
                    manager.cancel(builder.notifyId);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (builder.prompter != null) builder.prompter.onFinish();
                    }
                });
                // Runs on the download thread, after onFinish has been posted.
                install(apk);
            } catch (final IOException e) {
                // Turns the same notification into a message the user can dismiss. setProgress(0,
                // 0, false) hides the bar, and because it is no longer ongoing it can be swiped
                // away.
                notice.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).setContentText("下载失败，请稍后重试");
                notify(manager, notice);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (builder.prompter != null) builder.prompter.onError(e.getMessage());
                    }
                });
            } finally {
                // Reached on success and on failure, so the connection is always released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * The notification starts at 0 of 100 and is ongoing, so the user cannot swipe it away
         * during the download. The app icon is its small icon.
         */
        private Notification.Builder notification(NotificationManager manager) {
            Notification.Builder notice;
            // Channels exist only from API 26. Earlier versions use the constructor without a
            // channel id.
            if (Build.VERSION.SDK_INT >= 26) {
                if (manager != null) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
                }
                notice = new Notification.Builder(context, CHANNEL_ID);
            } else {
                notice = new Notification.Builder(context);
            }
            return notice.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("正在下载新版本")
                    .setOngoing(true)
                    .setProgress(100, 0, false);
        }

        /**
         * Skipped when the notification service is unavailable.
         */
        private void notify(NotificationManager manager, Notification.Builder notice) {
            if (manager != null) {
                manager.notify(builder.notifyId, notice.build());
            }
        }

        /**
         * Opens the system package installer on the file. FLAG_ACTIVITY_NEW_TASK is required
         * because the context is not an Activity.
         */
        private void install(File apk) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Reads the file in 8 KB chunks and returns a 32-character lowercase hex MD5.
         */
        private static String md5(File file) throws IOException {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        digest.update(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    // Two hex digits per byte with a leading zero, so the byte 0x0a becomes "0a".
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }
    }
}
