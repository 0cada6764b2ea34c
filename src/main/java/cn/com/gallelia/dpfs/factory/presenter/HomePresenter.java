/*
 * Runs the home screen's three separate requests and sends each reply to its own view method.
 * loadPersonalCenter sends one member number through AccountRequest.getPersonalCenter. loadAdList
 * and checkUpdate build a NetRequestParam with no names but still append the caller's args. All
 * three handle failure the same way: a network error shows a string resource and a lost token
 * shows the token text, each only when a view is attached. This class holds no fields of its own,
 * so no request depends on another having run.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View2 view) {
        super(view);
    }

    /**
     * 获取个人中心数据
     */
    @Override
    public void loadPersonalCenter(final String... args) {
        // Only the name memberNo is listed here, so a call passes a single value, for example
        // loadPersonalCenter(memberNo).
        AccountRequest.getPersonalCenter(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                // tags is prepared and then filled with the args in call order, and that same list
                // is what setValue returns.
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
                // Network errors come as an int string-resource id and are shown through
                // showMessageRes, not as text.
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                // A lost token shows the token string itself as the message.
                if (getView() != null)
                    getView().showMessage(token);
            }

            // The RspModel goes to showPersonalCenter whole. No field of it is read here.
            public void dispatchResult(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
                if (getView() != null)
                    getView().showPersonalCenter(personalCenterBeanRspModel);
            }
        });
    }

    @Override
    public void loadAdList(final String... args) {
        // No names are passed to NetRequestParam, yet setValue still appends every arg, so any
        // values the caller passes reach getParam with no names declared in this class.
        AccountRequest.getAdData(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<List<AdBean>>>() {

            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<AdBean>> listRspModel) {
                // Success is sent straight on to dispatchResult. Whatever list the RspModel holds,
                // empty or not, reaches showAdList unchecked.
                dispatchResult(listRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            public void dispatchResult(RspModel<List<AdBean>> listRspModel) {
                if (getView() != null)
                    getView().showAdList(listRspModel);
            }
        });
    }

    @Override
    public void checkUpdate(final String... args) {
        // Like loadAdList, this declares no names and forwards any args the caller passes.
        AccountRequest.checkForUpdateVersion(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<UpdateBean>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<UpdateBean> updateBeanRspModel) {
                dispatchResult(updateBeanRspModel);
            }

            @Override
            public void onDataNetAvailable(int errinfo) {
                if (getView() != null)
                    getView().showMessageRes(errinfo);
            }

            @Override
            public void onDataTokenLoseEfficacy(String token) {
                if (getView() != null)
                    getView().showMessage(token);
            }

            // Whether to update is left to the view, since showUpdate gets the raw RspModel of
            // UpdateBean.
            public void dispatchResult(RspModel<UpdateBean> updateBeanRspModel) {
                if (getView() != null)
                    getView().showUpdate(updateBeanRspModel);
            }
        });
    }
}
