/*
 * Loads the city list through CityListFactory and passes the response or an error message to the
 * view. loadCityList turns its tags into the request's value list. It registers a callback whose
 * three outcomes each reach the view only when getView() returns non-null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.CityListFactory;

import java.util.Collections;
import java.util.List;

public class CityListPresenter extends BasePresenter<CityListContract.View2> implements CityListContract.Presenter {

    public CityListPresenter(CityListContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadCityList(String... tags) {
        // No parameter names are given to the constructor here, so the request carries only the
        // value list that setValue returns.
        CityListFactory.fetchCityList(new NetRequestParam(){
            @Override
            public List<String> setValue() {
                // initLists() is called first, then the varargs are appended in call order to the
                // presenter's tags field. That field is returned as the values.
                CityListPresenter.this.initLists();
                Collections.addAll(CityListPresenter.this.tags,tags);
                return CityListPresenter.this.tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object response) {
                // The unchecked raw cast throws ClassCastException only if the response is not an
                // RspModel at all.
                showCityList((RspModel) response);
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

            // A helper local to this callback rather than a contract override; results are dropped
            // when no view is attached.
            public void showCityList(RspModel<List<CityListBean>> rspModel) {
                if(getView() != null)
                    getView().showCityList(rspModel);
            }
        });
    }
}
