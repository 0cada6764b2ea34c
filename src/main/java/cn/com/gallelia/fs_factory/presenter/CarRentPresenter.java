/*
 * Drives the car rental view through four independent requests. Price rule and car detail are
 * named with carNo and memberNo, the rent with two more keys, and the member status with memberNo
 * alone. Each method builds an anonymous NetRequestParam whose setValue fills tags from the
 * caller's varargs, passes getParam() to CarRequests or AccountRequest, and forwards the typed
 * response to the matching show method. Network codes go to showMessageRes and token messages to
 * showMessage, always behind a null check on getView(). The presenter holds no fields of its own,
 * so the calls may run in any order and their responses are shown in whatever order the callbacks
 * fire.
 */
package cn.com.gallelia.fs_factory.presenter;

import cn.com.gallelia.dpfs.common.bean.CarDetailBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.RentCarBean;
import cn.com.gallelia.dpfs.common.mvp.BasePresenter;
import cn.com.gallelia.dpfs.common.net.DataSource;
import cn.com.gallelia.dpfs.common.net.NetRequestParam;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.factory.api.AccountRequest;
import cn.com.gallelia.fs_factory.request.CarRequests;

import java.util.Collections;
import java.util.List;

public class CarRentPresenter extends BasePresenter<RentCarContract.View2> implements RentCarContract.Presenter {
    public CarRentPresenter(RentCarContract.View2 view) {
        super(view);
    }

    /**
     * Asks CarRequests.getHintData for the price rule; the result is cast to PriceRuleBean and
     * shown with showPriceRule.
     */
    @Override
    public void queryPriceRule(String... array) {
        CarRequests.getHintData(new NetRequestParam("carNo", "memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                // initLists runs before the values are added, and addAll appends the varargs in
                // the order given, so tags mirrors the array.
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {

                // The cast is unchecked: erasure lets any RspModel through here, and a wrong type
                // argument only fails later where the view reads the body.
                handleResult((RspModel<PriceRuleBean>) object);
            }

            @Override
            public void onDataNetAvailable(int netcode) {
                // The null check drops the message when no view is held at callback time.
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

            public void handleResult(RspModel<PriceRuleBean> s) {
                if (getView() != null) {
                    getView().showPriceRule(s);
                }
            }
        });
    }

    @Override
    public void queryCarDetail(String... array) {
        CarRequests.getCarDetail(new NetRequestParam("carNo", "memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                handleResult((RspModel<CarDetailBean>) object);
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

            public void handleResult(RspModel<CarDetailBean> s) {
                if (getView() != null) {
                    getView().showCarDetail(s);
                }
            }

        });
    }

    @Override
    public void rentCar(String... array) {
        // Four key names are given, against two for the queries above; the varargs are added
        // unchanged, with no count check against these names.
        CarRequests.rentCar(new NetRequestParam("carNo","memberNo","regardlessFranchise","orderSource") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                handleResult((RspModel<RentCarBean>) object);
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

            // Only the view is told; the presenter keeps no copy of the rent result.
            public void handleResult(RspModel<RentCarBean> s) {
                if (getView() != null) {
                    getView().showRentCar(s);
                }
            }
        });
    }

    @Override
    public void queryMemberStatus(String... array) {
        // Goes through AccountRequest rather than CarRequests, and names memberNo as its only key.
        AccountRequest.getMemberStatus(new NetRequestParam("memberNo") {
            @Override
            public List<String> setValue() {
                initLists();
                Collections.addAll(tags, array);

                return tags;
            }
        }.getParam(), new DataSource.Callback() {
            @Override
            public void onDataLoadeSucceedCallback(Object object) {
                handleResult((RspModel<MemberStatus>) object);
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

            public void handleResult(RspModel<MemberStatus> s) {
                if (getView() != null) {
                    getView().showMemberStatus(s);
                }
            }
        });
    }
}
