/*
 * Binds an EmptyContract view to BasePresenter without adding any request or behaviour of its own.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;

public class EmptyPresenter extends BasePresenter<EmptyContract.View2> implements EmptyContract.Presenter {

    public EmptyPresenter(EmptyContract.View2 view2) {
        super(view2);
    }
}
