/*
 * Pairs a presenter with three string-varargs requests, registering, querying status and sending
 * an SMS code, with a view that gets the registration reply typed as PersonalCenterBean and the
 * other two untyped.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface RegisterContract {

    interface Presenter extends MvpContract.Presenter {
        void register(String... tags);

        void queryMemberStatus(String... tags);
        
        void sendSmsCode(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void onRegisterResult(RspModel<PersonalCenterBean> rspModel);

        void onQueryResult(RspModel<Object> rspModel);
        
        void onSmsResult(RspModel<Object> rspModel);
    }
}
