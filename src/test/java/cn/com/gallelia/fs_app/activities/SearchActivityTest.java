/*
 * Robolectric tests for SearchActivity, which is opened with a city and a position and searched
 * through its text field. Typed text fills the list with matching parks and places from the
 * server. Picking a park returns result code 2 with the ParkBean under "data", and picking a place
 * returns 3 with its latitude. Picks are remembered and listed newest first when the screen is
 * opened again, until tv_clean clears them. A park the server does not offer is refused with a
 * dialog, and the screen stays open.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static cn.com.gallelia.fs_app.activities.ParkListActivityTest.row;
import static cn.com.gallelia.fs_app.activities.ParkListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void use() {
        StandIn.use();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a fresh activity from the same extras; the history still carries over
     * between calls, as the first test relies on.
     */
    private SearchActivity open() {
        Intent intent = new Intent(Application.instance, SearchActivity.class)
                .putExtra("city", "北京市").putExtra("latitude", 39.9219).putExtra("longitude", 116.4436);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private ListView type(SearchActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.cet_search)).setText(text);
        ListView list = (ListView) activity.findViewById(R.id.lv);
        // The footer is always one of the rows, so a count above 1 means at least one result has
        // arrived.
        StandIn.await(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    @Test
    public void aParkFoundByNameGoesBackAndIsRememberedThenAnAddress() throws Exception {
        SearchActivity activity = open();
        ListView list = type(activity, "三里屯");
        // the footer counts too: one park, one place
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("三里屯网点", text(row(list, 0), R.id.tv_name));
        assertEquals("1辆车可用", text(row(list, 0), R.id.tv_carnum));
        assertEquals("三里屯太古里", text(row(list, 1), R.id.tv_name));

        row(list, 0).performClick();
        // A park pick waits for the server's answer before finishing, so this needs await; a place
        // pick, below, finishes at once.
        StandIn.await(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        ParkBean park = (ParkBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("P002", park.getParkNo());

        SearchActivity again = open();
        ListView history = (ListView) again.findViewById(R.id.lv);
        // Before anything is typed, the list shows the park picked by the previous activity.
        assertEquals("三里屯网点", text(row(history, 0), R.id.tv_name));
        ListView places = type(again, "北京站");
        row(places, 0).performClick();
        assertTrue(again.isFinishing());
        assertEquals(3, shadowOf(again).getResultCode());
        // A place returns its latitude under the key "Latitude", with a capital L, compared to
        // within 1e-9.
        assertEquals(39.9029, shadowOf(again).getResultIntent().getDoubleExtra("Latitude", 0), 1e-9);

        SearchActivity third = open();
        ListView both = (ListView) third.findViewById(R.id.lv);
        // The newest pick, the station, comes before the older park.
        assertEquals("北京站", text(row(both, 0), R.id.tv_name));
        assertEquals("三里屯网点", text(row(both, 1), R.id.tv_name));
        ((TextView) third.findViewById(R.id.tv_clean)).performClick();
        // After clearing, only the footer row is left.
        assertEquals(1, both.getAdapter().getCount());
    }

    @Test
    public void aParkNotOpenIsRefusedWithTheServersMessage() throws Exception {
        SearchActivity activity = open();
        ListView list = type(activity, "王府井");
        row(list, 0).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.tv_content);
        // The dialog shows the text the server sent for a park that is not yet open.
        assertEquals("该网点暂未开放，请选择其他网点", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle).performClick();
        // Cancelling this dialog leaves the search open, unlike the scanner's refusal.
        assertFalse(activity.isFinishing());
    }
}
