/*
 * Shows a paged list of car models with prices for the rental period chosen in the host
 * SelectCarActivity, and starts a booking from the chosen car. Each request goes through the
 * presenter with the current page and sort order. showCarModelPrices clears the list on page 1,
 * appends later pages, and advances the page counter only when a page had data. Pull-to-refresh
 * and the sort toggle reset to page 1, while load-more asks for the page after the last non-empty
 * one. A row tap opens order confirmation for a logged-in member, the row button opens the price
 * calendar, and an OK result from either screen closes the host.
 */
package cn.com.gallelia.dayrent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.day_factory.presenter.CarModelPriceContract;
import cn.com.gallelia.day_factory.presenter.CarModelPriceImpl;
import cn.com.gallelia.dayrent.ConfirmOrderActivity;
import cn.com.gallelia.dayrent.PriceCalendarActivity;
import cn.com.gallelia.dayrent.SelectCarActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.BaseFragment;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.convention.PlaceHolderView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表
 */

public class EveryTypeCarListFragment extends BaseFragment<CarModelPriceContract.CarModelPricePresenter> implements CarModelPriceContract.CarModelPriceView, BGARefreshLayout.BGARefreshLayoutDelegate, RecyclerAdapter.AdapterListener<DayCarModelPriceBean> {

    @BindView(R.id.iv_orderprice_bg)
    ImageView ivOrderpriceBg;
    @BindView(R.id.rl_orderprice)
    RelativeLayout rlOrderprice;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;

    /**
     * Next page to request. It starts at 1 and grows only after a non-empty response, so page 1
     * always means replace rather than append.
     */
    private int pageIndex = 1;
    /**
     * Not sent: the server decides how many items a page holds.
     */
    private int pageSize = 1;
    //是否显示升序，默认0，降序显示
    private int priceOrder = 0;
    /**
     * Everything loaded so far. It is saved and restored under the key "dataList" and handed whole
     * to the adapter on each response.
     */
    private ArrayList<DayCarModelPriceBean> carList = new ArrayList<>();
    private ArrayList<DayCarModelPriceBean> tempList = new ArrayList<>();
    private RecyclerAdapter adapter;

    /**
     * Set in onAttach and read for the period, addresses, day count and city on every request and
     * booking. The host must be a SelectCarActivity, or the cast throws.
     */
    private SelectCarActivity selectCarActivity;

    /**
     * Sent as the second city argument of each request; it stays empty until setCityName is
     * called.
     */
    public String cityName = "";

