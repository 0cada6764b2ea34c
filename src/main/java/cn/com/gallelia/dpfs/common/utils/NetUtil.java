/*
 * Reads the active network from the application instance's ConnectivityManager to report whether a
 * usable connection exists and whether it is Wi-Fi or mobile.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.gallelia.dpfs.common.app.Application;

/**
 * 网络状态判断工具类
 */
public class NetUtil {

    /**
     * 判断是否有网络
     *
     * @return true 代表有网络
     */
    public static boolean isNetworkAvaliable() {
        Context context = Application.getInstance();
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // All three must hold: the network exists, is available and is connected.
        return (info != null && info.isAvailable() && info.isConnected());
    }

    /**
     * 0：无网络或网络未知
     * 1：移动网络
     * 2：WIFI网络
     *
     * @return
     */
    public static int isNetworkType() {
        // The result stays 0 unless a usable network is Wi-Fi (2) or mobile (1), so any other
        // type, such as Ethernet, also yields 0.
        int type = 0;
        if (isNetworkAvaliable()) {
            Context context = Application.getInstance();
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The network is fetched again after the availability check, so it can be null if it
            // dropped in between.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                type = 0;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 2;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = 1;
            }
        }
        return type;
    }
}
