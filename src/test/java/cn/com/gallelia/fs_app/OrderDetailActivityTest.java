/*
 * Exercises the order detail screen that follows a return: the balance deduction, the hand-off to
 * the cashier, and the red-packet share. Setup ends the ONLINE trip over HTTP and keeps its bill
 * object. Tests read payableAmount from it and set payStatus on it, and the screen then shows
 * those values. When the screen opens with from 2 and a positive balance, it shows a hint naming
 * the amount taken from the balance, and Trips.confirm accepts it. The screen then shows either
 * the unpaid panel with what is still due or, when nothing is due, the paid view titled 订单详情.
 */
package cn.com.gallelia.fs_app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.support.StandIn;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Members;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private StandInServer server;
    private Members.Member member;
    private JsonObject bill;

    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Trips.logIn(server);
        member = server.members.byPhone.get("13800138000");
        Trips.finish(server, Trips.ONLINE);
        bill = server.pay.tripOrders.get(Trips.ONLINE);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * from is passed through as given. The tests use 2, as the return screen sends it, and -1 for
     * a reopening that must not deduct again.
     */
    private OrderDetailActivity detail(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderNo", Trips.ONLINE);
        intent.putExtra("from", from);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void takesTheBalanceThenHandsWhatIsDueToTheCashierAndShowsThePaidOrder() throws Exception {
        // A balance of 10 covers part of the bill, so the whole 10.0 is deducted and the rest
        // stays due.
        member.memberBalance = 10.0;
        double amount = bill.get("payableAmount").getAsDouble();
        OrderDetailActivity activity = detail(2);
        StandIn.await(() -> "该订单已成功从您的账户余抵扣10.0元".equals(Trips.hint()));
        Trips.confirm();
        StandIn.await(() -> activity.findViewById(R.id.ll_waitpay).getVisibility() == View.VISIBLE);
        // Rounding to cents removes the binary fraction a double subtraction can leave, so a 37.04
        // bill gives a due of 27.04.
        double due = Math.round((amount - 10.0) * 100) / 100.0;
        assertEquals(String.valueOf(due), text(activity, R.id.tv_shouldpay));
        assertEquals("还车成功", text(activity, R.id.tv_title));
        // The detail line repeats the full payable amount, followed by 元 and two spaces.
        assertEquals(amount + "元  ", text(activity, R.id.tv_moneydetail));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_has_hongbao).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment).getVisibility());
        assertEquals(0.0, member.memberBalance, 0.001);

        // The pay button starts the cashier for a result, with type 1 and a TripOrderBean. That
        // bean's payable amount is the reduced due, not the bill total.
        activity.findViewById(R.id.btn_gopay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayAmountActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(1, pay.intent.getIntExtra("type", -1));
        TripOrderBean order = (TripOrderBean) pay.intent.getSerializableExtra("order");
        assertEquals(Trips.ONLINE, order.getOrderNo());
        assertEquals(due, order.getPayableAmount(), 0.001);

        // the cashier's payment (test only: the stand-in never pays) and its answer
        bill.addProperty("payStatus", 1);
        bill.addProperty("payType", 1);
        // Result code 1 from the cashier makes the screen reload the order. The order now reads as
        // paid with payType 1, which the screen shows as 支付宝支付.
        shadowOf(activity).receiveResult(pay.intent, 1, null);
        StandIn.await(() -> "订单详情".equals(text(activity, R.id.tv_title)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_payed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_waitpay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_comment).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share).getVisibility());
        assertEquals("分享获取红包", text(activity, R.id.tv_share));
        assertEquals("支付宝支付", text(activity, R.id.tv_2_paytype));
        // The paid row shows the amount paid at the cashier as a negative figure.
        assertEquals("-" + due + "元", text(activity, R.id.tv_2_payed));
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBalanceCoveringTheBillPaysItOnceAndOnlyOnce() throws Exception {
        double amount = bill.get("payableAmount").getAsDouble();
        // 88.5 is more than the bill, so the whole payable amount comes from the balance and the
        // order is paid without the cashier.
        member.memberBalance = 88.5;
        OrderDetailActivity first = detail(2);
        StandIn.await(() -> ("该订单已成功从您的账户余抵扣" + amount + "元").equals(Trips.hint()));
        Trips.confirm();
        StandIn.await(() -> "订单详情".equals(text(first, R.id.tv_title)));
        assertEquals(1, bill.get("payStatus").getAsInt());
        // For a 37.04 bill, 88.5 - 37.04 leaves 51.46 after rounding to cents.
        double left = Math.round((88.5 - amount) * 100) / 100.0;
        assertEquals(left, member.memberBalance, 0.001);

        // Reopening with from -1 shows no hint and leaves the balance unchanged, so the paid order
        // is not charged a second time.
        OrderDetailActivity again = detail(-1);
        StandIn.await(() -> "订单详情".equals(text(again, R.id.tv_title)));
        assertNull(Trips.hint());
        assertEquals(left, member.memberBalance, 0.001);
    }

    @Test
    public void theRedPacketIsSharedFromThePaidOrder() throws Exception {
        // The bill is already paid and the balance is empty, so the screen opens on the paid view
        // and offers the red-packet dialog.
        member.memberBalance = 0;
        bill.addProperty("payStatus", 1);
        OrderDetailActivity activity = detail(2);
        StandIn.await(() -> "订单详情".equals(text(activity, R.id.tv_title)));
        // the red-packet offer after a return
        View offer = Trips.dialogWith(cn.com.gallelia.dpfs.common.R.id.tv_sharehongbao)
                .findViewById(cn.com.gallelia.dpfs.common.R.id.tv_sharehongbao);
        offer.performClick();
        // The share panel is an AlertDialog list. Its fourth entry is 微博, and the test picks the
        // first entry.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // no Weibo app here: Weibo is the app's own entry, not a platform
        assertEquals("微博", panel.getListView().getAdapter().getItem(3));
        shadowOf(panel).clickOnItem(0);

        // Picking the first entry starts a system chooser wrapping a send intent that carries the
        // subject and the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享红包", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("我刚用完一辆共享汽车"));
        // The text ends with the server URL, the red-packet page, and this order's number.
        assertTrue(text, text.endsWith(server.url() + "share/redPacket.html?orderNo=" + Trips.ONLINE));
    }
}
