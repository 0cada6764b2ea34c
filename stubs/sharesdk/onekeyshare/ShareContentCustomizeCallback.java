/*
 * Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback: lets the app change what is
 * sent to one platform just before the share.
 */
package sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
