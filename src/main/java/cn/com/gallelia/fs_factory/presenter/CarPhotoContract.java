/*
 * Declares the view and presenter pair for uploading car photos: the presenter takes the photo
 * values as strings, and the view gets the raw RspModel reply.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface CarPhotoContract {

    interface View2 extends MvpContract.View2<Presenter>{
       void showUploadResult(RspModel model);
    }

    interface Presenter extends MvpContract.Presenter{
        void uploadPhotos(String... params);
    }

}
