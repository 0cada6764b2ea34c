package cn.com.gallelia.dpfs.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.app.adapter.PairPagerAdapter;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.bean.CarRedPacketVo;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.markers.map.contract.CarMapContract;
import cn.com.gallelia.dpfs.common.markers2.MarkerCallback;
import cn.com.gallelia.dpfs.common.markers.CarPresenter;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener;
import cn.com.gallelia.fs_app.activities.ConfirmRentCarActivity;
import cn.com.gallelia.fs_app.activities.NetPointActivity;
import cn.com.gallelia.fs_app.activities.ReturnCarActivity;
import cn.com.gallelia.fs_factory.presenter.CarMainContract;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bumptech.glide.Glide;
import java.util.List;

public class TimeShareCarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CarMapContract.CarMapView, MarkerCallback,
        BleStatesListener, BlueToothStatesListener, ReturnCarActivity.ReturnCarCallback, CarMainContract.CarMainView,
        BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
         InfoWindow.OnInfoWindowClickListener, OnGetRoutePlanResultListener {
    public static TimeShareCarFragment instance;
    private CarVoBean selectedCar3;
    private CarVoBean nextCar;
    private RoutePlanSearch routePlanSearch;
    private LatLng currentLatLng;
    private PlanNode startNode;
    private PlanNode endNode;
    private CarPresenter carPresenter;
    private String currentValue = "";
    public int selectedIndex = -1;
    private MemberStatus memberStatus = null;


    public class SelectCarAdapter extends PairPagerAdapter<CarVoBean> {

        @BindView(R.id.tv_pricerule)
        TextView mAccountRules;
        @BindView(R.id.tv_carBrand)
        TextView tv_carModelName;
        @BindView(R.id.tv_carplateNo)
        TextView tv_carPlateNo;
        @BindView(R.id.tv_seatsize)
        TextView tv_seat;
        @BindView(R.id.tv_mileagle)
        TextView tv_mileage;
        @BindView(R.id.iv_carphoto)
        ImageView mCarPhoto;
        @BindView(R.id.tv_pricerule2)
        TextView mAccountRules2;
        @BindView(R.id.tv_carBrand2)
        TextView tv_carModelName2;
        @BindView(R.id.tv_carplateNo2)
        TextView tv_carPlateNo2;
        @BindView(R.id.tv_seatsize2)
        TextView tv_seat2;
        @BindView(R.id.tv_mileagle2)
        TextView tv_mileage2;
        @BindView(R.id.iv_carphoto2)
        ImageView mCarPhoto2;
        @BindView(R.id.rl_car)
        RelativeLayout rlCar;
        @BindView(R.id.rl_car2)
        RelativeLayout rlCar2;
        @BindView(R.id.tv_line)
        TextView tv_line;
        @BindView(R.id.tv_line2)
        TextView tv_line2;
        @BindView(R.id.iv_ishongbao)
        ImageView isHongbao;
        @BindView(R.id.iv_ishongbao2)
        ImageView isHongbao2;
        @BindView(R.id.tv_carrule)
        TextView tvCarrule;
        @BindView(R.id.tv_carrule2)
        TextView tvCarrule2;
        @BindView(R.id.iv_usercar_bt)
        ImageView rlGoOrderCar;
        @BindView(R.id.iv_usercar_bt2)
        ImageView rlGoOrderCar2;

        private CarVoBean firstCar;
        private CarVoBean secondCar;

        public SelectCarAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_carinfo_bar;
        }

        // Each page shows two cars: the one at position * 2 and the one after it, if any
        @Override
        protected void populateItem(List<CarVoBean> resource, final int position) {
            // Page position maps to the first of two cars: 0 -> 0, 1 -> 2, 2 -> 4. Position 0
            // needs no special case, since 0 * 2 is also 0.
            int index = (position == 0 ? position : position * 2);
            // Throws if index is past the end of the list, so the page count must not exceed
            // ceil(size / 2).
            firstCar = resource.get(index);
            secondCar = null;
            // The second slot is filled only when index + 1 is still inside the list. With 5 cars,
            // page 2 starts at index 4 and gets no partner, so the second card is hidden.
            if (index < resource.size() - 1) {
                secondCar = resource.get(index + 1);
            } else {
                secondCar = null;
            }

            // bindCars hides a card when its car is null. Passing null for the second car is how
            // an odd-sized list shows a single card on its last page.
            bindCars(firstCar, secondCar);
        }

        @OnClick(R.id.iv_usercar_bt)
        void useCar() {
            // An empty stored member number is treated as logged out, and the user is sent to log
            // in.
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                //去登录
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                //判断实名认证、押金是否缴纳
                if (memberStatus != null) {
                    // Renting needs all three checks to pass: censor status 1, deposit status 1
                    // and user illegal flag "1". If any one fails, the flow goes to
                    // checkRentEligibility instead of opening the confirm screen.
                    if (memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1 || !"1".equals(memberStatus.getUserIllegal())) {
                        checkRentEligibility();
                    } else {
                        // The first button rents the fragment-level selectedCar3, not this page's
                        // firstCar. Whatever sets selectedCar3 decides which car is booked.
                        if (selectedCar3 != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", selectedCar3.getCarNo());
                            // Request code 14 must match what the result handler expects for a
                            // confirmed rental.
                            startActivityForResult(intent, 14);
                        }
                    }
                }
            }
        }

        @OnClick(R.id.iv_usercar_bt2)
        void useCar2() {
            if (TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
                //去登录
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            } else {
                //判断实名认证、押金是否缴纳
                if (memberStatus != null) {
                    // Same eligibility rule as the first button. The two must be changed together.
                    if (memberStatus.getCensorStatus() != 1 || memberStatus.getDepositStatus() != 1 || !"1".equals(memberStatus.getUserIllegal())) {
                        checkRentEligibility();
                    } else {
                        // The second button rents nextCar, which is also a fragment field rather
                        // than this page's secondCar.
                        if (nextCar != null) {
                            Intent intent = new Intent(activity, ConfirmRentCarActivity.class);
                            intent.putExtra("carNo", nextCar.getCarNo());
                            startActivityForResult(intent, 14);
                        }
                    }
                }
            }

        }

        @OnClick(R.id.tv_carrule)
        void carrule() {
            // Asks the presenter for the car's status with the current member number. An empty
            // string is sent when nobody is logged in.
            if (null != selectedCar3) {
                ((CarMainContract.CarMainPresenter) presenter)
                        .getCarStatus(selectedCar3.getCarNo(),
                                SPUtil.getString("memberNo", ""));
            }
        }

        @OnClick(R.id.tv_carrule2)
        void carrule2() {
            // Same status query as above, but for nextCar.
            if (null != nextCar) {
                ((CarMainContract.CarMainPresenter) presenter)
                        .getCarStatus(nextCar.getCarNo(),
                                SPUtil.getString("memberNo", ""));
            }
        }

        @OnClick(R.id.iv_close)
        void hidebar() {
            // Closing the bar resets the map state rather than just hiding the view.
            resetMapState();
        }

        /**
         * Binds both halves of one page. The first and second blocks are mirror images that write
         * to the views ending in "2", so any change to one should be made to the other.
         */
        private void bindCars(final CarVoBean car, final CarVoBean car2) {

            if (car != null) {
                rlCar.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
                // The price line appears only when the per-minute rate is positive. Otherwise the
                // label is cleared, so a recycled page never shows a stale price.
                if (car.getOfMinute() > 0) {
                    mAccountRules.setText(Html.fromHtml("<font color= #fc7830>" + StringUtil.toStringValues(car.getOfMinute()) + "</font> 元/分钟 + " +
                            "<font color= #fc7830>" + StringUtil.toStringValues(car.getOfKm()) + "</font> 元/公里"));
                } else {
                    mAccountRules.setText("");
                }
                String carModelName = StringUtil.toStringValues(car.getCarBrandName()) + StringUtil.toStringValues(car.getCarModelName());
                tv_carModelName.setText(carModelName);
                tv_seat.setText("(" + StringUtil.toStringValues(car.getSeating()) + "座)");
                tv_carPlateNo.setText(StringUtil.toStringValues(car.getCarPlateNo()));
                // Vehicle type 2 shows its power value as a percentage. Every other type shows the
                // remaining range in kilometres.
                if (car.getVehicleType() == 2) {
                    tv_mileage.setText("油量  " + car.getPower() + "%");
                } else {
                    tv_mileage.setText(Html.fromHtml("可续航 <font color= #fc7830>" + car.getRangeMileage() + "</font> 公里"));
                }
                // The default drawable is used while the photo loads or when it is missing.
                Glide.with(activity).load(car.getCarPhotoUrl1()).b(R.drawable.icon_cardefault).into(mCarPhoto);
                // The red packet icon is shown only when the flag is exactly "1". Null or any
                // other value hides it.
                isHongbao.setVisibility("1".equals(car.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                // The listener is set even when the icon is hidden. It captures this car, so a
                // rebind replaces it with the new car's listener.
                isHongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder("完成以下任务，即可获得随机红包\r\n1、将车辆还至指定红包网点");
                        CarRedPacketVo carRedPacketVo = car.getCarRedPacketVo();
                        if (carRedPacketVo != null) {
                            // Task numbers depend on which conditions apply. With charging, the
                            // amount limit becomes task 3; without charging, it becomes task 2. A
                            // null packet leaves only task 1.
                            if ("1".equals(carRedPacketVo.getIsCharge())) {
                                builder.append("\r\n2、还车前给车辆充电");
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    // The limit is concatenated as-is, so a null limit prints
                                    // literally in the text.
                                    builder.append("\r\n3、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }else {
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n2、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }
                        }
                        DialogUtil.showHongbaoHintDialog(TimeShareCarFragment.this.getActivity(), builder.toString(), new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent = new Intent(activity, NetPointActivity.class);
                                intent.putExtra("carLatitude", car.getLatitude());
                                intent.putExtra("carLongitude", car.getLongitude());
                                // The value under "carNo" here is the plate number, not the car
                                // number used by the rent buttons.
                                intent.putExtra("carNo", car.getCarPlateNo());
                                intent.putExtra("redCarVo", car.getCarRedPacketVo());
                                // The return-car status is added only when a saved control bean
                                // exists. The receiving screen must handle the extra being absent.
                                CarControlBean carControlBean = SPUtil.getObject("seatlist", CarControlBean.class);
                                if (null != carControlBean) {
                                    intent.putExtra("returncarstatus", carControlBean.getReturnCarStatus());
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    }
                });
            } else {
                // The divider is hidden together with the card, so no stray line is left when the
                // slot is empty.
                rlCar.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }
            if (car2 != null) {
                rlCar2.setVisibility(View.VISIBLE);
                tv_line2.setVisibility(View.VISIBLE);
                // Same price rule as the first card: the label is cleared when the per-minute rate
                // is not positive.
                if (car2.getOfMinute() > 0) {
                    mAccountRules2.setText(Html.fromHtml("<font color= #fc7830>" + StringUtil.toStringValues(car2.getOfMinute()) + "</font> 元/分钟 + " +
                            "<font color= #fc7830>" + StringUtil.toStringValues(car2.getOfKm()) + "</font> 元/公里"));
                } else {
                    mAccountRules2.setText("");
                }
                String carModelName = StringUtil.toStringValues(car2.getCarBrandName()) + StringUtil.toStringValues(car2.getCarModelName());
                tv_carModelName2.setText(carModelName);
                tv_seat2.setText("(" + StringUtil.toStringValues(car2.getSeating()) + "座)");
                tv_carPlateNo2.setText(StringUtil.toStringValues(car2.getCarPlateNo()));
                if (car2.getVehicleType() == 2) {
                    tv_mileage2.setText("油量  " + car2.getPower() + "%");
                } else {
                    tv_mileage2.setText(Html.fromHtml("可续航 <font color= #fc7830>" + car2.getRangeMileage() + "</font> 公里"));
                }
                Glide.with(activity).load(car2.getCarPhotoUrl1()).b(R.drawable.icon_cardefault).into(mCarPhoto2);
                // Same "1"-only visibility rule as the first card's red packet icon.
                isHongbao2.setVisibility("1".equals(car2.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
                isHongbao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder("完成以下任务，即可获得随机红包\r\n1、将车辆还至指定红包网点");
                        CarRedPacketVo carRedPacketVo = car2.getCarRedPacketVo();
                        if (carRedPacketVo != null) {
                            // Same task-numbering rule as the first card.
                            if ("1".equals(carRedPacketVo.getIsCharge())) {
                                builder.append("\r\n2、还车前给车辆充电");
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n3、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }else {
                                if ("1".equals(carRedPacketVo.getIsOrderAmountLimit())) {
                                    builder.append("\r\n2、订单金额大于"+carRedPacketVo.getOrderAmountLimit()+"元");
                                }
                            }
                        }
                        DialogUtil.showHongbaoHintDialog(TimeShareCarFragment.this.getActivity(), builder.toString(), new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent = new Intent(activity, NetPointActivity.class);
                                intent.putExtra("carLatitude", car2.getLatitude());
                                intent.putExtra("carLongitude", car2.getLongitude());
                                intent.putExtra("carNo", car2.getCarPlateNo());
                                intent.putExtra("redCarVo", car2.getCarRedPacketVo());
                                CarControlBean carControlBean = SPUtil.getObject("seatlist", CarControlBean.class);
                                if (null != carControlBean) {
                                    intent.putExtra("returncarstatus", carControlBean.getReturnCarStatus());
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    }
                });
            } else {
                // Reached on the last page of an odd-sized list, where there is no partner car.
                rlCar2.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
            }
        }


    }

}
