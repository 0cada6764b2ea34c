/*
 * Lists parking sites grouped by region: a left list of regions and a right list of the chosen
 * region's parks, nearest first. Every onResume asks the presenter for the list, and the presenter
 * answers through showParkList, which builds a synthetic all-parks entry ahead of the server
 * regions and fills both adapters. Tapping a region swaps the park list, while tapping a park
 * returns its coordinates and number to the caller with result code 1. The search bar opens
 * SearchActivity, and its result codes above 1 are forwarded to the caller. Intent extras read in
 * initCityCache are passed on unchanged to SearchActivity.
 */
package cn.com.gallelia.fs_app.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.bean.AroundParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkListBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.fs_factory.presenter.ParkListContract;
import cn.com.gallelia.fs_factory.presenter.ParkListPresenterImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParkListActivity extends PresenterActivity<ParkListContract.Presenter> implements ParkListContract.View2 {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_MemberCensor)
    TextView tvCity;
    @BindView(R.id.lv_region)
    ListView lv_region;
    @BindView(R.id.lv_parks)
    ListView lv_parks;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Holds the synthetic all-parks entry at index 0, followed by the regions from the last
     * response; showParkList rebuilds it and region clicks change its selection flags.
     */
    private List<ParkListBean> regionList;
    /**
     * Every park from every region, sorted by distance; this same list object is the park list of
     * the index-0 entry, so selecting that entry shows all parks.
     */
    private List<AroundParkBean> aroundParks;
    private BaseListAdapter regionAdapter;
    private BaseListAdapter parkAdapter;
    /**
     * cityCode, district and orderStatus come from the launching intent and are only forwarded to
     * SearchActivity; latitude and longitude also go to the park query.
     */
    private String cityCode;
    private String district;
    private int orderStatus = 0;
    /**
     * Defaults to 0.0 when the intent lacks it, and is then sent to the query as the string "0.0".
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume re-requests the list after returning from another screen; the
        // coordinates are passed as decimal strings.
        tvCity.setText(Application.appState.city);
        ((ParkListContract.Presenter) presenter).queryParkList(SPUtil.getString("memberNo", ""), Application.appState.province, Application.appState.city, String.valueOf(longitude), String.valueOf(latitude));
    }

    @Override
    protected ParkListContract.Presenter createPresenter() {
        // The presenter is built with this activity as its View2, which is how showParkList gets
        // called back.
        return new ParkListPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_parklist;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        cityCode = getIntent().getStringExtra("citycode");
        district = getIntent().getStringExtra("district");
        orderStatus = getIntent().getIntExtra("orderstatus", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("搜索网点");
        tvCity.setVisibility(View.VISIBLE);
        tvCity.setText(Application.appState.city);
    }

    @Override
    protected void initData() {
        super.initData();
        regionList = new ArrayList<>();
        aroundParks = new ArrayList<>();
        // The two lists and both adapters are created here, so showParkList and the click handlers
        // rely on initData having run before any response arrives.
        initAdapters();
    }

    @Override
    public void showParkList(RspModel<List<ParkListBean>> rspModel) {
        // A null data payload takes the else branch, which empties both lists on screen and shows
        // a no-data toast.
        if(rspModel.getData() != null){
            regionList.clear();
            aroundParks.clear();
            // the first entry lists the parks of all regions
            ParkListBean bean = new ParkListBean();
            bean.setSelect(true);
            bean.setAddrRegion3Name("附近网点");
            bean.setAll(true);
            // This entry shares the aroundParks list by reference, so filling aroundParks below
            // also fills this entry.
            bean.setParkList(aroundParks);
            regionList.add(bean);
            regionList.addAll(rspModel.getData());

            // Index 0 is the synthetic entry whose list is aroundParks itself; that list was just
            // cleared, so adding it adds nothing and each park is collected once, from its own
            // region. Null entries and regions with a null park list are skipped.
            for(int i=0; i<regionList.size(); i++){
                ParkListBean listBean = regionList.get(i);
                if(null != listBean && listBean.getParkList() != null){
                    aroundParks.addAll(listBean.getParkList());
                }
            }
            // Orders by ascending distance: distances 300 and 1200 give -1, so the 300 park comes
            // first. Equal distances compare as 0 and keep their relative order, because
            // Collections.sort is stable.
            Comparator comparator = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    AroundParkBean bean1 = (AroundParkBean) o1;
                    AroundParkBean bean2 = (AroundParkBean) o2;
                    int flag = 0;
                    if(bean1.getDistance() < bean2.getDistance()){
                        flag = -1;
                    }else if(bean1.getDistance() == bean2.getDistance()){
                        flag = 0;
                    }else if(bean1.getDistance() > bean2.getDistance()){
                        flag = 1;
                    }
                    return flag;
                }
            };
            Collections.sort(aroundParks, comparator);
            // Both adapters receive the rebuilt lists, with the synthetic entry preselected.
            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(aroundParks);
        }else{
            regionList.clear();
            aroundParks.clear();
            regionAdapter.replaceItems(regionList);
            parkAdapter.replaceItems(aroundParks);
            CommUtil.showToast(getApplicationContext(), "暂无数据");
        }
    }

    private void initAdapters(){
        regionAdapter = new BaseListAdapter<ParkListBean>(ParkListActivity.this) {
            @Override
            public int getLayoutId() {
                return cn.com.gallelia.fs_app.R.layout.layout_item_parklist;
            }

            @Override
            public OnItemClickListener2<ParkListBean> getOnItemClickListener() {
                return new OnItemClickListener2<ParkListBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder holder, ParkListBean bean, int position) {
                        // A region click sorts that region's own park list in place by the same
                        // distance rule and shows it; a region without a park list empties the
                        // park adapter.
                        if(null != bean){
                            if(bean.getParkList() != null){
                                List<AroundParkBean> parks = bean.getParkList();
                                Collections.sort(parks, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        AroundParkBean bean1 = (AroundParkBean) o1;
                                        AroundParkBean bean2 = (AroundParkBean) o2;
                                        int flag = 0;
                                        if(bean1.getDistance() < bean2.getDistance()){
                                            flag = -1;
                                        }else if(bean1.getDistance() == bean2.getDistance()){
                                            flag = 0;
                                        }else if(bean1.getDistance() > bean2.getDistance()){
                                            flag = 1;
                                        }
                                        return flag;
                                    }
                                });
                                parkAdapter.replaceItems(parks);
                            }else{
                                parkAdapter.clear();
                            }
                            // Clearing every selection flag and then setting only the clicked one
                            // keeps exactly one region highlighted.
                            for(int i=0; i<regionList.size(); i++){
                                ParkListBean listBean = regionList.get(i);
                                listBean.setSelect(false);
                                regionList.set(i, listBean);
                            }
                            regionAdapter.replaceItems(regionList);
                            bean.setSelect(true);
                            // setItem at the clicked position runs after the full list refresh, so
                            // the new highlight is drawn.
                            regionAdapter.setItem(position, bean);
                        }
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder holder, ParkListBean item) {
                // The synthetic entry and history entries show the bare region name; other regions
                // append their take count, so a getParkTakeNum of 5 adds " (5)" after the name.
                if(item.isAll() || item.isHistory()){
                    holder.setText2(cn.com.gallelia.fs_app.R.id.tv_city, item.getAddrRegion3Name());
                }else{
                    holder.setText2(cn.com.gallelia.fs_app.R.id.tv_city, item.getAddrRegion3Name() + " (" + item.getParkTakeNum() + ")");
                }
                // The selected region gets the accent text colour on a white background; the
                // others get black text on a transparent background.
                if(item.isSelect()){
                    holder.setTextColor2(cn.com.gallelia.fs_app.R.id.tv_city, cn.com.gallelia.fs_app.R.color.color_F0964C);
                    holder.setBackgroundRes(cn.com.gallelia.fs_app.R.id.rl_bg, cn.com.gallelia.fs_app.R.color.color_FFFFFF);
                }else{
                    holder.setTextColor2(cn.com.gallelia.fs_app.R.id.tv_city, cn.com.gallelia.fs_app.R.color.color_000000);
                    holder.setBackgroundRes(cn.com.gallelia.fs_app.R.id.rl_bg, cn.com.gallelia.fs_app.R.color.color_transparent);
                }
            }
        };
        parkAdapter = new BaseListAdapter<AroundParkBean>(ParkListActivity.this) {
            @Override
            public int getLayoutId() {
                return cn.com.gallelia.fs_app.R.layout.layout_item_aroundpark_list;
            }

            @Override
            public OnItemClickListener2<AroundParkBean> getOnItemClickListener() {
                return new OnItemClickListener2<AroundParkBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder holder, AroundParkBean bean, int position) {
                        // Only longitude and latitude (as strings) and the park number are copied
                        // into the ParkBean handed back in the "data" extra.
                        ParkBean parkBean = new ParkBean();
                        parkBean.setLongitude(String.valueOf(bean.getLongitude()));
                        parkBean.setLatitude(String.valueOf(bean.getLatitude()));
                        parkBean.setParkNo(bean.getParkNo());

                        Intent intent = new Intent();
                        intent.putExtra("data", parkBean);
                        // Result code 1 is what the caller receives for a direct pick from this
                        // list; codes from the search screen are forwarded unchanged in
                        // onActivityResult.
                        ParkListActivity.this.setResult(1, intent);
                        ParkListActivity.this.finish();
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder holder, AroundParkBean item) {
                Spanned sp = Html.fromHtml("<font color=\"#fc7830\">"+item.getCarNum()+"</font>" + "辆车可用");
                holder.setText2(cn.com.gallelia.fs_app.R.id.tv_carNum, sp.toString());
                DecimalFormat df = new DecimalFormat("######0.0");
                // Distances of 1000 and above are shown in kilometres with one decimal, so 2000
                // gives "2.0km"; smaller values stay in metres, so 850 gives "850.0m".
                if(item.getDistance() >= 1000){
                    double distance = item.getDistance()/1000;
                    holder.setText2(cn.com.gallelia.fs_app.R.id.tv_distance, df.format(distance) + "km");
                }else{
                    double distance = item.getDistance();
                    holder.setText2(cn.com.gallelia.fs_app.R.id.tv_distance, df.format(distance) + "m");
                }
                holder.setText2(cn.com.gallelia.fs_app.R.id.tv_parkName, item.getParkName());
                holder.setText2(cn.com.gallelia.fs_app.R.id.tv_addressDetail, StringUtil.toStringValues(item.getAddressDetail()));
            }
        };
        lv_region.setAdapter(regionAdapter);
        lv_parks.setAdapter(parkAdapter);
        // The ListView shows this empty view whenever parkAdapter has no items, such as after
        // choosing a region without parks.
        lv_parks.setEmptyView(tv_empty);
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        finish();
    }

    @OnClick(R.id.rl_search)
    void onSearch(){
        // The same location extras this screen received are forwarded, so the search runs in the
        // same context.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("province", Application.appState.province);
        intent.putExtra("city", Application.appState.city);
        intent.putExtra("citycode", cityCode);
        intent.putExtra("district", district);
        intent.putExtra("orderstatus", orderStatus);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // From API 21 the search bar animates into the next screen as a shared element named
        // "head"; older versions start it plainly with the same request code 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(this, rl_search, "head").toBundle());
        }else{
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pass results of the search screen on to the caller
        if(requestCode == 1 && resultCode > 1){
            setResult(resultCode, data);
            finish();
        }
    }
}
