/*
 * startUpload flattens a validated UploadRequest into intent extras. onStartCommand runs each
 * upload on its own thread and counts the running ones, so the service stops itself only after the
 * last one ends. upload builds the multipart body in three stages: form fields buffered in memory,
 * then a header, the content and a line end per file, then a closing boundary. It works out the
 * exact length first so the connection can stream the body, and reports progress as file bytes are
 * written.
 */
package cn.com.gallelia.dpfs.common.utils.imageupload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 后台上传文件的服务：把 UploadRequest 的参数和文件以 multipart/form-data 提交到请求的地址，
 * 每个请求一条工作线程，依次广播进度（status 1，progress 0-100）、完成（status 2，
 * serverResponseCode 与 serverResponseMessage）或失败（status 3，errorException），
 * 广播 action 为 getActionBroadcast()，附带 uploadId（"id"）。
 */
public class UploadService extends Service {

    /**
     * Prefix for the start action and the broadcast action, so both sit under the app's own
     * namespace.
     */
    public static final String NAMESPACE = "cn.com.gallelia.dpfs";

    private static final String ACTION_UPLOAD = NAMESPACE + ".uploadservice.action.upload";
    private static final String BROADCAST_ACTION = NAMESPACE + ".uploadservice.broadcast.status";
    /**
     * Multipart framing uses CRLF line ends; all framing text here is ASCII, so its character
     * count equals its byte count.
     */
    private static final String LINE_END = "\r\n";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int STATUS_IN_PROGRESS = 1;
    private static final int STATUS_COMPLETED = 2;
    private static final int STATUS_ERROR = 3;

    /**
     * running counts worker threads that have not finished; lastStartId is the newest start id.
     * Both are read and changed only while holding the service's lock.
     */
    private int running;
    private int lastStartId;

    public static String getActionBroadcast() {
        return BROADCAST_ACTION;
    }

