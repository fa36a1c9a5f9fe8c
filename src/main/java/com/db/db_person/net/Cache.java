/*
 * Holds the signed-in user's address lists and address labels in static fields and refreshes them
 * from the server. Each http method issues a GET through BaseHttpClient, expects JSON with code 0
 * and a response.list array, decodes it with Gson, stores it and hands it to the HttpCallback. Any
 * other outcome ends in callback.onError, with a toast of the server msg when the JSON parsed but
 * carried no usable list. The getters only read what the last successful fetch stored and never
 * start a request.
 */
package com.db.db_person.net;

import android.content.Context;

import com.db.db_person.App;
import com.db.db_person.bean.AddressBean;
import com.db.db_person.bean.AddressLabelBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class Cache {
    static List<AddressBean> addresses;
    static List<AddressBean> addressesValidatedList;//带有效性校验的地址列表
    static List<AddressLabelBean> addressLabels;//地址标签

    
    /**
     * 获取用户地址列表
     */
    public static List<AddressBean> getUserAddresses() {
        // Returns the stored list itself, so a change made by one caller is seen by all; it is
        // null before the first successful fetch or after clearAddressCache.
        return addresses;
    }
    
    public static List<AddressBean> getUserAddressValidatedList() {
    	return addressesValidatedList;
    }

    /**
     * 获取地址标签
     */
    public static List<AddressLabelBean> getAddressLabels() {
        return addressLabels;
    }

    /**
     * 除去当前用户的缓存
     */
    public static void clearAddressCache() {
        // addressLabels is left untouched, so labels survive this call.
        addresses = null;
        addressesValidatedList = null;
    }

    /**
     * 获取带有效性校验的收货地址
     */
	public static void httpGetUserAddressValidatedList(final Context context, 
			final HttpCallback<List<AddressBean>> callback, String merchantId) {
		// App.user must be non-null, because its id is read while the URL is built, before any
		// request. merchantId is appended unencoded, and a null becomes the text "null".
		BaseHttpClient.get(context, 
                "userdomain/address/getAddressValidatedList?userId=" + App.user.getId() + "&merchantId=" + merchantId,
                null, new AsyncHttpResponseHandler() {
		            @Override
		            public void onSuccess(String content) {
		                LogUtil.loge("获取用户收货地址列表（带有效性校验）json", content.toString());
		                try {
		                    JSONObject jsonObject = new JSONObject(content.toString());
		                    // optInt returns 0 for a missing or non-numeric code, so a body
		                    // without code takes this branch. If "response" is then absent,
		                    // getJSONObject throws and the catch calls onError without a toast.
		                    if (jsonObject != null && jsonObject.optInt("code") == 0) {
		                        String list_str = jsonObject.getJSONObject("response")
		                                .optString("list");
		                        List<AddressBean> t = GsonUtil.fromJson(list_str,
		                                new TypeToken<List<AddressBean>>() {
		                                }.getType());
		                        if (t != null) {
		                        	// A validated fetch fills both caches with the same list, so
		                        	// getUserAddresses also returns it afterwards.
		                        	addressesValidatedList = t;
		                        	addresses = t;
		                            // onSuccess runs inside the try, so an exception it throws is
		                            // caught below and onError is then called as well.
		                            callback.onSuccess(t);
		                            return;
		                        }
		                    }
		                    // Reached when code is non-zero or Gson returns null for the list; the
		                    // server msg is toasted before onError.
		                    ToastUtil.ShowToast(context, jsonObject.optString("msg"));
		                    callback.onError();
		                } catch (Exception e) {
		                    callback.onError();
		                    e.printStackTrace();
		                }
		            }

		            @Override
		            public void onFailure(Throwable error, String content) {
		                // Also reached without a network, because BaseHttpClient.get calls
		                // onFailure directly when the context reports no connection.
		                callback.onError();
		            }
		        });
	}

    /**
     * 获取用户地址列表
     */
    public static void httpGetUserAddresses(final Context context,
            final HttpCallback<List<AddressBean>> callback) {
        BaseHttpClient.get(context, 
                "userdomain/address/getAddressList?userId=" + App.user.getId(),
                null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        LogUtil.loge("获取用户地址列表接口json", content.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(content.toString());
                            if (jsonObject != null && jsonObject.optInt("code") == 0) {
                                String list_str = jsonObject.getJSONObject("response")
                                        .optString("list");
                                List<AddressBean> t = GsonUtil.fromJson(list_str,
                                        new TypeToken<List<AddressBean>>() {
                                        }.getType());
                                if (t != null) {
                                	// The unvalidated list replaces the validated one, so a stale
                                	// validated list is not returned afterwards.
                                	addressesValidatedList = null;
                                	addresses = t;
                                    callback.onSuccess(t);
                                    return;
                                }
                            }
                            ToastUtil.ShowToast(context, jsonObject.optString("msg"));
                            callback.onError();
                        } catch (Exception e) {
                            callback.onError();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取地址标签
     */
    public static void httpGetAddressesLabels(final Context context,
            final HttpCallback<List<AddressLabelBean>> callback) {
        // Unlike the address calls, this URL does not read App.user.
        BaseHttpClient.get(context, "userdomain/address/getAddressTypes", null,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        LogUtil.loge("获取地址标签列表json", content);
                        try {
                            JSONObject jsonObject = new JSONObject(content.toString());
                            if (jsonObject != null && jsonObject.optInt("code") == 0) {
                                String list_str = jsonObject.getJSONObject("response")
                                        .optString("list");
                                List<AddressLabelBean> t = GsonUtil.fromJson(list_str,
                                        new TypeToken<List<AddressLabelBean>>() {
                                        }.getType());
                                if (t != null) {
                                    // Only the labels are stored, and the address caches are
                                    // unchanged.
                                    addressLabels = t;
                                    callback.onSuccess(t);
                                    return;
                                }
                            }
                            ToastUtil.ShowToast(context, jsonObject.optString("msg"));
                            callback.onError();
                        } catch (Exception e) {
                            callback.onError();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        callback.onError();
                    }
                });
    }
}
