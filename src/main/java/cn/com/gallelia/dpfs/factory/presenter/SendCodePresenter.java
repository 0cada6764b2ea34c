/*
 * Requests a verification code for the attached view. sendCode wraps its varargs under five keys,
 * calls AccountRequest.sendVerificationCode, and passes the reply to showSendCodeResult. Network
 * errors go to showMessageRes, and each update is skipped when getView() is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class SendCodePresenter extends BasePresenter<SendCodeContract.View2> implements SendCodeContract.Presenter {
    public SendCodePresenter(SendCodeContract.View2 view) {
        super(view);
    }

    @Override
    public void sendCode(final String... params) {
        // The keys are mobilePhone, time, sign, type and tag in that order, and setValue appends
        // the caller's values in the order sendCode received them.
        AccountRequest.sendVerificationCode(new NetRequestParam("mobilePhone","time","sign","type","tag") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            // The body below is empty, so a token-loss reply from this call reaches no view
            // method.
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
                    getView().showSendCodeResult(model);
                }
            }
        });

    }
}
