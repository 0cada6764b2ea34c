package cn.com.gallelia.dpfs.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.utils.SPUtil;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet screens' tests share: logging a member in as LoginActivity leaves it, and
 * reading or tapping a list row.
 */
final class Screens {

    private Screens() {
    }

    /** The seeded member, logged in; returns the member number. */
    static String logIn(StandInServer server) {
        return logIn(server.members.byPhone.get("13800138000"));
    }

    static String logIn(server.Members.Member member) {
        SPUtil.put("memberNo", member.memberNo);
        SPUtil.put("memberNick", member.memberNick);
        SPUtil.put("mobilePhone", member.mobilePhone);
        return member.memberNo;
    }

    static int rows(RecyclerView recycler) {
        return recycler.getAdapter().getItemCount();
    }

    /** The text of view id in the row at position (laid out first). */
    static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
