/*
 * Holds the result of one update check, which UpdateAgent reads to decide whether to prompt,
 * download silently or stop.
 */
package cn.com.gallelia.dpfs.common.utils.update;

/**
 * 一次检查更新的结果
 */
public class UpdateInfo {
    /** 是否有新版本 */
    public boolean hasUpdate = false;
    /** 是否静默下载：有新版本时不提示，直接下载 */
    public boolean isSilent = false;
    /** 是否强制更新 */
    public boolean isForce = false;
    /** 是否可忽略该版本 */
    public boolean isIgnorable = true;

    /**
     * Goes into the downloaded file name, so version 42 is saved as update_42.apk.
     */
    public int versionCode;
    public String versionName;
    public String updateContent;
    /** 安装包地址 */
    public String url;
    /** 安装包的 MD5，空时不校验 */
    public String md5;
    /** 安装包大小，字节 */
    public long size;
}
