/*
 * Stand-in for the WeChat Open SDK's pay response (com.tencent.mm.sdk.modelpay.PayResp), which
 * WXPayEntryActivity receives through IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
