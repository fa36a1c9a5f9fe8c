package com.db.db_person.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the web page screen: links open in the same WebView, and clearWebViewCache
 * empties the WebView's cache.
 */
public class WebViewHttpClient extends WebViewClient {

    private final WebView webView;

    public WebViewHttpClient(WebView webView, Activity activity) {
        this.webView = webView;
    }

    public void clearWebViewCache() {
        webView.clearCache(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
