package com.tencent.mm.sdk.openapi;

/** Lets a test make the WeChat stand-in answer a payment as paid (0) or cancelled (-2). */
public final class WxPayAnswer {
    private WxPayAnswer() {
    }

    public static void set(int errCode) {
        WXAPIFactory.payAnswer = errCode;
    }
}
