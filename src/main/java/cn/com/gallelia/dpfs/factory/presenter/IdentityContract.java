/*
 * Pairs a presenter with two string-varargs requests, a verification and an SMS send, with a view
 * that takes each untyped reply through its own method.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface IdentityContract {

    interface Presenter extends MvpContract.Presenter {
        void verifyIdentity(String... tags);

        void sendSmsCode(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void onVerifyResult(RspModel<Object> rspModel);

        void onSmsResult(RspModel<Object> rspModel);
    }
}
