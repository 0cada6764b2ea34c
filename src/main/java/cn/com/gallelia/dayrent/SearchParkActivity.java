/*
 * Searches parks by keyword near a position, returns the chosen one to the caller, and keeps past
 * choices in a local history. initCityCache picks the query position and opens the HistoryDao.
 * initWidget adds a clear-history footer and raises the keyboard after a delay, and initList shows
 * the saved history in searchResults until the user types. Each text change asks the
 * NearbyParkPresenter for matches, and showNearbyParks refills searchResults with them. Tapping an
 * item stores it in selectedPark and requests its detail. showParkDetail then saves the park to
 * history and finishes with RESULT_OK and the park under "data".
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.day_factory.presenter.NearbyParkContract;
import cn.com.gallelia.day_factory.presenter.NearbyParkPresenter;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.db.HistoryDao;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchParkActivity extends PresenterActivity<NearbyParkContract.Presenter> implements NearbyParkContract.View2 {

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

    private BaseListAdapter searchAdapter;
    /**
     * Holds both history entries and live results. initList creates it and hands it to the
     * adapter, and both showNearbyParks and the footer's clean refill it in place.
     */
    private List<DayAroundParkListBean> searchResults;
    /**
     * Set by the item click and read later in showParkDetail, which runs when the detail request
     * answers.
     */
    private DayAroundParkListBean selectedPark;

    private HistoryDao history; //历史记录数据库dao
    private String latitude;
    private String longitude;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected NearbyParkContract.Presenter createPresenter() {
        return new NearbyParkPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchpark;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        history = new HistoryDao(SearchParkActivity.this);
        BDLocation location = Application.appData.location;

        // Follows the same rule as the return-point list: a selected position overrides the device
        // location.
        if (Application.appData.cityLatLng != null) {
            latitude = String.valueOf(Application.appData.cityLatLng.latitude);
            longitude = String.valueOf(Application.appData.cityLatLng.longitude);
            city = Application.appData.cityName;
        } else {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            city = location.getCity();
        }
    }

    /**
     * A non-static inner class, so clean works directly on the activity's history, searchResults
     * and searchAdapter.
     */
    class FootViewHolder {
        @BindView(R.id.tv_clean_history)
        TextView tvCleanHistory;

        public FootViewHolder() {
        }

        public View createView(Context mContext) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_foot, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.tv_clean_history)
        void clean() {
            // After the table is cleared, the list is reloaded from the DAO rather than simply
            // emptied.
            history.clearDayParks();
            searchResults.clear();
            searchResults.addAll(history.listDayParks());
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initWidget() {
        View footView = createFootView();
        super.initWidget();
        // The footer is added as non-selectable, so tapping it does not act as a list item.
        // tvEmpty is shown whenever the adapter has no rows.
        listview.addFooterView(footView, null, false);
        listview.setEmptyView(tvEmpty);
        // After 400 ms, showInputHandler asks for the soft keyboard on cetInput.
        showInputHandler.sendEmptyMessageDelayed(0, 400);
    }

    private View createFootView() {
        FootViewHolder holder = new FootViewHolder();
        return holder.createView(SearchParkActivity.this);
    }


    @Override
    protected void initData() {
        super.initData();
        initList();
    }


    @OnClick(R.id.tv_cancel)
    void onBack() {
        this.finish();
    }


    @OnTextChanged(value = R.id.cet_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change clears the shown list. Non-empty text then starts a new nearby search with
        // the full current text; for example, typing "ab" sends "a" and then "ab" as two requests.
        if (s.length() <= 0) {
            searchAdapter.clear();
        } else {
            searchAdapter.clear();
            ((NearbyParkContract.Presenter) presenter).loadNearbyParks(String.valueOf(latitude), String.valueOf(longitude), s.toString(), city);
        }
    }

    @Override
    public void showNearbyParks(RspModel<List<DayAroundParkListBean>> model) {
        if (model.success()) {
            List<DayAroundParkListBean> datas = model.getData();
            // Only parks whose address tag equals "1" are kept; for example, three results tagged
            // "1", "0", "1" leave two. An empty or failed response changes nothing here.
            // A missing tag counts as not "1". Exceptions are printed and swallowed.
            if (datas != null && datas.size() > 0) {
                try {
                    if (searchResults != null) {
                        searchResults.clear();
                    } else {
                        searchResults = new ArrayList<>();
                    }
                    for (int i = 0; i < datas.size(); i++) {
                        if ("1".equals(datas.get(i).getAddressTag())) {
                            searchResults.add(datas.get(i));
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void showParkDetail(RspModel<String> result) {
        if (result.success()) {
            // A detail value of "1" lets the park be returned. Any other value shows the response
            // message as a toast and keeps the screen open.
            if (result.getData().equals("1")) {
                Intent intent = new Intent();
                if (selectedPark.getAddressTag().equals("1")) {
                    intent.putExtra("data", selectedPark);
                    //保存数据至本地常用记录地址，存入之前检查数据库书否已存在相同地址，防止重复插入;
                    List<DayAroundParkListBean> histories = history.listDayParks();
                    if (histories != null && histories.size() > 0) {
                        // The park is saved once, when no stored row holds the same park id. Its
                        // distance is set to "-1", which convert later reads as "hide distance".
                        boolean stored = false;
                        for (int i = 0; i < histories.size(); i++) {
                            if (histories.get(i).getParkId() != null && histories.get(i).getParkId().equals(selectedPark.getParkId())) {
                                stored = true;
                            }
                        }
                        if (!stored) {
                            selectedPark.setDistance("-1");
                            history.insertDayPark(selectedPark);
                        }
                    } else {
                        // With no history yet, the park is saved once, also with distance "-1".
                        selectedPark.setDistance("-1");
                        history.insertDayPark(selectedPark);
                    }

                    // RESULT_OK is the code ReturnCarPointListActivity checks before forwarding
                    // this intent.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                CommUtil.showToast(this, result.getMsg());
            }
        }
    }


    private void initList() {
        try {
            // The adapter is built over searchResults. History is added afterwards, in the reverse
            // of the order listDayParks returns.
            searchResults = new ArrayList<>();
            searchAdapter = new BaseListAdapter<DayAroundParkListBean>(this, searchResults) {

                @Override
                public int getLayoutId() {
                    return R.layout.item_item_search;
                }

                @Override
                public OnItemClickListener2<DayAroundParkListBean> getOnItemClickListener() {
                    return new OnItemClickListener2<DayAroundParkListBean>() {
                        @Override
                        public void onItemClick(CommonViewHolder commonViewHolder, DayAroundParkListBean park, int i) {
                            selectedPark = park;
                            ((NearbyParkContract.Presenter) presenter).loadParkDetail(park.getParkId());
                        }
                    };
                }

                @Override
                public void convert(CommonViewHolder viewHolder, DayAroundParkListBean results) {
                    if (results != null) {
                        if (results.getAddressTag().equals("1")) {
                            viewHolder.setVisible(R.id.textView6, true);
                            if (results.getDistance().equals("-1")) {
                                viewHolder.setVisible(R.id.tv_distance, false);
                            } else {
                                viewHolder.setVisible(R.id.tv_distance, true);
                                String dis = StringUtil.toDoubleFloat(Double.valueOf(results.getDistance()) / 1000d);
                                viewHolder.setText2(R.id.tv_distance, dis + "km");
                            }
                        }
                        viewHolder.setText2(R.id.tv_name, StringUtil.toStringValues(results.getParkName()));
                        viewHolder.setText2(R.id.tv_district, StringUtil.toStringValues(results.getAddrStreet()));
                    }
                }
            };
            listview.setAdapter(searchAdapter);

            List<DayAroundParkListBean> histories = history.listDayParks();
            Collections.reverse(histories);
            searchResults.addAll(histories);
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. It
     * handles the delayed message sent from initWidget.
     */
    private Handler showInputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cetInput, 0);
        }
    };
}
