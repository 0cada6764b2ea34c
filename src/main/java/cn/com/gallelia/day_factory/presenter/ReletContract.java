/*
 * Declares the contract for the relet and early-return screen. Quote and location requests report
 * through a ReturnTimePresenter.TimeListener passed in by the caller. Early-return and
 * relet-commit results go to the view. The presenter also offers a synchronous filter over a list
 * of time strings.
 */
package cn.com.gallelia.day_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.DayBeforeReturnBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.ArrayList;

public interface ReletContract {

    interface Presenter extends MvpContract.Presenter {

        /**
         * Returns a filtered list of time strings chosen by the given days and hours; it is the
         * only method here that returns a value instead of reporting through a callback.
         */
        ArrayList<String> filterSelection(long days, int hours,ArrayList<String> times);

        /**
         * The quote reaches the listener passed in, not the view, so the caller chooses where the
         * result goes.
         */
        void requestReletQuote(long orderDetailId, int days, int hours, ReturnTimePresenter.TimeListener listener);

        /**
         * The coordinates are passed as strings, and the result is delivered through the listener.
         */
        void requestReletLocation(String latitude, String longitude, ReturnTimePresenter.TimeListener listener);

        void requestBeforeReturn(String... tags);

        /**
         * Commits the relet; the string varargs carry the request values, like the tags of the
         * other requests.
         */
        void requestReletCommit(String... strings);
    }

    interface View2 extends MvpContract.View2<Presenter> {
        void showBeforeReturn(RspModel<DayBeforeReturnBean> data);

        void showReletCommit(RspModel<ReletCommitBean> data);
    }
}
