/*
 * Stand-in for the WeChat SDK's PayResp: the answer to a PayReq, carrying the request's extData.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;
}
