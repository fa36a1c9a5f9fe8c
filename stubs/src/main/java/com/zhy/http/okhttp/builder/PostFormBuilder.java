/*
 * Stand-in for the okhttputils library's PostFormBuilder: a POST request whose params are sent as
 * a url-encoded form body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A form field cannot carry null; such a param is left out.
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        return new RequestCall(request);
    }
}
