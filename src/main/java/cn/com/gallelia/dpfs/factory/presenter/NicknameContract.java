package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

/**
 * Pairs a nickname change request with the view method that gets its untyped reply. The reply is
 * an RspModel of Object because no data bean is read from it.
 */
public interface NicknameContract {
    interface Presenter extends MvpContract.Presenter {
        void updateNickname(String... args);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showNicknameUpdate(RspModel<Object> objectRspModel);
    }
}
