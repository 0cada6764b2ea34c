/*
 * Broadcast receiver that checks connectivity on every delivery and shows a short toast when no
 * network is available. It ignores the intent's contents.
 */
package cn.com.gallelia.dpfs.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.NetUtil;

/**
 * 网络变化广播：断网时提示
 */
public class NetConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetUtil.isNetworkAvaliable()) {
            CommUtil.showToast(context, R.string.toast_net_exception);
        }
    }
}
