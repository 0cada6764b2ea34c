/*
 * Submits a memo by passing the memo and memberNo field names, with the caller's values, to
 * StationRequests.supplyAddPoint. It then routes the reply, and the codes and messages from the
 * other callbacks, to the view if one is still attached.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.StationRequests;

import java.util.Collections;
import java.util.List;

public class MemoPresenterImpl extends BasePresenter<MemoContract.MemoView> implements MemoContract.MemoPresenter {
    public MemoPresenterImpl(MemoContract.MemoView view) {
        super(view);
    }

    @Override
    public void submitMemo(String... params) {
        // Field names are memo then memberNo; params are appended in call order, with no count
        // check.
        StationRequests.supplyAddPoint(new NetRequestParam("memo", "memberNo") {

                    @Override
                    public List<String> setValue() {
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(), new DataSource.Callback() {
                    @Override
                    public void onDataLoadeSucceedCallback(Object obj) {
                        // Unchecked cast to RspModel<Object>; a reply of another class throws
                        // ClassCastException.
                        onResult((RspModel<Object>) obj);
                    }

                    @Override
                    public void onDataNetAvailable(int ret) {
                        // The onDataNetAvailable code goes to showMessageRes and never reaches
                        // onSubmitMemo.
                        if (getView() != null) getView().showMessageRes(ret);
                    }

                    @Override
                    public void onDataTokenLoseEfficacy(String msg) {
                        if (getView() != null) getView().showMessage(msg);
                    }

                    // A plain helper, not an override; it forwards the model as is, null included.
                    public void onResult(RspModel<Object> model) {
                        if (getView() != null) getView().onSubmitMemo(model);
                    }
                });
    }
}
