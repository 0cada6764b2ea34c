/*
 * Converts dp to pixels using the screen density; adding 0.5 before the int cast rounds to the
 * nearest pixel, so 10dp at density 1.5 gives 15.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
