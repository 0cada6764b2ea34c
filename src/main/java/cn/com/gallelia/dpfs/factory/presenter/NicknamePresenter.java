/*
 * Sends a nickname change and passes the untyped reply to the view. updateNickname sends memberNo
 * and nickName through AccountRequest.changeNickName. A success goes to showNicknameUpdate, a
 * network error to showMessageRes and a lost token to showMessage, each only while a view is
 * attached.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;

import java.util.Collections;
import java.util.List;

public class NicknamePresenter extends BasePresenter<NicknameContract.View2> implements NicknameContract.Presenter {
    public NicknamePresenter(NicknameContract.View2 view) {
        super(view);
    }


    /**
     * Takes member number first and the new nickname second. The nickname string is forwarded as
     * given.
     */
    @Override
    public void updateNickname(final String... args) {
        AccountRequest.changeNickName(new NetRequestParam("memberNo", "nickName") {
            @Override
            public List<String> setValue() {
                // tags is prepared and then filled with the args in call order.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<Object>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<Object> objectRspModel) {
                dispatchResult(objectRspModel);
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

            // The raw RspModel of Object is handed over, so the view decides whether the change
            // took effect.
            public void dispatchResult(RspModel<Object> objectRspModel) {
                if (getView() != null)
                    getView().showNicknameUpdate(objectRspModel);
            }
        });
    }
}
