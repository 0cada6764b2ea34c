/*
 * Drives the rating screen in its two modes. With isComment false it takes stars, a tag and text
 * and submits them. With isComment true it shows the comment the server saved. Setup ends the
 * ONLINE trip over HTTP, so the order has a bill that starts unpaid. The first test marks the bill
 * paid, rates it, then reopens the screen in show mode to read back what was stored. The second
 * leaves the bill unpaid and expects the submit to be refused with nothing saved.
 */
package cn.com.gallelia.fs_app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.gallelia.fs_app.activities.OrderCommentActivity;
import cn.com.gallelia.support.StandIn;

import com.example.xlhratingbar_lib.XLHRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    private StandInServer server;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        Trips.finish(server, Trips.ONLINE);
    }

    @After
    public void settle() {
        // Runs callbacks still queued on the main looper so they finish within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen for the ONLINE order. view false gives the editable form; true gives the
     * read-only display of a saved comment.
     */
    private OrderCommentActivity comment(boolean view) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class);
        intent.putExtra("mOrderNo", Trips.ONLINE);
        intent.putExtra("isComment", view);
        return Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
    }

    /** Waits for the tags of every star count (the screen keeps them until a rating is chosen). */
    private static void tagsLoaded(OrderCommentActivity activity) throws Exception {
        // commentTags is private, so it is read by reflection. The wait ends once it holds five
        // entries, one per star count, so a star click always finds its tags loaded.
        java.lang.reflect.Field tags = OrderCommentActivity.class.getDeclaredField("commentTags");
        tags.setAccessible(true);
        StandIn.await(() -> ((java.util.List<?>) tags.get(activity)).size() == 5);
    }

    /** The grid's tags, laid out as the screen shows them. */
    private static View tag(GridView grid, int position) {
        // A GridView creates its item views only when it is laid out. It is measured and laid out
        // at a fixed 1080 by 800 so that getChildAt returns a view instead of null. Each call lays
        // it out again, so the views reflect the adapter's state after a click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 800);
        return grid.getChildAt(position);
    }

    @Test
    public void ratesThePaidOrderWithATagAndTextThenShowsTheComment() throws Exception {
        // payStatus 1 marks the bill paid, which the screen requires before it accepts a rating,
        // as the unpaid test shows.
        server.pay.tripOrders.get(Trips.ONLINE).addProperty("payStatus", 1);
        OrderCommentActivity activity = comment(false);
        XLHRatingBar stars = (XLHRatingBar) activity.findViewById(R.id.ratingBar_CanEdit);
        GridView grid = (GridView) activity.findViewById(R.id.gv_commenttag);
        tagsLoaded(activity);
        // the score starts at one star, and one shows
        assertEquals(1, stars.getCountSelected());

        // Clicking the fourth star sets the score to 4. The label becomes 満意 and the grid shows
        // the two tags for that count.
        stars.getChildAt(3).performClick();
        StandIn.await(() -> "满意".contentEquals(((TextView) activity.findViewById(R.id.tv_ratingcomment)).getText()));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        View clean = tag(grid, 0);
        assertEquals("车辆干净", ((TextView) clean.findViewById(R.id.tv_tag)).getText().toString());
        clean.performClick();
        // The tag is read again from a fresh layout to see its selected state. The count staying
        // at 2 shows that selecting a tag neither adds nor drops tags.
        assertTrue(tag(grid, 0).findViewById(R.id.tv_tag).isSelected());
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("车很新，开着舒服");
        // Lets the text change be handled before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_commit).performClick();
        StandIn.await(() -> activity.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 1 once the server accepts the comment.
        assertEquals(1, shadowOf(activity).getResultCode());
        Map<String, String> saved = server.trip.comments.get(Trips.ONLINE);
        // The server keeps the posted form fields as strings, so the score reads "4" and the one
        // chosen tag is in scoreItem1.
        assertEquals("4", saved.get("score"));
        assertEquals("车辆干净", saved.get("scoreItem1"));
        assertEquals("车很新，开着舒服", saved.get("remarks"));
        assertEquals(1, server.pay.tripOrders.get(Trips.ONLINE).get("isCommented").getAsInt());

        // Reopened in show mode, the screen loads the saved comment and fills the read-only stars,
        // the label and the tag chips.
        OrderCommentActivity shown = comment(true);
        TextView remarks = (TextView) shown.findViewById(R.id.tv_comment);
        StandIn.await(() -> "车很新，开着舒服".contentEquals(remarks.getText()));
        assertEquals("满意", ((TextView) shown.findViewById(R.id.tv_ratingcomment)).getText().toString());
        assertEquals(4, ((XLHRatingBar) shown.findViewById(R.id.ratingBar_NoCanEdit)).getCountSelected());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_NoComment).getVisibility());
        ViewGroup chips = (ViewGroup) shown.findViewById(R.id.fl_CommentTag);
        assertEquals(1, chips.getChildCount());
        // Each chip carries its tag text as its view tag.
        assertEquals("车辆干净", chips.getChildAt(0).getTag());
    }

    @Test
    public void anUnpaidOrderCannotBeRated() throws Exception {
        // The bill keeps the unpaid status the return left, so a five-star submit gets the refusal
        // toast and no entry reaches server.trip.comments.
        OrderCommentActivity activity = comment(false);
        XLHRatingBar stars = (XLHRatingBar) activity.findViewById(R.id.ratingBar_CanEdit);
        tagsLoaded(activity);
        stars.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_commit).performClick();
        StandIn.await(() -> "订单未完成支付，不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.trip.comments.containsKey(Trips.ONLINE));
    }
}
