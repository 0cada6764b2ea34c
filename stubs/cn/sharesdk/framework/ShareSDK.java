/*
 * Stand-in for ShareSDK's entry point cn.sharesdk.framework.ShareSDK (the MobTech social-share
 * SDK): only the start-up call the app makes; the stand-in needs no set-up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}
