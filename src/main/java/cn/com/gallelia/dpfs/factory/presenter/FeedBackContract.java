/*
 * Defines the feedback-list contract: the view shows FeedBackBean results in an RspModel, and the
 * presenter loads them from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.FeedBackBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface FeedBackContract {

    interface View2 extends MvpContract.ViewContract<Presenter,FeedBackBean>{

        void showFeedBacks(RspModel<List<FeedBackBean>> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadFeedBacks(String... tags);
    }
}
