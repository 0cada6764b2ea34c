/*
 * Declares the password-change contract: the presenter submits the change from string tags, and
 * the view receives an RspModel of Object as the result.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface PasswordContract {

    interface View2 extends MvpContract.View2<Presenter> {

        void showPasswordResult(RspModel<Object> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void changePassword(String... tags);
    }
}
