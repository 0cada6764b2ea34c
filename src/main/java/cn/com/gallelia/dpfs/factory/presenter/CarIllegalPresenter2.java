/*
 * Requests records through CarIllegalRequest.getCarIllegalList and routes the outcome to the view.
 * It extends SimplePresenter with the same CarIllegalVosBean item type that the view contract
 * declares. The request names three fields, memberNo, pageNo and pageSize, and setValue appends
 * the caller's values to tags after initLists. Success reaches onIllegalResult as
 * RspModel<CarIllegalBean>. Message ids go to showMessageRes and token text to showMessage, and
 * each is skipped when getView() is null.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarIllegalBean;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.mvp.SimplePresenter;
import cn.com.gallelia.dpfs.factory.api.CarIllegalRequest;

import java.util.Collections;
import java.util.List;

public class CarIllegalPresenter2 extends SimplePresenter<CarIllegalBean.CarIllegalVosBean, CarIllegalContract2.View2>
        implements CarIllegalContract2.Presenter {

    public CarIllegalPresenter2(CarIllegalContract2.View2 view) {
        super(view);
    }

    @Override
    public void loadIllegalRecords(final String... params) {
        CarIllegalRequest.getCarIllegalList(new NetRequestParam("memberNo", "pageNo", "pageSize"){
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, params);
                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object data) {
                // Unchecked cast: a reply whose body is not a CarIllegalBean passes here and fails
                // only once onIllegalResult reads it.
                handleIllegalResult((RspModel<CarIllegalBean>) data);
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
    
            public void handleIllegalResult(RspModel<CarIllegalBean> rspModel) {
                if (getView() != null)
                    getView().onIllegalResult(rspModel);
            }
        });
    }

}
