/*
 * A JSON response handler that toasts the server's msg field when the response code is one of a
 * fixed set. It uses a context that BaseHttpClient sets before the request.
 */
package com.db.db_person.net;

import android.content.Context;

import com.db.db_person.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class BaseHttpResponseHandler extends JsonHttpResponseHandler {
	
	private Context context;
	
	public BaseHttpResponseHandler() {
		super();
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
		super.onStart();
	
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		
		try {
			response.optInt("code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Codes outside this set, including 0 or a missing code, pass silently; if setContext was
		// never called, ToastUtil receives null.
		if (response.optInt("code") == 1000 || response.optInt("code") == 4001
				|| response.optInt("code") == 4002
				|| response.optInt("code") == 4003
				|| response.optInt("code") == 4004
				|| response.optInt("code") == 4005
				|| response.optInt("code") == 7000
				|| response.optInt("code") == 7011) {
			ToastUtil.ShowToast(context, response.optString("msg"));
		}
	}
	
}
