/*
 * Wraps one shared AsyncHttpClient that every request in this class goes through, prefixing
 * relative paths with AppConstant.API_BASE and logging some URLs. The static block configures the
 * client once: a pool of five threads, a fifty-second timeout and fixed headers. Before each
 * request the userId header is written again from App.user, so a login or logout after class
 * loading is picked up. The overloads differ when there is no network: some report through the
 * handler, some only toast and drop the call, and others never check.
 */
package com.db.db_person.net;

import android.content.Context;
import android.widget.Toast;

import com.db.db_person.App;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.NetUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.ConnectException;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class BaseHttpClient {
	
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static ThreadPoolExecutor cacheThreadPool = (ThreadPoolExecutor) Executors
			.newFixedThreadPool(5);
	static {		
		client.setThreadPool(BaseHttpClient.cacheThreadPool);
		// The UUID is generated once here, so every request from this process carries the same
		// value, while GetUidInfo itself returns a new one per call.
		client.addHeader("serialVersionMsg", "Android;1.9.3-base;"
				+ BaseHttpClient.GetUidInfo());
		if (App.user != null) {
			client.addHeader("userId", App.user.getId());
		} else {
			client.addHeader("userId", "0");
		}
		client.setTimeout(50000);
	}

	public static String GetUidInfo() {
		return UUID.randomUUID().toString();
	}

	private static void updateUserHeader() {
		client.addHeader("userId", App.user != null ? App.user.getId() : "0");
	}

	/**
	 * Unlike the other methods, str is used as the full URL without the API_BASE prefix, and no
	 * network check is made.
	 */
	public static void gethttp(String str, RequestParams params,
			AsyncHttpResponseHandler resp) {
		updateUserHeader();
		client.get(str, params, resp);
	}

	public static void get(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler resp) {

		// A null context skips the connectivity check. When offline, onFailure and onFinish are
		// called at once on the calling thread, so the handler still learns of the failure.
		if (context != null) {
			if (!NetUtil.isNetworkConnected(context)) {
				resp.onFailure(new ConnectException("no network"), null);
				resp.onFinish();
				return;
			}
		}
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		if (params == null) {
			LogUtil.loge("devuser get", "http url : " + httpHost);
		} else {
			LogUtil.loge("devuser get", "http url : " + httpHost + "?"
					+ params.toString());
		}
		updateUserHeader();
		client.get(httpHost, params, resp);
	}
	
	public static void get(Context context, String url, RequestParams params,
			BaseHttpResponseHandler resp) {

		if (context != null) {
			// When offline, this overload only toasts and returns, so the handler receives no
			// callback at all and a caller waiting on it never hears back.
			if (!NetUtil.isNetworkConnected(context)) {
				Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// The context lets the handler toast server messages for the error codes it recognises.
		resp.setContext(context);
		updateUserHeader();
		
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		client.get(httpHost, params, resp);
	}

	/**
	 * Java picks this overload for a plain JsonHttpResponseHandler, while a
	 * BaseHttpResponseHandler goes to the more specific overload at the end; no connectivity check
	 * is made here.
	 */
	public static void post(Context mContext, String url, RequestParams rps,
			JsonHttpResponseHandler jsonHttpResponseHandler) {
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		if (rps == null) {
			LogUtil.loge("devuser get", "http url : " + httpHost);
		} else {
			LogUtil.loge("devuser get", "http url : " + httpHost + "?"
					+ rps.toString());
		}
		updateUserHeader();
		client.post(mContext, httpHost, rps, jsonHttpResponseHandler);

	}

	public static void post(String url, RequestParams rps,
			JsonHttpResponseHandler jsonHttpResponseHandler) {

		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		if (rps == null) {
			LogUtil.loge("devuser get", "http url : " + httpHost);
		} else {
			LogUtil.loge("devuser get", "http url : " + httpHost + "?"
					+ rps.toString());
		}
		updateUserHeader();
		client.post(httpHost, rps, jsonHttpResponseHandler);
	}

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		updateUserHeader();
		if (context != null) {
			if (!NetUtil.isNetworkConnected(context)) {
				Toast.makeText(context, "亲暂无网络", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		client.post(httpHost, params, responseHandler);
	}
	
	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		updateUserHeader();
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		client.post(httpHost, params, responseHandler);
	}
	
	public static void post(Context context, String url, RequestParams params,
			BaseHttpResponseHandler responseHandler) {
		String httpHost = AppConstant.API_BASE;
		httpHost += url;
		
		responseHandler.setContext(context);
		updateUserHeader();
		client.post(httpHost, params, responseHandler);
	}

}
