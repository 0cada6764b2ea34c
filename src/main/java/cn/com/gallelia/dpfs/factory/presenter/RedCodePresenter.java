/*
 * Submits a red code for exchange through AccountFactory.exchangeCoupon and relays the reply to
 * the view. submitRedCode turns its tags into memberNo and redCode values. The callback maps
 * success to showRedCodeResult and the failure cases to messages, each only when getView() is
 * non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class RedCodePresenter extends BasePresenter<RedCodeContract.View2> implements RedCodeContract.Presenter {

    public RedCodePresenter(RedCodeContract.View2 view2) {
        super(view2);
    }

    @Override
    public void submitRedCode(String... tags) {
        // The names are memberNo and redCode, so the tags are passed as member number then code,
        // in that order.
        AccountFactory.exchangeCoupon(new NetRequestParam("memberNo", "redCode"){
            @Override
            public List<String> setValue() {
                // initLists() runs before the caller's tags are appended to the presenter's shared
                // tags field, which is returned as the values.
                RedCodePresenter.this.initLists();
                Collections.addAll(RedCodePresenter.this.tags,tags);
                return RedCodePresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The response is cast to a raw RspModel and passed on untyped; a non-RspModel
                // object throws ClassCastException.
                showRedCodeResult((RspModel) response);
            }

            // The @StringRes annotation marks resourceId as a string resource ID, which is what
            // showMessageRes receives.
            @Override
            public void onDataNetAvailable(@StringRes int resourceId) {
                //网络不可用回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // Helper on the anonymous callback, not an override; it drops the result when no view
            // is attached.
            public void showRedCodeResult(RspModel rspModel) {
                if(getView() != null)
                    getView().showRedCodeResult(rspModel);
            }
        });
    }
}
