/*
 * Checks the return-point map screen opened for car 京A12345 with returncarstatus 1. The tests wait
 * for the park panel and station polygons, count park markers, and then pick a park either by
 * tapping its marker or through the search box. Park markers are those overlays that carry extra
 * info, and each holds its ParkBean under the key data. One test moves the map to another city and
 * closes the screen through the controller; the other starts navigation through an installed map
 * package.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static cn.com.gallelia.fs_app.activities.ParkListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetPointActivityTest {

    /**
     * Kept so the first test can pause, stop and destroy the screen after tapping cancel.
     */
    private ActivityController<NetPointActivity> controller;
    private NetPointActivity activity;
    private BaiduMap map;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void open() {
        StandIn.use();
        Intent intent = new Intent(Application.instance, NetPointActivity.class)
                .putExtra("carNo", "京A12345").putExtra("returncarstatus", 1);
        controller = Robolectric.buildActivity(NetPointActivity.class, intent).setup();
        activity = controller.get();
        map = ((TextureMapView) activity.findViewById(R.id.mapView)).getMap();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only markers with extra info are counted; markers without it are left out.
     */
    private List<Marker> parkMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    /**
     * Returns true as soon as any Polygon overlay is on the map.
     */
    private boolean hasStation() {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polygon) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheParksAroundWithTheStationsAndTheNearestOneChosen() throws Exception {
        // The wait needs both the first park's name and a polygon before any assert runs.
        StandIn.await(() -> "朝阳门网点".equals(text(R.id.tv_pointname)) && hasStation());
        assertEquals("该城市只支持网点还车，请查询网点", text(R.id.tv_return_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll2).getVisibility());
        assertEquals(4, parkMarkers().size());
        // The map is centred on latitude 39.9219, within 1e-9.
        assertEquals(39.9219, map.getMapStatus().target.latitude, 1e-9);
        assertEquals("剩余车位20", text(R.id.tv_space));
        // The near park's distance ends in 米, while P003, chosen below, shows its distance in 公里.
        assertTrue(text(R.id.tv_distance), text(R.id.tv_distance).endsWith("米"));
        // a red-packet park is announced under the map
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hongbao_issue).getVisibility());

        Marker guomao = null;
        for (Marker m : parkMarkers()) {
            // Finds park P003 through the ParkBean stored under data; if no marker matched, guomao
            // would stay null.
            if ("P003".equals(((ParkBean) m.getExtraInfo().getSerializable("data")).getParkNo())) {
                guomao = m;
            }
        }
        map.performMarkerClick(guomao);
        assertEquals("国贸网点", text(R.id.tv_pointname));
        assertEquals("建国门外大街1号国贸停车场", text(R.id.tv_pointdes));
        assertTrue(text(R.id.tv_distance), text(R.id.tv_distance).endsWith("公里"));

        // a tap on the map closes the detail; the map moved elsewhere shows the return points there
        map.performMapClick(new LatLng(39.93, 116.44));
        assertEquals(View.GONE, activity.findViewById(R.id.ll2).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        // Two seconds of looper time lets work scheduled up to that far ahead run for the new
        // centre, where only park P101 is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> parkMarkers().size() == 1 && "P101".equals(
                ((ParkBean) parkMarkers().get(0).getExtraInfo().getSerializable("data")).getParkNo()));

        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // The controller runs the rest of the lifecycle so the map view is torn down within this
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void findsAParkByTextAndNavigatesThereWithAmap() throws Exception {
        StandIn.await(() -> "朝阳门网点".equals(text(R.id.tv_pointname)));
        EditText box = (EditText) activity.findViewById(R.id.et_content);
        box.requestFocus();
        box.setText("国贸");
        // 1100 ms of looper time lets work delayed up to that long after typing run before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ListView list = (ListView) activity.findViewById(R.id.lv);
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // row asks the adapter for the view at position 0 and clicks it, which fills the panel and
        // hides the list.
        row(list, 0).performClick();
        assertEquals("国贸网点", text(R.id.tv_pointname));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-9);

        // Installing com.autonavi.minimap in the shadow package manager makes the btn_gaode option
        // available in the dialog opened by iv_navi.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(amap);
        activity.findViewById(R.id.iv_navi).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_gaode).performClick();
        String navi = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(navi, navi.startsWith("androidamap://navi?"));
        // The navigation Uri carries the chosen park's coordinates, 39.9087 and 116.4605.
        assertTrue(navi, navi.contains("lat=39.9087&lon=116.4605"));
    }
}
