/*
 * Declares an empty presenter and view pair that adds nothing to the MvpContract base types.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface BlankContract {
    interface Presenter extends MvpContract.Presenter {
    }

    interface View2 extends MvpContract.View2<Presenter> {
    }
}
