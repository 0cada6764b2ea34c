/*
 * Fetches a member's charge list through AccountFactory and forwards each outcome to the attached
 * view. loadCharges builds the request parameters from the caller's tags. It then registers a
 * callback that sends success, network-unavailable and token-invalid results to the matching view
 * method. Each of these reaches the view only while getView() is non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.ChargeBean;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountFactory;

import java.util.Collections;
import java.util.List;

public class ChargePresenter extends SimplePresenter<ChargeBean,ChargeContract.View2> implements ChargeContract.Presenter {

    public ChargePresenter(ChargeContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadCharges(String... tags) {
        // The names memberNo and pageNo are given here. The tags are copied in the order passed,
        // so callers list their values in that same order, e.g. loadCharges(memberNo, "1").
        AccountFactory.fetchChargeList(new NetRequestParam("memberNo","pageNo") {
            @Override
            public List<String> setValue() {
                // initLists() runs before the tags are appended to the presenter's own tags field,
                // and that same field is returned as the value list.
                ChargePresenter.this.initLists();
                Collections.addAll(ChargePresenter.this.tags,tags);
                return ChargePresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The raw cast is unchecked. A response that is not an RspModel throws
                // ClassCastException, while a wrong element type goes unnoticed until the view
                // reads the list.
                showCharges((RspModel) response);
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

            // Not an override: it is a helper of this callback, called from
            // onDataLoadeSucceedCallback to reach the view with a typed model.
            public void showCharges(RspModel<List<ChargeBean>> rspModel) {
                //成功回调
                if(getView() != null)
                    getView().showCharges(rspModel);
            }
        });
    }
}
