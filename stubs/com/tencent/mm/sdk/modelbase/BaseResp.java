/*
 * Stand-in for the WeChat Open SDK's response base class (com.tencent.mm.sdk.modelbase.BaseResp):
 * the error code and texts the app reads in WXPayEntryActivity.onResp.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
