/*
 * Links a view that shows the send-code reply with a presenter whose sendCode takes its request
 * values as String varargs.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface SendCodeContract {
    interface View2 extends MvpContract.View2<Presenter> {
        void showSendCodeResult(RspModel<Object> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void sendCode(String... params);
    }
}
