/*
 * Wraps Log.e behind a private switch. With LOGSWITCH false, as set here, every call returns
 * without logging, and the one-argument form uses LOGTAG as its tag.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.util.Log;

/**
 * 打印日志工具
 */
public class LogUtil {

    /**
     * 日志是否打印开关
     */
    private static boolean LOGSWITCH = false;

    /**
     * 默认日志TAG
     */
    public static String LOGTAG = "NetWork";

    public static void e(String msg) {
        e(LOGTAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOGSWITCH) {
            Log.e(tag, msg);
        }
    }
}
