/*
 * Requests the member's deposit data through AccountFactory.fetchDepositList and shows it as a
 * single ReturnBean. requestReturn builds the memberNo value from its tags. It registers a
 * callback that routes success to showReturn and the two failure cases to messages. Each route
 * reaches the view only while getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ReturnBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class ReturnPresenter extends SimplePresenter<ReturnBean,ReturnContract.View2> implements ReturnContract.Presenter{

    public ReturnPresenter(ReturnContract.View2 view2) {
        super(view2);
    }

    @Override
    public void requestReturn(String... tags) {
        // Only memberNo is named, so the first tag carries the member number.
        AccountFactory.fetchDepositList(new NetRequestParam("memberNo"){
            @Override
            public List<String> setValue() {
                // initLists() runs before the tags are appended to the presenter's reused tags
                // field, which is then returned as the values.
                ReturnPresenter.this.initLists();
                Collections.addAll(ReturnPresenter.this.tags, tags);
                return ReturnPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The raw cast is unchecked: a non-RspModel response throws ClassCastException,
                // and the ReturnBean payload type is not checked here.
                showReturn((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用时回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // Helper declared on the anonymous callback rather than overridden, used to give the
            // view a typed single-object model.
            public void showReturn(RspModel<ReturnBean> rspModel) {
                //成功时回调
                if(getView() != null)
                    getView().showReturn(rspModel);
            }
        });
    }
}
