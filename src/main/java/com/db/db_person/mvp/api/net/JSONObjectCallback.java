/*
 * Turns an OkHttp response body into a JSONObject for callbacks that work with raw JSON.
 */
package com.db.db_person.mvp.api.net;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * 把响应体解析成 JSONObject 的回调；调用方实现 onError 和 onResponse
 */
public abstract class JSONObjectCallback extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // The whole body is read as a string and parsed. If the body is not a JSON object, the
        // JSONException thrown here propagates out of parseNetworkResponse to the library.
        return new JSONObject(response.body().string());
    }
}
