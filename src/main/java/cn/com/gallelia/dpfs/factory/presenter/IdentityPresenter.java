/*
 * Runs two separate requests through AccountRequest and reports each to its own view method.
 * verifyIdentity sends memberNo, mobilePhone, idCard and veCode to updatePhone and answers through
 * onVerifyResult. sendSmsCode sends mobilePhone, time, sign, type and tag to sendVerificationCode
 * and answers through onSmsResult. Both calls build an anonymous NetRequestParam whose setValue
 * appends the caller's values to tags after initLists. Both also share the same message handling:
 * int ids go to showMessageRes and token text to showMessage.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class IdentityPresenter extends BasePresenter<IdentityContract.View2>
        implements IdentityContract.Presenter {

    public IdentityPresenter(IdentityContract.View2 view) {
        super(view);
    }

    @Override
    public void verifyIdentity(final String... params) {
        // The verify step goes out through updatePhone, but its reply still reaches the view as
        // onVerifyResult.
        AccountRequest.updatePhone(new NetRequestParam("memberNo", "mobilePhone", "idCard","veCode") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // The cast is unchecked; only a reply that is not an RspModel fails here, with
                // ClassCastException.
                handleVerifyResult((RspModel<Object>) data);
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

            public void handleVerifyResult(RspModel<Object> rspModel) {
                if (getView() != null)
                    getView().onVerifyResult(rspModel);
            }
        });
    }

    @Override
    public void sendSmsCode(final String... params) {
        // time and sign are plain values taken from params. Nothing in this class computes them,
        // so the caller must supply both.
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
