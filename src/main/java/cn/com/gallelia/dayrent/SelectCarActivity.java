/*
 * Lets the user choose a car for the booking made on the day-rent tab. The tab's choices (city,
 * take and return date and time, the two parks or addresses, the number of days) arrive as extras
 * and are shown in the header; they stay in public fields that each EveryTypeCarListFragment reads
 * for its own requests and passes on to the price calendar and the order screen. initData asks the
 * CarTypePresenter for the car types, and showCarTypes makes one list fragment per type, each
 * under its own tab. A result the fragments ask for (price calendar 20, order 18) comes back
 * through this activity to the fragment that asked.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.day_factory.presenter.CarTypeContract;
import cn.com.gallelia.day_factory.presenter.CarTypePresenter;
import cn.com.gallelia.dayrent.fragment.EveryTypeCarListFragment;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayCarTypeBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.widget.viewpage.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends PresenterActivity<CarTypeContract.Presenter> implements CarTypeContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_takecar_address)
    TextView tvTakecarAddress;
    @BindView(R.id.tv_returncar_address)
    TextView tvReturncarAddress;
    @BindView(R.id.tv_mmdd_tc)
    TextView tvMmddTc;
    @BindView(R.id.tv_hhmm_tc)
    TextView tvHhmmTc;
    @BindView(R.id.tv_mmdd_rc)
    TextView tvMmddRc;
    @BindView(R.id.tv_hhmm_rc)
    TextView tvHhmmRc;
    @BindView(R.id.tv_days)
    TextView tvDays;

    /**
     * The booking chosen on the day-rent tab; the list fragments read these directly.
     */
    public String cityName;
    public String startTime;
    public String endTime;
    public int days = 2;
    public String startTimeMmdd = "";
    public String startTimeHhmm;
    public String startTimeWeekHhmmTc = "";
    public String endTimeMmdd = "";
    public String endTimeHhmm;
    public String endTimeWeekHhmmRc = "";
    public String addrStreetTc = "";
    public String parkIdTc;
    public String addrStreetRc = "";
    public String parkIdRc;

    private String parkNameTc;
    private String parkNameRc;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected CarTypeContract.Presenter createPresenter() {
        return new CarTypePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectcar;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        Intent intent = getIntent();
        cityName = intent.getStringExtra("cityName");
        startTime = intent.getStringExtra("startTime");
        startTimeMmdd = intent.getStringExtra("startTime_mmdd");
        startTimeHhmm = intent.getStringExtra("startTime_hhmm");
        startTimeWeekHhmmTc = intent.getStringExtra("startTime_week_hhmm_tc");
        endTime = intent.getStringExtra("endTime");
        endTimeMmdd = intent.getStringExtra("endTime_mmdd");
        endTimeHhmm = intent.getStringExtra("endTime_hhmm");
        endTimeWeekHhmmRc = intent.getStringExtra("endTime_week_hhmm_rc");
        parkNameTc = intent.getStringExtra("parkName_tc");
        parkNameRc = intent.getStringExtra("parkName_rc");
        parkIdTc = intent.getStringExtra("parkId_tc");
        parkIdRc = intent.getStringExtra("parkId_rc");
        days = intent.getIntExtra("days", 2);
        addrStreetTc = intent.getStringExtra("addrStreet_tc");
        addrStreetRc = intent.getStringExtra("addrStreet_rc");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("选择车型");
        tvSeed.setText("预订须知");
        tvSeed.setVisibility(View.VISIBLE);
        tvTakecarAddress.setText(parkNameTc);
        tvReturncarAddress.setText(parkNameRc);
        tvMmddTc.setText(startTimeMmdd);
        tvHhmmTc.setText(startTimeWeekHhmmTc);
        tvMmddRc.setText(endTimeMmdd);
        tvHhmmRc.setText(endTimeWeekHhmmRc);
        tvDays.setText(days + "天");
    }

    @Override
    protected void initData() {
        super.initData();
        LoadingTool.StartLoading(this);
        presenter.loadCarTypes();
    }

    @Override
    public void showCarTypes(RspModel<List<DayCarTypeBean>> model) {
        LoadingTool.EndLoading();
        if (model.success()) {
            List<DayCarTypeBean> types = model.getData();
            if (types != null && types.size() > 0) {
                fragments.clear();
                String[] titles = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    titles[i] = types.get(i).getCarTypeName();
                    EveryTypeCarListFragment fragment = new EveryTypeCarListFragment();
                    // The fragment sends this value under the key carType.
                    fragment.setCityName(types.get(i).getCarType());
                    fragments.add(fragment);
                }
                viewPager.setOffscreenPageLimit(fragments.size());
                tabLayout.setViewPager(viewPager, titles, this, fragments);
            }
        } else {
            CommUtil.showToast(this, model.getMsg());
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * 预订须知
     */
    @OnClick(R.id.tv_seed)
    void pre_Order() {
        Intent intent = new Intent(this, DayWebViewActivity.class);
        intent.putExtra("from", 2);
        startActivity(intent);
    }
}
