/*
 * Stand-in for the WeChat Open SDK's API interface (com.tencent.mm.sdk.openapi.IWXAPI): the calls
 * PayAmountActivity and WXPayEntryActivity make. WXAPIFactory hands out StandInWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
