/*
 * Shows the details of one parking site, namely its name, hours, counts, address and a paging
 * photo carousel, with actions to go back, contact customer service and start navigation. The
 * ParkBean passed in the "mSelectPark" intent extra supplies the park number, coordinates and
 * initial photos. requestData builds the carousel from those photos and, when a park number
 * exists, asks the AddOrderContract presenter for the site's details. The presenter answers
 * through showAddOrder, which fills the text views and replaces the carousel photos with the
 * returned ones. photoUrls is the one list shared by the intent data, the server response and
 * ParkCarAdapter.
 */
package cn.com.gallelia.fs_app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BasePagerAdapter;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.markers2.NavigationUtil;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.fs_factory.presenter.AddOrderContract;
import cn.com.gallelia.fs_factory.presenter.AddOrderPresenter;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

public class ParkDetailActivity extends PresenterActivity<AddOrderContract.Presenter> implements AddOrderContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_navitation)
    ImageView ivNavitation;
    @BindView(R.id.tv_spacecarstation)
    TextView tvSpacecarstation;

    /**
     * Set only from the intent's park in requestData. It stays null when no park was passed, and
     * then the detail request is never sent.
     */
    private String parkNo;
    /**
     * Rebuilt from the intent in requestData and again from each response in showAddOrder, and
     * handed to the pager adapter both times.
     */
    private List<String> photoUrls = new ArrayList<>();

    private List<CarVoBean> carList = new ArrayList<>();

    /**
     * Created in setupPhotoPager. showAddOrder calls it without a null check, which holds because
     * the request leading there is sent only after setupPhotoPager has run.
     */
    private ParkCarAdapter carAdapter;
    @BindView(R.id.viewpager)
    RollPagerView mViewPage;
    @BindView(R.id.tv_parkName)
    TextView tvParkName;
    @BindView(R.id.paringSpaceNum)
    TextView mParingSpaceNum;
    @BindView(R.id.getcaramount)
    TextView getcaramount;
    @BindView(R.id.tv_returncaramount)
    TextView mReturnCarAmount;
    @BindView(R.id.chargingpile)
    TextView mChargingpile;
    @BindView(R.id.tv_parkaddrsess)
    TextView mParkAddress;
    @BindView(R.id.tv_carmun)
    TextView mCarNum;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaohang;
    @BindView(R.id.iv_point3)
    ImageView ivPoint3;
    @BindView(R.id.iv_point2)
    ImageView ivPoint2;
    @BindView(R.id.iv_point1)
    ImageView ivPoint1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;

    @BindView(R.id.tv_seed)
    TextView tvSeed;

    private ParkBean park;
    private String latitude;
    private String longitude;
    private GetNowadayOrderBean navigationOrder;
    private String memberNo;
    private String kefuPhone;
    private String telephone;

    @Override
    protected AddOrderContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * requestData casts presenter to this type. The presenter is given this activity, whose
     * showAddOrder is the View2 callback.
     */
    protected AddOrderContract.Presenter newPresenter() {
        return new AddOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parkdetail;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // memberNo goes with parkNo into the detail request, kefuPhone decides what kefu() does,
        // and telephone is only displayed.
        memberNo = SPUtil.getString("memberNo", "");
        kefuPhone = SPUtil.getString("phone", "");
        telephone = SPUtil.getString("telphone", "");
        // park is null when the extra is absent, and requestData then skips everything that
        // depends on it.
        park = (ParkBean) getIntent().getSerializableExtra("mSelectPark");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("网点信息");
        tvTelephone.setText(telephone);
    }

    @Override
    protected void initData() {
        super.initData();

        if (park != null) {
            parkNo = park.getParkNo();
            latitude = park.getLatitude();
            longitude = park.getLongitude();
            // Clearing first keeps a repeat call from duplicating entries. Only non-empty URLs are
            // kept, in order 1 to 3, so a park with just photos 2 and 3 yields two pages.
            photoUrls.clear();
            if (!TextUtils.isEmpty(park.getParkPhotoUrl1())) {
                photoUrls.add(park.getParkPhotoUrl1());
            }
            if (!TextUtils.isEmpty(park.getParkPhotoUrl2())) {
                photoUrls.add(park.getParkPhotoUrl2());
            }
            if (!TextUtils.isEmpty(park.getParkPhotoUrl3())) {
                photoUrls.add(park.getParkPhotoUrl3());
            }
        }
        // Runs even when park is null, so the carousel exists before any response arrives.
        setupPhotoPager();
        if (!TextUtils.isEmpty(parkNo))
            ((AddOrderContract.Presenter) presenter).addOrder(parkNo, memberNo);
    }

    private void setupPhotoPager() {
        // The hint dots use R.color.textview_fc7830 for the current page and white for the others.
        mViewPage.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.textview_fc7830), Color.WHITE));

        // Each call creates a fresh adapter over photoUrls and attaches it to the pager.
        carAdapter = new ParkCarAdapter(this);
        carAdapter.setItems(photoUrls);
        mViewPage.setAdapter(carAdapter);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    // Opens the service page when the stored contact is a URL, otherwise offers to dial it.
    @OnClick(R.id.rl_kefu)
    void kefu() {
        // A contact containing "http" anywhere opens WebViewActivity with the "from" extra 14.
        // Anything else, such as a plain number, goes to the confirmation dialog.
        if (kefuPhone.contains("http")) {
            Intent intent = new Intent(ParkDetailActivity.this, WebViewActivity.class);
            intent.putExtra("from", 14);
            startActivity(intent);
        } else {
            DialogUtil.showHintDialog(ParkDetailActivity.this, "是否拨打客服热线： " + kefuPhone, new DialogUtil.OnDialogDoubleClickListener() {

                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kefuPhone));
                    // The call starts only if CALL_PHONE is already granted. Otherwise confirming
                    // does nothing, since no permission request is made here.
                    if (ActivityCompat.checkSelfPermission(ParkDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }

                @Override
                public void onClose(View view) {
                }
            });
        }
    }

    @OnClick(R.id.ll_daohang)
    void navigation() {
        // A fresh GetNowadayOrderBean carries only the park's coordinates, parsed from strings
        // with Double.valueOf (for example "30.25" becomes 30.25), because navigateBaidu takes
        // that bean.
        navigationOrder = new GetNowadayOrderBean();
        navigationOrder.setLatitude(Double.valueOf(park.getLatitude()));
        navigationOrder.setLongitude(Double.valueOf(park.getLongitude()));

        DialogUtil.showNavigateDialog(ParkDetailActivity.this, new DialogUtil.OnNavigationListener() {
            @Override
            public void OnBaiDu() {
                NavigationUtil.navigateBaidu(ParkDetailActivity.this, false, null, null, navigationOrder);
            }

            @Override
            public void OnGaoDe() {
                // Only the Amap path passes the coordinates through
                // NavigationUtil.convertCoordinate first; the Baidu path hands them over
                // unchanged.
                double[] latlng = NavigationUtil.convertCoordinate(navigationOrder.getLatitude(), navigationOrder.getLongitude());
                NavigationUtil.navigateAmap(ParkDetailActivity.this, latlng);
            }
        });
    }

    @Override
    public void showAddOrder(RspModel<GoAddOrderBean> content) {
        // A response without data leaves the screen unchanged.
        if (content.getData() != null) {

            String parkName = content.getData().getParkName();
            String detailAddress = content.getData().getDetailAddress();
            List<CarVoBean> carAndStatusList = content.getData().getCarAndStatusList();
            carList.clear();
            carList.addAll(carAndStatusList);
            int parkSpaceNum = content.getData().getParingSpaceNum();
            String workHours = content.getData().getBusinessHours();
            int chargingPostNum = content.getData().getChargingPostNum();
            double returnCarAmount = content.getData().getReturnCarAmount();
            double getCarAmount = content.getData().getGetCarAmount();
            // carNum counts the returned car entries, so three cars show as "3".
            int carNum = carList.size();

            tvParkName.setText(parkName);
            // Numbers become text by concatenation: ints show as they are, while doubles keep a
            // decimal part, so an amount of 10 shows as "10.0".
            mParingSpaceNum.setText(parkSpaceNum + "");
            tvTime.setText(workHours);
            getcaramount.setText(getCarAmount + "");
            mReturnCarAmount.setText(returnCarAmount + "");
            mChargingpile.setText(chargingPostNum + "");
            mParkAddress.setText(detailAddress);
            mCarNum.setText(carNum + "");

            // Server photos replace the ones from the intent, using the same non-empty filter.
            // notifyDataSetChanged then makes the pager redraw its pages.
            photoUrls.clear();
            if (!TextUtils.isEmpty(content.getData().getParkPhotoUrl1())) {
                photoUrls.add(content.getData().getParkPhotoUrl1());
            }
            if (!TextUtils.isEmpty(content.getData().getParkPhotoUrl2())) {
                photoUrls.add(content.getData().getParkPhotoUrl2());
            }
            if (!TextUtils.isEmpty(content.getData().getParkPhotoUrl3())) {
                photoUrls.add(content.getData().getParkPhotoUrl3());
            }

            carAdapter.setItems(photoUrls);
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pages through photo URLs using layout_item_parkdetail. ivCarphoto is filled by
     * ParkDetailActivity$ParkCarAdapter_ViewBinding and receives each image.
     */
    class ParkCarAdapter extends BasePagerAdapter<String> {

        @BindView(R.id.iv_carphoto)
        ImageView ivCarphoto;

        public ParkCarAdapter(Activity act) {
            super(act);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_item_parkdetail;
        }

        @Override
        protected void populateItem(List<String> list, int position) {
            // Glide loads the URL at position into ivCarphoto, and the request is tied to this
            // activity's lifecycle.
            Glide.with(ParkDetailActivity.this).load(list.get(position)).into(ivCarphoto);
        }
    }
}
