/*
 * Stand-in for the Alipay SDK's PayTask: no payment can be made here, so pay answers "cancelled"
 * (resultStatus 6001) in the SDK's result-string form. Only a test in this package may set
 * payAnswer to "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The resultStatus that pay answers; "6001" is cancelled by the user, "9000" is paid. */
    static String payAnswer = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        String status = payAnswer;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
