/*
 * Static wrappers that each send one account or app request through Network.remote(), passing the
 * caller's parameter map unchanged, and subscribe to the returned Observable through a fresh
 * HelpUtil. Every method uses the same anonymous ApiCallBack. Its onSuccess casts the result to
 * the method's RspModel type and hands it to dispatchResult, which sends code -500 with its
 * message to onDataTokenLoseEfficacy and any other code, failure codes included, to
 * onDataLoadeSucceedCallback. Network failures arrive through onNetError as a string resource id
 * passed to onDataNetAvailable. The methods use no static fields and keep nothing between calls.
 */
package cn.com.gallelia.dpfs.factory.api;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.MvpBase;
import cn.com.gallelia.dpfs.common.net.ApiCallBack;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.HelpUtil;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RemoteService;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;

import java.util.List;
import java.util.Map;

/**
 * 通用请求 账号登录注册等操作
 */
public class AccountRequest extends MvpBase{


    /**
     * 登录
     * @param map
     */
    public static void login(Map<String,String> map, final DataSource.Callback<RspModel<PersonalCenterBean>> callback) {
        // A service is fetched on every call; the map is handed to accountLogin without any checks
        // here, so the required keys and their values are the caller's responsibility.
        RemoteService service=Network.remote();
        io.reactivex.Observable<RspModel<PersonalCenterBean>> loginObservable=service.accountLogin(map);
        HelpUtil helpUtil=new HelpUtil();
        // Each request gets its own HelpUtil and ApiCallBack, and the callback captured by the
        // anonymous class is the only receiver of this request's result.
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                // Because of type erasure the cast only checks that the object is an RspModel; a
                // payload of another type would surface as a ClassCastException only when it is
                // read as PersonalCenterBean.
                RspModel<PersonalCenterBean> data=(RspModel<PersonalCenterBean>)nullData;
                dispatchResult(data);
            }

