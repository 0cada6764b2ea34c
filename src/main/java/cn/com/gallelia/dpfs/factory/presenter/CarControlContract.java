/*
 * Pairs a presenter that makes a request from string varargs with a view that receives the reply
 * typed as RspModel<CarControlBean>.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface CarControlContract {
    
    interface Presenter extends MvpContract.Presenter {
        void loadCarControl(String... tags);
    }
    
    interface View2 extends MvpContract.View2<Presenter> {
        void onCarControlResult(RspModel<CarControlBean> rspModel);
    }
}
