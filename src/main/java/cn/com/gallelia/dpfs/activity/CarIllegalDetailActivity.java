/*
 * Shows the details of one traffic violation (违章详情). initCityCache reads the member number and
 * violation id from the launching intent. initData passes them to the presenter's queryCarIllegal,
 * and showCarIllegalDetail fills the text views from the reply. initData therefore relies on
 * initCityCache having run first, or both query arguments are null. showMessage offers a move to
 * login and returns result code 2, which CarIllegalListActivity uses to close itself as well.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarIllegalDetailBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.factory.presenter.CarIllegalContract;
import cn.com.gallelia.dpfs.factory.presenter.CarIllegalPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 违章详情
 *
 */

public class CarIllegalDetailActivity extends PresenterActivity<CarIllegalContract.Presenter> implements CarIllegalContract.View2 {

    @BindView(R.id.activity_car_illegal_details)
    LinearLayout activityCarIllegalDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_illegal_location)
    TextView tv_illegal_location;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_illegal_time)
    TextView tv_illegal_time;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_processingStatus)
    TextView tv_processingStatus;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_illegalFines)
    TextView tv_illegalFines;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_pointsDeduction)
    TextView tv_pointsDeduction;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_illegalDetail)
    TextView tv_illegalDetail;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv_illegaltype)
    TextView tv_illegaltype;
    /**
     * Both fields are null if the launching intent lacks the matching extra.
     */
    private String memberNo;
    private String illegalId;


    /**
     * Delegates to the protected createDetailPresenter, which can be overridden to supply another
     * presenter.
     */
    @Override
    protected CarIllegalContract.Presenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected CarIllegalContract.Presenter createDetailPresenter() {
        return new CarIllegalPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_illegal_details;
    }

    /**
     * The keys must match exactly what CarIllegalListActivity.openIllegalDetail puts, including
     * the capital "ID" in "illegalID".
     */
    @Override
    protected void initCityCache() {
        super.initCityCache();
        Intent intent = getIntent();
        memberNo = intent.getStringExtra("memberNo");
        illegalId = intent.getStringExtra("illegalID");
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("违章详情");
    }
    /**
     * The base presenter field is cast to the contract type to reach queryCarIllegal; the result
     * arrives later through showCarIllegalDetail or showMessage.
     */
    @Override
    protected void initData() {
        super.initData();
        ((CarIllegalContract.Presenter) presenter).queryCarIllegal(memberNo, illegalId);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }


    /**
     * When the reply carries no data, nothing is set and the views keep their layout text. Fines
     * and points pass through String.valueOf before display.
     */
    @Override
    public void showCarIllegalDetail(RspModel<CarIllegalDetailBean> model) {
        if (model.getData() != null){

            CarIllegalDetailBean data = model.getData();

            tv_illegal_location.setText(data.getIllegalLocation());//违章地点
            tv_illegal_time.setText(data.getIllegalTime());//违章时间
            tv_processingStatus.setText(data.getProcessingStatus());//处理状态
            tv_illegalDetail.setText(data.getIllegalDetail());
            tv_illegalFines.setText(String.valueOf(data.getIllegalFines()));//罚款金额
            tv_pointsDeduction.setText(String.valueOf(data.getPointsDeduction()));//扣分
            // The switch needs a non-null type code, and codes are matched as exact strings, so
            // "06" or " 6" would not match "6". Any code outside "1" to "10" leaves the type view
            // unchanged.
            switch (data.getIllegalType()){//违章类型 1 未系安全带，2 压禁止标线，3 违停，4 闯红灯，5 不服从指挥，6 超速行驶，7 未设警告标志，8 未停车让行，9 未保持车距，10 未按道行驶
                case "1":
                    tv_illegaltype.setText("未系安全带");
                    break;
                case "2":
                    tv_illegaltype.setText("压禁止标线");
                    break;
                case "3":
                    tv_illegaltype.setText("违停");
                    break;
                case "4":
                    tv_illegaltype.setText("闯红灯");
                    break;
                case "5":
                    tv_illegaltype.setText("不服从指挥");
                    break;
                case "6":
                    tv_illegaltype.setText("超速行驶");
                    break;
                case "7":
                    tv_illegaltype.setText("未设警告标志");
                    break;
                case "8":
                    tv_illegaltype.setText("未停车让行");
                    break;
                case "9":
                    tv_illegaltype.setText("未保持车距");
                    break;
                case "10":
                    tv_illegaltype.setText("未按道行驶");
                    break;

            }

        }

    }
    /**
     * Runs the base handling, posts TypedHolder(6, true) on the default EventBus, then shows a
     * hint dialog. Confirming opens LoginActivity and closes this screen.
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View confirmView) {
                //登录
                startActivity(new Intent(CarIllegalDetailActivity.this, LoginActivity.class));
                // Result 2 is set before finish so that it reaches
                // CarIllegalListActivity.onActivityResult (request 26), which then finishes the
                // list too.
                setResult(2);
                finish();
            }
        });


    }
}
