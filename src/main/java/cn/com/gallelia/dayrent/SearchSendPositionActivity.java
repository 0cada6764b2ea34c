/*
 * Searches a delivery address for SendCarSelectPositionActivity, in the style of the park search.
 * The caller hands over the places it lists around the map centre ("listData", tagged "2"), the
 * map centre ("LatLng") and the districts the delivery service covers ("districtList"). The list
 * starts with the caller's places; each text change keeps those whose name or address holds the
 * text and asks the geocoder for the typed address in the current city. A place found that way is
 * offered on top when its district is one the service covers. Tapping a row finishes with
 * RESULT_OK and the place under "name", "address" and "location", which the caller passes on.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

public class SearchSendPositionActivity extends cn.com.gallelia.dpfs.common.app.Activity implements OnGetGeoCoderResultListener {

    @BindView(R.id.cet_input)
    ClearableEditText cetInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The caller's places around the map centre, its centre and the covered districts.
     */
    private ArrayList<DayAroundParkListBean> nearbyPlaces = new ArrayList<>();
    private LatLng mapCenter;
    private ArrayList<String> districtNames = new ArrayList<>();

    /**
     * What the list shows: the matching nearby places, with the geocoded place on top.
     */
    private List<DayAroundParkListBean> searchResults = new ArrayList<>();
    private BaseListAdapter searchAdapter;
    private GeoCoder geoCoder;
    /**
     * The text the last geocode was asked for; a reply for older text is dropped.
     */
    private String searchText = "";
    /**
     * The text the pending reverse lookup was asked for; a reply for older text is dropped.
     */
    private String reverseText = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchsendposition;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("listData") != null) {
                nearbyPlaces.addAll((ArrayList<DayAroundParkListBean>) bundle.getSerializable("listData"));
            }
            mapCenter = bundle.getParcelable("LatLng");
            if (bundle.getStringArrayList("districtList") != null) {
                districtNames.addAll(bundle.getStringArrayList("districtList"));
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        listview.setEmptyView(tvEmpty);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        showInputHandler.sendEmptyMessageDelayed(0, 400);
    }

    @Override
    protected void initData() {
        super.initData();
        searchResults.addAll(nearbyPlaces);
        searchAdapter = new BaseListAdapter<DayAroundParkListBean>(this, searchResults) {

            @Override
            public int getLayoutId() {
                return R.layout.item_item_search;
            }

            @Override
            public OnItemClickListener2<DayAroundParkListBean> getOnItemClickListener() {
                return new OnItemClickListener2<DayAroundParkListBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder commonViewHolder, DayAroundParkListBean place, int i) {
                        finishWithPlace(place);
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder viewHolder, DayAroundParkListBean place) {
                viewHolder.setVisible(R.id.textView6, false);
                viewHolder.setVisible(R.id.tv_distance, false);
                viewHolder.setText2(R.id.tv_name, StringUtil.toStringValues(place.getParkName()));
                viewHolder.setText2(R.id.tv_district, StringUtil.toStringValues(place.getAddrStreet()));
            }
        };
        listview.setAdapter(searchAdapter);
    }

    @OnClick(R.id.tv_cancel)
    void onBack() {
        this.finish();
    }

    @OnTextChanged(value = R.id.cet_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        searchText = s.toString().trim();
        reverseText = null;
        searchResults.clear();
        for (DayAroundParkListBean place : nearbyPlaces) {
            if (TextUtils.isEmpty(searchText) || contains(place.getParkName(), searchText) || contains(place.getAddrStreet(), searchText)) {
                searchResults.add(place);
            }
        }
        searchAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(searchText)) {
            geoCoder.geocode(new GeoCodeOption().city(Application.appData.cityName).address(searchText));
        }
    }

    private static boolean contains(String value, String text) {
        return value != null && value.contains(text);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // The typed address found in the city: its district decides whether it can be offered.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null
                && searchText.equals(geoCodeResult.getAddress())) {
            reverseText = searchText;
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.getAddressDetail() == null || result.getLocation() == null
                || TextUtils.isEmpty(searchText) || !searchText.equals(reverseText)) {
            return;
        }
        reverseText = null;
        if (districtNames.contains(result.getAddressDetail().district)) {
            DayAroundParkListBean place = new DayAroundParkListBean();
            place.setAddressTag("2");
            place.setParkName(searchText);
            place.setAddrStreet(result.getAddress());
            place.setLatitude(String.valueOf(result.getLocation().latitude));
            place.setLongitude(String.valueOf(result.getLocation().longitude));
            searchResults.add(0, place);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the place as SendCarSelectPositionActivity returns a tapped row.
     */
    private void finishWithPlace(DayAroundParkListBean place) {
        Intent intent = new Intent();
        intent.putExtra("name", place.getParkName());
        intent.putExtra("address", place.getAddrStreet());
        intent.putExtra("location", new LatLng(Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude())));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    private Handler showInputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cetInput, 0);
        }
    };
}
