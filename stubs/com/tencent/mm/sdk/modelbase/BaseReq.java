/*
 * Stand-in for the WeChat Open SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq):
 * only the members this app uses. The stand-in WeChat is StandInWXAPI.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** The command this request carries (see ConstantsAPI-style numbers: 5 is pay). */
    public abstract int getType();
}
