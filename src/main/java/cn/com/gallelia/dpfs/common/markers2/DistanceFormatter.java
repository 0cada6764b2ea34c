/*
 * Turns the straight-line distance between two map coordinates into display text, rounded half-up
 * to two decimals, in kilometres above 1000 m and in metres otherwise.
 */
package cn.com.gallelia.dpfs.common.markers2;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

public class DistanceFormatter {

    public static String formatDistance(LatLng latLng1, LatLng latLng2) {
        double distance = DistanceUtil.getDistance(latLng1, latLng2);
        String result;
        // For example, 1234.567 m becomes 1.23公里 and 850.126 m becomes 850.13米. doubleValue drops
        // trailing zeros, so 1500 m shows as 1.5公里, and exactly 1000 m stays in metres.
        if (distance > 1000) {
            distance = distance / 1000;
            BigDecimal distanceBd = new BigDecimal(distance);
            distanceBd = distanceBd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = distanceBd.doubleValue() + "公里";
        } else {
            BigDecimal distanceBd = new BigDecimal(distance);
            distanceBd = distanceBd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = distanceBd.doubleValue() + "米";
        }
        return result;
    }
}
