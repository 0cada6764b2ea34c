/*
 * Declares a view and presenter pair that adds nothing to what MvpContract already provides.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;

public interface EmptyContract {

    interface View2 extends MvpContract.View2<Presenter>{

    }

    interface Presenter extends MvpContract.Presenter{

    }
}
