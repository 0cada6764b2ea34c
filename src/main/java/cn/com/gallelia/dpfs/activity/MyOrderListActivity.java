/*
 * Shows the logged-in member's trip orders in a paged list. initData and pull-to-refresh request
 * page 1, load-more requests the next page, and the presenter answers through showMyOrders, which
 * either replaces or extends the rows held. pageIndex is the state these paths share; it rises
 * only after a page that has rows, so it names the page still to fetch. Tapping a row opens the
 * order detail screen with that row's order number, and showMessage handles an expired login by
 * posting an event and sending the user to the login screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.MyOrderBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.MyOrderContract;
import cn.com.gallelia.dpfs.factory.presenter.MyOrderPresenter;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程订单（分页，下拉刷新、上拉加载更多）
 */
public class MyOrderListActivity extends PresenterActivity<MyOrderContract.Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate,
        MyOrderContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;

    /**
     * Read once in initData and reused by every later request, so refresh and load-more keep the
     * member number read when the screen started.
     */
    private String memberNo;
    /**
     * Next page to request; starts at 1 and advances only when a page returns rows.
     */
    private int pageIndex = 1;
    /**
     * Holds every row loaded since the last page-1 reply; the adapter is refilled from it on each
     * reply.
     */
    private List<MyOrderBean> dataList = new ArrayList<>();
    private RecyclerAdapter<MyOrderBean> adapter;

    @Override
    protected MyOrderContract.Presenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setText("我的行程");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Only one row type is used, so every position maps to the same item layout and holder
        // class.
        mRecycler.setAdapter(adapter = new RecyclerAdapter<MyOrderBean>() {
            @Override
            protected int getItemViewType(int position, MyOrderBean orderBean) {
                return R.layout.item_my_order;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<MyOrderBean> onCreateViewHolder(View root, int viewType) {
                return new MyOrderListActivity.ViewHolder(root);
            }
        });
        //点击行程打开订单详情
        adapter.setListener(new RecyclerAdapter.AdapterListener<MyOrderBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, MyOrderBean orderBean) {
                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, MyOrderBean orderBean) {
            }
        });
        //刷新控件
        brlLayout.setDelegate(this);
        // The true argument turns on the load-more footer; without it, scrolling would not trigger
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        brlLayout.setRefreshViewHolder(refreshViewHolder);
        //设置空布局
        mEmptyView.bind(mRecycler);
        setPlaceHolder(mEmptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo", "");
        presenter.onStart();
        // Reset before the first request so showMyOrders treats the reply as page 1 and clears any
        // rows.
        pageIndex = 1;
        loadPage();
    }

    private void loadPage() {
        presenter.loadMyOrders(memberNo, String.valueOf(pageIndex));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Starting again at page 1 makes the reply replace the list. For example, after pages 1 to
        // 3 pageIndex is 4; it drops to 1, the reply clears the old rows, and pageIndex becomes 2.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No increment here, because showMyOrders has already advanced pageIndex to the next page.
        // If the last reply was empty it did not advance, so pulling up again requests the same
        // page.
        loadPage();
        return false;
    }

    @Override
    public void showMyOrders(RspModel<List<MyOrderBean>> rspModel) {
        // Both indicators are stopped on every reply, whichever gesture started the request.
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        List<MyOrderBean> page = rspModel.getData();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            dataList.clear();
        }
        // An empty or null page leaves pageIndex unchanged. With 10 rows on page 1, the list holds
        // 10 and pageIndex becomes 2; an empty page 2 then leaves 10 rows and pageIndex at 2.
        if (page != null && page.size() > 0) {
            dataList.addAll(page);
            pageIndex++;
        }
        adapter.replace(dataList);
        // The flag reflects the whole accumulated list, so an empty later page still shows the
        // rows already loaded.
        mEmptyView.triggerOkOrEmpty(!dataList.isEmpty());
    }

    /**
     * 登录失效：提示后去登录
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posted before the dialog appears, so it goes out even if the user never confirms.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(MyOrderListActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    class ViewHolder extends RecyclerAdapter.ViewHolder<MyOrderBean> {
        @BindView(R.id.tv_order_car)
        TextView tvOrderCar;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(MyOrderBean bean, int position) {
            // The car line reads brand, a space, model, then " | " and the plate number.
            tvOrderCar.setText(StringUtil.toStringValues(bean.getCarBrandName()) + " " + StringUtil.toStringValues(bean.getCarModelName())
                    + " | " + StringUtil.toStringValues(bean.getCarPlateNo()));
            tvOrderTime.setText(StringUtil.toStringValues(bean.getCreateTime()));
            tvOrderAmount.setText(CommUtil.getDecimalFormatPrice(bean.getPayableAmount()) + "元");
            // Only a pay status of 1 counts as finished; every other value, including 0 or an
            // unknown code, shows as awaiting payment.
            tvOrderStatus.setText(bean.getPayStatus() == 1 ? "已完成" : "待支付");
        }
    }
}
