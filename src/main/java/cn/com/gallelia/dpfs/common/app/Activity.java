/*
 * Base class for the app's activities. onCreate styles the status bar, asks checkIntentExtras
 * whether to go on, and then calls initCityCache, initWidget and initData in that order, so
 * subclasses hook in by overriding those steps. initWidget binds views and hands the activity to
 * EventBus, and onDestroy makes the matching EventBus call; bus events arrive on the main thread
 * and pass to onBusEvent. A back press first asks each BaseFragment2 whether it takes the press,
 * then falls through to onBeforeLoad, which finishes by default. The static setMiuiStatusBarDark
 * and setMeizuStatusBarDark helpers set dark status-bar text by reflection and report whether that
 * worked.
 */
package cn.com.gallelia.dpfs.common.app;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.receiver.NetConnectionReceiver;
import cn.com.gallelia.dpfs.common.widget.convention.PlaceHolderView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Activity extends AppCompatActivity {

    /**
     * Optional; when it is set, subclasses send loading and error states to it instead of a toast.
     */
    protected PlaceHolderView placeHolderView;
    private NetConnectionReceiver netReceiver;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Returning false here finishes the activity before any layout is set, so none of the init
        // hooks run.
        if (checkIntentExtras(getIntent().getExtras())) {
            setContentView(getLayoutId());
            initCityCache();
            initWidget();
            initData();
        } else {
            finish();
        }
    }

    protected void initCityCache() {

    }

    protected void setupWindow() {
        initStatusBar();
    }

    /**
     * The default accepts any extras, including a null bundle when the intent carried none.
     */
    protected boolean checkIntentExtras(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
        // Binding happens before initData so subclasses can use the bound views there; the
        // EventBus call here is balanced in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    protected void initData() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypedHolder typedHolder) {
        onBusEvent(typedHolder);
    }

    protected void onBusEvent(TypedHolder typedHolder) {

    }

    @Override
    public void onBackPressed() {
        // The first BaseFragment2 whose interceptBackPress returns true consumes the press.
        // Otherwise both branches run the default back handling and then onBeforeLoad.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment2) {
                    if (((BaseFragment2) fragment).interceptBackPress()) {
                        return;
                    }
                }
            }
            super.onBackPressed();
            onBeforeLoad();
        } else {
            super.onBackPressed();
            onBeforeLoad();
        }
    }

    /**
     * 回退前的加载
     */
    protected void onBeforeLoad() {
        finish();
    }

    public void setPlaceHolder(PlaceHolderView placeHolderView) {
        this.placeHolderView = placeHolderView;
    }

    private void initStatusBar() {
        Window window = getWindow();
        // Below API 21 nothing changes here; from 21 on, content is laid out under a transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            //这个fullscreen一定要记得设置哦，不然没有突破那个区域，
            //设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //android6.0以后可以对状态栏文字颜色和图标进行修改
        if (Build.VERSION.SDK_INT >= 23) {
            // setSystemUiVisibility replaces the whole flag set, so on API 23 and up the
            // LAYOUT_STABLE flag set above is dropped and LIGHT_STATUS_BAR is combined with
            // LAYOUT_FULLSCREEN.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Both vendor helpers are always tried; each returns false where its reflective lookups
        // fail.
        setMiuiStatusBarDark(window, true);
        setMeizuStatusBarDark(window, true);
    }

    /**
     * Looks up the extra-flag constant and the setExtraFlags method by reflection. Dark passes the
     * flag as both value and mask; light passes 0 with the same mask, so only that bit is cleared.
     * Any reflective failure is swallowed and the result stays false.
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads the dark-icon bit and the meizuFlags field of the window's LayoutParams, sets or
     * clears that bit, and writes the params back. For example, with flags 0b0001 and bit 0b0100,
     * dark gives 0b0101 and light gives 0b0001. Any exception returns false.
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call creates a new receiver and overwrites netReceiver, so unregisterNetReceiver only
     * releases the latest one; call the two in pairs.
     */
    public void registerNetReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetConnectionReceiver();
        registerReceiver(netReceiver, filter);
    }

    public void unregisterNetReceiver() {
        unregisterReceiver(netReceiver);
    }

}
