package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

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
    public void showsBalanceAndPointsAndOpensItsEntries() throws Exception {
        Screens.logIn(server);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance shows with two decimals, and the wait ends only once it has arrived.
        StandIn.await(() -> "88.50".equals(Screens.text(activity, R.id.tv_balance)));
        assertEquals("120", Screens.text(activity, R.id.tv_integral));
        assertEquals("租车押金", Screens.text(activity, R.id.tv_ins));

        // Parallel arrays: entries[i] must open screens[i], for example rl_deposit opens
        // DepositActivity.
        int[] entries = {R.id.tv_recharge, R.id.tv_chargedetail, R.id.rl_deposit, R.id.rl_combo};
        Class<?>[] screens = {RechargeActivity.class, ChargeListActivity.class, DepositActivity.class, CouponActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each entry starts its screen for a result, so the intent is popped from the
            // for-result queue.
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aChildLeftForLoginClosesTheWalletWithTheSameCode() {
        Screens.logIn(server);
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity activity = controller.get();
        activity.findViewById(R.id.rl_deposit).performClick();
        // Hands result code 2 back on the deposit intent; the wallet must pass that code on as its
        // own result and finish.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2, null);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void anUnknownMemberIsLoggedOutAndSentToLogIn() throws Exception {
        SPUtil.put("memberNo", "M99999");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits until the member number is cleared; the default x keeps a missing key from passing
        // as a cleared one.
        StandIn.await(() -> "".equals(SPUtil.getString("memberNo", "x")));
        // Tapping btn_nocancle on the dialog shown last must start LoginActivity.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_nocancle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cn.com.gallelia.account.LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
