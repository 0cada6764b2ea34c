/*
 * Stand-in for the Baidu map SDK's BMapManager (com.baidu.mapapi): the app uses it only for the
 * SDK's application context, which here is the running Application.
 */
package com.baidu.mapapi;

import android.app.ActivityThread;
import android.content.Context;

public class BMapManager {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
