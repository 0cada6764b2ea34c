/*
 * Declares the deposit contract with two operations: loading the deposit detail as a single
 * DepositDetailBean, and a refund request whose untyped RspModel result goes back to the view.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface DepositContract {

    interface View2 extends MvpContract.View2<Presenter>{

        void showDepositDetails(RspModel<DepositDetailBean> rspModel);

        void showDepositRefundResult(RspModel rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadDepositDetails(String... tags);

        void requestDepositRefund(String... tags);
    }
}
