/*
 * Pairs a presenter that loads member data and updates a photo from string varargs with a view
 * that gets a typed PersonalCenterBean reply and an untyped one.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface MemberInfoContract {

    interface Presenter extends MvpContract.Presenter {
        void loadMemberInfo(String... tags);

        void updatePhoto(String... tags);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void onMemberInfoResult(RspModel<PersonalCenterBean> rspModel);

        void onUpdatePhotoResult(RspModel<Object> rspModel);
    }
}