    protected CarModelPriceContract.CarModelPricePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected CarModelPriceContract.CarModelPricePresenter createPresenter() {
        return new CarModelPriceImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.dayrent.R.layout.frag_typecarlist;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        selectCarActivity = (SelectCarActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation, the list saved in the bundle replaces the empty one.
        if (savedInstanceState != null)
            carList = savedInstanceState.getParcelableArrayList("dataList");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Nothing clears this flag, so after any state save, initWidget on this instance skips its
     * first-page request.
     */
    private boolean hasSavedState = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        hasSavedState = true;
        outState.putParcelableArrayList("dataList", carList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every item uses the one car-list layout, and its id doubles as the view type, so all
        // rows share a single holder type.
        adapter = new RecyclerAdapter<DayCarModelPriceBean>() {
            @Override
            protected int getItemViewType(int position, DayCarModelPriceBean dayCarModelPriceBean) {
                return getItemLayoutId(position, dayCarModelPriceBean);
            }

            protected int getItemLayoutId(int position, DayCarModelPriceBean dayCarModelPriceBean) {
                return cn.com.gallelia.dayrent.R.layout.layout_item_alltypecarlist;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<DayCarModelPriceBean> onCreateViewHolder(View root, int viewType) {
                return new EveryTypeCarListFragment.ViewHolder(root);
            }
        };
        mRecycler.setAdapter(adapter);
        adapter.setListener(this);
        // The fragment is the refresh delegate, so pull-down reaches
        // onBGARefreshLayoutBeginRefreshing and pull-up reaches
        // onBGARefreshLayoutBeginLoadingMore.
        brlLayout.setDelegate(this);
//为BGARefreshLayout设置自定义的下拉刷新和上拉加载更多的样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(selectCarActivity, true);
        brlLayout.setRefreshViewHolder(refreshViewHolder);
        // The empty view watches the recycler and is also registered as the placeholder that
        // showCarModelPrices switches between content and empty.
        mEmptyView.bind(mRecycler);
        setPlaceHolder((PlaceHolderView) mEmptyView);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Skipped when state was saved, so a recreated view does not reset the page and reload on
        // its own.
        if (!hasSavedState) {
            ((CarModelPriceContract.CarModelPricePresenter) presenter).onStart();
            pageIndex = 1;
            requestCarList();
        }
    }

    public void setCityName(String name) {
        this.cityName = name;
    }

    /**
     * Page index, price order and day count are sent as strings. Both the host's cityName and this
     * fragment's own cityName (the car type) are passed.
     */
    private void requestCarList() {
        ((CarModelPriceContract.CarModelPricePresenter) presenter).loadCarModelPrices(String.valueOf(pageIndex), selectCarActivity.cityName, cityName, selectCarActivity.startTime, selectCarActivity.endTime, String.valueOf(priceOrder),String.valueOf(selectCarActivity.days));
    }


    @OnClick(R.id.rl_orderprice)
    void orderPrice() {
        // Flips between the two orders. From 0 it shows the ascending icon and sends 1 next; from
        // 1 it shows the descending icon and sends 0.
        if (priceOrder == 0) {
            //升序
            ivOrderpriceBg.setImageResource(cn.com.gallelia.dayrent.R.drawable.day_price_ascending_order);
            priceOrder = 1;
        } else if (priceOrder == 1) {
            //倒序
            ivOrderpriceBg.setImageResource(cn.com.gallelia.dayrent.R.drawable.day_price_descending_order);
            priceOrder = 0;
        }
        // A new order makes the loaded pages stale, so the request restarts at page 1 and the
        // response replaces the list.
        pageIndex = 1;
        requestCarList();
    }

    @Override
    public void showCarModelPrices(RspModel<List<DayCarModelPriceBean>> rspModel) {
        // Both spinners stop whichever action started the request. The null check covers a
        // response that arrives after the views were unbound.
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        List<DayCarModelPriceBean> tempList = rspModel.getData();
        // Clearing on page 1 makes a refresh or re-sort show only the fresh results.
        if (pageIndex == 1) {
            carList.clear();
        }
        // Only a page with items advances the counter. Example: page 1 returns 10 cars, so the
        // list holds 10 and pageIndex becomes 2. If page 2 comes back empty or null, pageIndex
        // stays 2 and the next load-more asks for page 2 again.
        if (tempList != null && tempList.size() > 0) {
            carList.addAll(tempList);
            pageIndex++;
        }
        // The adapter receives the whole accumulated list each time, not just the new page.
        adapter.replace(carList);

        //触发空状态显示
        placeHolderView.triggerOkOrEmpty(carList != null && carList.size() > 0);
    }


    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, DayCarModelPriceBean DayCarModelPriceBean) {
        handleItemClick(holder, DayCarModelPriceBean);
    }

    public void handleItemClick(RecyclerAdapter.ViewHolder holder, DayCarModelPriceBean dayCarModelPriceBean) {
        // A non-empty stored "memberNo" is required to book. Without it the login screen opens and
        // no booking data is passed.
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo", ""))) {
            Intent intent = new Intent(selectCarActivity, ConfirmOrderActivity.class);
            // The chosen car travels in one bundle under the extra "bundle", along with the host's
            // start and end times in several formats, the day count, and both address and park id
            // pairs.
            Bundle bundle = new Bundle();
            bundle.putParcelable("dayCarModelPriceBean", dayCarModelPriceBean);
            bundle.putString("startTime", selectCarActivity.startTime);
            bundle.putString("startTime_mmdd", selectCarActivity.startTimeMmdd);
            bundle.putString("startTime_hhmm", selectCarActivity.startTimeHhmm);
            bundle.putString("startTime_week_hhmm_tc", selectCarActivity.startTimeWeekHhmmTc);
            bundle.putString("endTime", selectCarActivity.endTime);
            bundle.putString("endTime_mmdd", selectCarActivity.endTimeMmdd);
            bundle.putString("endTime_hhmm", selectCarActivity.endTimeHhmm);
            bundle.putString("endTime_week_hhmm_rc", selectCarActivity.endTimeWeekHhmmRc);
            bundle.putInt("days", selectCarActivity.days);
            bundle.putString("addrStreet_tc", selectCarActivity.addrStreetTc);
            bundle.putString("parkId_tc", selectCarActivity.parkIdTc);
            bundle.putString("addrStreet_rc", selectCarActivity.addrStreetRc);
            bundle.putString("parkId_rc", selectCarActivity.parkIdRc);
            bundle.putString("carModelId", dayCarModelPriceBean.getCarModelId());
            bundle.putString("carModelId", dayCarModelPriceBean.getCarModelId());
            intent.putExtra("bundle", bundle);
            // Request code 18 is matched in onActivityResult, where an OK result closes the host.
            startActivityForResult(intent, 18);
        } else {
            startActivity(new Intent(selectCarActivity, LoginActivity.class));
        }
    }

    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, DayCarModelPriceBean DayCarModelPriceBean) {
        handleItemLongClick(holder, DayCarModelPriceBean);
    }


