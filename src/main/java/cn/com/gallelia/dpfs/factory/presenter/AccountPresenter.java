/*
 * Sends two account requests and passes each reply to the attached view. loadPersonalCenter sends
 * the caller's strings under the names mobilePhone and password through AccountRequest.login, and
 * the reply goes to showPersonalCenter. updatePersonalCenter sends memberNo and type through
 * AccountRequest.feedBackLogin, and the reply goes to showUpdateResult. Both build their
 * parameters with an anonymous NetRequestParam and turn a network error into a string-resource
 * message on the view.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

/**
 * 登录的业务处理者
 */
public class AccountPresenter extends BasePresenter<AccountContract.View2> implements AccountContract.Presenter {
    public AccountPresenter(AccountContract.View2 view) {
        super(view);
    }

    /**
     * Goes by the code, not the name: this calls AccountRequest.login. Pass the values in the
     * order the names are listed, phone number first and password second.
     */
    @Override
    public void loadPersonalCenter(final String... args) {
        AccountRequest.login(new NetRequestParam("mobilePhone", "password") {
            @Override
            public List<String> setValue() {
                // initLists runs first so tags is ready before the args are appended. The list is
                // returned as is, holding exactly the args in call order.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<PersonalCenterBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
                dispatchResult(personalCenterBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                // Each view call is guarded, so a reply that comes while no view is attached is
                // dropped instead of throwing a NullPointerException.
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            // In this presenter a token callback does nothing, so the view shows no message for
            // it.
            @Override
            public void onDataTokenLoseEfficacy(String token) {

            }

            // The whole RspModel is handed over unchecked. No field of the reply is read here.
            public void dispatchResult(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
                if (getView() != null)
                    getView().showPersonalCenter(personalCenterBeanRspModel);
            }
        });
    }

    @Override
    public void updatePersonalCenter(final String... args) {
        // Calls AccountRequest.feedBackLogin. Pass member number first and type second, in the
        // order of the names given to NetRequestParam.
        AccountRequest.feedBackLogin(new NetRequestParam("memberNo", "type") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> objectRspModel) {
                dispatchResult(objectRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {

            }

            public void dispatchResult(RspModel<Object> objectRspModel) {
                if (getView() != null)
                    getView().showUpdateResult(objectRspModel);
            }
        });
    }
}
