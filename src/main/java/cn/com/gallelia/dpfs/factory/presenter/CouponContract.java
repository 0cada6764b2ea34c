/*
 * Declares the coupon-list contract: the view displays MyCouponBean results in an RspModel, and
 * the presenter loads them from string tags.
 */
package cn.com.gallelia.dpfs.factory.presenter;

import cn.com.gallelia.dpfs.common.bean.MyCouponBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface CouponContract {

    interface View2 extends MvpContract.ViewContract<Presenter, MyCouponBean> {

        void showCoupons(RspModel<List<MyCouponBean>> rspModel);
    }

    interface Presenter extends MvpContract.Presenter{

        void loadCoupons(String... tags);
    }
}
