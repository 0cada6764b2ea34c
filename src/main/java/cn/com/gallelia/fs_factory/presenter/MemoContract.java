/*
 * Contract for submitting a memo: the presenter takes the values as varargs strings, and the view
 * gets the reply as an RspModel<Object>.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface MemoContract {
    interface MemoView extends MvpContract.View2<MemoPresenter> {
        void onSubmitMemo(RspModel<Object> model);
    }

    interface MemoPresenter extends MvpContract.Presenter {
        void submitMemo(String... params);
    }
}
