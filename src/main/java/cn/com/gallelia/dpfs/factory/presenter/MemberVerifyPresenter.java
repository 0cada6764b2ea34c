/*
 * Drives three member-verification requests for the attached view. Each public method wraps its
 * varargs in an anonymous NetRequestParam with a single key, calls a MemberVerifyFactory method,
 * and passes a DataSource.Callback whose success branch reaches the matching view method.
 * searchMemberCensor uses memberNo with fetchMemberCensor, checkIdCard uses idCardNo with checkId,
 * and checkMember uses memberNo with fetchZhimaUrl. Network failures go to showMessageRes and
 * token-loss messages to showMessage, and the three calls share no state beyond the view.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.CheckIdBean;
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.MemberVerifyFactory;

import java.util.Collections;
import java.util.List;

/**
 * Presenter for the member verification calls. Every callback null-checks the view.
 */
public class MemberVerifyPresenter extends BasePresenter<MemberVerifyContract.View2> implements MemberVerifyContract.Presenter {
    public MemberVerifyPresenter(MemberVerifyContract.View2 view) {
        super(view);
    }

    @Override
    public void searchMemberCensor(final String... params) {
        // params is final so the anonymous NetRequestParam can capture it. The single key memberNo
        // goes with the request to MemberVerifyFactory.fetchMemberCensor.
        MemberVerifyFactory.fetchMemberCensor(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                // initLists() comes first, and then the caller's values are appended to tags in
                // the order passed. Values beyond the one key are appended too, because nothing
                // here trims them.
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<searchMemberCensor>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<searchMemberCensor> model) {
                handleResult(model);
            }

            // This is declared public, but it is reached only from onDataLoadeSucceedCallback
            // inside this anonymous callback.
            public void handleResult(RspModel<searchMemberCensor> model){
                // As in onDataTokenLoseEfficacy, the result is shown only if the view is still
                // attached.
                if (getView()!=null) {
                    getView().showMemberCensor(model);
                }
            }

            @Override
            public void onDataNetAvailable(@StringRes int errMsgRes) {
                if (getView()!=null) {
                    // errMsgRes is a string resource id, not text, and goes straight to
                    // showMessageRes.
                    getView().showMessageRes(errMsgRes);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView()!=null) {
                    getView().showMessage(msg);
                }
            }
        });

    }

    @Override
    public void checkIdCard(final String... params) {
        // Unlike the other two calls, the single key here is idCardNo, and the request goes to
        // MemberVerifyFactory.checkId.
        MemberVerifyFactory.checkId(new NetRequestParam("idCardNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<CheckIdBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<CheckIdBean> model) {
                handleResult(model);
            }

            public void handleResult(RspModel<CheckIdBean> model) {
                // The result is shown only if the view is still attached when this runs.
                if (getView()!=null) {
                    getView().showCheckIdResult(model);
                }
            }

            @Override
            public void onDataNetAvailable(@StringRes int msgRes) {
                if (getView()!=null) {
                    getView().showMessageRes(msgRes);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                // Token loss is only reported as a message; this presenter takes no further step
                // on it.
                if (getView()!=null) {
                    getView().showMessage(msg);
                }
            }
        });
    }

    @Override
    public void checkMember(final String... params) {
        // checkMember calls fetchZhimaUrl with a raw DataSource.Callback<RspModel>, so the success
        // model carries no payload type and is handed to showCheckMemberResult as it arrives.
        MemberVerifyFactory.fetchZhimaUrl(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel model) {
                handleResult(model);
            }

            public void handleResult(RspModel model) {
                // The view is null-checked here, like the token-loss path.
                if (getView()!=null) {
                    getView().showCheckMemberResult(model);
                }
            }

            @Override
            public void onDataNetAvailable(@StringRes int msgRes) {
                if (getView()!=null) {
                    getView().showMessageRes(msgRes);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView()!=null) {
                    getView().showMessage(msg);
                }
            }
        });
    }
}
