/*
 * Uploads car photo details for an order. uploadPhotos turns its positional arguments into request
 * parameters, sends them with CarPhotoRequests.uploadCarPhoto, and passes the reply, or any error,
 * back to the attached CarPhotoContract.View2.
 */
package cn.com.gallelia.fs_factory.presenter;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.CarPhotoRequests;

import java.util.Collections;
import java.util.List;

public class CarPhotoPresenter extends BasePresenter<CarPhotoContract.View2>
        implements CarPhotoContract.Presenter{
    public CarPhotoPresenter(CarPhotoContract.View2 view) {
        super(view);
    }

    @Override
    public void uploadPhotos(final String... params) {

        // Eight values are expected in key order: orderNo, type, carUrl1 to carUrl4, carTakeMemo,
        // carBackMemo. Argument i fills key i.
        CarPhotoRequests.uploadCarPhoto(
                new NetRequestParam("orderNo","type","carUrl1","carUrl2","carUrl3","carUrl4","carTakeMemo","carBackMemo") {
                    @Override
                    public List<String> setValue(){
                        // initLists() runs before addAll so that tags is ready. The caller's
                        // params are then appended in the order given.
                        initLists();
                        Collections.addAll(tags, params);
                        return tags;
                    }
                }.getParam(), new DataSource.Callback<RspModel<Object>>(){

                    @Override
                    public void onDataLoadeSucceedCallback(RspModel<Object> data) {
                     handleResult(data);
                    }

                    public void handleResult(RspModel<Object> data){
                        // Like the other callbacks, this and the network-error handler check
                        // getView() for null, since a reply may arrive after the view is
                        // detached.
                        if (getView()!=null)
                            getView().showUploadResult(data);
                    }

                    // code is a string resource id (@StringRes), so the view shows it with
                    // showMessageRes rather than as text.
                    @Override
                    public void onDataNetAvailable(@StringRes int code) {
                        if (getView()!=null)
                            getView().showMessageRes(code);
                    }

                    // When the token is reported as no longer valid, the message string from the
                    // reply is shown as it stands.
                    @Override
                    public void onDataTokenLoseEfficacy(String message) {
                        if (getView()!=null)
                            getView().showMessage(message);
                    }
                }
        );


    }
}
