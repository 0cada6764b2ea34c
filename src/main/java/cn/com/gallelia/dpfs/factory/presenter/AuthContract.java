/*
 * Pairs a presenter that submits string varargs with a view that receives the reply as
 * RspModel<Object>, leaving its body untyped.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface AuthContract {

    interface Presenter extends MvpContract.Presenter {

        // 提交实名认证
        void submitAuth(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void onAuthResult(RspModel<Object> rspModel);
    }

}
