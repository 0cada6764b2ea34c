/*
 * Process-wide Application subclass that stores itself in the static instance when created. It
 * holds state shared across screens: the logged-in member, the last location, day-rental settings,
 * car-control distances and home-map state, mostly in static holder objects that screens read and
 * write directly. getVersionCode reads the installed version code and gives 0 if the package is
 * not found. getLatLng turns the last location into a LatLng.
 */
package cn.com.gallelia.dpfs.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 应用入口，持有全局上下文与共享状态
 */
public class Application extends android.app.Application {

    /**
     * Assigned only in onCreate, so it is null until the platform has created the application
     * object; both getters return it.
     */
    public static Application instance;

    /**
     * 登录会员的资料，登录失效时清空
     */
    public static MemberInfo memberInfo;

    /**
     * 最近一次定位结果（支付时上报省市区）
     */
    public BDLocation location;

    /**
     * 日租支付页的提示语，未设置时不显示
     */
    public String dayPayHint;

    /**
     * 传统蓝牙收到、还未拼成完整一帧的数据
     */
    public String receiveBuffer = "";

    /**
     * 车控配置（启动页的车控接口返回）：开门距离、连接车辆距离（公里）
     */
    public static CarConfig carConfig = new CarConfig();

    /**
     * 首页地图的定位状态：定位所在省市、定位是否可用
     */
    public static AppState appState = new AppState();

    /**
     * 日租设置（日租车控制接口返回）：可预订的时段与天数
     */
    public static AppData appData = new AppData();

    /**
     * 当前城市等位置信息；选择城市页写入 cityName
     */
    public static LocationInfo locationInfo = new LocationInfo();

    /**
     * 当前城市代码
     */
    public String cityCode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static getters depend on this assignment, so code that calls them before onCreate gets
        // null.
        instance = this;
    }

    /**
     * getInstance and getContext return the same object, typed as Context.
     */
    public static Context getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * SettingActivity compares this value with the server's build number. A 0 result makes any
     * positive build look newer.
     */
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
        // Builds a new LatLng on each call from the stored location's latitude and longitude.
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * SettingActivity.logout sets the static memberInfo to null, so readers must allow for a
     * missing member.
     */
    public static class MemberInfo {
        /**
         * 1 when the member certifies with other papers besides the driving licence
         */
        public int isPapers;
        /**
         * the papers the member may choose from
         */
        public List<searchMemberCensor.PapersVo> papers;
    }

    /**
     * All fields start at Java defaults (null, 0, false) until a screen or response fills them;
     * nothing here checks the HH:mm format.
     */
    public static class AppData {
        /** 每天可取还车的开始与结束时间，"HH:mm" */
        public String startDayTime;
        public String endDayTime;
        /** 一单最多可租天数 */
        public int orderDayLimit;
        /** 超出整天的小时数多于此值时多算一天 */
        public int dayTime;
        /** 取车须提前的小时数 */
        public int appointmentTime;
        /** 未支付订单自动取消的时间 */
        public String autoCancelTime;
        /** 日租当前城市与省份（定位所得或切换所选） */
        public String cityName;
        public String province;
        /** 所选城市的中心点，按城市名地址解析所得；为空时用定位位置 */
        public LatLng cityLatLng;
        /** 最近一次定位结果 */
        public BDLocation location;
        public boolean locationPermission;
        /** 取车、还车是否上门，上门地址与上门取车的位置 */
        public boolean takeSendCar;
        public boolean returnSendCar;
        public String takeCarAddress;
        public String returnCarAddress;
        public LatLng takeCarLatLng;
    }

    /**
     * Created once in the static field carConfig. Readers never see the holder itself as null
     * unless that field is reassigned, though both distances start at 0.0.
     */
    public static class CarConfig {
        public double unlockCarDoorDistance;
        public double range;
    }

    /**
     * Starts with null city and province and locationEnabled false until the home map records a
     * location.
     */
    public static class AppState {
        public String city;
        public String province;
        public boolean locationEnabled;
    }

    /**
     * cityName stays null until the city-selection screen writes it.
     */
    public static class LocationInfo {
        public String cityName;
    }
}
