/*
 * Stand-in for the WeChat SDK's BaseReq: the base of a request the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
