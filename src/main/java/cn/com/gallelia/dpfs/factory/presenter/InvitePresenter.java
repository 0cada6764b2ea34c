/*
 * Loads the invite code for the attached view. loadInviteCode wraps its varargs in a
 * NetRequestParam keyed by memberNo, calls FeedbackRequests.fetchInviteCode, and routes each
 * callback to the view. Successful replies reach showInviteCode, network errors reach
 * showMessageRes and token-loss messages reach showMessage, each only when getView() is not null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.InviteBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.FeedbackRequests;

import java.util.Collections;
import java.util.List;

public class InvitePresenter extends BasePresenter<InviteContract.View2> implements InviteContract.Presenter {
    public InvitePresenter(InviteContract.View2 view) {
        super(view);
    }

    @Override
    public void loadInviteCode(final String... params) {
        // params is final because the anonymous NetRequestParam below captures it. getParam()
        // yields the Map that fetchInviteCode takes.
        FeedbackRequests.fetchInviteCode(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                // initLists() runs before the caller's values are appended to tags in the order
                // they were passed. Extra values beyond the single memberNo key are appended too,
                // since nothing here trims them.
                initLists();
                Collections.addAll(tags,params);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<InviteBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<InviteBean> model) {
                handleResult(model);
            }

            @Override
            public void onDataNetAvailable(int msgRes) {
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

            private void handleResult(RspModel<InviteBean> model){
                if (getView()!=null) {
                    getView().showInviteCode(model);
                }
            }
        });
    }
}
