/*
 * Binds a view to BasePresenter. It makes no requests of its own, in line with the empty
 * BlankContract.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.BasePresenter;

public class BlankPresenter extends BasePresenter<BlankContract.View2> implements BlankContract.Presenter {
    public BlankPresenter(BlankContract.View2 view) {
        super(view);
    }

}
