/*
 * Drives the deposit screens against the test server. One path is a member with no deposit paying
 * the 500.00 through PayAmountActivity. The other is a member with a paid deposit asking for a
 * refund. There, the reason picked in a dialog plus the typed note becomes the refund memo.
 * Afterwards the deposit screen shows the pending refund, and the server marks the deposit unpaid.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
import cn.com.gallelia.support.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    private StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void use() {
        server = StandIn.use();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberWithoutDepositPaysItWithPaymentOfTypeTwo() throws Exception {
        // A newly added member has no deposit, so the screen asks for the full amount.
        Screens.logIn(server.members.add("13900139001", MD5.Md5_("123456")));
        // The isMainActivty extra marks the screen as opened from the map, which decides where it
        // goes once payment succeeds.
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class,
                new Intent().putExtra("isMainActivty", true)).setup().get();
        StandIn.await(() -> "您还需缴纳押金500.00元".equals(Screens.text(activity, R.id.tv_deposit_hint)));
        assertEquals("0.00", Screens.text(activity, R.id.tv_deposit_amount));
        // The refund link stays hidden while nothing has been paid.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_refund).getVisibility());

        activity.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayAmountActivity.class.getName(), pay.getComponent().getClassName());
        // Payment type 2 and the 500.0 amount are passed to the payment screen as extras; the
        // server later receives both as the bill.
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(500.0, pay.getDoubleExtra("depositprice", 0), 0);
        PayAmountActivity payment = Robolectric.buildActivity(PayAmountActivity.class, pay).setup().get();
        payment.findViewById(R.id.btn_confirm).performClick();
        // Confirming pays through the server asynchronously, so the test waits until exactly one
        // payment is recorded.
        StandIn.await(() -> server.pay.payments.size() == 1);
        assertEquals("deposit", server.pay.payments.get(0).bill.no);
        assertEquals(500.0, server.pay.payments.get(0).bill.amount, 0);

        // paid (event 12): opened from the map, the screen goes back there
        EventBus.getDefault().post(new TypedHolder(12));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefundIsAskedWithAReasonAndItsProgressShown() throws Exception {
        // The seeded member has already paid the deposit; logIn returns their member number for
        // the checks below.
        String memberNo = Screens.logIn(server);
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        StandIn.await(() -> "申请退押金".equals(Screens.text(deposit, R.id.tv_refund)));
        assertEquals("500.00", Screens.text(deposit, R.id.tv_deposit_amount));
        assertEquals("押金已缴纳，可正常用车", Screens.text(deposit, R.id.tv_deposit_hint));

        // the server's check passes: the reason screen opens with the member and the detail
        deposit.findViewById(R.id.tv_refund).performClick();
        // Tapping refund first asks the server whether a refund is allowed, so the reason screen
        // opens only after the reply.
        StandIn.await(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Intent reasonIntent = shadowOf(deposit).getNextStartedActivity();
        assertEquals(DepositReasonActivity.class.getName(), reasonIntent.getComponent().getClassName());
        assertEquals(memberNo, reasonIntent.getStringExtra("memberNo"));
        // The detail sent along carries four refund grounds for the picker.
        assertEquals(4, ((DepositDetailBean) reasonIntent.getSerializableExtra("data")).getRefundGroundsListVo().size());

        DepositReasonActivity reason = Robolectric.buildActivity(DepositReasonActivity.class, reasonIntent).setup().get();
        reason.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no reason chosen is refused locally with a toast.
        assertEquals("请选择退款原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        reason.findViewById(R.id.rl_rule).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping row 1 of the dialog's list and then confirm writes that ground into tv_sel.
        Screens.row((RecyclerView) dialog.findViewById(R.id.recyclerview), 1).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("车辆太少", Screens.text(reason, R.id.tv_sel));
        ((EditText) reason.findViewById(R.id.et_content)).setText("搬家了");
        shadowOf(Looper.getMainLooper()).idle();
        reason.findViewById(R.id.btn_confirm).performClick();
        // A successful refund request finishes the reason screen and opens the progress screen.
        StandIn.await(() -> reason.isFinishing());
        Intent progress = shadowOf(reason).getNextStartedActivity();
        assertEquals(ReturnDepositActivity.class.getName(), progress.getComponent().getClassName());

        ReturnDepositActivity returns = Robolectric.buildActivity(ReturnDepositActivity.class, progress).setup().get();
        RecyclerView list = (RecyclerView) returns.findViewById(R.id.recycler);
        StandIn.await(() -> Screens.rows(list) == 1);
        // Once the refund is asked for, the whole 500.00 is under review, so nothing is shown as
        // available.
        assertEquals("0.00", Screens.text(returns, R.id.tv_available_amount));
        assertEquals("500.00元", Screens.text(list, 0, R.id.tv_refund_amount));
        assertEquals("审核中", Screens.text(list, 0, R.id.tv_refund_status));
        // The memo joins the chosen ground and the typed note with a full-width colon.
        assertEquals("车辆太少：搬家了", Screens.text(list, 0, R.id.tv_refund_memo));

        // back on the deposit screen: waiting for the refund, which is not asked twice
        DepositActivity again = Robolectric.buildActivity(DepositActivity.class).setup().get();
        StandIn.await(() -> "押金退款申请审核中".equals(Screens.text(again, R.id.tv_deposit_hint)));
        assertEquals("查看退款进度", Screens.text(again, R.id.tv_refund));
        // the deposit the map and the rent read is no longer paid
        assertEquals(0, server.members.byNo(memberNo).depositStatus);
        // With a refund pending, the link opens the progress screen straight away, with no server
        // check.
        again.findViewById(R.id.tv_refund).performClick();
        assertEquals(ReturnDepositActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
