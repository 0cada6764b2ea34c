/*
 * Static helpers for toasts, dp conversion, checking whether a package is installed, validating
 * 18-character ID numbers and formatting money. The toast helpers use the application context and
 * do nothing when the context is null, or when a text message is null.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 常用工具：提示、尺寸换算、应用检测、身份证校验、金额格式
 */
public class CommUtil {

    /**
     * Weights for the 17 leading digits in the ID check sum; the weighted sum modulo 11 indexes
     * ID_CHECKS.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, @StringRes int resId) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast_Long(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * 手机上是否安装了该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package has that name, and the
            // catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 18 位居民身份证号：前 17 位数字，出生日期合法，末位校验码正确
     */
    public static boolean isRealIDCard(String idCard) {
        // The pattern fixes the length at 18 and allows X or x only as the last character, so the
        // parsing below cannot fail.
        if (idCard == null || !Pattern.matches("\\d{17}[0-9Xx]", idCard)) {
            return false;
        }
        // Characters 10-11 hold the month and 12-13 the day; the day is checked only against the
        // range 1 to 31.
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The last character is upper-cased so that x matches 'X'. For example, seventeen 1s give
        // a sum of 100, and 100 % 11 = 1, so the last character must be '0'.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECKS[sum % 11];
    }

    /**
     * 金额保留两位小数，如 12.5 -> "12.50"
     */
    public static String getDecimalFormatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }
}
