/*
 * Serves the product or store screen with two tagged requests. postCollect POSTs to 57350 to
 * create or delete a favorite, passes the body through GsonUtil.GetBodyData and maps it into
 * CreateOrDeleteNewFavoritesBean. getStoreDetails sends a GET to 57382. When the code is 0 it maps
 * response.merchantDetails into ShopDetailBean. Otherwise it only toasts msg. Request errors reach
 * onFail with the request text.
 */
package com.db.db_person.mvp.models.impmodels;

import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.IHomeProductActivityModel;
import com.db.db_person.mvp.models.beans.CreateOrDeleteNewFavoritesBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeProductActivityModel implements IHomeProductActivityModel {
    @Override
    public void postCollect(Map<String, String> map, final IResponseListener<CreateOrDeleteNewFavoritesBean> listener) {
        String urlpl = CommonPost.getUrl(57350);
        OkHttpUtils.post().url(urlpl).tag(this)
                .params(map)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("收藏或取消请求失败", call.request().toString());
                        listener.onFail(e,call.request().toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            LogUtil.loge("收藏或取消json",response.toString());
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // The code is not checked here, so every response that gets this far
                            // is passed to onSuccess, along with its JSON text.
                            CreateOrDeleteNewFavoritesBean bean = GsonUtil.fromJson(GsonUtil.GetBodyData(response.toString()),CreateOrDeleteNewFavoritesBean.class);
                            listener.onSuccess(bean,response.toString());
                        } catch (JSONException e) {
                            // Here a JSONException is only printed, and the listener hears
                            // nothing.
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void getStoreDetails(Map<String, String> map, final IResponseListener<ShopDetailBean> listener) {
        String url = CommonPost.getUrl(57382);
        OkHttpUtils.get().url(url).params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("获取店铺详情异常", call.request().toString());
                        listener.onFail(e,call.request().toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            LogUtil.loge("获取店铺详情bean", response);
                            jsonObject = new JSONObject(response);

                            // optInt treats a missing or non-numeric code as 0.
                            if (jsonObject.optInt("code")==0) {
                                // The merchantDetails string under response is mapped through a
                                // TypeToken for ShopDetailBean.
                                ShopDetailBean sdb = (ShopDetailBean) GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantDetails"),new TypeToken<ShopDetailBean>() {
                                }.getType());
                                listener.onSuccess(sdb,response);
                            }else {
                                // A nonzero code shows the server message, and neither callback
                                // fires.
                                ToastUtil.showToast(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON is printed and reported to the listener.
                            e.printStackTrace();
                            listener.onFail(e, response);
                        }
                    }
                });
    }
}
