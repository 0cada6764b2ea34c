/*
 * Connects a view that shows the password-reset reply with a presenter whose resetPassword takes
 * its request values as String varargs.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface ResetPasswordContract {
    interface View2 extends MvpContract.View2<Presenter> {
        void showResetResult(RspModel<Object> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void resetPassword(String... params);
    }
}
