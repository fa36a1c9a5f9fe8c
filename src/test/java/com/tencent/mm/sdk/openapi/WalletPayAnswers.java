package com.tencent.mm.sdk.openapi;

/** Lets the wallet tests make the WeChat stand-in answer a payment as paid, and back as cancelled. */
public final class WalletPayAnswers {
    private WalletPayAnswers() {
    }

    public static void wechatPays(boolean paid) {
        WXAPIFactory.payAnswer = paid ? 0 : -2;
    }
}
