/*
 * Builds the Retrofit client for the server API and rewrites help-page links so they follow a
 * server address stored in settings. baseUrl reads the stored address, falls back to BASE_URL and
 * makes sure it ends in a slash. retrofit() caches one Retrofit per address and rebuilds it when
 * the stored address changes. As a result, remote() and remote_day() both pick up a new address on
 * their next call.
 */
package cn.com.gallelia.dpfs.common.net;

import android.text.TextUtils;

import cn.com.gallelia.dpfs.common.utils.SPUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口；服务器地址取设置 SPUtil.APP_BASE_URL，未设置时用默认地址
 */
public class Network {

    public static final String BASE_URL = "http://203.0.113.10:8781/fs-mapi/";
    private static final String PAGE_HOST = "http://203.0.113.10/";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static String baseUrl() {
        String url = SPUtil.getString(SPUtil.APP_BASE_URL, BASE_URL);
        // A stored empty string also falls back, so "" gives BASE_URL rather than an unusable
        // base.
        if (TextUtils.isEmpty(url)) {
            url = BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 帮助等网页的地址：设置了服务器地址时，固定地址上的网页从该服务器取同一路径
     */
    public static String pageUrl(String url) {
        // Links are rewritten only when they sit under PAGE_HOST and an address has been stored;
        // for example, PAGE_HOST + "help.html" becomes baseUrl() + "help.html".
        if (url == null || !url.startsWith(PAGE_HOST) || TextUtils.isEmpty(SPUtil.getString(SPUtil.APP_BASE_URL, ""))) {
            return url;
        }
        return baseUrl() + url.substring(PAGE_HOST.length());
    }

    private static synchronized Retrofit retrofit() {
        String url = baseUrl();
        // Comparing with retrofitUrl rebuilds the client after the setting changes, and
        // synchronized stops two threads from building it at the same time.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }

    public static RemoteService remote() {
        return retrofit().create(RemoteService.class);
    }

    /**
     * 日租接口，路径与分时接口不同，走同一个服务器地址
     */
    public static RemoteService remote_day() {
        return retrofit().create(RemoteService.class);
    }
}
