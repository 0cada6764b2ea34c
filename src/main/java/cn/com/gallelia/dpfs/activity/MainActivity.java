/*
 * Runs the main screen: a tab pager holding the time-share and day-rent car fragments, a side
 * drawer with the member's profile and links, an ad carousel dialog and the app version check.
 * HomePresenter calls back into showPersonalCenter, showUpdate and showAdList. Start-up runs over
 * the event bus: onFragmentAttached posts event 0, which may show the first-run guide and then
 * starts the version check once. Every outcome of that check tells the time-share fragment to
 * refresh through its message handler. A non-empty stored "memberNo" means logged in; links that
 * need a member send a visitor to LoginActivity, and onActivityResult resumes some of them after
 * login.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dayrent.DayOrderListActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BasePagerAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.FragmentTabAdapter;
import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.bean.TabEntity;
import cn.com.gallelia.dpfs.common.bluetooth.BluetoothController;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.OnCheckVersionListener;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.VersionUpdateUtil;
import cn.com.gallelia.dpfs.common.widget.CircleTransform;
import cn.com.gallelia.dpfs.common.widget.viewpage.NoScrollViewPager;
import cn.com.gallelia.dpfs.factory.presenter.HomeContract;
import cn.com.gallelia.dpfs.factory.presenter.HomePresenter;
import cn.com.gallelia.dpfs.fragment.DayRentCarFragment;
import cn.com.gallelia.dpfs.fragment.TimeShareCarFragment;
import cn.com.gallelia.fs_app.activities.SupplyPointActiity;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends PresenterActivity<HomeContract.Presenter> implements HomeContract.View2 {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewPager viewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_level)
    public ImageView ivLevel;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.iv_car_caution)
    public ImageView ivCarCaution;
    @BindView(R.id.rl_layout)
    RelativeLayout rlTabLayout;//导航区
    @BindView(R.id.tv_fsorder)
    TextView tvFsorder;
    @BindView(R.id.tv_dayorder)
    TextView tvDayorder;
    @BindView(R.id.my_order)
    LinearLayout ll_myOrder;
    @BindView(R.id.my_dayorder)
    LinearLayout ll_Dayorder;
    @BindView(R.id.mywallet)
    LinearLayout ll_wallet;
    @BindView(R.id.ll_ad)
    public RelativeLayout ll_ad;
    @BindView(R.id.tv_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_invite)
    public LinearLayout inviteLayout;
    @BindView(R.id.tv_illegal_status)
    LinearLayout ll_illegal_status;
    @BindView(R.id.tv_supply)
    LinearLayout ll_supply;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.ll_choosecity)
    public LinearLayout ll_choosecity;
    @BindView(R.id.iv_showdrawer)
    RelativeLayout ivShowdrawer;
    /**
     * Both fragments are created in initData and kept even when only one is in the pager, because
     * the event handler and the version listener call timeShareFragment directly.
     */
    private TimeShareCarFragment  timeShareFragment;
    private DayRentCarFragment    dayRentFragment;


    /**
     * fragments and tabTitles are filled together in initData, and index i of each gives page i
     * and tab i.
     */
    private ArrayList<Fragment>       fragments      = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities    = new ArrayList<>();
    private ArrayList<String>          tabTitles      = new ArrayList<>();
    private int[]                      selectedIcons  = {};
    private int[]                      unselectedIcons = {};
    private FragmentTabAdapter pagerAdapter;
    /**
     * Makes the nearest-store toast on the day-rent tab show at most once for this activity
     * instance.
     */
    private boolean nearbyToastShown;

    @Override
    protected HomeContract.Presenter createPresenter() {
        // Goes through buildPresenter so a subclass can supply a different presenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    protected HomeContract.Presenter buildPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        viewPager.setSystemUiVisibility(viewPager.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The default of -1 means the invite entry stays hidden unless the stored flag is exactly
        // 1.
        int share = SPUtil.getInt("isShare",-1);
        //设置邀请有礼有无
        inviteLayout.setVisibility(share == 1 ? View.VISIBLE : View.GONE);
        tvFsorder.setText("我的订单");
        tvDayorder.setText("日租订单");
    }

    @Override
    protected void initData() {
        super.initData();

        timeShareFragment = new TimeShareCarFragment();
        dayRentFragment = new DayRentCarFragment();

        //-1: 分时+日租, 0: 仅分时, 1: 仅日租
        switch (0) {
            case -1:
                tabTitles.add("分时用车");
                tabTitles.add("日租用车");
                fragments.add(timeShareFragment);
                fragments.add(dayRentFragment);
                break;
            case 0:
                tabTitles.add("分时用车");
                tabLayout.setVisibility(View.GONE);
                rlTabLayout.setVisibility(View.GONE);
                ll_Dayorder.setVisibility(View.GONE);
                fragments.add(timeShareFragment);
                break;
            case 1:
                tabTitles.add("日租用车");
                tabLayout.setVisibility(View.GONE);
                rlTabLayout.setVisibility(View.GONE);
                ll_myOrder.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.GONE);
                ll_card.setVisibility(View.GONE);
                ll_illegal_status.setVisibility(View.GONE);
                ll_supply.setVisibility(View.GONE);
                fragments.add(dayRentFragment);
                break;
        }
        // Must run after the switch, because the adapter and the tab data are built from the lists
        // it has just filled.
        setupViewPager();
        setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.size(); i++) {
            // Both icon resources are transparent, so each tab shows only its title.
            tabEntities.add(new TabEntity(tabTitles.get(i), R.color.color_transparent, R.color.color_transparent));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps are the way pages change here: the pager is set to no-scroll in
                // setupViewPager.
                viewPager.setCurrentItem(position);
                if (position == 0) {

                } else if (position == 1) {
                    //一开始只是提示已为您匹配的提示框
                    if (!nearbyToastShown && dayRentFragment.defaultPark != null) {
                        nearbyToastShown = true;
                        CommUtil.showToast(MainActivity.this, "已为您匹配到距离最近门店");
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setupViewPager() {
        viewPager.setNoScroll(true);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
    }


    @OnClick(R.id.iv_showdrawer)
    void   controlDrawer(){
        drawerLayout.openDrawer(Gravity.LEFT);
        // A logged-in member's personal center is loaded from the server; with no member number
        // the login prompt is drawn at once.
        if(!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            ((HomeContract.Presenter) presenter).loadPersonalCenter(SPUtil.getString("memberNo",""));
        }else{
            refreshUserInfo();
        }
    }
    public void refreshUserInfo() {
        // Draws the drawer header from the local cache only. When a member is logged in but no
        // PersonalCenterBean is cached yet, the views are left unchanged.
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            PersonalCenterBean personalCenterBean = SPUtil.getObject("PersonalCenterBean",PersonalCenterBean.class);
            if (personalCenterBean != null) {

                // The caution icon shows for every censor status other than 1.
                ivCarCaution.setVisibility(personalCenterBean.getCensorStatus() != 1 ? View.VISIBLE : View.GONE);
                tvLevel.setText(personalCenterBean.getLevelName());
                ivLevel.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.VISIBLE);
                tv_name.setText(SPUtil.getString("memberNick",""));
                tv_name.setTextColor(0xFF333333);
                // The dp size is turned into pixels and applied with COMPLEX_UNIT_PX: 18dp for a
                // member's nickname here, 11dp for the login prompt below.
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.dip2px(this,18));
                Glide.with(MainActivity.this)
                        .load(SPUtil.getString("url",""))
                        .placeholder(R.drawable.icon_image_head)
                        .error(R.drawable.icon_image_head)
                        .transform(new CircleTransform(this))
                        .into(iv_head);
            }
        } else {
            // For a visitor the name slot becomes an orange login prompt, and the level and
            // caution views are hidden.
            tv_name.setText("立即登录");
            tv_name.setTextColor(0xFFEB5411);
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.dip2px(this,11));
            ivLevel.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            ivCarCaution.setVisibility(View.GONE);
            Glide.with(MainActivity.this)
                    .load(SPUtil.getString("url",""))
                    .error(R.drawable.icon_image_head)
                    .transform(new CircleTransform(this))
                    .into(iv_head);
        }
    }

    @OnClick(R.id.tv_name)
    void memberInfo() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, UserInfoFixActivity.class));
        } else {
            // Not logged in: login opens for result with code 10, and the drawer closes so the
            // main screen shows on return.
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 10);
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawer(Gravity.START);
        }
    }


    @OnClick(R.id.my_order)
    void goMyOrder() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            openActivity(MyOrderListActivity.class);
        } else {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 10);
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.my_dayorder)
    void goDayOrder() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            openActivity(DayOrderListActivity.class);
        } else {
            // This link and the next two open login with plain startActivity, so nothing resumes
            // after login.
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @OnClick(R.id.mywallet)
    void goMyWallet() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            openActivity(MyWalletActivity.class);
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_card)
    void goCashCoupon() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            openActivity(CashCouponActivity.class);
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @OnClick(R.id.ll_choosecity)
    void chooseCity() {
        // City choice is offered only when the app-wide state records that location is enabled;
        // otherwise a toast explains why it does not open.
        if(Application.appState.locationEnabled){
            openActivity(ChooseCityActivity.class);
        }else{
            CommUtil.showToast(MainActivity.this, R.string.dialog_noopen_locationpermission);
        }

    }
    @OnClick(R.id.ll_ad)
    void ad() {
        requestAds();
    }

    public void requestAds() {
        ((HomeContract.Presenter) presenter).loadAdList();
    }

    @OnClick(R.id.tv_cerfiticate)
    void cerfiticate() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, IdCertificateActivity.class));
        } else {
            // Each login request below uses its own request code. onActivityResult reopens the
            // target for 8 (certificate) and 16 (invite) after a successful login; 9, 15 and 7 are
            // not handled there.
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 8);
        }
    }

    @OnClick(R.id.tv_invite)
    void invite() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, InviteCodeActivity.class));
        } else {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 16);
        }
    }

    @OnClick(R.id.tv_ewstatus)
    void carIllegal() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, CarIllegalListActivity.class));
        } else {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 9);
        }
    }

    @OnClick(R.id.tv_supply)
    void supplyPoint() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, SupplyPointActiity.class));
        } else {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 15);
        }
    }

    @OnClick(R.id.tv_usehelp)
    void useHelp() {
        startActivity(new Intent(MainActivity.this, UseHelpActivity.class));
    }

    @OnClick(R.id.tv_setting)
    void setting() {
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        } else {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 7);
        }
    }

    /**
     * Plain start with no result, used by the drawer links.
     */
    private void openActivity(Class<?> cls) {
        Intent intent = new Intent(MainActivity.this, cls);
        startActivity(intent);
    }

    @Override
    protected void onBusEvent(TypedHolder typedHolder) {
        super.onBusEvent(typedHolder);
        // The event codes handled here are 0 (start-up or member refresh), 6 (drawer profile) and
        // 9 (close the drawer). Each value is cast to boolean, so an event with those codes must
        // carry a Boolean.
        switch (typedHolder.getCode()) {
            case 0:
                boolean state = (boolean) typedHolder.getValue();
                if (state) {
                    // The guide shows while "first_guide" is unset or true. Its confirm button
                    // does the same work as the lines below and then stores false, and the return
                    // skips that work until the guide is confirmed.
                    if (SPUtil.getBoolean("first_guide", true)) {
                        //显示引导页
                        DialogUtil.showGuide(this, new DialogUtil.OnDialogClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                if (firstLoad) {
                                    //开始检查有没有新版本
                                    ((HomeContract.Presenter) presenter).checkUpdate();
                                    firstLoad = false;
                                } else {
                                    timeShareFragment.loadMemberStatus();
                                }
                                SPUtil.put("first_guide", false);
                            }
                        });
                        return;
                    }
                    // firstLoad makes the first event 0 start the version check; later events only
                    // reload the member status. For example, attach, then onMapDestroyed, then
                    // attach again checks the version twice.
                    if (firstLoad) {
                        //开始检查有没有新版本
                        ((HomeContract.Presenter) presenter).checkUpdate();
                        firstLoad = false;
                    } else {
                        timeShareFragment.loadMemberStatus();
                    }
                }
                break;
            case 6:
                boolean refresh = (boolean) typedHolder.getValue();
                // true asks the server for a fresh profile, which comes back in
                // showPersonalCenter. false only redraws from the cached profile.
                if (refresh) {
                    ((HomeContract.Presenter) presenter).loadPersonalCenter(SPUtil.getString("memberNo",""));
                } else {
                    refreshUserInfo();
                }
                break;
            case 9:
                drawerLayout.closeDrawers();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, these codes reopen the screen that asked for it. 99 and 98
        // come from the deposit and recharge ads.
        if (requestCode == 16 && resultCode == RESULT_OK) {//登录成功
            startActivity(new Intent(MainActivity.this, InviteCodeActivity.class));
        } else if (requestCode == 8 && resultCode == RESULT_OK) {//登录成功
            startActivity(new Intent(MainActivity.this, IdCertificateActivity.class));
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            startActivity(new Intent(MainActivity.this, DepositActivity.class));
        } else if (requestCode == 98 && resultCode == RESULT_OK) {
            startActivity(new Intent(MainActivity.this, RechargeActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingTool.EndLoading();
    }

    @Override
    public void showPersonalCenter(RspModel<PersonalCenterBean> personalCenterBeanRspModel) {
        if (personalCenterBeanRspModel != null) {
            // The profile is cached first, because refreshUserInfo reads it back from SPUtil
            // rather than taking it as an argument. A null response or null data leaves both the
            // cache and the views unchanged.
            final PersonalCenterBean personalCenterBean = personalCenterBeanRspModel.getData();
            if (personalCenterBean != null) {
                SPUtil.setObject("PersonalCenterBean",personalCenterBean);
                refreshUserInfo();
            }
        }
    }

    @Override
    public void showUpdate(RspModel<UpdateBean> bean) {
        if (bean != null && bean.getData() != null) {
            UpdateBean updateBean = bean.getData();
            // Only a build number above the installed version code counts as new; otherwise the
            // listener reports no update.
            if (updateBean.getBuild() > Application.getVersionCode(this)) {
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A non-forced update is offered at most once per day, tracked by the month
                // (zero-based from Calendar) and day last stored. For example, if month 3 and day
                // 5 are stored, a check on month 3, day 5 reports nothing new. On day 6 it stores
                // 3 and 6 and shows the dialog. Once the month changes, it stores and shows again.
                if (!updateBean.isForce()) {
                    //非强制更新   判断此月是否已经提醒过了
                    if (month == SPUtil.getInt("updateMonth", 0)) {
                        //判断本日是否已提醒
                        if (day == SPUtil.getInt("updateDay", 0)) {
                            versionCheckListener.onHaventNew();
                        } else {
                            SPUtil.put("updateMonth", month);
                            SPUtil.put("updateDay", day);
                            VersionUpdateUtil.onShowUpdateDialog(updateBean, versionCheckListener, this);
                        }
                    } else {
                        SPUtil.put("updateMonth", month);
                        SPUtil.put("updateDay", day);
                        VersionUpdateUtil.onShowUpdateDialog(updateBean, versionCheckListener, this);
                    }
                } else {
                    // A forced update starts at once with no daily limit, and the listener is told
                    // an update exists.
                    VersionUpdateUtil.update(MainActivity.this, updateBean);
                    versionCheckListener.onHaveNew();
                }
            } else {
                versionCheckListener.onHaventNew();
            }
        }

    }

    /**
     * 版本检查监听
     */
    public OnCheckVersionListener versionCheckListener = new OnCheckVersionListener() {
        @Override
        public void onError() {
            sendRefreshMessage();
        }

        @Override
        public void onHaveNew() {
            sendRefreshMessage();
        }

        @Override
        public void onHaventNew() {
            sendRefreshMessage();
        }

        @Override
        public void forceConfirm(UpdateBean bean) {
            updateBean = bean;
            progressDialog = DialogUtil.showProgressDialog(MainActivity.this);
            progressText = (TextView) progressDialog.findViewById(R.id.tvContent);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
            // The bar runs from 0 to 100, so the stored progress views can be updated later in
            // percent.
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }

        @Override
        public void forceCancel() {
            exitApp();
        }
    };

    private void sendRefreshMessage() {
        // Message 0 to the time-share fragment's handler; timeShareFragment must already exist
        // from initData.
        timeShareFragment.messageHandler.sendEmptyMessage(0);
    }

    private UpdateBean updateBean;
    private AlertDialog progressDialog;
    private TextView progressText;
    private ProgressBar progressBar;



    private void exitApp() {
        // Bluetooth is disconnected before the process ends, since no later lifecycle callback
        // will run.
        releaseBluetooth();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    public void releaseBluetooth() {
        BluetoothController.getInstance().disconnect();
    }

    /**
     * The map tab has attached: event 0 starts the version check on the first attach, and
     * reloads the member status on later ones.
     */
    public void onFragmentAttached() {
        EventBus.getDefault().post(new TypedHolder(0, true));
    }

    /**
     * The map tab's ads: the carousel opens by itself once a day (the day it was last shown is
     * kept in "showadtime"); ll_ad opens it at any time.
     */
    public void showAds(List<AdBean> adBeans) {
        // The day is stored as a "yyyy-MM-dd" string and compared as text. For example, if
        // "showadtime" holds yesterday's date, the dialog opens and saveAdShowTime writes today's
        // date, so later calls that day show nothing.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        if (!today.equals(SPUtil.getString("showadtime", ""))) {
            showAdDialog(adBeans);
        }
    }

    /**
     * The map tab is gone: a new one gets the first load (version check, then its initial data)
     * again when it attaches.
     */
    public void onMapDestroyed() {
        firstLoad = true;
    }


    @Override
    public void showAdList(RspModel<List<AdBean>> adList) {
        // On failure the server message is shown as a toast. An empty data list counts as success,
        // and showAdDialog then does nothing.
        if (adList.success() && adList.getData() != null) {
            showAdDialog(adList.getData());
        } else {
            CommUtil.showToast(MainActivity.this, adList.getMsg());
        }
    }

    /**
     * Stays true until the first version check starts, and onMapDestroyed sets it back to true.
     */
    private boolean firstLoad = true;
    private boolean adShown = false;

    public void showAdDialog(List<AdBean> adBeans) {
        // The dialog opens only when the list has items and the first one has a picture URL;
        // otherwise nothing changes, not even the stored show date.
        if (adBeans != null && adBeans.size() > 0 && !TextUtils.isEmpty(adBeans.get(0).getAdvertPicUrl())) {
            adShown = true;
            final AlertDialog dialog = DialogUtil.showADDialog(MainActivity.this);
            final RollPagerView rpv = (RollPagerView) dialog.findViewById(R.id.rpv);
            ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            final List<AdBean> items = adBeans;
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            rpv.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.orange_text), Color.GRAY));
            // Integer.MAX_VALUE is used as the delay between automatic page turns.
            rpv.setPlayDelay(Integer.MAX_VALUE);
            rpv.setHintPadding(0, 0, 0, DensityUtil.dip2px(this, 10));
            adAdapter = new AdAdapter(this);
            adAdapter.setItems(items);
            rpv.setAdapter(adAdapter);
            rpv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The ad is read from the adapter's own list, so position matches the page
                    // that was tapped.
                    AdBean ad = adAdapter.getItems().get(position);
                    // Native jumps (type 1) open a member screen directly when logged in.
                    // Otherwise they open login with a request code that onActivityResult maps
                    // back to the same screen: 16 for invite, 99 for deposit, 98 for recharge and
                    // 8 for certificate.
                    if (ad.getJumpType() == 1) {//本地跳转
                        if (ad.getNativeUrlType() == 1) {//填写邀请码
                            if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
                                Intent intent = new Intent(MainActivity.this, InviteCodeActivity.class);
                                startActivity(intent);
                            } else {
                                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 16);
                            }
                        } else if (ad.getNativeUrlType() == 2) {//缴纳押金
                            if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
                                Intent intent = new Intent(MainActivity.this, DepositActivity.class);
                                startActivity(intent);
                            } else {
                                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 99);
                            }
                        } else if (ad.getNativeUrlType() == 3) {//充值
                            if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
                                Intent intent = new Intent(MainActivity.this, RechargeActivity.class);
                                startActivity(intent);
                            } else {
                                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 98);
                            }
                        } else if (ad.getNativeUrlType() == 4) {//认证
                            if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))) {
                                Intent intent = new Intent(MainActivity.this, IdCertificateActivity.class);
                                startActivity(intent);
                            } else {
                                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 8);
                            }
                        }
                    } else if (ad.getJumpType() == 2 || ad.getJumpType() == 3) {//h5跳转
                        // Web jumps with no link do nothing. Otherwise the link and ad name go to
                        // WebViewActivity, with "from" set to 13.
                        if (TextUtils.isEmpty(ad.getLinkUrl())) {
                            return;
                        }
                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                        intent.putExtra("from", 13);
                        intent.putExtra("adUrl", ad.getLinkUrl());
                        intent.putExtra("adName", ad.getAdvertName());
                        startActivity(intent);
                    }
                }
            });
            //保存显示时间
            saveAdShowTime();
        }
    }

    /**
     * 保存显示时间
     */
    private void saveAdShowTime() {
        //获得当前时间毫秒
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateString = dateFormat.format(currentTime);
        SPUtil.put("showadtime", currentDateString);
    }

    private AdAdapter adAdapter;

    public class AdAdapter extends BasePagerAdapter<AdBean> {

        /**
         * Filled by MainActivity$AdAdapter_ViewBinding from R.id.iv in the item layout.
         */
        @BindView(R.id.iv)
        ImageView imageview;

        public AdAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_item_viewpager;
        }

        @Override
        protected void populateItem(List<AdBean> datas, int position) {
            // Both loading and failure show the white background color instead of an image.
            Glide.with(activity2)
                    .load(datas.get(position).getAdvertPicUrl())
                    .placeholder(R.color.color_bg_white)
                    .error(R.color.color_bg_white)
                    .into(imageview);
        }
    }

    /**
     * Starting at 0 means the first back press is always farther than 2000 ms from it, so it only
     * shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast and
        // stores 10000; a press at 11500 ms gives a difference of 1500 and ends the process. A
        // press at 12500 ms would instead show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            CommUtil.showToast(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            Process.killProcess(Process.myPid());
        }


    }
}
