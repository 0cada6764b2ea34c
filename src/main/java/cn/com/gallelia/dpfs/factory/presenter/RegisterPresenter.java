/*
 * Runs three separate AccountRequest calls for one view and routes each reply to its own view
 * method. register sends mobilePhone, password, veCode and invitationCode, and reads the reply as
 * a PersonalCenterBean. queryMemberStatus sends memberNo and type to feedBackLoginResult.
 * sendSmsCode sends mobilePhone, time, sign, type and tag to sendVerificationCode. Every request
 * is an anonymous NetRequestParam whose setValue appends the caller's varargs to tags after
 * initLists, and every view call is skipped while getView() is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.View2> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View2 view) {
        super(view);
    }
    
    @Override
    public void register(final String... params) {
        // veCode comes from params like the other values; this class makes no link between it and
        // an earlier sendSmsCode call.
        AccountRequest.register(new NetRequestParam("mobilePhone", "password", "veCode", "invitationCode") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // Unchecked cast: a body that is not a PersonalCenterBean is not caught here and
                // fails when the view reads it.
                handleRegisterResult((RspModel<PersonalCenterBean>) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleRegisterResult(RspModel<PersonalCenterBean> rspModel) {
                if (getView() != null)
                    getView().onRegisterResult(rspModel);
            }
        });
    }

    @Override
    public void queryMemberStatus(final String... params) {
        // The status query goes to feedBackLoginResult, and its reply reaches the view as
        // onQueryResult.
        AccountRequest.feedBackLoginResult(new NetRequestParam("memberNo", "type") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // This is a raw cast, and the RspModel then passes through an unchecked conversion
                // to RspModel<Object>, so any body type is accepted.
                handleQueryResult((RspModel) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleQueryResult(RspModel<Object> rspModel) {
                if (getView() != null)
                    getView().onQueryResult(rspModel);
            }
        });
    }

    @Override
    public void sendSmsCode(final String... params) {
        // time and sign come straight from params. Nothing here computes them, so the caller must
        // supply both, exactly as in the other SMS sender.
        AccountRequest.sendVerificationCode(new NetRequestParam("mobilePhone", "time", "sign", "type", "tag") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                handleSmsResult((RspModel<Object>) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleSmsResult(RspModel<Object> rspModel) {
                if (getView() != null)
                    getView().onSmsResult(rspModel);
            }
        });
    }
}
