package cn.com.gallelia.dpfs.activity;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: the permissions the splash asks for, the map, the clock. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** The permissions granted, the first-run guide seen. */
    static void grantAndSkipGuide() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SPUtil.put("first_guide", false);
    }

    /** The seeded member logged in, as LoginActivity leaves it. */
    static server.Members.Member logIn(server.StandInServer server) {
        server.Members.Member member = server.members.byPhone.get("13800138000");
        SPUtil.put("memberNo", member.memberNo);
        SPUtil.put("memberNick", member.memberNick);
        SPUtil.put("url", "");
        SPUtil.put("mobilePhone", member.mobilePhone);
        return member;
    }

    static BaiduMap map(android.app.Activity activity) {
        return ((TextureMapView) activity.findViewById(R.id.baidu_mapview)).getMap();
    }

    static List<Marker> markers(android.app.Activity activity) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map(activity).getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Lets the main looper's clock run, half a second at a time, until the condition holds. */
    static void awaitRunning(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
