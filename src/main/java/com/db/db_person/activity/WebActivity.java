/*
 * Shows a web page in a WebView. onCreate reads a "url" extra and, when it is non-empty, Loadweb
 * attaches a chrome client, picks the cache mode from current connectivity and loads the page,
 * then attaches the page client.
 */
package com.db.db_person.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.util.NetUtil;
import com.db.db_person.widget.WebChromeHtttpClient;
import com.db.db_person.widget.WebViewHttpClient;

public class WebActivity extends AbstractActivity
{

    private WebView            webview;
    private WebViewHttpClient  webViewHttpClient;
    private WebChromeHtttpClient webChromeHtttpClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState
    )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);

        String url = "";
        webview = (WebView) findViewById(R.id.webview);
        Bundle mybundle = getIntent().getExtras();
        if (mybundle != null)
        {
            url = mybundle.getString("url");
        }
        // A missing extras bundle, or a null or empty url, leaves the WebView blank with no
        // clients attached.
        if (url != null && url.length() > 0)
        {
            Loadweb(url);
        }
    }

    private void Loadweb(final String url)
    {
        //        改善网页加载
        webChromeHtttpClient = new WebChromeHtttpClient();
        webview.setWebChromeClient(webChromeHtttpClient);
        webViewHttpClient = new WebViewHttpClient(webview, this);
        // The cache is cleared before every online load, so a later offline visit has only what the
        // last online load stored.
        if (NetUtil.isNetworkConnected(this))
        {
            webViewHttpClient.clearWebViewCache();
            webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
            webview.loadUrl(url);
        }
        else
        {
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先读取本地缓存数据
            // With no connection, the requested url is loaded from the local cache.
            webview.loadUrl(url);
        }

        // The page client is attached only after loadUrl is issued, and its page start and finish
        // callbacks are then called directly once with the requested url.
        webview.setWebViewClient(webViewHttpClient);
        webViewHttpClient.onPageStarted(webview, url, null);
        webViewHttpClient.onPageFinished(webview, url);
    }

}
