/*
 * Stand-in for the WeChat SDK's WXAPIFactory and the IWXAPI it makes. There is no WeChat here: a
 * payment request is answered the way WeChat answers one, by starting the app's
 * wxapi.WXPayEntryActivity, whose handleIntent gives onResp a PayResp with the request's extData
 * and errCode payAnswer: -2 (cancelled), so nothing is paid. Only a test in this package may set
 * payAnswer to 0 (paid).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** The errCode a payment is answered with: -2 is cancelled by the user, 0 is paid. */
    static int payAnswer = -2;

    private static final String PAY_ENTRY = ".wxapi.WXPayEntryActivity";
    private static final String EXTRA_PAY_ERR_CODE = "stub_wx_pay_errCode";
    private static final String EXTRA_PAY_EXT_DATA = "stub_wx_pay_extData";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent();
            String pkg = context.getApplicationContext().getPackageName();
            intent.setClassName(pkg, pkg + PAY_ENTRY);
            intent.putExtra(EXTRA_PAY_ERR_CODE, payAnswer);
            intent.putExtra(EXTRA_PAY_EXT_DATA, ((PayReq) req).extData);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, -2);
            resp.extData = intent.getStringExtra(EXTRA_PAY_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
