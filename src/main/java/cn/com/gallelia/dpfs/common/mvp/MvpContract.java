/*
 * Pairs MVP views, which show loading or messages and hold a presenter, with presenters that start
 * and stop. ViewContract adds only an extra type parameter.
 */
package cn.com.gallelia.dpfs.common.mvp;

import android.support.annotation.StringRes;

public interface MvpContract {
    interface ViewContract<T extends Presenter, ViewMode> extends View2<T> {
    }

    interface View2<T extends Presenter> {
        void showLoading();

        void showMessage(String msg);

        void showMessageRes(@StringRes int msg);

        void setPresenter(T presenter);
    }

    interface Presenter {
        void onStart();

        void onStop();
    }
}
