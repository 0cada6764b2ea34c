/*
 * Pairs the car rental view with a presenter for four requests: price rule, car detail, the rent
 * itself and member status. Each presenter call has a show method with its own response type, and
 * every request takes its values as strings.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarDetailBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.RentCarBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

public interface RentCarContract {
    interface View2 extends MvpContract.View2<RentCarContract.Presenter> {
        void showPriceRule(RspModel<PriceRuleBean> response);

        void showCarDetail(RspModel<CarDetailBean> response);

        void showRentCar(RspModel<RentCarBean> response);

        void showMemberStatus(RspModel<MemberStatus> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryPriceRule(String... value);

        void queryCarDetail(String... value);

        void rentCar(String... value);

        void queryMemberStatus(String... value);
    }
}
