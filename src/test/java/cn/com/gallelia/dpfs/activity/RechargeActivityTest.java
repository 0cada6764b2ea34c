/*
 * Tests buying a recharge package: open() builds the screen and waits for the package grid, and
 * buy() selects a grid row and keeps tapping confirm until the expected answer appears, since taps
 * before the member's certification returns do nothing. A listed package must open
 * PayAmountActivity with type 3 and the package, whose confirm leaves one unpaid payment on the
 * server. A sold-out package and a member without certification each get a toast and no started
 * screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private StandInServer server;
    private RechargeActivity activity;
    private RecyclerView grid;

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

    /** Opens the screen and waits for the packages and the member's certification. */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.gv_recharge);
        // Rows appear only once the packages load; the extra idle runs work queued behind them.
        StandIn.await(() -> Screens.rows(grid) > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a package and taps buy until the answer shows: the tap does nothing before the
     * member's certification has come back.
     */
    private void buy(int position, java.util.concurrent.Callable<Boolean> answered) throws Exception {
        Screens.row(grid, position).performClick();
        // Each poll idles the looper, checks the answer first and only then taps confirm again, so
        // no extra tap follows once the answer has shown.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            if (answered.call()) {
                return true;
            }
            activity.findViewById(R.id.btn_confirm).performClick();
            return false;
        });
    }

    @Test
    public void buyingAPackageOpensPaymentOfTypeThree() throws Exception {
        Screens.logIn(server);
        open();
        // the time package (type 1) is not a recharge
        assertEquals(3, Screens.rows(grid));
        // Row 0 shows the price it costs, row 1 what it credits.
        assertEquals("100元", Screens.text(grid, 0, R.id.tv_buyprice));
        assertEquals("到账230元", Screens.text(grid, 1, R.id.tv_getbanlance));

        // peekNextStartedActivity leaves the intent queued, so the next line can still pop it with
        // its request.
        buy(1, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayAmountActivity.class.getName(), pay.getComponent().getClassName());
        // The type extra must be 3 and the package extra must carry package P200.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("P200", ((PackageBean) pay.getSerializableExtra("package")).getPackageNo());

        // the payment screen asks for the package's order, which stays unpaid
        PayAmountActivity payment = Robolectric.buildActivity(PayAmountActivity.class, pay).setup().get();
        payment.findViewById(R.id.btn_confirm).performClick();
        // Waits until the server has recorded exactly one payment; its bill number is the package
        // number, its amount 200.0 compared with a zero delta, and it is not marked paid.
        StandIn.await(() -> server.pay.payments.size() == 1);
        assertEquals("P200", server.pay.payments.get(0).bill.no);
        assertEquals(200.0, server.pay.payments.get(0).bill.amount, 0);
        assertFalse(server.pay.payments.get(0).paid);
    }

    @Test
    public void aPackageNoLongerOnSaleIsRefusedByTheCheck() throws Exception {
        Screens.logIn(server);
        open();
        // Row 2 is answered by the sold-out toast instead of a started payment screen.
        buy(2, () -> "该套餐已售罄".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aMemberNotYetCertifiedMayNotRecharge() throws Exception {
        // Adds a new member with an MD5-hashed password and logs in as that member, who has no
        // certification.
        Screens.logIn(server.members.add("13900139000", MD5.Md5_("123456")));
        open();
        buy(0, () -> "您尚未通过身份认证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
