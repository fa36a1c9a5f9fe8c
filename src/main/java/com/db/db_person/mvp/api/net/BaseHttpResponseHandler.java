/*
 * Shows the server's own message as a toast for a fixed set of business codes found in a JSON
 * success response. After the parent handler runs, it checks the response's "code" against the
 * listed values and toasts "msg" on a match. Other codes pass silently.
 */
package com.db.db_person.mvp.api.net;

import com.db.db_person.mvp.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class BaseHttpResponseHandler extends JsonHttpResponseHandler {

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
        // 这些返回码需要把服务端的提示信息展示给用户
        if (response.optInt("code") == 1000
                || response.optInt("code") == 4001
                || response.optInt("code") == 4002
                || response.optInt("code") == 4003
                || response.optInt("code") == 4004
                || response.optInt("code") == 4005
                || response.optInt("code") == 7000
                || response.optInt("code") == 7011) {
            ToastUtil.showToast(response.optString("msg"));
        }

    }
}
