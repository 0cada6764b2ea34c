/*
 * Stand-in for ViseLog (com.vise.log.ViseLog), the log helper the ViseBle library ships with:
 * hands each message to android.util.Log.
 */
package com.vise.log;

import android.util.Log;

public class ViseLog {

    private static final String TAG = "ViseLog";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
