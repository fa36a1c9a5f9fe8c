/*
 * Stand-in for the okhttputils library's GetBuilder: a GET request whose params go into the URL's
 * query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // Only the URL, tag and query params reach this request; okhttputils builders can also add
        // headers.
        Request request = new Request.Builder().url(urlBuilder.build()).tag(tag).get().build();
        return new RequestCall(request);
    }
}
