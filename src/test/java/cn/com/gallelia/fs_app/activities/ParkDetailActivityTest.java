/*
 * Opens the park detail screen for P001, passing only its number and coordinates, and waits for
 * the park data to fill the views. It then checks the service call and the driving route launched
 * from the screen. Two preferences are set first: the dialled number comes from phone and the
 * shown number from telphone. The location set on Application becomes the route's origin.
 */
package cn.com.gallelia.fs_app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import com.baidu.location.BDLocation;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParkDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ParkDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParkWithItsPhotosCallsServiceAndNavigates() throws Exception {
        StandIn.use();
        SPUtil.put("phone", "4008001234");
        SPUtil.put("telphone", "400-800-1234");
        BDLocation here = new BDLocation();
        here.setLatitude(39.9219);
        here.setLongitude(116.4436);
        Application.instance.location = here;
        // The ParkBean carries only the number and coordinates; the name, address and counts
        // checked below arrive with the park reply.
        ParkBean park = new ParkBean();
        park.setParkNo("P001");
        park.setLatitude("39.924");
        park.setLongitude("116.435");
        Intent intent = new Intent(Application.instance, ParkDetailActivity.class).putExtra("mSelectPark", park);
        ParkDetailActivity activity = Robolectric.buildActivity(ParkDetailActivity.class, intent).setup().get();

        StandIn.await(() -> "朝阳门网点".equals(text(activity, R.id.tv_parkName)));
        assertEquals("朝阳门外大街18号停车场", text(activity, R.id.tv_parkaddrsess));
        assertEquals("00:00-24:00", text(activity, R.id.tv_time));
        assertEquals("2", text(activity, R.id.tv_carmun));
        assertEquals("20", text(activity, R.id.paringSpaceNum));
        assertEquals("4", text(activity, R.id.chargingpile));
        assertEquals("400-800-1234", text(activity, R.id.tv_telephone));
        ViewPager photos = ((RollPagerView) activity.findViewById(R.id.viewpager)).getViewPager();
        // The photo pager has three pages for this park.
        assertEquals(3, photos.getAdapter().getCount());

        // With CALL_PHONE granted, tapping rl_kefu and then btn_nocancle in its dialog ends in an
        // ACTION_CALL intent for the phone preference, 4008001234.
        shadowOf(Application.instance).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.rl_kefu).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        // Installing com.baidu.BaiduMap in the shadow package manager makes the btn_baidu option
        // available in the dialog opened by ll_daohang.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        activity.findViewById(R.id.ll_daohang).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_baidu).performClick();
        String route = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(route, route.startsWith("baidumap://map/direction"));
        // The origin is the location set above, 39.9219,116.4436, and the destination is the
        // ParkBean's 39.924,116.435.
        assertTrue(route, route.contains("origin=39.9219,116.4436&destination=39.924,116.435&mode=driving"));
    }
}
