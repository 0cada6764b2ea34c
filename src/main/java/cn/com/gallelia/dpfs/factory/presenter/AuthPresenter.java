/*
 * Submits the view's string varargs through UploadRequests.uploadLicense and routes each callback
 * back to the view. The request object is an anonymous NetRequestParam built with eleven field
 * names, and its setValue supplies the caller's values. getParam() turns that object into the
 * argument for the upload. Success goes to onAuthResult, an int resource id to showMessageRes and
 * token text to showMessage, each only while getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.UploadRequests;

import java.util.Collections;
import java.util.List;

public class AuthPresenter extends BasePresenter<AuthContract.View2> implements AuthContract.Presenter{

    public AuthPresenter(AuthContract.View2 view) {
        super(view);
    }

    @Override
    public void submitAuth(final String... params) {

        UploadRequests.uploadLicense(new NetRequestParam("idCard", "memberName","memberNo","pathUrl1", "pathUrl2",
                "licenseId","type","validCode", "paperName", "paperUrl", "enddate") {

            @Override
            public List<String> setValue() {
                initLists();
                // Values enter tags in argument order. A call with no arguments adds nothing, and
                // an explicit null array makes addAll throw NullPointerException.
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // This cast is unchecked, so a reply that is not an RspModel throws
                // ClassCastException here.
                handleAuthResult((RspModel<Object>) data);
            }

            public void handleAuthResult(RspModel<Object> rspModel) {
                // Like onDataTokenLoseEfficacy, this call checks whether the view is
                // still attached.
                if (getView() != null)
                    getView().onAuthResult(rspModel);
            }

            @Override
            public void onDataNetAvailable(@StringRes int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }
        });
    }
}
