/*
 * Passes the view to BasePresenter and adds no behaviour of its own.
 */
package cn.com.gallelia.dpfs.common.mvp;

public class SimplePresenter<ViewMode, View extends MvpContract.ViewContract
        > extends BasePresenter<View> {

    public SimplePresenter(View view) {
        super(view);
    }
}
