/*
 * Stand-in for the WeChat Open SDK's pay request (com.tencent.mm.sdk.modelpay.PayReq): the fields
 * PayAmountActivity fills from the server's prepay answer.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }

    /** All the fields WeChat needs to open its pay page. */
    public boolean checkArgs() {
        return notEmpty(appId) && notEmpty(partnerId) && notEmpty(prepayId) && notEmpty(packageValue)
                && notEmpty(nonceStr) && notEmpty(timeStamp) && notEmpty(sign);
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
