package cn.com.gallelia.dpfs.common.utils;

import java.math.BigDecimal;

/**
 * Number formatting for figures shown to the member.
 */
public class DataProcessUtil {

    /**
     * The value with two decimals, rounded half up, e.g. 1.005 gives "1.01" and 2 gives "2.00".
     */
    public static String getTwoPoints(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
