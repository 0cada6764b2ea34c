/*
 * Resets a password for the attached view. resetPassword packs its varargs under the keys
 * mobilePhone, password and veCode, calls AccountRequest.forgetPassword, and hands the reply to
 * showResetResult. Network errors reach showMessageRes, and both view updates are skipped when
 * getView() is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View2> implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(ResetPasswordContract.View2 view) {
        super(view);
    }

    @Override
    public void resetPassword(final String... params) {
        // The three keys are listed as mobilePhone, password, veCode, and setValue appends the
        // values in the order resetPassword received them. params is final because this anonymous
        // class captures it.
        AccountRequest.forgetPassword(new NetRequestParam("mobilePhone","password","veCode") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            // The body below is empty, so a token-loss reply for this request reaches no view
            // method. Only success and network errors are shown.
            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                
            }

            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> model) {
                handleResult(model);
            }

            @Override
            public void onDataNetAvailable(int msgRes) {
                if (getView()!=null) {
                    getView().showMessageRes(msgRes);
                }
            }

            private void handleResult(RspModel<Object> model){
                if (getView()!=null) {
                    getView().showResetResult(model);
                }
            }
        });
    }
}
