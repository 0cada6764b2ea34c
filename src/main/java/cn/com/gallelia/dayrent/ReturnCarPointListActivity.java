/*
 * Lets the user pick a park as the return point. It loads regions with their parks around a
 * position, shows the regions in one list and the selected region's parks in another, and hands
 * the chosen park back to the caller. initCityCache fixes the coordinates and area first. initData
 * then builds both adapters and asks the ParkListPresenter for data, and showParkList fills the
 * shared regionList and parkList that the adapters display. A park can be chosen here and returned
 * with result code 100 under the "data" extra. It can also come back through SearchParkActivity,
 * whose RESULT_OK result is forwarded unchanged.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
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

public class ReturnCarPointListActivity extends PresenterActivity<ParkListContract.Presenter> implements ParkListContract.View2{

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
     * Backing lists, rebuilt on each showParkList. The region click handler also walks regionList
     * to reset the selection flags.
     */
    private List<DayParkListBean> regionList = new ArrayList<>();
    private List<DayAroundParkListBean> parkList = new ArrayList<>();
    private BaseListAdapter regionAdapter;
    private BaseListAdapter parkAdapter;

    /**
     * Query parameters for requestParkList, set as strings in initCityCache.
     */
    private String province;
    private String latitude;
    private String longitude;
    private String city;
    private BDLocation currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ParkListContract.Presenter createPresenter() {
        return new ParkListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takecarpointlist;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        currentLocation = Application.appData.location;

        // A position selected in the shared cache wins over the device location. Province and city
        // come from the same source as the coordinates, so the four query values always describe
        // one place.
        if (Application.appData.cityLatLng != null) {
            latitude = String.valueOf(Application.appData.cityLatLng.latitude);
            longitude = String.valueOf(Application.appData.cityLatLng.longitude);
            province = Application.appData.province;
            city = Application.appData.cityName;
        } else {
            // With no selected position, Application.appData.location is dereferenced directly, so
            // it must already be set.
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());
            province = currentLocation.getProvince();
            city = currentLocation.getCity();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("还车门店");
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapters must exist before the request, because showParkList calls replaceItems on
        // them.
        initAdapters();
        ((ParkListContract.Presenter) presenter).requestParkList(latitude,longitude,province,city);
    }


    @OnClick(R.id.iv_back)
    void onBack(){
        this.finish();
    }


    @OnClick(R.id.rl_search)
    void goSearchParkActivity(){
        Intent searchIntent = new Intent(ReturnCarPointListActivity.this, SearchParkActivity.class);
        // The shared-element transition on rlSearch under the name "head" needs API 21. Older
        // devices open the same search screen without it, using the same request code 17 that
        // onActivityResult checks.
        if(Build.VERSION.SDK_INT>=21){
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,rlSearch, "head");
            startActivityForResult(searchIntent,17,options.toBundle());
        } else {
            startActivityForResult(searchIntent,17);
        }
    }


    @Override
    public void showParkList(RspModel<List<DayParkListBean>> model) {

        // On success with a non-empty list, the first region is marked selected and its parks fill
        // the park list. For example, regions [A, B] show A highlighted with A's parks. A
        // successful response with a null or empty list passes the existing lists to the adapters
        // unchanged, while a failed response empties both.
        if (model.success()){
            List<DayParkListBean> datas = model.getData();
            if(datas!=null&&datas.size()>0){
                regionList.clear();
                parkList.clear();
                DayParkListBean header = datas.get(0);
                header.setSelect(true);
                datas.set(0, header);
                regionList.addAll(datas);

                // A first region without a park list leaves the park list empty.
                if (datas.get(0).getParkList() != null) {
                    parkList.addAll(datas.get(0).getParkList());
                }
            }

            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(parkList);

        } else {
            regionList.clear();
            parkList.clear();
            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(parkList);
        }

    }

    /**
     * 初始化数据和更新adapter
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
                    public void onItemClick(CommonViewHolder holder, DayParkListBean result, int position) {
                        // Clicking a region swaps the park list to that region's parks, or clears
                        // it when the region has none.
                        if (result != null) {
                            if(result.getParkList()!=null){
                                List<DayAroundParkListBean> datas = result.getParkList();
                                parkAdapter.replaceItems(datas);
                            } else {
                                parkAdapter.clear();
                            }

                            // All flags are reset first, so that once the clicked item is set
                            // below exactly one region is highlighted.
                            for(int i =0;i<regionList.size();i++){
                                DayParkListBean header = regionList.get(i);
                                header.setSelect(false);
                                regionList.set(i, header);
                            }
                            regionAdapter.replaceItems(regionList);

                            result.setSelect(true);
                            regionAdapter.setItem(position, result);

                        }
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder viewHolder, DayParkListBean result) {
                viewHolder.setText2(R.id.tv_district,result.getAddrRegion3Name());

                // The selected region gets orange text on a gray background; all others get dark
                // text on white.
                if (result.isSelect()){
                    viewHolder.setTextColor2(R.id.tv_district, R.color.orange_EB7F44);
                    viewHolder.setBackgroundRes(R.id.rl_district_bg,R.color.gray_EDEDED);
                } else {
                    viewHolder.setTextColor2(R.id.tv_district, R.color.gray_2f2f2f);
                    viewHolder.setBackgroundRes(R.id.rl_district_bg,R.color.color_FFFFFF);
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
                    public void onItemClick(CommonViewHolder holder, DayAroundParkListBean result, int position) {
                        // Returns the tapped park to the caller under "data" with result code 100,
                        // then closes.
                        Intent intent = new Intent();
                        intent.putExtra("data",result);
                        setResult(100, intent);
                        finish();
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder viewHolder, DayAroundParkListBean result) {
                viewHolder.setText2(R.id.tv_park_name,result.getParkName());
            }
        };

        lvRegion.setAdapter(regionAdapter);
        lvParks.setAdapter(parkAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 17 is passed on to this screen's caller, carrying the
        // same intent. The caller therefore receives the searched park just as if it had been
        // picked here.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
