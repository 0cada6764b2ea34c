/*
 * Builds and shows a share panel from a ShareBean with the ShareSDK OnekeyShare helper, in two
 * variants. showShare uses dialog mode and can preset a single platform. openShare first
 * initializes ShareSDK and, when isWeiboInstalled finds no Weibo package, swaps the Sina Weibo
 * entry for a custom icon that only shows a toast. Both copy the title, content, image URL and URL
 * from the bean, and both install a callback that rewrites the text sent to Sina Weibo so the link
 * is written inline.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.bean.ShareBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import java.util.Locale;

import sharesdk.onekeyshare.OnekeyShare;
import sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareUtil {
    public static void showShare(Context context, final ShareBean shareBean) {

      	String platformName = shareBean.getPlatform();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareBean.getTitle());
        oks.setText(shareBean.getContent());
        oks.setImageUrl(shareBean.getImageUrl());
        oks.setUrl(shareBean.getUrl());
        oks.setTitleUrl(shareBean.getUrl());
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl("http://www.site.example/");
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // The platform is set only when the bean names one; a null name leaves it unset.
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs at share time for the platform chosen. Only for Sina Weibo is the text
                // replaced, by the title, content, a source label and the URL joined together,
                // with no separator between title and content.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(shareBean.getTitle() + shareBean.getContent() + " 链接来自:" + shareBean.getUrl());
                }
            }
        });
        oks.show(context);
    }
    
    public static void openShare(final Context context, final ShareBean shareBean){
    	// Initializes ShareSDK with this context before the OnekeyShare is built; showShare makes
    	// no such call.
    	ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.getTitle());
        oks.setText(shareBean.getContent());
        oks.setImageUrl(shareBean.getImageUrl());
        oks.setUrl(shareBean.getUrl());
        oks.setTitleUrl(shareBean.getUrl());
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl("http://www.site.example/");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(shareBean.getTitle() + shareBean.getContent() + "来自链接:" + shareBean.getUrl());
                }
            }
        });
        
        boolean weiboInstalled = isWeiboInstalled(context);
        // Without the Weibo app the real Weibo platform is hidden and a look-alike logo is added
        // in its place. Tapping it then shows a toast saying Weibo must be installed, instead of
        // starting a share.
        if (!weiboInstalled) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
            oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ssdk_oks_classic_sinaweibo), "微博", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "目前您的新浪微博版本过低或未安装新浪微博,需要安装新浪微博才能使用", Toast.LENGTH_SHORT).show();
                }
            });
        }
        
        oks.show(context);
    }
    
    public static boolean isWeiboInstalled(Context context) {
        final String SINA_WEIBO_PACKAGE_NAME = "com.sina.weibo";
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm != null) {
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                // Package names are lowercased with Locale.ENGLISH so the match does not depend on
                // the device locale. The scan stops at the first match, and a null PackageManager
                // counts as not installed.
                if (SINA_WEIBO_PACKAGE_NAME.equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }
}
