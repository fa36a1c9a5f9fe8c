/*
 * Claims the login coupon package by POSTing the caller's params to getUrl(57412), then reports a
 * state string. When the code is 0, the state comes from response → resul → state. Otherwise the
 * state is "fail" and the server msg is toasted. Both outcomes go to onSuccess with the full JSON
 * text. Only errors raised by the request itself reach onFail.
 */
package com.db.db_person.mvp.models.impmodels;

import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.IHomeDiscountCouponFragmentModel;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeDiscountCouponFragmentModel implements IHomeDiscountCouponFragmentModel {
    @Override
    public void receiveCouponLoginPackge(Map<String, String> map, final IResponseListener<String> listener) {
        String url = CommonPost.getUrl(57412);
        // The request is tagged with this model instance, not with a Context.
        OkHttpUtils.post().url(url).params(map).tag(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.loge(" 领取登录优惠券大礼包错误",call.request().toString());
                        listener.onFail(e, call.request().toString());
                    }
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        LogUtil.loge(" 领取登录优惠券大礼包response",response.toString());
                        String state;
                        // optInt gives 0 when code is absent or not numeric, so such bodies also
                        // take this branch.
                        if (response.optInt("code")==0) {
                            // The key "resul" is used as written. optString gives an empty string
                            // when state is absent.
                            state = response.optJSONObject("response").optJSONObject("resul").optString("state");
                        }else {
                            state = "fail";
                            // Failures are shown to the user here, yet still reported through
                            // onSuccess with state "fail".
                            ToastUtil.showToast(response.optString("msg"));
                        }
                        listener.onSuccess(state,response.toString());
                    }
                });
    }
}
