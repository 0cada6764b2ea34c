/*
 * Pays from PayAmountActivity for each value of its "type" extra against the server's pay records.
 * WeChat and Alipay both answer "cancelled" here. confirm clicks confirm and waits for the server
 * to record a new Pay.Payment, and returns it so tests can check its channel, type, bill number,
 * subject and amount. weChatAnswers then builds WXPayEntryActivity from the intent the screen
 * started and expects it to close at once. A paid answer is made only by setting WeChat's errcode
 * extra to ERR_OK. A trip order the server already marks paid is refused before any payment is
 * made.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.wxapi.WXPayEntryActivity;
import cn.com.gallelia.support.StandIn;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Pay;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying from PayAmountActivity against the stand-in server and the billing stand-ins of WeChat
 * and Alipay, which answer "cancelled"; a paid answer comes from test code alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAmountActivityTest {

    /**
     * A trip order the server already knows about; tests read and change its payStatus in
     * server.pay.tripOrders.
     */
    private static final String TRIP_ORDER = "T2026121800001";

    private StandInServer server;
    private String memberNo;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void logIn() {
        server = StandIn.use();
        memberNo = server.members.byPhone.get("13800138000").memberNo;
        // Writing memberNo to SPUtil is how a logged-in member is seen, as LoginActivityTest
        // checks after a real login.
        SPUtil.put("memberNo", memberNo);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "type" extra picks the flow: 1 trip order, 2 deposit, 3 recharge package, 4 day-rent
     * order, 5 extension.
     */
    private static Intent pay(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), PayAmountActivity.class).putExtra("type", type);
    }

    private static Intent tripOrder() {
        TripOrderBean order = new TripOrderBean();
        order.setOrderNo(TRIP_ORDER);
        // Shown as "36.5" in tv_price, and sent as the bill amount.
        order.setPayableAmount(36.5);
        return pay(1).putExtra("order", order);
    }

    private static PayAmountActivity open(Intent intent) {
        return Robolectric.buildActivity(PayAmountActivity.class, intent).setup().get();
    }

    private static String price(PayAmountActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_price)).getText().toString();
    }

    private static void click(PayAmountActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Confirms and waits for the server's new payment order. */
    private Pay.Payment confirm(PayAmountActivity screen) throws Exception {
        // The count taken before the click is the index the new payment will occupy, so each
        // confirm is expected to add exactly one payment at the end.
        int before = server.pay.payments.size();
        click(screen, R.id.btn_confirm);
        StandIn.await(() -> server.pay.payments.size() > before);
        return server.pay.payments.get(before);
    }

    /** WeChat answers by starting WXPayEntryActivity, which hands the answer back and closes. */
    private static void weChatAnswers(PayAmountActivity screen) throws Exception {
        // peek waits without taking the intent; getNextStartedActivity then takes it, so later
        // calls see only newer starts.
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry screen hands its answer back and finishes inside setup.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void tripOrderPaidByWeChatComesBackUnpaid() throws Exception {
        PayAmountActivity screen = open(tripOrder());
        assertEquals("选择支付方式", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("36.5", price(screen));

        Pay.Payment payment = confirm(screen);
        // No channel row was clicked, so WeChat is the default; the pay type reaches the server as
        // the string "1".
        assertEquals("wx", payment.channel);
        assertEquals("1", payment.type);
        assertEquals(TRIP_ORDER, payment.bill.no);
        assertEquals(36.5, payment.bill.amount, 0);

        weChatAnswers(screen);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(payment.paid);
        // With the cancelled answer the trip order's payStatus on the server stays 0.
        assertEquals(0, server.pay.tripOrders.get(TRIP_ORDER).get("payStatus").getAsInt());
    }

    @Test
    public void eachPayTypeIsChargedWhatTheServerHasForIt() throws Exception {
        PayAmountActivity deposit = open(pay(2).putExtra("depositprice", 500.0));
        assertEquals("500.0", price(deposit));
        // Clicking the Alipay row switches the channel, which the server records as "alipay".
        click(deposit, R.id.rl_zhifubao);
        Pay.Payment payment = confirm(deposit);
        assertEquals("alipay", payment.channel);
        assertEquals("用车押金", payment.bill.subject);
        assertEquals(500.0, payment.bill.amount, 0);
        // Alipay starts no activity, so the test waits for its failure toast.
        StandIn.await(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PackageBean pack = new PackageBean(100.0);
        pack.setPackageNo("P100");
        pack.setPackageName("充100送10");
        PayAmountActivity recharge = open(pay(3).putExtra("package", pack));
        assertEquals("100.0", price(recharge));
        payment = confirm(recharge);
        assertEquals("wx", payment.channel);
        assertEquals("P100", payment.bill.no);
        assertEquals(100.0, payment.bill.amount, 0);
        weChatAnswers(recharge);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());

        PayAmountActivity dayOrder = open(pay(4).putExtra("page", 1)
                .putExtra("orderAmount", "298.0").putExtra("orderNo", "D2026121800001"));
        assertEquals("298.0", price(dayOrder));
        // Clearing toasts means the wait below can only be met by this order's own Alipay toast.
        ShadowToast.reset();
        click(dayOrder, R.id.rl_zhifubao);
        payment = confirm(dayOrder);
        // The day-rent subject is a fixed label, a space, and the orderNo extra.
        assertEquals("日租订单 D2026121800001", payment.bill.subject);
        assertEquals(298.0, payment.bill.amount, 0);
        StandIn.await(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // the extension of a running rental, from its detail page (which puts the amount as a number)
        PayAmountActivity extension = open(pay(5).putExtra("page", 3)
                .putExtra("orderAmount", String.valueOf(149.0)).putExtra("orderNo", "D2026121700002"));
        assertEquals("149.0", price(extension));
        payment = confirm(extension);
        assertEquals("日租续租 D2026121700002", payment.bill.subject);
        assertEquals(149.0, payment.bill.amount, 0);
        weChatAnswers(extension);

        // Across every flow above, the server has no payment marked paid.
        for (Pay.Payment each : server.pay.payments) {
            assertFalse(each.paid);
        }
    }

    @Test
    public void alreadyPaidTripOrderIsNotChargedAgain() throws Exception {
        // Marks the shared trip order paid; finally sets it back to 0 so the other tests still see
        // it unpaid.
        server.pay.tripOrders.get(TRIP_ORDER).addProperty("payStatus", 1);
        try {
            PayAmountActivity screen = open(tripOrder());
            int before = server.pay.payments.size();
            click(screen, R.id.btn_confirm);
            StandIn.await(screen::isFinishing);
            assertEquals("该订单已支付或冲账", ShadowToast.getTextOfLatestToast());
            // Confirm closes the screen with a toast and adds no payment.
            assertEquals(before, server.pay.payments.size());
        } finally {
            server.pay.tripOrders.get(TRIP_ORDER).addProperty("payStatus", 0);
        }
    }

    /**
     * EventBus subscriber that records the code of each TypedHolder posted; EventBus needs the
     * class and method to be public.
     */
    public static class DayRentEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(TypedHolder holder) {
            codes.add(holder.getCode());
        }
    }

    @Test
    public void paidDayRentOrderShowsPaySuccess() throws Exception {
        PayAmountActivity screen = open(pay(4).putExtra("page", 2)
                .putExtra("orderAmount", "298.0").putExtra("orderNo", "D2026121800001"));
        confirm(screen);
        // the member pays in WeChat: its answer to WXPayEntryActivity says paid (WeChat's errCode extra)
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        // This is the extra that WeChat's answer carries its errCode in; ERR_OK marks the payment
        // as paid.
        answer.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
        // The entry activity itself is not kept; what matters is that the paid answer reaches the
        // pay screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        StandIn.await(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) success.findViewById(R.id.tv_hint)).getText().toString().contains("取车前请带好身份证、驾驶证"));
        DayRentEvents events = new DayRentEvents();
        // Registered only around the click, and unregistered in finally even if the click throws,
        // so it cannot see events from other tests.
        EventBus.getDefault().register(events);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            success.findViewById(R.id.btn_confirm).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(success.isFinishing());
        // The check runs after unregistering, so the click must post the code-16 event and have it
        // delivered before performClick returns.
        assertTrue(events.codes.contains(16));
    }
}
