/*
 * Offers an app update from an already loaded UpdateBean through the UpdateManager builder: a
 * local checker supplies a fixed body at once, and the parser fills UpdateInfo from the bean's
 * fields instead. onShowUpdateDialog runs this flow and then tells its listener that a new version
 * exists. A static Handler posts a stored notification when it gets message 100.
 */
package cn.com.gallelia.dpfs.common.utils.update.versiondate;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.utils.update.ICheckAgent;
import cn.com.gallelia.dpfs.common.utils.update.IUpdateChecker;
import cn.com.gallelia.dpfs.common.utils.update.IUpdateParser;
import cn.com.gallelia.dpfs.common.utils.update.MyUpdatePrompter;
import cn.com.gallelia.dpfs.common.utils.update.UpdateInfo;
import cn.com.gallelia.dpfs.common.utils.update.UpdateManager;

/**
 * 功能描述：
 * 1.判断是否存在最新App版本模块类
 */
public class VersionUpdateUtil {

    public static void onShowUpdateDialog(final UpdateBean model, OnCheckVersionListener listener, final Activity mActivity) {
        // Starts the update flow and then calls onHaveNew at once, without waiting for the flow's
        // result; the model must not be null, since the parser reads it.
        update(mActivity, model);
        // The optional update is offered; the caller goes on (the home map's first load).
        listener.onHaveNew();
    }

    private static NotificationCompat.Builder builder;
    private static Notification notification;
    private static NotificationManager manager;
    /**
     * A message whose what is 100 posts the stored notification under id 100, and any other
     * message is ignored; returning false lets the Handler's own handleMessage run as well.
     */
    private static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {

                case 100:
                    manager.notify(100, notification);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private static Activity mActivity;
    private static int month;
    private static int day;

    /**
     * Sets up the prompter, checker, URL, notify id 998 and parser on one builder, and check()
     * then starts the flow.
     */
    public static void update(final Activity activity, final UpdateBean model) {
        UpdateManager.Builder uBuilder = UpdateManager.create(activity);
        uBuilder.setPrompter(new MyUpdatePrompter(activity));
        uBuilder.setChecker(new IUpdateChecker() {
            @Override
            public void check(ICheckAgent agent, String url) {
                Log.e("ezy.update", "checking");
                // No request is made here; this fixed body goes to the parser, which ignores it.
                agent.setInfo("");
            }
        })
                .setWifiOnly(false)
                .setUrl(Network.baseUrl() + "checkForUpdate/checkForUpdate.do")
                .setManual(false)
                .setNotifyId(998)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String json) throws Exception {
                        UpdateInfo info = new UpdateInfo();

                        // the update info is taken from the already loaded bean, not from the response
                        info.hasUpdate = model.getBuild() > Application.getVersionCode(activity);
                        info.updateContent = model.getChangelog();
                        info.versionCode = model.getBuild();
                        info.versionName = model.getVersion();
                        info.url = model.getUpdate_url();
                        info.md5 = model.getMd5();
                        // The size is taken as megabytes and turned into bytes: 5 gives 5 × 1024 ×
                        // 1024 = 5242880; the cast comes first so the product is computed as a
                        // long.
                        info.size = (long) model.getAdFileSize() * 1024l * 1024l;
                        info.isForce = model.isForce();
                        // The offer can't be ignored or installed silently, whatever the bean
                        // says.
                        info.isIgnorable = false;
                        info.isSilent = false;
                        return info;
                    }
                }).check();
    }


}
