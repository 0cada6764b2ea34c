/*
 * Shows the rental pickup points near a position as two linked lists: districts on the left and
 * the parks of the selected district on the right. It takes the position from Application.appData
 * in initData, builds the adapters, and asks the ParkListPresenter for the park list. The
 * presenter answers through showParkList, which fills both lists and highlights the first
 * district. Tapping a park returns it to the caller with result code 100. A pick made on the
 * search screen (request 17) is passed back unchanged with RESULT_OK. In both cases this screen
 * then closes.
 */
package cn.com.gallelia.dayrent;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.day_factory.presenter.ParkListContract;
import cn.com.gallelia.day_factory.presenter.ParkListPresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayParkListBean;
import cn.com.gallelia.dpfs.common.net.RspModel;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

public class TakeCarPointListActivity extends PresenterActivity<ParkListContract.Presenter> implements ParkListContract.View2 {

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
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.lv_region)
    ListView lvRegion;
    @BindView(R.id.lv_parks)
    ListView lvParks;

    /**
     * The position is kept as strings because requestParkList takes it in that form.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    /**
     * Kept only for the fallback branch of initData, which reads from it.
     */
    private BDLocation currentLocation;
    private BaseListAdapter regionAdapter;
    private BaseListAdapter parkAdapter;

    /**
     * regionList holds every district. parkList holds the parks of the first district as last
     * loaded, and it is not updated when the user taps another district.
     */
    private List<DayParkListBean> regionList = new ArrayList<>();          //区域
    private List<DayAroundParkListBean> parkList = new ArrayList<>();      //取车点

    @Override
    protected ParkListContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply a different presenter.
     */
    protected ParkListContract.Presenter newPresenter() {
        return new ParkListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takecarpointlist;
    }

    @Override
    protected void initData() {
        super.initData();
        // If no position was selected, the location must be non-null here or the else branch throws.
        currentLocation = Application.appData.location;
        // a manually selected position takes precedence over the device location
        if (Application.appData.cityLatLng != null) {
            latitude = String.valueOf(Application.appData.cityLatLng.latitude);
            longitude = String.valueOf(Application.appData.cityLatLng.longitude);
            province = Application.appData.province;
            city = Application.appData.cityName;
        } else {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());
            province = currentLocation.getProvince();
            city = currentLocation.getCity();

        }
        loadData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("取车门店");
    }

    /**
     * Runs at the end of initData, once the position is known.
     */
    protected void loadData() {
        // The adapters must exist before the request goes out, because showParkList calls
        // replaceItems on both of them. Each call also builds new adapters and attaches them to
        // the two ListViews.
        initAdapters();
        ((ParkListContract.Presenter) presenter).requestParkList(latitude, longitude, province, city);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.rl_search)
    void goSearchParkActivity() {
        // Request code 17 is the one that onActivityResult checks to forward the search result.
        Intent intent = new Intent(this, SearchParkActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, rlSearch is passed as a shared element named "head" so the
            // search bar animates into the next screen. Older versions start the activity without
            // the transition.
            ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, rlSearch, "head");
            startActivityForResult(intent, 17, optionsCompat.toBundle());
        } else {
            startActivityForResult(intent, 17);
        }
    }

    /**
     * 显示数据
     */
    @Override
    public void showParkList(RspModel<List<DayParkListBean>> rspModel) {
        // If the call succeeds but returns null or an empty list, the two lists are not cleared.
        // The adapters are then refreshed with whatever they held before.
        if (rspModel.success()) {
            List<DayParkListBean> data = rspModel.getData();
            if (data != null && data.size() > 0) {
                regionList.clear();
                parkList.clear();
                // The first district is marked selected, and its parks fill the right-hand list.
                // For example, 3 districts whose first has 5 parks give 3 rows with the first
                // highlighted, plus 5 park rows.
                DayParkListBean bean = data.get(0);
                bean.setSelect(true);
                data.set(0, bean);
                regionList.addAll(data);
                // A first district with no park list leaves the park list empty, because it was
                // cleared above.
                if (data.get(0).getParkList() != null) {
                    parkList.addAll(data.get(0).getParkList());
                }
            }
            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(parkList);
        } else {
            // On a failed response, both lists are emptied so no stale entries stay on screen.
            regionList.clear();
            parkList.clear();
            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(parkList);
        }
    }

    /**
     * 设置数据适配器
     */
    private void initAdapters() {
        regionAdapter = new BaseListAdapter<DayParkListBean>(this) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_daydistrictlist;
            }

            @Override
            public OnItemClickListener2<DayParkListBean> getOnItemClickListener() {
                return new OnItemClickListener2<DayParkListBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder commonViewHolder, DayParkListBean item, int num) {
                        // The park list shows the tapped district's parks directly from that bean,
                        // or is cleared if the bean has none.
                        if (item != null) {
                            if (item.getParkList() != null) {
                                List<DayAroundParkListBean> parkList1 = item.getParkList();
                                parkAdapter.replaceItems(parkList1);
                            } else {
                                parkAdapter.clear();
                            }
                            // Every district is deselected and pushed to the adapter first, and
                            // only then is the tapped one selected. As a result only the tapped
                            // row ends up highlighted.
                            for (int i = 0; i < regionList.size(); i++) {
                                DayParkListBean bean = regionList.get(i);
                                bean.setSelect(false);
                                regionList.set(i, bean);
                            }
                            regionAdapter.replaceItems(regionList);
                            item.setSelect(true);
                            regionAdapter.setItem(num, item);
                        }
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder commonViewHolder, DayParkListBean item) {
                commonViewHolder.setText2(R.id.tv_district, item.getAddrRegion3Name());
                // The selected district gets orange text on a grey background, and all others get
                // dark grey text on white. Both branches set both values because list rows are
                // reused.
                if (item.isSelect()) {
                    commonViewHolder.setTextColor2(R.id.tv_district, R.color.orange_EB7F44);
                    commonViewHolder.setBackgroundRes(R.id.rl_district_bg, R.color.gray_EDEDED);
                } else {
                    commonViewHolder.setTextColor2(R.id.tv_district, R.color.gray_2f2f2f);
                    commonViewHolder.setBackgroundRes(R.id.rl_district_bg, R.color.color_FFFFFF);
                }
            }
        };
        parkAdapter = new BaseListAdapter<DayAroundParkListBean>(this) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_dayparklist;
            }

            @Override
            public OnItemClickListener2<DayAroundParkListBean> getOnItemClickListener() {
                return new OnItemClickListener2<DayAroundParkListBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder commonViewHolder, DayAroundParkListBean item, int num) {
                        Intent intent = new Intent();
                        // putExtra only accepts the bean because its type is Parcelable or
                        // Serializable; the caller reads it back under the key "data".
                        intent.putExtra("data", item);
                        setResult(100, intent);
                        finish();
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder commonViewHolder, DayAroundParkListBean item) {
                commonViewHolder.setText2(R.id.tv_park_name, item.getParkName());
            }
        };
        lvRegion.setAdapter(regionAdapter);
        lvParks.setAdapter(parkAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the search screen is forwarded, with its data intact, to this
        // activity's caller. A cancelled search leaves this list open.
        if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode, data);
                finish();
            }
        }
    }
}
