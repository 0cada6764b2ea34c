/*
 * Stand-in for ShareSDK's OnekeyShare (the one-tap share panel). show() lists the platforms (less
 * the hidden ones, plus the app's own entries) in a plain dialog, or goes straight to the platform
 * set with setPlatform. Sharing to a platform builds its ShareParams, lets the customize callback
 * change them, and hands the text and link to Android's own share sheet (ACTION_SEND).
 */
package sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    /** The platforms the panel offers, as the app's ShareSDK configuration lists them. */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;
    private String platform;
    private boolean ssoDisabled;
    private boolean dialogMode;
    private final Set<String> hidden = new LinkedHashSet<>();
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    /** An entry of the app's own in the panel; tapping it runs the listener, nothing is shared. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(final Context context) {
        if (platform != null) {
            share(context, platform);
            return;
        }
        final List<String> names = new ArrayList<>();
        for (String name : PLATFORMS) {
            if (!hidden.contains(name)) {
                names.add(name);
            }
        }
        final int platformCount = names.size();
        names.addAll(customLabels);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    if (which < platformCount) {
                        share(context, names.get(which));
                    } else {
                        customListeners.get(which - platformCount).onClick(null);
                    }
                })
                .show();
    }

    private void share(Context context, String name) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform(name), params);
        }
        String body = params.getText() == null ? "" : params.getText();
        if (params.getUrl() != null && !body.contains(params.getUrl())) {
            body = body + " " + params.getUrl();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(send, name);
        chooser.putExtra("platform", name);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
