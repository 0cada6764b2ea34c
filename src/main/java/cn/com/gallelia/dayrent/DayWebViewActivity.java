/*
 * Shows one of two help pages in a WebView, chosen by the int extra "from", and closes itself when
 * the page calls a JavaScript bridge. initWidget sets the title and address and configures the
 * WebView without caching. It then routes in-page navigation, registers the bridge and loads the
 * page. Back presses and the bridge both end in finish.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.net.Network;

public class DayWebViewActivity extends Activity {

    private TextView titleView;
    private WebView webView;
    private int fromType;
    private String url;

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
        // A missing extra defaults to 1. A value other than 1 or 2 matches no case, so the title
        // keeps its layout text and url is still null when it is passed to Network.pageUrl.
        fromType = getIntent().getIntExtra("from", 1);

        switch (fromType) {
            case 1:
                titleView.setText("订单说明及退改规则");
                url = "http://203.0.113.10/file-server/helps/days/order_info.html";
                break;
            case 2:
                titleView.setText("使用说明");
                url = "http://203.0.113.10/file-server/helps/days/reservationrules.html";
                break;
        }

        //设置各属性的信息---可根据需要添加
        WebSettings webSettings = webView.getSettings();
        // With caching off and LOAD_NO_CACHE, each open fetches the page from the network rather
        // than from a stored copy.
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        //使用当前WebView处理跳转
        webView.setWebViewClient(new WebViewClient() {
            //处理拨打电话，打开微信、支付宝，发邮件
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled here. False is returned
                // only for a null URL, which leaves loading to the WebView.
                boolean ret = false;
                if (url != null) {
                    try {
                        // These schemes are not web pages, so they go to the system through
                        // ACTION_VIEW for an installed app to open.
                        if (url.startsWith("weixin://")
                                || url.startsWith("alipays://")
                                || url.startsWith("mailto:")
                                || url.startsWith("tel:")) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);

                            return true;
                        }
                    } catch (Exception e) {
                        // If no activity can open the link, startActivity throws; returning true
                        // drops the navigation instead of letting the WebView try the scheme.
                        return true;
                    }
                    // Any other link loads inside this same WebView rather than in an outside
                    // browser.
                    view.loadUrl(url);
                    ret = true;
                }
                return ret;
            }

        });
        // Page scripts reach JsBridge through the global name jsCallNative.
        webView.addJavascriptInterface(new JsBridge(), "jsCallNative");
        //加载需要显示的网页
        webView.loadUrl(Network.pageUrl(url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daywebview;
    }

    final class JsBridge {

        @JavascriptInterface
        public void callAndroid() {
            // Bridge methods run on a WebView background thread, so setting the result and
            // finishing are posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    //返回上一个页面时携带结果，并关闭当前页面
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent tells the caller that the page asked to
                    // close.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            });
        }
    }

    //重写返回键点击事件
    @Override
    public void onBackPressed() {
        //返回上一个页面
        finish();
    }

}
