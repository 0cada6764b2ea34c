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

import server.Trip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: the permissions the splash asks for, the map, the clock. */
public final class HomeAccess {

    private HomeAccess() {
    }

    /** The permissions granted, the first-run guide seen. */
    public static void grantAndSkipGuide() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SPUtil.put("first_guide", false);
    }

    /**
     * DialogUtil keeps its open-door prompt and its one-at-a-time hint flag in static fields,
     * which outlive the test (and the activity) that showed them; forget them before a test.
     */
    public static void forgetDialogs() throws Exception {
        java.lang.reflect.Field prompt = cn.com.gallelia.dpfs.common.utils.DialogUtil.class.getDeclaredField("dlg");
        prompt.setAccessible(true);
        prompt.set(null, null);
        java.lang.reflect.Field hint = cn.com.gallelia.dpfs.common.utils.DialogUtil.class.getDeclaredField("isErrorTokenShow");
        hint.setAccessible(true);
        hint.set(null, false);
    }

    /** The seeded member logged in, as LoginActivity leaves it. */
    public static server.Members.Member logIn(server.StandInServer server) {
        server.Members.Member member = server.members.byPhone.get("13800138000");
        SPUtil.put("memberNo", member.memberNo);
        SPUtil.put("memberNick", member.memberNick);
        SPUtil.put("url", "");
        SPUtil.put("mobilePhone", member.mobilePhone);
        return member;
    }

    /** The car-control settings stored as the splash stores them. */
    public static void carControlSettings(server.StandInServer server) {
        SPUtil.put("carUnlock", server.url() + Trip.UNLOCK_PATH);
        SPUtil.put("carLock", server.url() + Trip.LOCK_PATH);
        SPUtil.put("carFind", server.url() + Trip.FIND_PATH);
        SPUtil.put("phone", "400-000-0000");
        SPUtil.put("isneedseat", 1);
        SPUtil.put("isneedcarphoto", 0);
        SPUtil.setObject("seatlist", new com.google.gson.Gson().fromJson(
                "{\"isSeaTing\":1,\"seaTingList\":[{\"seaTing\":\"2\"},{\"seaTing\":\"5\"}]}",
                cn.com.gallelia.dpfs.common.bean.CarControlBean.class));
    }

    /** The home with its map tab, its place located and the cars and parks around drawn. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> home(server.StandInServer server) throws Exception {
        grantAndSkipGuide();
        forgetDialogs();
        carControlSettings(server);
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        awaitRunning(() -> markers(controller.get()).size() > 0);
        return controller;
    }

    public static cn.com.gallelia.dpfs.fragment.TimeShareCarFragment tab(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.com.gallelia.dpfs.fragment.TimeShareCarFragment) {
                return (cn.com.gallelia.dpfs.fragment.TimeShareCarFragment) f;
            }
        }
        return null;
    }

    /** The marker of a park or of a car. */
    public static Marker marker(android.app.Activity activity, String parkOrCarNo) {
        for (Marker m : markers(activity)) {
            if (m.getExtraInfo() == null) {
                continue;
            }
            Object bean = m.getExtraInfo().containsKey("parkBean") ? m.getExtraInfo().getSerializable("parkBean")
                    : m.getExtraInfo().getSerializable("CarBean");
            String no = bean instanceof cn.com.gallelia.dpfs.common.bean.ParkBean ? ((cn.com.gallelia.dpfs.common.bean.ParkBean) bean).getParkNo()
                    : bean instanceof cn.com.gallelia.dpfs.common.bean.CarBean ? ((cn.com.gallelia.dpfs.common.bean.CarBean) bean).getCarNo() : null;
            if (parkOrCarNo.equals(no)) {
                return m;
            }
        }
        return null;
    }

    public static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    /** The word shown on a button: a shown text beside it lying over its middle, or null. */
    public static String wordOn(android.view.View button) {
        android.view.ViewGroup parent = (android.view.ViewGroup) button.getParent();
        int x = (button.getLeft() + button.getRight()) / 2;
        int y = (button.getTop() + button.getBottom()) / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View word = parent.getChildAt(i);
            if (word instanceof android.widget.TextView && word.isShown()
                    && word.getLeft() <= x && x < word.getRight() && word.getTop() <= y && y < word.getBottom()) {
                return ((android.widget.TextView) word).getText().toString();
            }
        }
        return null;
    }

    /** The text of a view in the dialog shown last. */
    public static String dialogText(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** Taps a view of the dialog shown last. */
    public static void tapInDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static BaiduMap map(android.app.Activity activity) {
        return ((TextureMapView) activity.findViewById(R.id.baidu_mapview)).getMap();
    }

    public static List<Marker> markers(android.app.Activity activity) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map(activity).getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Lets the main looper's clock run, half a second at a time, until the condition holds. */
    public static void awaitRunning(Callable<Boolean> condition) throws Exception {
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
