package cn.com.gallelia.dpfs.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

/**
 * 应用入口，持有全局上下文与共享状态
 */
public class Application extends android.app.Application {

    public static Application instance;

    /**
     * 登录会员的资料，登录失效时清空
     */
    public static MemberInfo memberInfo;

    /**
     * 最近一次定位结果
     */
    public BDLocation location;

    /**
     * 当前城市代码
     */
    public String cityCode;

    /**
     * 分时首页选定的城市与省份
     */
    public static final AppState appState = new AppState();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 最近一次定位的坐标，未定位时为 null
     */
    public LatLng getLatLng() {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static class MemberInfo {
    }

    public static class AppState {
        public String city;
        public String province;
    }
}