    /**
     * 校验请求并启动服务上传；地址不正确或没有文件时抛出异常
     */
    public static void startUpload(UploadRequest request) throws MalformedURLException {
        request.validate();
        Context context = request.getContext();
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra("id", request.getUploadId());
        intent.putExtra("url", request.getUrl());
        intent.putStringArrayListExtra("paramNames", request.getParameterNames());
        intent.putStringArrayListExtra("paramValues", request.getParameterValues());
        // Each file becomes one entry in four parallel string lists, because intent extras carry
        // string lists; upload reads them back by the same index.
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> fields = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        for (UploadRequest.FileToUpload file : request.getFiles()) {
            paths.add(file.path);
            fields.add(file.parameterName);
            names.add(file.fileName);
            types.add(file.contentType);
        }
        intent.putStringArrayListExtra("filePaths", paths);
        intent.putStringArrayListExtra("fileFields", fields);
        intent.putStringArrayListExtra("fileNames", names);
        intent.putStringArrayListExtra("fileTypes", types);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            // Every start id is recorded, even for ignored intents, so stopSelf(lastStartId) stops
            // the service only if no newer start has arrived since.
            lastStartId = startId;
        }
        // A null intent or an unknown action starts no work; the service stops itself if nothing
        // else is running.
        if (intent == null || !ACTION_UPLOAD.equals(intent.getAction())) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        synchronized (this) {
            // The count goes up before the thread starts, so another thread's stopSelfIfIdle
            // cannot see zero while this upload is pending.
            running++;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(intent);
                } finally {
                    // The decrement sits in finally, so it runs however upload ends and the idle
                    // check always follows.
                    synchronized (UploadService.this) {
                        running--;
                    }
                    stopSelfIfIdle();
                }
            }
        }, "upload-" + intent.getStringExtra("id")).start();
        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // the process is killed.
        return START_NOT_STICKY;
    }

    private synchronized void stopSelfIfIdle() {
        if (running == 0) {
            stopSelf(lastStartId);
        }
    }

    private void upload(Intent intent) {
        String uploadId = intent.getStringExtra("id");
        HttpURLConnection connection = null;
        try {
            // A random boundary is very unlikely to appear inside the file bytes.
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            ArrayList<String> names = intent.getStringArrayListExtra("paramNames");
            ArrayList<String> values = intent.getStringArrayListExtra("paramValues");
            ArrayList<String> paths = intent.getStringArrayListExtra("filePaths");
            ArrayList<String> fields = intent.getStringArrayListExtra("fileFields");
            ArrayList<String> fileNames = intent.getStringArrayListExtra("fileNames");
            ArrayList<String> types = intent.getStringArrayListExtra("fileTypes");

            // 参数部分一次写出，文件部分边读边写以报告进度
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Each field becomes one part: a boundary line, a Content-Disposition naming it, a
            // blank line, the value and CRLF. The two lists must be the same length.
            for (int i = 0; i < names.size(); i++) {
                head.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + names.get(i) + "\"" + LINE_END + LINE_END
                        + values.get(i) + LINE_END).getBytes(UTF_8));
            }
            // File part headers are built up front so their lengths count toward total before
            // anything is sent.
            byte[][] fileHeads = new byte[paths.size()][];
            long total = head.size();
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                // A missing file fails the whole upload before any connection is opened.
                if (!file.isFile()) {
                    throw new IOException("文件不存在: " + paths.get(i));
                }
                fileHeads[i] = ("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fields.get(i) + "\"; filename=\"" + fileNames.get(i) + "\"" + LINE_END
                        + "Content-Type: " + types.get(i) + LINE_END + LINE_END).getBytes(UTF_8);
                // Each file adds its header bytes, its size and the trailing CRLF; a 180-byte
                // header with a 10,000-byte file adds 10,182.
                total += fileHeads[i].length + file.length() + LINE_END.length();
            }
            // The closing delimiter is the boundary followed by two dashes.
            byte[] tail = ("--" + boundary + "--" + LINE_END).getBytes(UTF_8);
            total += tail.length;

            connection = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Fixed-length streaming sends the body without buffering it in memory. The bytes
            // written below must equal total exactly, or the connection reports an error.
            connection.setFixedLengthStreamingMode(total);

            long written = 0;
            int lastProgress = -1;
            OutputStream out = connection.getOutputStream();
            try {
                out.write(head.toByteArray());
                written += head.size();
                byte[] buffer = new byte[4096];
                for (int i = 0; i < paths.size(); i++) {
                    out.write(fileHeads[i]);
                    written += fileHeads[i].length;
                    InputStream in = new FileInputStream(paths.get(i));
                    try {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            written += n;
                            // Percent of all bytes written so far, headers included; 5,000 of
                            // 20,000 gives 25. A broadcast goes out only when the whole percent
                            // changes.
                            int progress = (int) (written * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                broadcastProgress(uploadId, progress);
                            }
                        }
                    } finally {
                        in.close();
                    }
                    out.write(LINE_END.getBytes(UTF_8));
                    written += LINE_END.length();
                }
                out.write(tail);
            } finally {
                out.close();
            }
            // The tail is written after the loop, so the loop never reaches 100 itself; this final
            // broadcast covers it.
            broadcastProgress(uploadId, 100);

            int code = connection.getResponseCode();
            // getInputStream throws for error status codes, so non-2xx bodies are read from
            // getErrorStream, which may return null.
            InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            String response = "";
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                in.close();
                response = new String(body.toByteArray(), UTF_8);
            }
            // Completed only means the server answered. Any HTTP code, including errors, ends up
            // here, so receivers must check serverResponseCode.
            Intent done = broadcastIntent(uploadId, STATUS_COMPLETED);
            done.putExtra("serverResponseCode", code);
            done.putExtra("serverResponseMessage", response);
            sendBroadcast(done);
        } catch (Exception e) {
            // Any exception, such as a missing file, a timeout or a length mismatch, ends as an
            // error broadcast that carries the exception itself.
            Intent error = broadcastIntent(uploadId, STATUS_ERROR);
            error.putExtra("errorException", e);
            sendBroadcast(error);
        } finally {
            if (connection != null) {
                // disconnect runs on every outcome to release the connection.
                connection.disconnect();
            }
        }
    }

    private void broadcastProgress(String uploadId, int progress) {
        Intent intent = broadcastIntent(uploadId, STATUS_IN_PROGRESS);
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    private Intent broadcastIntent(String uploadId, int status) {
        Intent intent = new Intent(getActionBroadcast());
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("status", status);
        intent.putExtra("id", uploadId);
        return intent;
    }
}
