/*
 * Confirms booking of one car: it loads the price rule and car detail for the carNo passed in,
 * shows them, and on confirm checks the member's status before asking the presenter to rent. The
 * presenter answers through the View2 callbacks; showPriceRule and showCarDetail fill the
 * priceRule and carDetail fields that the click handlers read, and these stay null until then.
 * Confirming chains two calls: queryMemberStatus, then, only if the member passes, rentCar, whose
 * answer reaches showRentCar. A successful rent returns RESULT_OK, and any other exit returns 200.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarDetailBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.RentCarBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.markers2.DistanceFormatter;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_factory.presenter.CarRentPresenter;
import cn.com.gallelia.fs_factory.presenter.RentCarContract;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class ConfirmRentCarActivity extends PresenterActivity<RentCarContract.Presenter> implements RentCarContract.View2 {

    @BindView(R.id.rl)
    RelativeLayout rl;//标题栏
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回键
    @BindView(R.id.tv_title)
    TextView mTitle;
    //标题栏
    //车辆信息
    @BindView(R.id.ll_showinsurance)
    LinearLayout llShowinsurance;//了解
    @BindView(R.id.iv_car)
    ImageView ivCar;//车辆照片
    @BindView(R.id.ll_coinrule)
    LinearLayout llCoinrule;//计费规则
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;//车辆是否有红包标识
    @BindView(R.id.tv_carname)
    TextView tvCarname;//车辆名称
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;//保险标识
    @BindView(R.id.ll_netpoint)
    LinearLayout llNetpoint;
    @BindView(R.id.tv_carnum)
    TextView tvCarnum;//车辆
    @BindView(R.id.ll_serviceissue)
    LinearLayout llServiceissue;
    @BindView(R.id.ll_anyplace)
    LinearLayout llAnyplace;
    @BindView(R.id.tv_cardistance)
    TextView tvCardistance;//汽车距离
    //车辆信息
    //租车信息
    @BindView(R.id.tv_startprice)
    TextView tvStartprice;//起步价（重点看）
    @BindView(R.id.tv_billingcap)
    TextView tvBillingcap;//最高计费
    @BindView(R.id.tv_serviceprice)
    TextView tvServiceprice;//服务费
    @BindView(R.id.ll_serviceprice)
    LinearLayout llServiceprice;
    @BindView(R.id.tv_insuranceMoney)
    TextView tvInsuranceMoney;//免赔金额
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll_city)//会员认证
    TextView tvMemberCensor;
    @BindView(R.id.tv_chargerule)
    TextView tvChargerule;
    @BindView(R.id.tv_confirmrecent)
    TextView tvConfirmrecent;

    //租车信息
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.iv_insurance)
    ImageView ivInsurance;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Null until showCarDetail runs; netpoint skips its work until then, and fillCarDetail fills
     * every car view from it.
     */
    private CarDetailBean carDetail;
    private PriceRuleBean priceRule;
    /**
     * Decides whether the franchise amount goes with the rent request; fillCarDetail resets it
     * from getForceRegardless each time the detail loads.
     */
    private boolean insuranceSelected;
    /**
     * Read from the carNo intent extra and used for every presenter request; a missing extra
     * leaves it null.
     */
    private String carNo;

    @Override
    protected RentCarContract.Presenter createPresenter() {
        // Goes through newPresenter, so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
    }

    protected CarRentPresenter newPresenter() {
        return new CarRentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_confirmrentcar;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        carNo = getIntent().getStringExtra("carNo");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setText("确认订车");

    }

    @Override
    protected void initData() {
        // Sends two independent requests, each with the stored memberNo or an empty string if none
        // is saved; each answer lands in its own show method.
        super.initData();
        ((RentCarContract.Presenter) presenter).queryPriceRule(carNo, SPUtil.getString("memberNo", ""));
        ((RentCarContract.Presenter) presenter).queryCarDetail(carNo, SPUtil.getString("memberNo", ""));
    }

    @Override
    protected void onResume() {
        //设置返回状态码
        super.onResume();
        // Set again on every resume so that any exit other than a successful rent reports 200;
        // showRentCar later replaces it with RESULT_OK.
        setResult(200);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        //关闭页面，并且返回业务层间数据
        setResult(200);
        finish();
    }

    @OnClick({R.id.ll_netpoint, R.id.tv_hongbao})
    void netpoint() {
        // Does nothing until the car detail has loaded, since every extra comes from it.
        if (carDetail != null) {
            Intent intent = new Intent(this, NetPointActivity.class);
            intent.putExtra("carLatitude", carDetail.getLatitude());
            intent.putExtra("carLongitude", carDetail.getLongitude());
            intent.putExtra("returncarstatus", carDetail.getReturnCarStatus());
            intent.putExtra("carNo", carDetail.getCarPlateNo());
            intent.putExtra("redCarVo", carDetail.getCarRedPacketVo());
            startActivity(intent);
        }
    }

    /**
     * 任意点提示框
     */
    @OnClick(R.id.ll_anyplace)
    void anyplace() {
        if (priceRule != null) {
            // Each | in the server text becomes a line break, so "a|b" shows as two lines.
            String anyplace = priceRule.getAnyPointExplanation().replace("|", "\r\n");
            DialogUtil.showHintAnyplace(this, " " + getResources().getString(cn.com.gallelia.fs_app.R.string.app_name) + "支持任意合法停车位还车。\r\n 任意点还车必须注意：", anyplace, new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {

                }
            });
        }
    }

    /**
     * 计费规则提示框
     */
    @OnClick(R.id.ll_coinrule)
    void priceRule() {
        if (priceRule != null) {
            // Here each | becomes a blank line, which spaces the billing items apart.
            DialogUtil.showHintPricaeRules(this, priceRule.getBillingInstructions().replace("|", "\r\n\r\n"), new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                }
            });
        }
    }

    /**
     * 切换保险
     */
    @OnClick(R.id.iv_insurance)
    void selectInsurance() {
        // fillCarDetail disables this image when insurance is forced, which keeps the selection
        // on.
        insuranceSelected = !insuranceSelected;
        ivInsurance.setImageResource(insuranceSelected ? cn.com.gallelia.fs_app.R.drawable.icon_greenconfirm : cn.com.gallelia.fs_app.R.drawable.icon_defaultconfirm);
    }

    /**
     * 保险提示框
     */
    @OnClick(R.id.ll_showinsurance)
    void showinsurance() {
        DialogUtil.showHintInsurance(this, carDetail.getInsuranceTips(), new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
            }
        });
    }

    @OnClick(R.id.ll_confirm)
    void confirmRentCar() {
        // The loading indicator stays up across both requests; showMemberStatus ends it on any
        // rejection, and otherwise showRentCar ends it.
        LoadingTool.StartLoading(this);
        ((RentCarContract.Presenter) presenter).queryMemberStatus(SPUtil.getString("memberNo", ""));
    }

    @Override
    public void showPriceRule(RspModel<PriceRuleBean> rspModel) {
        if (rspModel != null && rspModel.getData() != null) {
            priceRule = rspModel.getData();
            // Shown as soon as the rule loads. A returnCarStatus of "2" or "3" picks the header
            // about network and anywhere return; any other value picks the network-only header.
            String pricingRule = priceRule.getPricingRuleBill().replace("|", "\r\n");
            DialogUtil.showHintInConfirmRentCar(this, "2".equals(priceRule.getReturnCarStatus()) || "3".equals(priceRule.getReturnCarStatus()) ? getResources().getString(cn.com.gallelia.fs_app.R.string.app_name) + "支持网点还车及随意还车。详细说明如下: " : getResources().getString(cn.com.gallelia.fs_app.R.string.app_name) + "网点取还车说明，详细如下：", pricingRule, new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                }
            });
        }
    }

    @Override
    public void showCarDetail(RspModel<CarDetailBean> rspModel) {
        if (rspModel != null && rspModel.getData() != null) {
            carDetail = rspModel.getData();
            fillCarDetail(carDetail);
        }
    }

    @Override
    public void showRentCar(RspModel<RentCarBean> data) {
        LoadingTool.EndLoading();
        // Loading ends before the check, so it clears on both failure and success; a failure shows
        // the server message and keeps the page open.
        if (!data.success() || data.getData() == null) {
            CommUtil.showToast(this, data.getMsg());
            return;
        }
        CommUtil.showToast(this, "恭喜你！订车成功");
        // Replaces the 200 set on resume, so the caller can tell that a booking was made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMemberStatus(RspModel<MemberStatus> data) {
        // A missing or failed reply ends loading and shows no message.
        if (data == null || !data.success()) {
            LoadingTool.EndLoading();
            return;
        }
        MemberStatus status = data.getData();
        // The member needs censorStatus 1, depositStatus 1 and userIllegal "1". The first matching
        // reason picks the toast, e.g. censor 1 with deposit 0 gives the deposit message; a
        // failing state that no branch matches, such as censor 4, returns without a toast.
        if (status.getCensorStatus() != 1 || status.getDepositStatus() != 1 || (!"1".equals(status.getUserIllegal()))) {
            LoadingTool.EndLoading();
            if (status.getCensorStatus() == 0) {
                CommUtil.showToast(this, "驾照未认证，请先认证");
            } else if (status.getCensorStatus() == 2) {
                CommUtil.showToast(this, "驾照认证审核中，请稍等");
            } else if (status.getCensorStatus() == 3) {
                CommUtil.showToast(this, "驾照认证未通过，请重新认证 ");
            } else if (status.getDepositStatus() == 0) {
                CommUtil.showToast(this, "未支付用车押金，请缴纳押金再用车");
            } else if ("0".equals(status.getUserIllegal())) {
                CommUtil.showToast(this, "您的用车资格暂被取消，请联系客服！");
            }
            return;
        }
        // The franchise is sent only when insurance is selected; with it off the request carries
        // "0.0", and with a franchise of 20 it carries "20.0".
        double value = 0;
        if (insuranceSelected) value = carDetail.getRegardlessFranchise();
        ((RentCarContract.Presenter) presenter).rentCar(carNo, SPUtil.getString("memberNo", ""), String.valueOf(value),"3");
    }

    /**
     * Copies the car detail into the views and sets which rows show; it also resets
     * insuranceSelected, so a toggle the user made before the detail arrived is overwritten.
     */
    private void fillCarDetail(CarDetailBean carDetail) {
        //汽车红包
        tvHongbao.setVisibility("1".equals(carDetail.getIsCarRedPakcet()) ? View.VISIBLE : View.GONE);
        //租车信息
        //加载照片
        Glide.with(getApplicationContext()).load(carDetail.getCarPhotoUrl1()).placeholder(cn.com.gallelia.fs_app.R.drawable.icon_cardefault).into(ivCar);
        //显示车型信息
        tvCarnum.setText(carDetail.getCarPlateNo());
        // Gives brand, model, "  |  ", then the seat count followed by 座; below, vehicleType 2
        // shows the power percentage and any other type shows the range in km, each with the
        // distance from the car to Application.instance.location.
        tvCarname.setText(carDetail.getCarBrandName() + carDetail.getCarModelName() + "  |  " + carDetail.getSeaTing() + "座");
        //显示续航和距离
        if (carDetail.getVehicleType() == 2) {
            //燃油车
            tvCardistance.setText("油量 " + carDetail.getPower() + "% | 距离" + DistanceFormatter.formatDistance(new LatLng(carDetail.getLatitude(), carDetail.getLongitude()), new LatLng(Application.instance.location.getLatitude(), Application.instance.location.getLongitude())));
        } else {
            //电车
            tvCardistance.setText("续航 " + carDetail.getRangeMileage() + "KM | 距离" + DistanceFormatter.formatDistance(new LatLng(carDetail.getLatitude(), carDetail.getLongitude()), new LatLng(Application.instance.location.getLatitude(), Application.instance.location.getLongitude())));
        }

        tvChargerule.setText(carDetail.getOfMinute() + "元/分钟 + " + carDetail.getOfKm() + "元/公里    封顶");
        tvBillingcap.setText(carDetail.getBillingCapPerDay() + "");
        tvStartprice.setText(carDetail.getBaseFee() + "");
        // A null service fee shows as "0" instead of the text "null" that concatenation would
        // give.
        if (carDetail.getServiceFeeGet() != null) {
            tvServiceprice.setText(carDetail.getServiceFeeGet() + "");
        } else {
            tvServiceprice.setText("0");
        }
        tvInsuranceMoney.setText(carDetail.getRegardlessFranchise() + "元");
        // A getForceRegardless of 1 locks insurance on: checked icon, image disabled and selection
        // true. Any other value shows it unchecked, enabled and unselected.
        ivInsurance.setImageResource(carDetail.getForceRegardless() == 1 ? cn.com.gallelia.fs_app.R.drawable.icon_greenconfirm : cn.com.gallelia.fs_app.R.drawable.icon_defaultconfirm);
        ivInsurance.setEnabled(carDetail.getForceRegardless() != 1);
        insuranceSelected = carDetail.getForceRegardless() == 1;
        // The service price row shows only when getIsPark is 1.
        llServiceprice.setVisibility(carDetail.getIsPark() == 1 ? View.VISIBLE : View.GONE);
        // A returnCarStatus of 1 shows only the network row, 3 shows only the anywhere row, and 2
        // shows both; any other value hides both.
        llNetpoint.setVisibility(carDetail.getReturnCarStatus() == 1 | carDetail.getReturnCarStatus() == 2 ? View.VISIBLE : View.GONE);
        llAnyplace.setVisibility(carDetail.getReturnCarStatus() == 2 | carDetail.getReturnCarStatus() == 3 ? View.VISIBLE : View.GONE);
        llInsurance.setVisibility(carDetail.getIsRegardless() == 1 ? View.VISIBLE : View.GONE);
        // The getDingshi minutes appear on the confirm button as the free hold time.
        tvConfirmrecent.setText("确认订车  (免费保留" + carDetail.getDingshi() + "分钟)");
    }

    /**
     * 发送事件并弹出消息对话框，确认后进入登录页
     *
     * @param msg 显示内容
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Posts TypedHolder(6, true) on the event bus before the dialog; confirming opens
        // LoginActivity without finishing this page.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(ConfirmRentCarActivity.this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(ConfirmRentCarActivity.this, LoginActivity.class));
            }
        });
    }

}
