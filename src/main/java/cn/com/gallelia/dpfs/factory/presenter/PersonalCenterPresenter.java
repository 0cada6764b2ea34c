/*
 * Loads the member's personal center data and passes it to the view. loadPersonalCenter sends one
 * memberNo through AccountRequest.getPersonalCenter, the same request HomePresenter makes. A
 * success goes to showPersonalCenter, a network error to showMessageRes and a lost token to
 * showMessage, each only while a view is attached.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract2.View2> implements PersonalCenterContract2.Presenter {
    public PersonalCenterPresenter(PersonalCenterContract2.View2 view) {
        super(view);
    }

    /**
     * Only the name memberNo is listed, so a call passes a single value, for example
     * loadPersonalCenter(memberNo).
     */
    @Override
    public void loadPersonalCenter(final String... args) {
        AccountRequest.getPersonalCenter(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                // tags is prepared before the arg is appended.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<PersonalCenterBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
                dispatchResult(personalCenterBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                // A lost token shows the token string as the message.
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The RspModel goes to the view whole and unchecked.
            public void dispatchResult(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
                if (getView() != null)
                    getView().showPersonalCenter(personalCenterBeanRspModel);
            }
        });
    }
}
