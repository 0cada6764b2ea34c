/*
 * Exercises the rent-confirmation screen against the server state read through TimeShare. Each
 * call to logIn adds a member with a new phone number, marks it certified and paid, and stores its
 * memberNo in SPUtil. open then starts the screen for a car code, waits for the car details and
 * the price-rule dialog, and closes that dialog before any test taps. Each test then taps confirm
 * and checks the toast, whether the screen finished, and which open order the server holds for
 * that member. StandIn.restart runs once per class, while StandIn.use and the location run before
 * each test.
 */
package cn.com.gallelia.fs_app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.support.StandIn;

import com.baidu.location.BDLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Members;
import server.StandInServer;
import server.TimeShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRentCarActivityTest {

    /**
     * Static, so numbers keep rising across every test in the class: the first logIn uses
     * 13900000001 and the next 13900000002, and no two calls share a number.
     */
    private static long nextPhone = 13900000001L;
    private StandInServer server;
    private TimeShare timeShare;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.restart();
    }

    @Before
    public void use() {
        server = StandIn.use();
        timeShare = TimeShare.of(server);
        // The location is set on Application before any screen opens, so the distance text has a
        // starting point.
        BDLocation here = new BDLocation();
        here.setLatitude(39.9219);
        here.setLongitude(116.4436);
        Application.instance.location = here;
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A member logged in on the app, certified and with the deposit paid unless changed after. */
    private Members.Member logIn() {
        // Tests change censorStatus or depositStatus on the returned member after logIn to provoke
        // the refusals.
        Members.Member member = server.members.add(String.valueOf(nextPhone++), "x");
        member.censorStatus = 1;
        member.depositStatus = 1;
        SPUtil.put("memberNo", member.memberNo);
        return member;
    }

    private ConfirmRentCarActivity open(String carNo) throws Exception {
        Intent intent = new Intent(Application.instance, ConfirmRentCarActivity.class).putExtra("carNo", carNo);
        ConfirmRentCarActivity activity = Robolectric.buildActivity(ConfirmRentCarActivity.class, intent).setup().get();
        // Both the car number and a dialog containing btn_nocancle are required; if the click ran
        // before the dialog existed, the lookup below would hit a null dialog.
        StandIn.await(() -> text(activity, R.id.tv_carnum).length() > 0 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle) != null);
        // the price rule shows as it arrives; the member reads it and closes it
        ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.btn_nocancle).performClick();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(ConfirmRentCarActivity activity) {
        // Idling first lets queued main-thread work settle before ll_confirm is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_confirm).performClick();
    }

    @Test
    public void aCertifiedMemberWithTheDepositRentsTheCarWithInsuranceAndTheOrderOpens() throws Exception {
        Members.Member member = logIn();
        ConfirmRentCarActivity activity = open("C001");
        TextView rule = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.com.gallelia.dpfs.R.id.tv_content2);
        assertEquals("起步价10元\r\n0.3元/分钟 + 1.0元/公里\r\n每日200元封顶", rule.getText().toString());

        assertEquals("京A12345", text(activity, R.id.tv_carnum));
        assertEquals("北汽EU5  |  5座", text(activity, R.id.tv_carname));
        // Only the start is compared, because the digits after 7 depend on the computed distance
        // to the car.
        assertTrue(text(activity, R.id.tv_cardistance), text(activity, R.id.tv_cardistance).startsWith("续航 260KM | 距离7"));
        assertEquals("0.3元/分钟 + 1.0元/公里    封顶", text(activity, R.id.tv_chargerule));
        assertEquals("200.0", text(activity, R.id.tv_billingcap));
        assertEquals("20.0元", text(activity, R.id.tv_insuranceMoney));
        assertEquals("确认订车  (免费保留15分钟)", text(activity, R.id.tv_confirmrecent));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_netpoint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_anyplace).getVisibility());

        // Tapping iv_insurance before confirm is what makes the order carry regardlessFranchise
        // 20.0, matching the 20.0元 shown.
        activity.findViewById(R.id.iv_insurance).performClick();
        confirm(activity);
        StandIn.await(activity::isFinishing);
        assertEquals("恭喜你！订车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The order is looked up by member: it has car C001, status 0, insurance 20.0 and source
        // 3, and the car's own orderNo points back at it.
        TimeShare.Order order = timeShare.openOrder(member.memberNo);
        assertEquals("C001", order.carNo);
        assertEquals(0, order.orderStatus);
        assertEquals(20.0, order.regardlessFranchise, 0);
        assertEquals("3", order.orderSource);
        assertEquals(order.orderNo, timeShare.car("C001").orderNo);
    }

    @Test
    public void theReturnPointsOfTheCarOpenFromTheRentScreen() throws Exception {
        logIn();
        ConfirmRentCarActivity activity = open("C003");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_netpoint).performClick();
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetPointActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("京B34567", points.getStringExtra("carNo"));
        // The car number as shown, not the code C003, is passed to NetPointActivity along with
        // returncarstatus 1.
        assertEquals(1, points.getIntExtra("returncarstatus", -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hongbao).getVisibility());
    }

    @Test
    public void theRentIsRefusedWithoutCertificateWithoutDepositAndForATakenCar() throws Exception {
        Members.Member uncertified = logIn();
        uncertified.censorStatus = 0;
        // C002 is used for the first two refusals, so the only difference between them is the
        // member's status field.
        ConfirmRentCarActivity first = open("C002");
        confirm(first);
        StandIn.await(() -> "驾照未认证，请先认证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(first.isFinishing());
        assertNull(timeShare.openOrder(uncertified.memberNo));

        Members.Member unpaid = logIn();
        unpaid.depositStatus = 0;
        ConfirmRentCarActivity second = open("C002");
        confirm(second);
        StandIn.await(() -> "未支付用车押金，请缴纳押金再用车".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(timeShare.openOrder(unpaid.memberNo));

        // A third member books C005 first; the fourth member is then refused the same car, and no
        // open order is found for them.
        logIn();
        ConfirmRentCarActivity third = open("C005");
        confirm(third);
        StandIn.await(third::isFinishing);
        Members.Member late = logIn();
        ConfirmRentCarActivity fourth = open("C005");
        confirm(fourth);
        StandIn.await(() -> "该车辆已被预订，请选择其他车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fourth.isFinishing());
        assertNull(timeShare.openOrder(late.memberNo));
    }

    @Test
    public void aCodeOfACarTheServerDoesNotKnowLeavesTheRentScreenOpen() throws Exception {
        logIn();
        // the replies are handled on the main thread; what throws there ends the app
        final Throwable[] failed = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        Intent intent = new Intent(Application.instance, ConfirmRentCarActivity.class).putExtra("carNo", "C999");
        ConfirmRentCarActivity activity = Robolectric.buildActivity(ConfirmRentCarActivity.class, intent).setup().get();
        try {
            confirm(activity);
            StandIn.await(() -> "无此车辆".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Resetting the handler in finally stops the capture from reaching later tests even
            // when the wait fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(failed[0]);
        assertFalse(activity.isFinishing());
        // The car number view stays empty because no car details were filled in for C999.
        assertEquals("", text(activity, R.id.tv_carnum));
    }
}
