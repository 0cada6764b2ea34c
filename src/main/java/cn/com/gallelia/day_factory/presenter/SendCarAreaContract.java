/*
 * Pairs a presenter that requests send-car areas from string parameters with a view that receives
 * the wrapped area bean list.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.SendCarAreaBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface SendCarAreaContract {
    interface Presenter extends MvpContract.Presenter{
        void loadSendCarAreas(String... params);
    }

    interface View2 extends MvpContract.View2<Presenter>{
        void showSendCarAreas(RspModel<List<SendCarAreaBean>> model);
    }
}