            // A plain method of the anonymous class, called only from onSuccess. For example, a
            // response with code -500 and message m calls onDataTokenLoseEfficacy(m) and no other
            // callback, while code 0 or 1 goes to onDataLoadeSucceedCallback with the whole model.
            public void dispatchResult(RspModel<PersonalCenterBean> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    // Every code other than -500 reaches this callback, so the caller must check
                    // the code before treating the payload as valid.
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                // errorStr is a string resource id rather than text; the receiver resolves it
                // against a Context to show it.
                callback.onDataNetAvailable(errorStr);
            }
        });
    }

    /**
     * 意见反馈 登录
     * @param map
     * @param callback
     */
    public static void feedBackLogin(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service=Network.remote();
        // This calls feedBackLoginResult on the service, the same remote method used by
        // feedBackLoginResult below, so both methods issue identical requests for the same map.
        io.reactivex.Observable<RspModel<Object>> loginObservable=service.feedBackLoginResult(map);
        HelpUtil helpUtil=new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                // The payload is typed Object, so callers get no compile-time type for it and must
                // cast it themselves if they read it.
                RspModel<Object> data=(RspModel<Object>)nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });
    }

    /**
     * 忘记密碼
     * * @param map
     */
    public static void forgetPassword(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        // The reply for a forgotten password is routed exactly like login; only the service method
        // and payload type differ.
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.forgetPwd(map);
        // A new HelpUtil is made for this request alone and shared with no other method's request.
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });
    }


    /**
     * Forwards the map to changePwd; like the other Object-typed requests, a -500 reply ends at
     * onDataTokenLoseEfficacy and nothing else is called for it.
     */
    public static void changePassword(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.changePwd(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param map
     * @param callback 获取验证码
     */
    public static void sendVerificationCode(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        // The map goes to sendVerificationCode as is; calling this twice sends two requests, each
        // reporting to its own callback.
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.sendVerificationCode(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });
    }

    /**
     * register 注册
     *
     * @param map
     * @param callback
     */
    public static void register(Map<String, String> map, final DataSource.Callback<RspModel<PersonalCenterBean>> callback) {
        RemoteService service = Network.remote();
        // Despite its name the variable holds the accountRegister observable; the reply shares the
        // PersonalCenterBean type with login and getPersonalCenter.
        io.reactivex.Observable<RspModel<PersonalCenterBean>> loginObservable = service.accountRegister(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<PersonalCenterBean> data = (RspModel<PersonalCenterBean>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<PersonalCenterBean> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    // A successful registration and a rejected one both arrive here unless the
                    // code is -500.
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void feedBackLoginResult(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        // Same remote method and same routing as feedBackLogin above.
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.feedBackLoginResult(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void getMemberStatus(Map<String, String> map, final DataSource.Callback<RspModel<MemberStatus>> callback) {
        RemoteService service = Network.remote();
        // Reads member status through getMemberStates, and onSuccess casts the reply to
        // RspModel<MemberStatus>.
        io.reactivex.Observable<RspModel<MemberStatus>> loginObservable = service.getMemberStates(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<MemberStatus> data = (RspModel<MemberStatus>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<MemberStatus> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }

    public static void getPersonalCenter(Map<String, String> map, final DataSource.Callback<RspModel<PersonalCenterBean>> callback) {
        RemoteService service = Network.remote();
        // The personal-center reply uses the same model type as login, so one callback type fits
        // both.
        io.reactivex.Observable<RspModel<PersonalCenterBean>> loginObservable = service.getPersonalCenter(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<PersonalCenterBean> data = (RspModel<PersonalCenterBean>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<PersonalCenterBean> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void changeNickName(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        // Forwards the map to changeNickName; the new nickname is whatever value the caller put in
        // the map.
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.changeNickName(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void updatePhone(Map<String, String> map, final DataSource.Callback<RspModel<Object>> callback) {
        RemoteService service = Network.remote();
        // Forwards the map to updatePhone; whether the change took effect must be read from the
        // model's code in the success callback.
        io.reactivex.Observable<RspModel<Object>> loginObservable = service.updatePhone(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<Object> data = (RspModel<Object>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<Object> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }



    public static void checkForUpdateVersion(Map<String, String> map, final DataSource.Callback<RspModel<UpdateBean>> callback) {
        RemoteService service = Network.remote();
        // The version check goes through the same -500 test as the account calls, so a -500 reply
        // here also reaches onDataTokenLoseEfficacy.
        io.reactivex.Observable<RspModel<UpdateBean>> loginObservable = service.checkForUpdateVersion(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<UpdateBean> data = (RspModel<UpdateBean>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<UpdateBean> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


    public static void getAdData(Map<String, String> map, final DataSource.Callback<RspModel<List<AdBean>>> callback) {
        RemoteService service = Network.remote();
        // The payload is a list; erasure means the cast checks neither RspModel's type argument
        // nor the list's elements, so a wrong element type shows up only when an item is read as
        // AdBean.
        io.reactivex.Observable<RspModel<List<AdBean>>> loginObservable = service.getAdData(map);
        HelpUtil helpUtil = new HelpUtil();
        helpUtil.addSubscribe(loginObservable, new ApiCallBack() {
            @Override
            public void onSuccess(Object nullData) {
                RspModel<List<AdBean>> data = (RspModel<List<AdBean>>) nullData;
                dispatchResult(data);
            }

            public void dispatchResult(RspModel<List<AdBean>> data) {
                // 判断是否为token失效
                if (data.getCode() == -500) {
                    callback.onDataTokenLoseEfficacy(data.getMsg());
                } else {
                    callback.onDataLoadeSucceedCallback(data);
                }
            }

            @Override
            public void onNetError(@StringRes int errorStr) {
                // As in every method here, a network failure produces only onDataNetAvailable and
                // never reaches dispatchResult.
                callback.onDataNetAvailable(errorStr);
            }
        });

    }


}
