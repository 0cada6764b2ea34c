/*
 * Drives the car-selection screen under Robolectric against the StandInServer. It checks that each
 * car type gets its own tab, and that a type's list pages and re-sorts its models. It also checks
 * that tapping a model starts the order screen with the booking details, or the login screen once
 * no member is stored. open() prepares the server, a location and a logged-in member before each
 * test, and settle() drains the main looper afterwards. booking() builds the launch Intent, and
 * model() reads a row's brand after forcing layout.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.com.gallelia.dayrent.fragment.EveryTypeCarListFragment;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.support.StandIn;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the car: one tab per car type, the models with their prices, sorted and paged. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarActivityTest {

    private StandInServer server;

    /**
     * Runs before each test: restarts and takes the server, sets a location, then registers a
     * member by phone on the server just taken, so use() has to come before newMember().
     */
    @Before
    public void open() throws Exception {
        StandIn.restart();
        server = StandIn.use();
        Booking.located();
        Booking.newMember(server, "13900139001");
    }

    @After
    public void settle() {
        // Idling the main looper runs any work still posted by the test, so it cannot spill into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pick-up is three days ahead and the return five days ahead, both from Booking.date. The
     * mm-dd extras drop the first five characters of those strings with substring(5). The two-day
     * span shows on screen as "2天" and reaches the order bundle as days.
     */
    static Intent booking(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("cityName", "北京市")
                .putExtra("startTime", Booking.date(3)).putExtra("endTime", Booking.date(5))
                .putExtra("startTime_mmdd", Booking.date(3).substring(5)).putExtra("endTime_mmdd", Booking.date(5).substring(5))
                .putExtra("startTime_hhmm", "10:00").putExtra("endTime_hhmm", "10:00")
                .putExtra("startTime_week_hhmm_tc", "周一10:00").putExtra("endTime_week_hhmm_rc", "周三10:00")
                .putExtra("parkName_tc", "三里屯店").putExtra("parkName_rc", "国贸店")
                .putExtra("parkId_tc", "P102").putExtra("parkId_rc", "P101")
                .putExtra("addrStreet_tc", "三里屯路19号").putExtra("addrStreet_rc", "建国门外大街1号")
                .putExtra("days", 2);
    }

    private static String model(RecyclerView list, int position) {
        // Layout is forced first so that getChildAt(position) finds an attached row view rather
        // than none.
        Booking.layOut(list);
        return Booking.text(list.getChildAt(position), R.id.tv_carbrand);
    }

    @Test
    public void eachTypeListsItsModelsDearestFirstSortsCheapestFirstAndLoadsTheNextPage() throws Exception {
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class, booking(SelectCarActivity.class)).setup().get();
        SlidingTabLayout tabs = (SlidingTabLayout) select.findViewById(R.id.tab_layout);
        // Tabs appear only after the car types arrive, hence the wait rather than an immediate
        // count.
        StandIn.await(() -> tabs.getTabCount() == 2);
        assertEquals("经济型", tabs.getTitleView(0).getText().toString());
        assertEquals("SUV", tabs.getTitleView(1).getText().toString());
        assertEquals("三里屯店", Booking.text(select, R.id.tv_takecar_address));
        assertEquals("2天", Booking.text(select, R.id.tv_days));

        // Fragment index 0 belongs to the first tab, the economy type.
        EveryTypeCarListFragment economy = (EveryTypeCarListFragment) select.getSupportFragmentManager().getFragments().get(0);
        RecyclerView cars = (RecyclerView) economy.getView().findViewById(R.id.recycler);
        // a page holds three models
        StandIn.await(() -> cars.getAdapter().getItemCount() == 3);
        // The default order puts the dearest model first: 本田思域 at position 0 and 大众朗逸 last of the
        // three.
        assertEquals("本田思域", model(cars, 0));
        assertEquals("大众朗逸", model(cars, 2));

        // Tapping the price header re-sorts cheapest first; the change reaches the list
        // asynchronously, so the test polls on the first row.
        economy.getView().findViewById(R.id.rl_orderprice).performClick();
        StandIn.await(() -> "日产轩逸".equals(model(cars, 0)));
        assertEquals("大众朗逸", model(cars, 1));
        ((BGARefreshLayout) economy.getView().findViewById(R.id.brl_layout)).beginLoadingMore();
        StandIn.await(() -> cars.getAdapter().getItemCount() == 4);
        assertEquals("本田思域", model(cars, 3));

        // The SUV fragment is read from index 1 only after the tab click has selected it.
        tabs.getTitleView(1).performClick();
        EveryTypeCarListFragment suv = (EveryTypeCarListFragment) select.getSupportFragmentManager().getFragments().get(1);
        RecyclerView suvs = (RecyclerView) suv.getView().findViewById(R.id.recycler);
        StandIn.await(() -> suvs.getAdapter().getItemCount() == 1);
        assertEquals("本田CR-V", model(suvs, 0));

        // a model tapped goes to the order with the booking
        suvs.getChildAt(0).performClick();
        // Robolectric records the started activity instead of launching it. The booking travels
        // inside a Bundle extra named "bundle", together with the model id and the parcelable
        // price bean.
        Intent order = shadowOf(select).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        Bundle bundle = order.getBundleExtra("bundle");
        assertEquals("M21", bundle.getString("carModelId"));
        assertEquals(2, bundle.getInt("days"));
        assertEquals("P102", bundle.getString("parkId_tc"));
        assertEquals("本田CR-V", ((DayCarModelPriceBean) bundle.getParcelable("dayCarModelPriceBean")).getCarModelName());

        // without a member the tap asks to log in
        SPUtil.put("memberNo", "");
        // Clearing memberNo leaves no member, and idling lets anything posted in reaction run
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        suvs.getChildAt(0).performClick();
        assertEquals("cn.com.gallelia.account.LoginActivity", shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
