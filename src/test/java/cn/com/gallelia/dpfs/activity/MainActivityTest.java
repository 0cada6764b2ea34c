package cn.com.gallelia.dpfs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.fs_app.activities.SupplyPointActiity;
import cn.com.gallelia.support.StandIn;

import com.jude.rollviewpager.RollPagerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's drawer: the profile, every entry to its screen (or to log in), the ads, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private MainActivity main;
    private final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        HomeAccess.grantAndSkipGuide();
        SPUtil.put("isShare", 1);
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.android.controller.ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity build() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private void open() {
        main = build();
        main.findViewById(R.id.iv_showdrawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer entry and gives the screen it opened, with the request code when it waits for one. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInEveryEntryOpensItsScreenUnderTheLoadedProfile() throws Exception {
        HomeAccess.logIn(server);
        open();
        // the profile comes from the personal centre
        StandIn.await(() -> "小王".equals(text(R.id.tv_name)) && main.findViewById(R.id.tv_level).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_invite).getVisibility());

        int[] ids = {R.id.tv_name, R.id.my_order, R.id.mywallet, R.id.tv_card, R.id.tv_cerfiticate, R.id.tv_invite,
                R.id.tv_ewstatus, R.id.tv_supply, R.id.tv_usehelp, R.id.tv_setting};
        Class<?>[] screens = {UserInfoFixActivity.class, MyOrderListActivity.class, MyWalletActivity.class,
                CashCouponActivity.class, IdCertificateActivity.class, InviteCodeActivity.class,
                CarIllegalListActivity.class, SupplyPointActiity.class, UseHelpActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutTheEntriesAskToLogInAndLoginResumesThePageAsked() {
        SPUtil.put("memberNo", "");
        open();
        assertEquals("立即登录", text(R.id.tv_name));
        int[] ids = {R.id.tv_name, R.id.my_order, R.id.mywallet, R.id.tv_card, R.id.tv_cerfiticate, R.id.tv_invite,
                R.id.tv_ewstatus, R.id.tv_supply, R.id.tv_setting};
        for (int id : ids) {
            assertEquals(LoginActivity.class.getName(), tap(id).getComponent().getClassName());
        }
        // the use guide needs no login
        assertEquals(UseHelpActivity.class.getName(), tap(R.id.tv_usehelp).getComponent().getClassName());

        // logging in from the certification entry (request 8) goes on to it
        MainActivity again = build();
        again.findViewById(R.id.tv_cerfiticate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(8, login.requestCode);
        HomeAccess.logIn(server);
        shadowOf(again).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(IdCertificateActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingTheCityNeedsTheLocation() {
        open();
        Application.appState.locationEnabled = false;
        assertEquals(null, tap(R.id.ll_choosecity));
        assertEquals(main.getString(R.string.dialog_noopen_locationpermission), ShadowToast.getTextOfLatestToast());
        Application.appState.locationEnabled = true;
        assertEquals(ChooseCityActivity.class.getName(), tap(R.id.ll_choosecity).getComponent().getClassName());
    }

    @Test
    public void theAdsButtonShowsTheCarouselAndAnAdOpensItsPage() throws Exception {
        HomeAccess.logIn(server);
        open();
        main.findViewById(R.id.ll_ad).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rpv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RollPagerView ads = (RollPagerView) dialog.findViewById(R.id.rpv);
        assertEquals(3, ads.getViewPager().getAdapter().getCount());
        // the first ad (native page 1): the invite code
        ads.performClick();
        assertEquals(InviteCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the third (a web page)
        ads.getViewPager().setCurrentItem(2);
        ads.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(cn.com.gallelia.account.WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(13, web.getIntExtra("from", 0));
        assertEquals("https://www.site.example/guide", web.getStringExtra("adUrl"));
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeaves() {
        open();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
