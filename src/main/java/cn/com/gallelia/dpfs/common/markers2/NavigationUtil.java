/*
 * Starts navigation in an installed external map app by building that app's URI scheme and
 * launching an Intent. When the app is not installed it shows a toast and falls back to the app's
 * market page. convertCoordinate returns {lng, lat} in the order navigateAmap reads, while
 * navigateBaidu passes bean coordinates straight into its URI.
 */
package cn.com.gallelia.dpfs.common.markers2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.utils.CommUtil;

public class NavigationUtil {

    /**
     * Hold the URI built by the last navigate call, and each call overwrites them.
     */
    private static Uri amapUri;
    private static Uri baiduUri;

    /**
     * 高德地图导航
     *
     * @param loc 坐标(lng, lat)
     *
     */
    public static void navigateAmap(Activity activity, double[] loc) {
        // loc[0] is longitude and loc[1] is latitude, matching convertCoordinate's output. A
        // failed launch is only logged.
        if (CommUtil.isAvilible(activity, "com.autonavi.minimap")) {
            try {
                Intent intent = new Intent();
                amapUri = Uri.parse("androidamap://navi?sourceApplication=示例出行&poiname=场站地址&lat="
                        + loc[1] + "&lon=" + loc[0] + "&dev=0");

                intent.setData(amapUri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When the map app is missing, the user is sent to its market page, if a
            // market app handles the intent.
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 百度地图导航
     */
    public static void navigateBaidu(Activity activity, boolean isFromTrip, TripOrderBean tripOrderBean, ParkBean parkBean, GetNowadayOrderBean orderBean) {
        if (CommUtil.isAvilible(activity, "com.baidu.BaiduMap")) {
            try {
                Intent intent = new Intent();
                // From a trip, the route runs from the trip order's position to the park, and both
                // beans are required. Otherwise it starts at the app's current location and ends
                // at orderBean's position.
                if (isFromTrip) {
                    if (tripOrderBean == null || parkBean == null) {
                        CommUtil.showToast(activity, "唤起导航失败!");
                        // Returning inside try skips the launch, so the toast above is the only
                        // feedback.
                        return;
                    }
                    baiduUri = Uri.parse("baidumap://map/direction?" +
                            " &origin=" + tripOrderBean.getLatitude() + "," + tripOrderBean.getLongitude()
                            + "&destination=" + parkBean.getLatitude() + "," + parkBean.getLongitude()
                            + "&mode=driving");
                } else {
                    baiduUri = Uri.parse("baidumap://map/direction?" +
                            " &origin=" + Application.instance.location.getLatitude() + "," + Application.instance.location.getLongitude()
                            + "&destination=" + orderBean.getLatitude() + "," + orderBean.getLongitude()
                            + "&mode=driving");
                }

                intent.setData(baiduUri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                CommUtil.showToast(activity, "唤起导航失败!");
            }
        } else {
            // Same fallback as navigateAmap: a toast first, then the market page if some app can
            // open it.
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 百度坐标转火星坐标
     *
     * @return {lng, lat}
     */
    public static double[] convertCoordinate(double lat, double lng) {
        // loc[0] receives longitude and loc[1] latitude. The input is shifted by fixed offsets,
        // turned into a radius z and an angle theta with small sine and cosine corrections, and
        // then converted back to Cartesian form.
        double[] loc = new double[2];
        double pi = 3.14159265358979324 * 3000.0 / 180.0;
        double oldLng = lng - 0.0065;
        double oldLat = lat - 0.006;
        double z = Math.sqrt(oldLng * oldLng + oldLat * oldLat) - 0.00002 * Math.sin(oldLat * pi);
        double theta = Math.atan2(oldLat, oldLng) - 0.000003 * Math.cos(oldLng * pi);
        loc[0] = z * Math.cos(theta);
        loc[1] = z * Math.sin(theta);
        return loc;
    }
}
