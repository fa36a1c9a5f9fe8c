/*
 * Issues the home screen's four GET requests, each tagged with this model instance: the login
 * coupon package (57411), banners plus top categories (57408), subcategories by fid (57409) and
 * the merchant list (57410). Every onError passes call.toString() to onFail. Every onResponse
 * returns silently on an empty body. The methods unwrap the body differently. The coupon and
 * merchant calls read a field under response, while the two category calls map the whole body. The
 * listener fires only on the paths described at each step.
 */
package com.db.db_person.mvp.models.impmodels;

import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeFragemntModel;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListByFidBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentModel implements IHomeFragemntModel {
    @Override
    public void getCouponLoginPackage(Map<String, String> map, final IResponseListener<HomeDiscountCouonBean> listener) {
        String url = CommonPost.getUrl(57411);
        OkHttpUtils.get().url(url).params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("登录赠送优惠券大礼包页面信息错误", call.request().toString());
                        listener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.loge("登录赠送优惠券大礼包页面信息json", response);
                        // The body is logged before this check, so an empty response is still
                        // logged and then dropped without a callback.
                        if (StringUtil.isEmpty(response)) return;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only code 0 notifies the listener. Any other code leaves it
                            // uncalled.
                            if (jsonObject.optInt("code")==0) {
                                // The couponLoginPackge field under response is mapped to
                                // HomeDiscountCouonBean.
                                HomeDiscountCouonBean bean = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("couponLoginPackge"),HomeDiscountCouonBean.class);
                                listener.onSuccess(bean, response);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed, and the listener is not
                            // called.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getCategoryPage(Map<String, String> map, final IResponseListener<HomeGetCategoryPageListBean> listener) {
        String url = CommonPost.getUrl(57408);
        OkHttpUtils.get().url(url).params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("banner+商家一级分类＋活动图 错误===",call.request().toString());
                        listener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (StringUtil.isEmpty(response)) return;
                        LogUtil.loge("banner+商家一级分类＋活动图json===",response.toString());
                        HomeGetCategoryPageListBean bean = GsonUtil.fromJson(response,HomeGetCategoryPageListBean.class);
                        // If Gson yields null, onSuccess is skipped and no callback fires.
                        if (bean!=null) {
                            listener.onSuccess(bean,response);
                        }
                    }
                });
    }

    @Override
    public void getCategoryPageListByFid(Map<String, String> map, final IResponseListener<HomeGetCategoryPageListByFidBean> listener) {
        String url = CommonPost.getUrl(57409);
        OkHttpUtils.get().url(url).params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("首页二级分类错误===",call.request().toString());
                        listener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (StringUtil.isEmpty(response)) return;
                        LogUtil.loge("首页二级分类json===",response.toString());
                        // There is no null check here, so a null bean can reach onSuccess.
                        HomeGetCategoryPageListByFidBean bean = GsonUtil.fromJson(response,HomeGetCategoryPageListByFidBean.class);
                        listener.onSuccess(bean,response);
                    }
                });
    }

    @Override
    public void getMerchantPageList(Map<String, String> map, final IResponseListener<List<HomeFragmentShopBean>> listener) {
        String url = CommonPost.getUrl(57410);
        OkHttpUtils.get().url(url).params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("获取商铺列表页及页码信息错误===",call.request().toString());
                        listener.onFail(e,call.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (StringUtil.isEmpty(response)) return;
                        LogUtil.loge("获取商铺列表页及页码信息json===",response.toString());
                        JSONObject jsonObject = null;
                        try {
                            // A parse failure is reported through onFail with the raw body. The
                            // return keeps the mapping below from running.
                            jsonObject = new JSONObject(response.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail(e, response);
                            return;
                        }
                        // The TypeToken supplies the generic List type, so Gson builds
                        // HomeFragmentShopBean items rather than untyped maps. For example,
                        // {"response":{"merchantList":[{...},{...}]}} yields a two-element list.
                        // The code field is not checked.
                        List<HomeFragmentShopBean> list = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantList"),new TypeToken<List<HomeFragmentShopBean>>() {}.getType());
                        listener.onSuccess(list,response);
                    }
                });
    }
}
