/*
 * Declares the refund contract: the presenter submits a refund from string tags, and the view
 * receives the untyped RspModel result.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface RefundContract {

    interface View2 extends MvpContract.View2<Presenter>{

        void showRefundResult(RspModel rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void submitRefund(String... tags);
    }
}
