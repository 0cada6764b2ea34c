/*
 * Submits the view's varargs through FeedbackRequests.submitFeedBack under four field names:
 * content, memberName, memberNo and mobilePhone. setValue calls initLists and then appends the
 * values to tags in argument order, and getParam() produces the request argument. A successful
 * reply goes to onFeedbackResult and an int message id goes to showMessageRes, both only while
 * getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.FeedbackRequests;

import java.util.Collections;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View2>
        implements FeedbackContract.Presenter {

    public FeedbackPresenter(FeedbackContract.View2 view) {
        super(view);
    }

    @Override
    public void submitFeedback(final String... params) {
        FeedbackRequests.submitFeedBack(new NetRequestParam("content", "memberName", "memberNo","mobilePhone") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                handleFeedbackResult((RspModel<Object>) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            // The body of this token callback is empty, so its message never reaches the view,
            // unlike in the other presenters here.
            @Override
            public void onDataTokenLoseEfficacy(String msg) {
            }

            public void handleFeedbackResult(RspModel<Object> rspModel) {
                if (getView() != null)
                    getView().onFeedbackResult(rspModel);
            }
        });
    }
}
