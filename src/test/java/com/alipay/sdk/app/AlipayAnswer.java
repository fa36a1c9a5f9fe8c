package com.alipay.sdk.app;

/** Lets a test make the Alipay stand-in answer a payment as paid ("9000") or cancelled ("6001"). */
public final class AlipayAnswer {
    private AlipayAnswer() {
    }

    public static void set(String resultStatus) {
        PayTask.payAnswer = resultStatus;
    }
}
