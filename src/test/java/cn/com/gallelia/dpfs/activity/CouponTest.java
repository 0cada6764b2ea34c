/*
 * Exercises coupon redemption against the test server. redeem types a code into
 * CashCouponActivity, taps confirm and waits for the toast the server's answer produces. A
 * successful redemption then opens CouponActivity, whose list must show the new coupon above the
 * member's existing one.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Redeeming a coupon code (CashCouponActivity) and the member's coupons (CouponActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private StandInServer server;
    /**
     * Set by each test before calling redeem, which works on whichever screen is stored here.
     */
    private CashCouponActivity activity;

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

    private void redeem(String code, String answer) throws Exception {
        ((EditText) activity.findViewById(R.id.et)).setText(code);
        // Idling after setText lets the field's listeners run before the tap reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm).performClick();
        StandIn.await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRedeemedCodeAddsTheCouponToMyCoupons() throws Exception {
        Screens.logIn(server);
        activity = Robolectric.buildActivity(CashCouponActivity.class).setup().get();
        // NEW10 is a code the server knows and this member has not used yet.
        redeem("NEW10", "兑换成功!");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler);
        // The seeded member already holds one coupon, so two rows appear, the new one first.
        StandIn.await(() -> Screens.rows(list) == 2);
        assertEquals("新人立减券", Screens.text(list, 0, R.id.tv_coupon_name));
        assertEquals("10元", Screens.text(list, 0, R.id.tv_coupon_amount));
        assertEquals("有效期至2099-12-31", Screens.text(list, 0, R.id.tv_coupon_endtime));
        assertEquals("注册礼券", Screens.text(list, 1, R.id.tv_coupon_name));
    }

    @Test
    public void eachAnswerOfTheExchangeHasItsMessage() throws Exception {
        // A fresh member is used so that the success and duplicate answers below depend only on
        // this test.
        Screens.logIn(server.members.add("13900139003", "x"));
        activity = Robolectric.buildActivity(CashCouponActivity.class).setup().get();
        redeem("", "请输入券码");
        redeem("NOSUCH", "兑换卷不存在!");
        redeem("OLD5", "券码已过期!");
        // The lowercase code is accepted, and its uppercase form below counts as the same coupon.
        redeem("new10", "兑换成功!");
        // Taking the started intent here clears it, so the null check at the end only sees what
        // the duplicate attempt started.
        shadowOf(activity).getNextStartedActivity();
        redeem("NEW10", "您已经兑换过了!");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
