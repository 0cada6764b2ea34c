/*
 * Issues two separate requests and reports each to its own view method. loadMemberInfo sends a
 * single memberNo field to AccountRequest.getPersonalCenter and passes the typed reply to
 * onMemberInfoResult. updatePhoto sends memberNo and memberPhotoUrl to
 * UploadRequests.uploadHeadPhoto and passes the untyped reply to onUpdatePhotoResult. Both build
 * an anonymous NetRequestParam whose setValue appends the caller's values to tags after initLists,
 * and getParam() turns it into the request argument. Message ids reach the view through
 * showMessageRes and token text through showMessage.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;
import cn.com.gallelia.dpfs.factory.api.UploadRequests;

import java.util.Collections;
import java.util.List;

public class MemberInfoPresenter extends BasePresenter<MemberInfoContract.View2>
        implements MemberInfoContract.Presenter {

    public MemberInfoPresenter(MemberInfoContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMemberInfo(final String... params) {
        // Only one name is declared here, yet setValue still appends every extra value the caller
        // passes to tags.
        AccountRequest.getPersonalCenter(new NetRequestParam("memberNo") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // Unchecked cast: a body of another class passes here and fails only when the view
                // reads it as a PersonalCenterBean.
                handleMemberInfoResult((RspModel<PersonalCenterBean>) data);
            }

            @Override
            public void onDataNetAvailable(int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }

            public void handleMemberInfoResult(RspModel<PersonalCenterBean> rspModel) {
                if (getView() != null)
                    getView().onMemberInfoResult(rspModel);
            }
        });
    }

    @Override
    public void updatePhoto(final String... params) {
        // memberPhotoUrl is a plain string taken from params; this presenter passes no file to the
        // request, only strings.
        UploadRequests.uploadHeadPhoto(new NetRequestParam("memberNo", "memberPhotoUrl") {

            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                handleUpdatePhotoResult((RspModel<Object>) data);
            }

            public void handleUpdatePhotoResult(RspModel<Object> rspModel) {
                // This call and onDataNetAvailable check the view for null, as the token
                // callback does.
                if (getView() != null)
                    getView().onUpdatePhotoResult(rspModel);
            }

            @Override
            public void onDataNetAvailable(@StringRes int msg) {
                if (getView() != null)
                    getView().showMessageRes(msg);
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null)
                    getView().showMessage(msg);
            }
        });
    }
}
