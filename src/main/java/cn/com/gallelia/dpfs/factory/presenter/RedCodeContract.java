/*
 * Declares the red-code contract: the presenter submits a code from string tags, and the view is
 * shown the untyped RspModel that comes back.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface RedCodeContract {

    interface View2 extends MvpContract.View2<Presenter>{


        void showRedCodeResult(RspModel rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void submitRedCode(String... tags);
    }
}
