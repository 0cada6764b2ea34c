package cn.com.gallelia.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

public class WebViewActivity extends Activity {

    private WebView webView;
    private int pageType;//哪个界面打开的
    /**
     * Stays null for any "from" value without a case, and is then passed to Network.pageUrl as is.
     */
    private String url;
    private TextView titleView;
    /**
     * adUrl and adName are always read from the intent but only used by cases 13 and 15.
     */
    private String adUrl;
    private String adName;

    @Override
    protected void initWidget() {
        super.initWidget();

        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.wv);

        // Falls back to 1, the member terms page, when the launching intent has no "from" extra.
        pageType = getIntent().getIntExtra("from", 1);
        adUrl = getIntent().getStringExtra("adUrl");
        adName = getIntent().getStringExtra("adName");

        //根据来源决定标题和加载地址
        switch (pageType) {
            // Cases 9, 10 and 11 set different titles but the same address. Case 14 uses the
            // stored "phone" value as its address, or an empty string when none is stored.
            case 1:
                titleView.setText("会员服务条款");
                url = "http://203.0.113.10/file-server/helps/service_license.html";
                break;
            case 7:
                titleView.setText("新手教程");
                url = "http://203.0.113.10/file-server/helps/tutorial.html";
                break;
            case 8:
                titleView.setText("常见问题");
                url = "http://203.0.113.10/file-server/helps/questions.html";
                break;
            case 9:
                titleView.setText("计价规则");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 10:
                titleView.setText("违章处理");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 11:
                titleView.setText("交通事故如何处理");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 12:
                titleView.setText("充值协议");
                url = "http://203.0.113.10/file-server/services/service_license.html";
                break;
            // Cases 13 and 15 behave alike. Title and address both come from the intent, so either
            // may be null if the extra was not set.
            case 13:
                titleView.setText(adName);
                url = adUrl;
                break;
            case 14:
                titleView.setText("在线客服");
                url = SPUtil.getString("phone", "");
                break;
            case 15:
                titleView.setText(adName);
                url = adUrl;
                break;
            case 16:
                titleView.setText("芝麻认证");
                url = getIntent().getStringExtra("intent_url");
                break;
            case 17:
                titleView.setText("会员等级");
                url = "http://203.0.113.10/file-server/helps/user_level.html";
                break;
            case 18:
                titleView.setText("芝麻信用");
                url = "http://203.0.113.10/file-server/helps/sesame_credit.html";
                break;
            default:
                break;
        }

        // Started before the page load. Only onProgressChanged below ends it, and only when
        // progress is exactly 100.
        LoadingTool.StartLoading(this);

        final WebSettings webSettings = webView.getSettings();
        // App cache, DOM storage and the HTTP cache are all off, so every visit fetches the page
        // again. JavaScript stays on for the page scripts and the native bridge.
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //适配分辨率
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    LoadingTool.EndLoading();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url != null && (url.startsWith("weixin://")
                            || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:"))) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // No app opens the link; the web view does not try to load it either.
                    return true;
                }
                // A null url returns false, leaving the link to the WebView's default handling.
                if (url != null) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        // Page scripts reach NativeBridge under the name jsCallNative, for example as
        // jsCallNative.callAndroid().
        webView.addJavascriptInterface(new NativeBridge(), "jsCallNative");
        webView.loadUrl(Network.pageUrl(url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * WebView delivers JavaScript calls on a background thread, so callAndroid posts to the main
     * looper before it touches the activity.
     */
    final class NativeBridge {
        @JavascriptInterface
        public void callAndroid() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Log.i("run", "js调原生了 ==>");
                    // The result carries an empty intent, unlike the back path, which sets no
                    // data.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

}
