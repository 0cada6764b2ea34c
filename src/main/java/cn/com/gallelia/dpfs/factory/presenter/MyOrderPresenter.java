/*
 * Loads one page of the member's orders and passes the list to the view. It extends
 * SimplePresenter typed on MyOrderBean, unlike the BasePresenter used by the other presenters
 * here. loadMyOrders sends memberNo and pageNo through OrderFactory.fetchMyOrders. The reply, a
 * network error or a lost token each reach the view only when one is attached.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.MyOrderBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.OrderFactory;

import java.util.Collections;
import java.util.List;

public class MyOrderPresenter extends SimplePresenter<MyOrderBean, MyOrderContract.View2> implements MyOrderContract.Presenter {
    public MyOrderPresenter(MyOrderContract.View2 view) {
        super(view);
    }

    /**
     * Takes member number first and page number second, in the order of the names given to
     * NetRequestParam.
     */
    @Override
    public void loadMyOrders(final String... args) {
        OrderFactory.fetchMyOrders(new NetRequestParam("memberNo", "pageNo") {
            @Override
            public List<String> setValue() {
                // initLists runs before the args are appended so tags holds only this call's
                // values.
                initLists();
                Collections.addAll(tags, args);
                return tags;
            }
        }.getParam(), new DataSource.Callback<RspModel<List<MyOrderBean>>>() {
            @Override
            public void onDataLoadeSucceedCallback(RspModel<List<MyOrderBean>> listRspModel) {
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

            // The list is passed on whole and unchecked to showMyOrders.
            public void dispatchResult(RspModel<List<MyOrderBean>> listRspModel) {
                if (getView() != null)
                    getView().showMyOrders(listRspModel);
            }
        });
    }
}
