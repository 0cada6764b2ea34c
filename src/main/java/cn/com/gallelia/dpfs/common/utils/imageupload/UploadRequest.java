/*
 * Collects what one multipart upload needs. That is the target URL, an id that tags its status
 * broadcasts, ordered name/value form fields, and the files with their field name, file name and
 * content type. UploadService.startUpload first calls validate and then reads the package-private
 * getters into intent extras.
 */
package cn.com.gallelia.dpfs.common.utils.imageupload;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次文件上传请求：地址、表单参数和要上传的文件，交给 UploadService.startUpload 发出。
 * 进度和结果以广播回报，AbstractUploadServiceReceiver 按 uploadId 接收。
 */
public class UploadRequest {

    private final Context context;
    private final String uploadId;
    private final String url;
    /**
     * Names and values are kept in two parallel lists, and addParameter always adds to both. That
     * keeps index i of one list paired with index i of the other, which the service relies on when
     * writing the form parts.
     */
    private final ArrayList<String> parameterNames = new ArrayList<>();
    private final ArrayList<String> parameterValues = new ArrayList<>();
    /**
     * Files are sent in the order they were added.
     */
    private final List<FileToUpload> files = new ArrayList<>();

    public UploadRequest(Context context, String uploadId, String url) {
        this.context = context;
        this.uploadId = uploadId;
        this.url = url;
    }

    public void addParameter(String name, String value) {
        parameterNames.add(name);
        parameterValues.add(value);
    }

    /**
     * @param path          本地文件路径
     * @param parameterName 表单中文件的字段名
     * @param fileName      告诉服务器的文件名
     * @param contentType   文件的类型
     */
    public void addFileToUpload(String path, String parameterName, String fileName, String contentType) {
        files.add(new FileToUpload(path, parameterName, fileName, contentType));
    }

    /**
     * 地址须是 http(s)，且至少有一个文件，否则抛出异常，不发出上传
     */
    void validate() throws MalformedURLException {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new MalformedURLException("上传地址不正确: " + url);
        }
        new URL(url);
        // An empty file list throws the unchecked IllegalArgumentException rather than
        // MalformedURLException.
        if (files.isEmpty()) {
            throw new IllegalArgumentException("没有要上传的文件");
        }
    }

    Context getContext() {
        return context;
    }

    String getUploadId() {
        return uploadId;
    }

    String getUrl() {
        return url;
    }

    ArrayList<String> getParameterNames() {
        return parameterNames;
    }

    ArrayList<String> getParameterValues() {
        return parameterValues;
    }

    List<FileToUpload> getFiles() {
        return files;
    }

    /**
     * Holder for one file's path and form metadata; UploadService reads its fields directly.
     */
    static class FileToUpload {
        final String path;
        final String parameterName;
        final String fileName;
        final String contentType;

        FileToUpload(String path, String parameterName, String fileName, String contentType) {
            this.path = path;
            this.parameterName = parameterName;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
