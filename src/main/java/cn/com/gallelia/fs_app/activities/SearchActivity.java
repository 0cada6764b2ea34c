/*
 * Lets the user search parks by text and pick one, then closes the screen with a result for the
 * caller. Location arrives as intent extras. Typing sends a text search through the presenter, and
 * its reply in onSearchParks replaces the shared results list; an empty box shows stored history
 * from HistoryDao instead. Tapping an entry with address tag 1 starts an order request that comes
 * back in onCreateOrder with result code 2, while tag 2 returns coordinates at once with result
 * code 3. Both paths save the chosen entry to history before finishing, and a footer button clears
 * that history.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.CommonAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.db.HistoryDao;
import cn.com.gallelia.dpfs.common.bean.AroundParkByTextBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.ParkBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.ClearableEditText;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.fs_factory.presenter.ParkSearchContract;
import cn.com.gallelia.fs_factory.presenter.ParkSearchPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view side of the park-search contract; the presenter calls back onSearchParks,
 * onCreateOrder and showMessage.
 */
public class SearchActivity extends PresenterActivity<ParkSearchContract.ParkSearchPresenter> implements ParkSearchContract.ParkSearchView {

    @BindView(R.id.cet_search)
    ClearableEditText cet_search;//编辑框
    @BindView(R.id.iv_cleanedit)
    ImageView ivCleanedit;//删除搜索内容
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_needpaypark)
    Button tvNeedpaypark;
    @BindView(R.id.tv_limitpark)
    Button tvLimitpark;
    @BindView(R.id.lv)
    ListView lv;
    TextView tvClean;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Created in initCityCache, and every history read or write below needs it to be non-null by
     * the time it runs.
     */
    private HistoryDao history;
    /**
     * Backing list given to the adapter in initAdapter; search replies, history loads and the
     * footer clear all change it in place and then notify the adapter, rather than swapping in a
     * new list.
     */
    private ArrayList results;
    private CommonAdapter adapter;

    /**
     * Set on an item tap and read later in onCreateOrder, so these carry the tapped entry across
     * the asynchronous order request.
     */
    private ParkBean selectedPark;
    private AroundParkByTextBean selectedBean;

    /**
     * Sent as strings with each search, so these defaults go out as "0".
     */
    private int pageIndex = 0;
    private int pageSize = 0;

    private String cityCode;
    private String city;
    private String province;
    private String district;

    private int orderStatus;
    /**
     * Read from intent extras in initCityCache, defaulting to 0 when absent, and sent as the
     * search origin.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected ParkSearchContract.ParkSearchPresenter createPresenter() { return new ParkSearchPresenterImpl(this); }

    @Override
    protected int getLayoutId() { return R.layout.activity_search;}

    @Override
    public void onSearchParks(RspModel<ParkListByTextBean> model) {
        // The list is replaced only when the call succeeded, the payload and its park list are
        // non-empty, and the box still holds text. That last check stops a reply that arrives
        // after the user cleared the box from overwriting the history shown then. A failed or
        // empty reply leaves the current list as it is.
        if (model.success()) {
            ParkListByTextBean parkListByTextBean = model.getData();
            if (parkListByTextBean != null) {
                List<AroundParkByTextBean> vos = parkListByTextBean.getParkVOSearchs();
                if (null != vos && vos.size() > 0 && cet_search.getText().length() > 0) {
                    try {
                        if (null != results) {
                            results.clear();
                        } else {
                            results = new ArrayList();
                        }
                        results.addAll(vos);
                        // Tells the ListView the data set is invalidated, so it redraws against
                        // the refilled list.
                        adapter.notifyDataSetInvalidated();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("异常" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOrder(RspModel<GoAddOrderBean> model) {
        // On success the chosen park goes back to the caller in the "data" extra with result code
        // 2.
        if (model.success()) {
            Intent intent = new Intent();
            intent.putExtra("data", selectedPark);
            // Distance and car count are set to -1 before saving, so when the entry is later shown
            // from history, the carNum <= 0 branch in convert hides both views instead of showing
            // this search's values.
            selectedBean.setDistance(-1);
            selectedBean.setCarNum(-1);
            history.insertPark(selectedBean);
            setResult(2, intent);
            finish();
        } else if (model.getCode() == -1) {
            DialogUtil.showHintDialog2(SearchActivity.this, model.getMsg(), new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View view) {

                }
            });
        }
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        history = new HistoryDao(this);

        // Missing string extras come back as null; missing numeric extras fall back to 0.
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        cityCode = getIntent().getStringExtra("citycode");
        district = getIntent().getStringExtra("district");
        orderStatus = getIntent().getIntExtra("orderstatus",0);
        latitude = getIntent().getDoubleExtra("latitude",0);
        longitude = getIntent().getDoubleExtra("longitude",0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        View footerView = createFooterView();
        // The footer is added as not selectable, so tapping it does not fire the list's item
        // click; only its clean button reacts.
        lv.addFooterView(footerView, null, false);
        // tv_empty is shown whenever the adapter reports no rows.
        lv.setEmptyView(tv_empty);
        // After 400 ms the handler opens the soft keyboard on the search box; the message's what
        // value is not inspected.
        handler.sendEmptyMessageDelayed(0, 400);
    }

    @NonNull
    private View createFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_search_footer,null);
        tvClean = (TextView) footerView.findViewById(R.id.tv_clean);
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears stored history, then reloads from the DAO so the list matches what the
                // store holds afterwards; this also drops any search results on screen.
                history.clearParks();
                results.clear();
                results.addAll(history.listParks());
                adapter.notifyDataSetChanged();
            }
        });
        return footerView;
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    @OnClick(R.id.tv_cancel)
    void onBack(){
        finish();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED,value = R.id.cet_search)
    void onTextChanged(CharSequence sequence, int i, int i1, int i2){
        // Each change that leaves text in the box clears the list and fires a new search, with the
        // reply coming back through onSearchParks. The member number comes from SPUtil with ""
        // when absent, and the coordinates go as decimal strings; for example, 121.5 becomes
        // "121.5".
        if(sequence.length() > 0) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            ((ParkSearchContract.ParkSearchPresenter) presenter).searchParks(SPUtil.getString("memberNo", ""), String.valueOf(longitude), String.valueOf(latitude), sequence.toString(), String.valueOf(pageIndex), String.valueOf(pageSize));
        }else {
            // Empty box: history is reloaded in the reverse of the order listParks returns, the
            // same order initAdapter uses at startup.
            adapter.clear();
            List<AroundParkByTextBean> beans = history.listParks();
            Collections.reverse(beans);
            results.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * cet_search.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputMethodManager inputMethodManager =(InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(cet_search, 0);
        }
    };

    private void initAdapter() {
        try {
            results = new ArrayList();
            // Rows are AroundParkByTextBean values from results, laid out with item_search_city.
            adapter = new CommonAdapter<AroundParkByTextBean>(this,results) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_search_city;
                }
                @Override
                public OnItemClickListener<AroundParkByTextBean> getOnItemClickListener() {
                    return new OnItemClickListener<AroundParkByTextBean>() {
                        @Override
                        public void onItemClick(CommonViewHolder holder, AroundParkByTextBean o, int position) {
                            // Kept in a field because the tag-1 path only completes later, in
                            // onCreateOrder.
                            selectedBean = (AroundParkByTextBean) adapter.getItem(position);

                            Intent intent = new Intent();
                            // Address tag 1: a ParkBean with the entry's coordinates and park
                            // number is prepared for the result and an order request is sent;
                            // nothing more happens until the presenter calls onCreateOrder.
                            if(selectedBean.getAddressTag() == 1) {
                                selectedPark = new ParkBean();
                                selectedPark.setLongitude(selectedBean.getLongitude());
                                selectedPark.setLatitude(selectedBean.getLatitude());
                                selectedPark.setParkNo(selectedBean.getParkNo());
                                ((ParkSearchContract.ParkSearchPresenter)presenter).createOrder(SPUtil.getString("memberNo", ""), selectedBean.getParkNo());
                            }else if(selectedBean.getAddressTag() == 2){
                                // Address tag 2 returns its coordinates at once as doubles in the
                                // Longitude and Latitude extras with result code 3, after saving
                                // the entry with distance and car count reset as in onCreateOrder.
                                // Any other tag makes the tap do nothing.
                                intent.putExtra("Longitude", Double.parseDouble(selectedBean.getLongitude()));
                                intent.putExtra("Latitude", Double.parseDouble(selectedBean.getLatitude()));
                                selectedBean.setDistance(-1);
                                selectedBean.setCarNum(-1);
                                history.insertPark(selectedBean);
                                setResult(3, intent);
                                finish();
                            }
                        }
                    };
                }
                @Override
                public void convert(CommonViewHolder holder, AroundParkByTextBean jasonBean) {
                    TextView tvTag = (TextView) holder.findView(R.id.textView6);
                    TextView tvName = (TextView) holder.findView(R.id.tv_name);
                    TextView tvDistrict = (TextView) holder.findView(R.id.tv_district);
                    TextView tvDistance = (TextView) holder.findView(R.id.tv_distance);
                    TextView tvCarNum = (TextView) holder.findView(R.id.tv_carnum);

                    // Only tag 1 rows show the tag label. For both tags, distance shows only when
                    // carNum is positive, so history entries saved with -1 show just their name
                    // and address.
                    if (null != jasonBean) {
                        if(jasonBean.getAddressTag() == 1) {
                            tvTag.setVisibility(View.VISIBLE);
                            tvCarNum.setVisibility(View.VISIBLE);
                            if (jasonBean.getCarNum() <= 0){
                                tvCarNum.setVisibility(View.GONE);
                                tvDistance.setVisibility(View.GONE);
                            }else {
                                tvCarNum.setVisibility(View.VISIBLE);
                                // The car count is wrapped in an HTML font tag with the #fc7830
                                // color and followed by the "辆车可用" text; Html.fromHtml turns this
                                // into styled text.
                                tvCarNum.setText(Html.fromHtml("<font color=\"" + "#fc7830" + "\">" + StringUtil.toStringValues(jasonBean.getCarNum() + "</font>" + "辆车可用")));
                                tvDistance.setVisibility(View.VISIBLE);
                                tvDistance.setText(StringUtil.toDoubleFloat(jasonBean.getDistance() / 1000) + "km");
                            }
                        }else if(jasonBean.getAddressTag() == 2){
                            tvTag.setVisibility(View.GONE);
                            tvCarNum.setVisibility(View.GONE);
                            if (jasonBean.getCarNum() <= 0){
                                tvDistance.setVisibility(View.GONE);
                            }else {
                                tvDistance.setVisibility(View.VISIBLE);
                                tvDistance.setText(StringUtil.toDoubleFloat(jasonBean.getDistance() / 1000) + "km");
                            }
                        }
                        // Name and address are set for every non-null bean, whatever its tag.
                        tvName.setText(StringUtil.toStringValues(jasonBean.getParkName()));
                        tvDistrict.setText(StringUtil.toStringValues(jasonBean.getAddressDetail()));
                    }
                }
            };

            lv.setAdapter(adapter);
            // The list starts with stored history, reversed, until the user types.
            List<AroundParkByTextBean> beans = history.listParks();
            Collections.reverse(beans);
            results.addAll(beans);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("异常" + e.getMessage());
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Before the dialog, posts a TypedHolder with type 6 and true on the default EventBus;
        // confirming the dialog opens LoginActivity, and this screen is not finished.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(SearchActivity.this, msg, new DialogUtil.OnDialogClickListener(){
            @Override
            public void onConfirm(View view) {
                Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
