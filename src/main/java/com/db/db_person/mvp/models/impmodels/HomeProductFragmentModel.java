/*
 * Fetches a product list with a GET to getUrl(57381) and logs the request params first. The body
 * is parsed as JSON. A parse failure goes to onFail with the raw body. A code other than "0"
 * toasts msg without calling the listener. A code of "0" maps GsonUtil.GetData of the body into
 * ProductBaseBean and calls onSuccess.
 */
package com.db.db_person.mvp.models.impmodels;

import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeProductFragmentModel;
import com.db.db_person.mvp.models.beans.home.ProductBaseBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.GsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeProductFragmentModel implements IHomeProductFragmentModel {

    @Override
    public void getProductList(Map<String, String> map, final IResponseListener<ProductBaseBean> listener) {
        // The map must be non-null, because it is logged before the request is built.
        LogUtil.loge("获取特价菜品列表请求参数",map.toString());
        String url = CommonPost.getUrl(57381);
        OkHttpUtils.get().url(url)
                .tag(this)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge("获取菜品列表错误",call.request().toString());
                        listener.onFail(e,call.request().toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.loge("获取特价菜品列表",response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail(e, response);
                            // The return stops the code check below from running on a body that
                            // failed to parse.
                            return;
                        }
                        // optString turns numeric 0 into "0", so both forms count as success. A
                        // missing code reads as an empty string and takes the toast branch.
                        if(!json.optString("code").equals("0"))
                        {
                            ToastUtil.showToast(json.optString("msg"));
                        }else{
                            // The body goes through GsonUtil.GetData before mapping, and the full
                            // response text is passed along with the bean.
                            ProductBaseBean bean = GsonUtil.fromJson(GsonUtil.GetData(response.toString()),ProductBaseBean.class);
                            listener.onSuccess(bean,response);
                        }
                    }
                });
    }
}
