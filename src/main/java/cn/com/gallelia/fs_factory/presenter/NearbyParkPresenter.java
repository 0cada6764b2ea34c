/*
 * Serves the nearby-park view with three lookups. StationRequests handles the around-a-point query
 * and the polygonal stations, and ParkRequests handles the text search. Every method wraps its
 * varargs in an anonymous NetRequestParam and passes getParam() on. Success goes to the matching
 * show method and network codes go to showMessageRes, each behind a null check on getView().
 * Nothing is stored on the presenter, so calls may overlap and their responses are shown as they
 * arrive.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.fs_factory.request.ParkRequests;
import cn.com.gallelia.fs_factory.request.StationRequests;

import java.util.Collections;
import java.util.List;

public class NearbyParkPresenter extends BasePresenter<NearbyParkContract.View2> implements NearbyParkContract.Presenter {
    public NearbyParkPresenter(NearbyParkContract.View2 view) {
        super(view);
    }

    @Override
    public void queryNearbyParks(String... array) {

        // Names four keys, latitude before longitude; the caller's strings are added in the order
        // they are passed.
        StationRequests.getCarAndParkByAround(new NetRequestParam("latitude", "longitude", "memberNo", "carPlateNo") {
            @Override
            public List<String> setValue() {
                initLists();
                // addAll keeps the varargs order and an empty call adds nothing; a null array
                // would throw NullPointerException when setValue runs.
                Collections.addAll(tags, array);

                return tags;
            }

        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                handleResult((RspModel<GetCarAndParkBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                // A network failure passes only an int code, which goes to the view through
                // showMessageRes.
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<GetCarAndParkBean> s) {
                if (getView() != null) {
                    getView().showNearbyParks(s);
                }
            }

        });
    }

    @Override
    public void searchParkByText(String... array) {
        // Eight key names are listed, with longitude before latitude, the reverse of
        // queryNearbyParks. The values are appended in caller order with no check against this
        // list.
        ParkRequests.getParkListByInput(new NetRequestParam("memberNo","longitude","latitude","address","limitType","isPayment", "carPlateNo", "cityName") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // The search result goes to showParkSearch, separate from showNearbyParks, so the
                // two results reach the view through different methods.
                handleResult((RspModel<ParkListByTextBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            public void handleResult(RspModel<ParkListByTextBean> s) {
                if (getView() != null) {
                    getView().showParkSearch(s);
                }
            }
        });
    }

    @Override
    public void queryPolygonalStations(String... array) {
        // Built with no key names; the caller's values still go into tags.
        StationRequests.getPolygonal(new NetRequestParam() {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                // Unchecked cast: the list's element type is not checked here.
                handleResult((RspModel<List<PolygonalStationBean>>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                if (getView() != null) {
                    getView().showMessageRes(netcode);
                }
            }

            @Override
            public void onDataTokenLoseEfficacy(String msg) {

            }

            public void handleResult(RspModel<List<PolygonalStationBean>> s) {
                if (getView() != null) {
                    getView().showPolygonalStations(s);
                }
            }
        });
    }
}
