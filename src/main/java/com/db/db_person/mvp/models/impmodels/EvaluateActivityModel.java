/*
 * Fetches evaluation tags and submits an evaluation over HTTP through OkHttpUtils, reporting each
 * result to an IResponseListener. getCommentTagsList sends a GET to the endpoint that
 * CommonPost.getUrl(57399) builds and maps the whole body into CommentTagsListBean. Postevaluation
 * POSTs form params to getUrl(57401) and parses the body into a JSONObject inside
 * parseNetworkResponse. It then toasts the server msg and reports the code. Both requests are
 * tagged with the given context.
 */
package com.db.db_person.mvp.models.impmodels;

import android.content.Context;

import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IEvaluateActvityModel;
import com.db.db_person.mvp.models.beans.orderlist.PostevaluationBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class EvaluateActivityModel implements IEvaluateActvityModel {
    @Override
    public void getCommentTagsList(Context context, Map<String, String> map, final IResponseListener<CommentTagsListBean> listListener) {
        String url = CommonPost.getUrl(57399);
        OkHttpUtils.get().url(url)
                .params(map)
                .tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("获取订单标签错误===",call.request().toString());
                        listListener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body returns here without calling the listener, so the caller
                        // gets neither success nor failure.
                        if (StringUtil.isEmpty(response)) return;
                        LogUtil.loge("获取订单标签json",response);
                        // The whole raw body is mapped. Postevaluation works differently and
                        // unwraps response.result first.
                        CommentTagsListBean bean = GsonUtil.fromJson(response,CommentTagsListBean.class);
                        listListener.onSuccess(bean,response);
                    }
                });
    }
    @Override
    public void Postevaluation(Context context, Map<String, String> map, final IResponseListener<PostevaluationBean> listener) {
        String url = CommonPost.getUrl(57401);
        PostFormBuilder ob = OkHttpUtils.post().url(url).tag(context);
        ob.params(map).build()
                .execute(new Callback<JSONObject>() {
                    @Override
                    public JSONObject parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("提交订单标签错误==",call.request().toString()+"=="+e.toString());
                        listener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        LogUtil.loge("提交订单标签json",response.toString());
                        // The toast appears for every parsed response, success or not. optString
                        // gives an empty string when msg is absent.
                        ToastUtil.showToast(response.optString("msg"));
                        String code = response.optString("code");
                        // The code is compared as a string. optString turns a numeric 0 into "0",
                        // so both {"code":0} and {"code":"0"} take this branch.
                        if(response.optString("code").equals("0"))
                        {
                            // The result field under response is read as a JSON string and mapped
                            // to PostevaluationBean.
                            PostevaluationBean bean = GsonUtil.fromJson(response.optJSONObject("response").optString("result"),PostevaluationBean.class);
                            listener.onSuccess(bean, code);
                        }else{
                            // A nonzero code still goes to onSuccess, with a null bean. Callers
                            // tell the two apart by the code argument, not by onFail.
                            listener.onSuccess(null, code);
                        }
                    }
                });
    }
}
