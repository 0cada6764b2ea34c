/*
 * Pairs a nearby-park view with a presenter for three lookups: cars and parks around a point,
 * parks matching a text search, and the polygonal stations. Each query has its own show method
 * with its own body type.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;

import java.util.List;

public interface NearbyParkContract {
    interface View2 extends MvpContract.View2<NearbyParkContract.Presenter> {
        void showNearbyParks(RspModel<GetCarAndParkBean> response);
        void showParkSearch(RspModel<ParkListByTextBean> response);
        void showPolygonalStations(RspModel<List<PolygonalStationBean>> response);
    }

    interface Presenter extends MvpContract.Presenter {
        void queryNearbyParks(String... value);
        void searchParkByText(String... value);
        void queryPolygonalStations(String... value);
    }
}
