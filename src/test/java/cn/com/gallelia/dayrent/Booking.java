package cn.com.gallelia.dayrent;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.gallelia.dpfs.activity.HomeAccess;
import cn.com.gallelia.dpfs.activity.MainActivity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.utils.Md5Util;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

import com.baidu.location.BDLocation;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the booking tests share: a member of their own (the seeded one has an unpaid booking, which
 * blocks a new one), the located device as the day-rent tab leaves it, the tab's host, and reading
 * what the screens show.
 */
final class Booking {

    private Booking() {
    }

    /** A fresh member, logged in as LoginActivity does. */
    static String newMember(StandInServer server, String phone) {
        String memberNo = server.members.add(phone, Md5Util.GetMD5Code("123456")).memberNo;
        SPUtil.put("memberNo", memberNo);
        return memberNo;
    }

    /** The device located at the stand-in's place, 北京市朝阳区, as the day-rent tab records it. */
    static void located() {
        BDLocation location = new BDLocation();
        location.setLatitude(39.9219);
        location.setLongitude(116.4436);
        location.setProvince("北京市");
        location.setCity("北京市");
        location.setDistrict("朝阳区");
        location.setStreet("朝阳门外大街");
        Application.appData.location = location;
        Application.appData.cityName = "北京市";
        Application.appData.province = "北京市";
        Application.appData.cityLatLng = null;
        Application.appData.locationPermission = true;
        Application.appData.takeSendCar = false;
        Application.appData.returnSendCar = false;
    }

    /** The home, MainActivity, with the day-rent tab added as its tab list adds both tabs, and shown. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> tabHost() throws Exception {
        HomeAccess.grantAndSkipGuide();
        HomeAccess.forgetDialogs();
        SPUtil.put("showadtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((List<String>) field(home.get(), "tabTitles")).add("日租用车");
        ((List<Fragment>) field(home.get(), "fragments")).add((Fragment) field(home.get(), "dayRentFragment"));
        ViewPager pager = (ViewPager) home.get().findViewById(R.id.view_pager_main);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Object field(MainActivity main, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(main);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** "MM-dd" of the day the given "MM-dd" falls on plus some days, within the coming weeks. */
    static String mmddPlus(String mmdd, int days) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < 60 && !format.format(day.getTime()).equals(mmdd); i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        day.add(Calendar.DAY_OF_MONTH, days);
        return format.format(day.getTime());
    }

    /** "yyyy-MM-dd" of a day counted from today. */
    static String date(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** The newest showing dialog. */
    static Dialog topDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    /** Lays a list out so its rows exist. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    static int count(ViewGroup group) {
        return group.getChildCount();
    }
}
