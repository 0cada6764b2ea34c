/*
 * Covers the feedback list and the screen for writing feedback, logged in as the seeded member.
 * Sending stores the text on the server with the member's name and phone. A pull-down on the list
 * then shows it first and unanswered, above the seeded answered item. The writing screen counts
 * characters against 200, refuses an empty send and cuts off typed or pasted text at 200.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MemberCentre;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feedback list and sending feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void logIn() {
        server = StandIn.use();
        MemberScreens.logIn(server, "13800138000");
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a root view so it can read inside list rows and the activity's content view alike.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(FeedBackListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    @Test
    public void sentFeedbackJoinsTheListAboveTheAnsweredOne() throws Exception {
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        // The seeded member has one answered feedback item, loaded asynchronously.
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 1);
        View answered = list(activity).getChildAt(0);
        assertEquals("还车点能否增加到地铁站附近？", text(answered, R.id.tv_question));
        assertEquals("感谢建议，已提交网点规划。", text(answered, R.id.tv_answer));
        assertTrue(answered.findViewById(R.id.ll_answer).getVisibility() == View.VISIBLE);

        // tv_MemberCensor is the control on this screen that opens the writing screen.
        activity.findViewById(R.id.tv_MemberCensor).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        UserFeedbackActivity send = Robolectric.buildActivity(UserFeedbackActivity.class, write).setup().get();
        assertEquals("提交", text(send.findViewById(android.R.id.content), R.id.tv_seed));
        ((EditText) send.findViewById(R.id.et_feed)).setText("希望增加夜间还车优惠");
        // The counter shows typed length over the 200 limit; the ten characters typed give 10/200.
        assertEquals("10/200", text(send.findViewById(android.R.id.content), R.id.tv_writingNum));
        send.findViewById(R.id.tv_seed).performClick();
        // Sending finishes the screen once the server accepts, and the toast confirms it.
        StandIn.await(send::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest stored item is the last one in the server's list.
        MemberCentre.Feedback stored = server.memberCentre.feedbacks.get(server.memberCentre.feedbacks.size() - 1);
        assertEquals("希望增加夜间还车优惠", stored.content);
        assertEquals("小王", stored.memberName);
        assertEquals("13800138000", stored.mobilePhone);

        // The list does not update by itself; a pull-down reloads it from the server.
        MemberScreens.pullDown(activity.findViewById(R.id.brl_layout));
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View newest = list(activity).getChildAt(0);
        assertEquals("希望增加夜间还车优惠", text(newest, R.id.tv_question));
        // The new item has no answer yet, so its answer section is not shown.
        assertFalse(newest.findViewById(R.id.ll_answer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackStopsAtTwoHundredCharactersAndMustNotBeEmpty() {
        UserFeedbackActivity send = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        send.findViewById(R.id.tv_seed).performClick();
        // Sending with nothing typed is refused locally with a toast.
        assertEquals("请填写反馈消息", ShadowToast.getTextOfLatestToast());

        EditText input = (EditText) send.findViewById(R.id.et_feed);
        StringBuilder text = new StringBuilder();
        // Builds exactly 200 characters cycling a to z: index 0 is a, 25 is z and 26 is a again.
        for (int i = 0; i < 200; i++) {
            text.append((char) ('a' + i % 26));
        }
        input.setText(text);
        // Puts the cursor at the end, so the append below lands after the 200th character.
        input.setSelection(200);
        assertEquals("200/200", text(send.findViewById(android.R.id.content), R.id.tv_writingNum));
        input.getText().append("z");
        // The 201st character is rejected, and the text stays as it was.
        assertEquals(text.toString(), input.getText().toString());
        assertEquals("200/200", text(send.findViewById(android.R.id.content), R.id.tv_writingNum));

        // a paste past the limit keeps the first 200
        input.setText(text + "pasted");
        // Text set past the limit is cut to its first 200 characters, so the pasted suffix is
        // dropped.
        assertEquals(text.toString(), input.getText().toString());
        assertEquals("200/200", text(send.findViewById(android.R.id.content), R.id.tv_writingNum));
    }
}
