/*
 * Checks for a new version through AccountRequest.checkForUpdateVersion and passes the reply to
 * the view's showUpdate. The NetRequestParam is built with no field names, yet setValue still
 * appends every caller value to tags after initLists. A call with no arguments therefore leaves
 * tags empty. Int message ids go to showMessageRes and token text to showMessage, each only while
 * getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class UpdatePresenter extends BasePresenter<UpdateContract.View2> implements UpdateContract.Presenter {

    public UpdatePresenter(UpdateContract.View2 view) {
        super(view);
    }

    @Override
    public void checkUpdate(final String... params) {

        AccountRequest.checkForUpdateVersion(new NetRequestParam() {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // Unchecked cast: a reply that is not an RspModel throws ClassCastException here.
                // A wrong body type shows up only when showUpdate reads it.
                handleUpdateResult((RspModel<UpdateBean>) data);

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

            public void handleUpdateResult(RspModel<UpdateBean> rspModel) {
                if (getView() != null)
                    getView().showUpdate(rspModel);
            }
        });
    }

}
