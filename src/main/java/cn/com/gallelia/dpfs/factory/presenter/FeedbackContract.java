/*
 * Pairs a presenter that submits string varargs with a view that receives the reply as
 * RspModel<Object>, whose body is left untyped.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface FeedbackContract {

    interface Presenter extends MvpContract.Presenter {
        void submitFeedback(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void onFeedbackResult(RspModel<Object> rspModel);
    }
}
