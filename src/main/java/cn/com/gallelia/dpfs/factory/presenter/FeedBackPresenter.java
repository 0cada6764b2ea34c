/*
 * Fetches the member's feedback list through FeedbackRequests and relays the outcome to the view.
 * loadFeedBacks turns its tags into request values. It attaches a callback that maps success to
 * showFeedBacks and the two failure cases to message display. Each mapping runs only while
 * getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.FeedBackBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.FeedbackRequests;

import java.util.Collections;
import java.util.List;

public class FeedBackPresenter extends SimplePresenter<FeedBackBean,FeedBackContract.View2> implements FeedBackContract.Presenter {

    public FeedBackPresenter(FeedBackContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadFeedBacks(String... tags) {
        // Names are memberNo and pageNo. Tags are appended in the order passed, so the member
        // number comes first and the page number second.
        FeedbackRequests.fetchFeedBackList(new NetRequestParam("memberNo","pageNo") {
            @Override
            public List<String> setValue() {
                // The presenter's tags field is shared by every request it makes, so initLists()
                // is called before this call's values are added.
                FeedBackPresenter.this.initLists();
                Collections.addAll(FeedBackPresenter.this.tags,tags);
                return FeedBackPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The raw cast is unchecked; a response of another class throws
                // ClassCastException, and a wrong element type shows up only when the view reads
                // the list.
                showFeedBacks((RspModel) response);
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

            // Helper defined on the anonymous callback, not an override; it returns without effect
            // when the view is gone.
            public void showFeedBacks(RspModel<List<FeedBackBean>> rspModel) {
                if(getView() != null)
                    getView().showFeedBacks(rspModel);
            }
        });
    }
}
