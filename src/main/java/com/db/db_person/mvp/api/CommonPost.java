/*
 * Sends requests to the server by interface code, using BaseHttpClient's loopj client. Each call
 * first gives a BaseHttpResponseHandler the application context and then hands the request to
 * BaseHttpClient. Results come back asynchronously through the handler.
 */
package com.db.db_person.mvp.api;

import com.db.db_person.App;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 按接口编号访问服务器。编号接在 AppConstant.API_BASE 后面组成地址，请求走 BaseHttpClient 的 loopj 客户端。
 */
public class CommonPost {

    /**
     * 接口编号对应的完整地址，例如 57408 得到 API_BASE + "57408"
     */
    public static String getUrl(int code) {
        // The code is appended as decimal text, so API_BASE must end with "/"; otherwise the code
        // runs into the last path segment.
        return AppConstant.API_BASE + code;
    }

    /**
     * GET 请求
     */
    public static void getAsynincHttp(int code, RequestParams params, AsyncHttpResponseHandler handler) {
        // The context is set before the request is sent, so it is already in place when a response
        // arrives.
        setContext(handler);
        BaseHttpClient.gethttp(getUrl(code), params, handler);
    }

    /**
     * POST 请求
     */
    public static void postAsynicHttp(int code, RequestParams params, AsyncHttpResponseHandler handler) {
        setContext(handler);
        // Unlike the GET path, only the code text is passed here, not the address built by getUrl;
        // BaseHttpClient.post gets nothing else to build the address from.
        BaseHttpClient.post(String.valueOf(code), params, handler);
    }

    /**
     * net.BaseHttpResponseHandler 用 Context 弹出服务端提示，这里没有调用方的 Context，就给它应用的 Context
     */
    private static void setContext(AsyncHttpResponseHandler handler) {
        // Other handler types are left untouched and are not given any context.
        if (handler instanceof BaseHttpResponseHandler) {
            ((BaseHttpResponseHandler) handler).setContext(App.getApp());
        }
    }
}
