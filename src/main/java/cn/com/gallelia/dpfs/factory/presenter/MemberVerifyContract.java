/*
 * Declares three member-verification exchanges: the censor lookup, the ID-card check and the
 * member check. Each has a presenter method taking String varargs and a view method that receives
 * the matching RspModel. showCheckMemberResult takes a raw RspModel with no payload type.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CheckIdBean;
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface MemberVerifyContract {

    interface View2 extends MvpContract.View2<Presenter> {
        void showMemberCensor(RspModel<searchMemberCensor> model);
        void showCheckIdResult(RspModel<CheckIdBean> model);
        void showCheckMemberResult(RspModel model);
    }

    interface Presenter extends MvpContract.Presenter {
        void searchMemberCensor(String... params);
        void checkIdCard(String... params);
        void checkMember(String... params);
    }
}
