/*
 * Submits a password change through AccountRequest and reports the result to the view.
 * changePassword maps its tags onto four named fields. Its callback turns success into
 * showPasswordResult and the failure cases into messages. Each of these reaches the view only
 * while getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class PasswordPresenter extends BasePresenter<PasswordContract.View2> implements PasswordContract.Presenter {

    public PasswordPresenter(PasswordContract.View2 view2) {
        super(view2);
    }

    @Override
    public void changePassword(String... tags) {
        // Four names are given in this order: memberNo, password, passwordNew, passwordNews. A
        // caller therefore passes four tags in that same order, since they are appended as given.
        AccountRequest.changePassword(new NetRequestParam("memberNo",
                "password", "passwordNew", "passwordNews"){
            @Override
            public List<String> setValue() {
                // initLists() is called before the append, then the presenter's own tags field is
                // returned as the value list.
                PasswordPresenter.this.initLists();
                Collections.addAll(PasswordPresenter.this.tags,tags);
                return PasswordPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The unchecked cast assumes an RspModel; any other response object throws
                // ClassCastException.
                showPasswordResult((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用的时候回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // A helper of this callback rather than an override, used to pass the view a result
            // typed as RspModel of Object.
            public void showPasswordResult(RspModel<Object> rspModel) {
                //成功回调
                if(getView() != null)
                    getView().showPasswordResult(rspModel);
            }
        });
    }
}
