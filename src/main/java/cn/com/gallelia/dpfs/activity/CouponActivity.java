/*
 * Lists the member's coupons one page at a time, with pull-to-refresh and load-more. Every request
 * goes through loadPage, which uses the member number read from preferences in initData and the
 * current pageIndex. The presenter answers in showCoupons, which stops both refresh indicators,
 * merges the page into dataList and gives the whole list to the adapter. pageIndex and dataList
 * are the paging state that these methods share: a refresh resets pageIndex to 1, and the list is
 * cleared when that first page comes back.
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
import cn.com.gallelia.dpfs.common.bean.MyCouponBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.CouponContract;
import cn.com.gallelia.dpfs.factory.presenter.CouponPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券（分页，下拉刷新、上拉加载更多）
 */
public class CouponActivity extends PresenterActivity<CouponContract.Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate,
        CouponContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;

    private String memberNo;
    /**
     * Next page to request; starts at 1 and advances only when a page returns rows.
     */
    private int pageIndex = 1;
    /**
     * Holds every row loaded so far. The adapter always receives this whole list, not just the
     * newest page.
     */
    private List<MyCouponBean> dataList = new ArrayList<>();
    private RecyclerAdapter<MyCouponBean> adapter;

    @Override
    protected CouponContract.Presenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("我的优惠券");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter = new RecyclerAdapter<MyCouponBean>() {
            @Override
            protected int getItemViewType(int position, MyCouponBean couponBean) {
                return R.layout.item_my_coupon;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<MyCouponBean> onCreateViewHolder(View root, int viewType) {
                return new CouponActivity.ViewHolder(root);
            }
        });
        //刷新控件
        brlLayout.setDelegate(this);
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
        // Resetting to 1 makes the first response replace dataList instead of being appended to
        // whatever it held.
        pageIndex = 1;
        loadPage();
    }

    private void loadPage() {
        // The page number is sent as a string. memberNo is empty when preferences hold no member
        // number.
        presenter.loadCoupons(memberNo, String.valueOf(pageIndex));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The old rows stay on screen until the response arrives; showCoupons clears them then,
        // because pageIndex is 1.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for pageIndex as it stands. pageIndex only moves past pages that returned rows, so
        // a page that came back empty is requested again.
        loadPage();
        return false;
    }

    @Override
    public void showCoupons(RspModel<List<MyCouponBean>> rspModel) {
        // The null check covers a response that arrives after unbind has cleared the view fields.
        // Both indicators are stopped because the response does not say whether it answers a
        // refresh or a load-more.
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        List<MyCouponBean> page = rspModel.getData();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            dataList.clear();
        }
        // Example: page 1 returns 10 rows, so dataList holds 10 and pageIndex becomes 2. Page 2
        // returns 4 rows, giving 14 and pageIndex 3. Page 3 returns none, so the list stays at 14
        // and pageIndex stays at 3. A null or empty first page leaves dataList empty.
        if (page != null && page.size() > 0) {
            dataList.addAll(page);
            pageIndex++;
        }
        adapter.replace(dataList);
        // The empty view gets true when at least one row exists and false otherwise.
        mEmptyView.triggerOkOrEmpty(!dataList.isEmpty());
    }

    /**
     * 登录失效：提示后去登录，并以结果码 2 通知钱包页一起关闭
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts an event with code 6 on the default EventBus before the dialog opens.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(CouponActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }

    class ViewHolder extends RecyclerAdapter.ViewHolder<MyCouponBean> {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @BindView(R.id.tv_coupon_endtime)
        TextView tvCouponEndtime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(MyCouponBean bean, int position) {
            tvCouponName.setText(StringUtil.toStringValues(bean.getCouponName()));
            // The amount goes through StringUtil.avoid0 and is followed by the yuan sign; the
            // expiry line puts a fixed label before the end time.
            tvCouponAmount.setText(StringUtil.avoid0(bean.getCouponAmount()) + "元");
            tvCouponEndtime.setText("有效期至" + StringUtil.toStringValues(bean.getEndTime()));
        }
    }
}
