/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.BMapManager: hands out the application context
 * the SDK was started with (here: the running Application).
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
