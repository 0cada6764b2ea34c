/*
 * Links a view that receives the invite-code reply with a presenter that loads it from request
 * values passed as String varargs.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.InviteBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface InviteContract {
    interface View2 extends MvpContract.View2<Presenter> {
        void showInviteCode(RspModel<InviteBean> model);
    }

    interface Presenter extends MvpContract.Presenter {
        void loadInviteCode(String... params);
    }
}
