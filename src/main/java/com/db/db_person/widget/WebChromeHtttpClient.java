/*
 * A WebChromeClient subclass that holds a context field and a private inner WebChromeClient. That
 * inner client's onJsAlert builds an AlertDialog from the context with a fixed title and message,
 * shows it, and returns the default result.
 */
package com.db.db_person.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHtttpClient extends WebChromeClient {
    private Context context;

    private WebChromeClient webChromeHtttpClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("标题");
            builder.setMessage("弹框里面的标题信息");

            builder.create();
            builder.show();
            return super.onJsAlert(view, url, message, result);
        }
    };
}