    /**
     * Long presses are accepted but do nothing.
     */
    public void handleItemLongClick(RecyclerAdapter.ViewHolder holder, DayCarModelPriceBean DayCarModelPriceBean) {
    }

    /**
     * Row holder for one car model. It keeps the bound bean so its button can book that exact car.
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<DayCarModelPriceBean> {

        @BindView(R.id.iv_caricon)
        ImageView ivCaricon;
        @BindView(R.id.tv_carbrand)
        TextView tvCarbrand;
        @BindView(R.id.tv_configuration)
        TextView tvConfiguration;
        @BindView(R.id.tv_average_daily)
        TextView tvAverage_daily;
        @BindView(R.id.btn_dailyrent)
        Button btnDailyrent;

        /**
         * Null until the first onBind, which is why dailyRent checks it.
         */
        DayCarModelPriceBean carBean;

        @Override
        protected void onBind(DayCarModelPriceBean data, int position) {
            bindData(data, position);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindData(DayCarModelPriceBean bean, int position) {
            this.carBean = bean;
            // The host activity scopes the image load, and the default car image shows while the
            // picture loads.
            Glide.with(selectCarActivity).load(bean.getCarModelUrl()).placeholder(cn.com.gallelia.dayrent.R.drawable.day_car_default).into(ivCaricon);
            tvCarbrand.setText(bean.getCarModelName());
            // Example: box type "A", displacement "1.6L", gearbox "AT" and seats "5" render as "A
            // |  1.6L AT  |  5".
            tvConfiguration.setText(bean.getBoxType() + "  |  " + bean.getDisplacement() + " " + bean.getGearBox() + "  |  " + bean.getSeatNumber());
            tvAverage_daily.setText(bean.getDailyAveragePrice());
            // The calendar button appears only for rentals of 28 days or fewer. With days at 30 it
            // is hidden, and only the row tap can book.
            if (selectCarActivity.days <= 28) {
                btnDailyrent.setVisibility(View.VISIBLE);
            } else {
                btnDailyrent.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.btn_dailyrent)
        void dailyRent() {
            // Sends the same fields as the row tap, plus the city name and the daily average
            // price, and uses request code 20.
            if (carBean != null) {
                Intent intent = new Intent(selectCarActivity, PriceCalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("dayCarModelPriceBean", carBean);
                bundle.putString("startTime", selectCarActivity.startTime);
                bundle.putString("startTime_mmdd", selectCarActivity.startTimeMmdd);
                bundle.putString("startTime_hhmm", selectCarActivity.startTimeHhmm);
                bundle.putString("startTime_week_hhmm_tc", selectCarActivity.startTimeWeekHhmmTc);
                bundle.putString("endTime", selectCarActivity.endTime);
                bundle.putString("endTime_mmdd", selectCarActivity.endTimeMmdd);
                bundle.putString("endTime_hhmm", selectCarActivity.endTimeHhmm);
                bundle.putString("endTime_week_hhmm_rc", selectCarActivity.endTimeWeekHhmmRc);
                bundle.putInt("days", selectCarActivity.days);
                bundle.putString("addrStreet_tc", selectCarActivity.addrStreetTc);
                bundle.putString("parkId_tc", selectCarActivity.parkIdTc);
                bundle.putString("addrStreet_rc", selectCarActivity.addrStreetRc);
                bundle.putString("parkId_rc", selectCarActivity.parkIdRc);
                bundle.putString("carModelId", carBean.getCarModelId());
                bundle.putString("cityName", selectCarActivity.cityName);
                bundle.putString("dailyAveragePrice",carBean.getDailyAveragePrice());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 20);
            }
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts from the first page so the response replaces the list.
        pageIndex = 1;
        requestCarList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Keeps pageIndex, which already points past the last non-empty page, so this fetches the
        // next one.
        requestCarList();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from either booking screen closes the host selection screen. A cancel or
        // any other request code leaves it open.
        if (requestCode == 20) {
            //预约时长日历
            if (resultCode == Activity.RESULT_OK) {
                selectCarActivity.finish();
            }
        } else if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                selectCarActivity.finish();
            }
        }
    }
}
