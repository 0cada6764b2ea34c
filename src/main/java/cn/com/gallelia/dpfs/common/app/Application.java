package cn.com.gallelia.dpfs.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;

import java.util.List;

/**
 * 应用入口，持有全局上下文与共享状态
 */
public class Application extends android.app.Application {

    public static Application instance;

    /**
     * 登录会员的资料，登录失效时清空
     */
    public static MemberInfo memberInfo;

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
}
