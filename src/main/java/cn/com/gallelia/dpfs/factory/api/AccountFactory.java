/*
 * Wraps the account endpoints of the remote service so that each one takes a parameter map and
 * reports back through a DataSource.Callback. These cover charges, coupons, deposits, packages and
 * the personal center. Every method follows one path: it gets a RemoteService from
 * Network.remote(), asks it for the request built from the params, and hands that request with an
 * ApiCallBack to a fresh HelpUtil through addSubscribe. The ApiCallBack sorts outcomes into three
 * callback methods. A response code of exactly -500 goes to onDataTokenLoseEfficacy with the
 * server message, and any other code goes to onDataLoadeSucceedCallback. An onNetError goes to
 * onDataNetAvailable with a string resource id. No state is shared between calls, so the methods
 * need no call order.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.ChargeBean;
import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.bean.MyCouponBean;
import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.bean.ReturnBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;
import java.util.Map;

public class AccountFactory extends MvpBase {
    /**
     * The params map is passed unchanged to getChargeListData, so the caller must supply every
     * request field. The method returns nothing; the result reaches the caller only through
     * callback.
     */
    public static void fetchChargeList(Map<String, String> params, DataSource.Callback<RspModel<List<ChargeBean>>> callback) {
        RemoteService service = Network.remote();
        // A new HelpUtil is made per call, and no reference to it is kept here once addSubscribe
        // has been called.
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getChargeListData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The raw Object is cast without a check to the generic type. Because of erasure,
                // only RspModel itself is checked at runtime. A list holding something other than
                // ChargeBean would fail only when the caller reads its elements.
                handleResult((RspModel<List<ChargeBean>>) object);
            }

            public void handleResult(RspModel<List<ChargeBean>> rspModel) {
                // Only the exact code -500 is diverted. For example, codes 0 and -1 both fall to
                // the else branch, so the success callback has to inspect the code itself for any
                // other server-side error.
                if (rspModel.getCode() == -500){
                    // Only the message text is forwarded on this branch; the rest of the response
                    // is not passed on.
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    // The whole RspModel, including its code and message, is handed over, not just
                    // its data.
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                // res is an Android string resource id (marked @StringRes), not message text, so
                // the receiver must resolve it to display it.
                callback.onDataNetAvailable(res);
            }
        });
    }



    /**
     * Same flow as fetchChargeList, but it uses getCouponListData and expects a list of
     * MyCouponBean in the response data.
     */
    public static void fetchCouponList(Map<String, String> params, DataSource.Callback<RspModel<List<MyCouponBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getCouponListData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; MyCouponBean elements are not verified until the caller
                // reads them.
                handleResult((RspModel<List<MyCouponBean>>) object);
            }

            public void handleResult(RspModel<List<MyCouponBean>> rspModel) {
                // Code -500 alone goes to onDataTokenLoseEfficacy; every other code, error or not,
                // counts as a loaded result here.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * The callback uses a raw RspModel, so no payload type is promised; the caller gets only the
     * code, the message and an untyped body.
     */
    public static void refundDeposit(Map<String, String> params, DataSource.Callback<RspModel> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.depositRefund(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The cast to raw RspModel checks only the outer class at runtime.
                handleResult((RspModel) object);
            }

            public void handleResult(RspModel rspModel) {
                // As elsewhere, a failed refund reported with any code other than -500 still
                // reaches onDataLoadeSucceedCallback, where the code must be checked.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * The request comes from checkDepositIllgel on RemoteService (that spelling is the service
     * method's name). The callback takes a raw RspModel, so any payload is untyped.
     */
    public static void checkDepositIllegal(Map<String, String> params, DataSource.Callback<RspModel> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.checkDepositIllgel(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel) object);
            }

            public void handleResult(RspModel rspModel) {
                // The caller learns the check's outcome only from the code and message inside the
                // RspModel passed on the else branch.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Fetches a single DepositDetailBean rather than a list; same three-way dispatch as the other
     * methods.
     */
    public static void fetchDepositDetail(Map<String, String> params, DataSource.Callback<RspModel<DepositDetailBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getDepositData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; a body that does not hold a DepositDetailBean is
                // detected only where the caller uses the data.
                handleResult((RspModel<DepositDetailBean>) object);
            }

            public void handleResult(RspModel<DepositDetailBean> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * The request comes from getDepositListData, but the typed result is a single ReturnBean, not
     * a List, so any list is carried inside that bean.
     */
    public static void fetchDepositList(Map<String, String> params, DataSource.Callback<RspModel<ReturnBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getDepositListData(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<ReturnBean>) object);
            }

            public void handleResult(RspModel<ReturnBean> rspModel) {
                // The -500 check runs before anything else, so an expired-token reply never
                // reaches the success path.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * The callback uses a raw RspModel, so whether the exchange worked can be read only from the
     * response code and message.
     */
    public static void exchangeCoupon(Map<String, String> params, DataSource.Callback<RspModel> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.exchangeCoupon(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel) object);
            }

            public void handleResult(RspModel rspModel) {
                // Only -500 is diverted; a rejected exchange with another code arrives at
                // onDataLoadeSucceedCallback.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * The request comes from getPackage; the response data is typed as a list of PackageBean.
     */
    public static void fetchPackages(Map<String, String> params, DataSource.Callback<RspModel<List<PackageBean>>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getPackage(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked generic cast; PackageBean elements are checked only when the caller
                // reads them.
                handleResult((RspModel<List<PackageBean>>) object);
                
            }

            public void handleResult(RspModel<List<PackageBean>> rspModel) {
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Loads one PersonalCenterBean from getPersonalCenter with the caller's params.
     */
    public static void fetchPersonalCenter(Map<String, String> params, DataSource.Callback<RspModel<PersonalCenterBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.getPersonalCenter(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<PersonalCenterBean>) object);
            }

            public void handleResult(RspModel<PersonalCenterBean> rspModel) {
                // With code -500, only getMsg() is forwarded, so the PersonalCenterBean in that
                // response is not delivered.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                callback.onDataNetAvailable(res);
            }
        });
    }

    /**
     * Calls judgeBuy on the service; its result is typed as a single PackageBean, unlike the list
     * from fetchPackages.
     */
    public static void judgeBuy(Map<String, String> params, DataSource.Callback<RspModel<PackageBean>> callback) {
        RemoteService service = Network.remote();
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(service.judgeBuy(params), new ApiCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleResult((RspModel<PackageBean>) object);
            }

            public void handleResult(RspModel<PackageBean> rspModel) {
                // A -500 reply goes to onDataTokenLoseEfficacy; any other code, including a
                // refusal, goes to the success callback with the full RspModel.
                if (rspModel.getCode() == -500){
                    callback.onDataTokenLoseEfficacy(rspModel.getMsg());
                }else {
                    callback.onDataLoadeSucceedCallback(rspModel);
                }
            }

            @Override
            public void onNetError(@StringRes int res) {
                // onNetError passes only a string resource id; no RspModel is delivered on this
                // path.
                callback.onDataNetAvailable(res);
            }
        });
    }



}
