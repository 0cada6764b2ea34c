/*
 * Requests the member's coupon list through AccountFactory and routes the reply to the view.
 * loadCoupons packs its tags into the parameter values. It passes a callback that turns a success
 * into showCoupons and the two failure cases into messages. Every branch checks getView() first,
 * so a reply with no attached view is discarded.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.MyCouponBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class CouponPresenter extends SimplePresenter<MyCouponBean,CouponContract.View2> implements CouponContract.Presenter {

    public CouponPresenter(CouponContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadCoupons(String... tags) {
        // Parameter names are memberNo then pageNo. The tags are added in the order given, so the
        // caller passes the member number first and the page number second.
        AccountFactory.fetchCouponList(new NetRequestParam("memberNo","pageNo") {
            @Override
            public List<String> setValue() {
                // initLists() must run before the append, since the presenter's tags field is
                // reused for every request it builds.
                CouponPresenter.this.initLists();
                Collections.addAll(CouponPresenter.this.tags,tags);
                return CouponPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The unchecked cast trusts the response to be an RspModel; any other object
                // throws ClassCastException here.
                showCoupons((RspModel) response);
            }

            @Override
            public void onDataNetAvailable(int resourceId) {
                //网络不可用的时候回调
                if(getView() != null)
                    getView().showMessageRes(resourceId);
            }

            @Override
            public void onDataTokenLoseEfficacy(String message) {
                //token失效回调
                if(getView() != null)
                    getView().showMessage(message);
            }

            // A plain method of the anonymous callback, not part of DataSource.Callback, used to
            // hand the typed result to the view.
            public void showCoupons(RspModel<List<MyCouponBean>> rspModel) {
                //成功回调
                if(getView() != null)
                    getView().showCoupons(rspModel);
            }
        });
    }
}
