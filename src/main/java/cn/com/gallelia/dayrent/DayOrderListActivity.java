/*
 * Shows the signed-in member's day-rental orders as a paged list with pull-to-refresh and
 * load-more, and sends each order's buttons to payment, renewal, early-return or detail screens.
 * The member number read in initData is sent with the current page to the OrderListPresenter. Its
 * showOrderList callback appends the results, advances the page and switches the empty
 * placeholder. Every full reload (pull-down, bus event code 15, or an OK result from a renewal or
 * early-return screen) resets page to 1 before requesting, so the next response replaces the list
 * instead of extending it. The inner ViewHolder turns each order's status codes into a status
 * label and a set of visible action areas.
 */
package cn.com.gallelia.dayrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.OrderListContract;
import cn.com.gallelia.day_factory.presenter.OrderListPresenter;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.DayOrderListBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own presenter view (View2), refresh delegate and adapter listener, so list taps,
 * refresh gestures and network results all arrive in this one class.
 */
public class DayOrderListActivity extends PresenterActivity<OrderListContract.Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, OrderListContract.View2, RecyclerAdapter.AdapterListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    /**
     * Refresh container whose delegate is this activity; showOrderList checks it for null before
     * touching it.
     */
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;
    /**
     * Read once in initData and sent unchanged with every page request; when nothing is stored,
     * the empty default is passed through as is.
     */
    private String memberNo;
    private RecyclerAdapter adapter;
    /**
     * Next page number to request, starting at 1; it only advances when a response brings at least
     * one order, so an empty page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Orders gathered across all loaded pages; the adapter is always given this whole list, never
     * just the latest page.
     */
    private ArrayList<DayOrderListBean> orders = new ArrayList<>();
    @Override
    protected OrderListContract.Presenter createPresenter() {
        // loadFirstPage and requestOrders cast presenter to OrderListContract.Presenter, so
        // whatever newPresenter returns must be of that type.
        return newPresenter();
    }

    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, Object data) {
        // The adapter hands over untyped data; the cast holds because only lists of
        // DayOrderListBean are given to adapter.replace.
        onOrderClick(holder, (DayOrderListBean) data);
    }

    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, Object data) {
        onOrderLongClick(holder, (DayOrderListBean) data);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected OrderListContract.Presenter newPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dayorderlist;
    }

    @Override
    protected void initData() {
        super.initData();

        // An empty string is the fallback when no member number has been saved.
        memberNo = SPUtil.getString("memberNo", "");
        loadFirstPage();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("日租订单");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // One row layout serves every position: resolveLayoutRes ignores both the position and the
        // order.
        mRecycler.setAdapter(adapter = new RecyclerAdapter() {

            @Override
            protected int getItemViewType(int position, Object o) {
                return resolveLayoutRes(position, (DayOrderListBean) o);
            }

            protected int resolveLayoutRes(int pos, DayOrderListBean order) {
                return R.layout.layout_item_dayorderlist;
            }

            @Override
            protected ViewHolder<DayOrderListBean> onCreateViewHolder(View root, int viewType) {
                // Every row gets the inner ViewHolder, which binds its fields from the row root.
                return new DayOrderListActivity.ViewHolder(root);
            }
        });
        adapter.setListener(this);
        brlLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // The BGANormalRefreshViewHolder built just above with this activity and true becomes the refresh view
        // holder of brlLayout.
        brlLayout.setRefreshViewHolder(refreshViewHolder);
        // Binding the empty view to the recycler and registering it as the placeholder lets
        // showOrderList switch between list and empty state through placeHolderView.
        mEmptyView.bind(mRecycler);
        setPlaceHolder(mEmptyView);
    }

    protected void loadFirstPage() {
        ((OrderListContract.Presenter) presenter).onStart();
        // page is reset before the request so that the first response clears any orders already
        // held.
        page = 1;
        requestOrders();

    }

    private void requestOrders() {
        // The loading indicator started on each request is ended in showOrderList once the list
        // arrives.
        LoadingTool.StartLoading(DayOrderListActivity.this);
        ((OrderListContract.Presenter) presenter).requestOrderList(String.valueOf(page), memberNo);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void showOrderList(RspModel<List<DayOrderListBean>> rspModel) {

        // The loader end and the two brlLayout calls run before the data is read, so they take
        // place even when the response holds no orders.
        LoadingTool.EndLoading();
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        List<DayOrderListBean> baseOrders = rspModel.getData();

        // Page 1 means a fresh load, so earlier orders are dropped; a pull-down after three loaded
        // pages leaves only the new first page.
        if (page == 1)
            orders.clear();
        // Only a non-empty page is appended and moves page forward: if pages 1 and 2 both return
        // orders page becomes 3, and an empty reply to page 3 leaves it at 3.
        if (baseOrders != null && baseOrders.size() > 0) {
            orders.addAll(baseOrders);
            page++;
        }
        adapter.replace(orders);
        boolean empty = orders.size() <= 0;
        // triggerOkOrEmpty gets true when at least one order is held and false for an empty list.
        placeHolderView.triggerOkOrEmpty(!empty);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down reloads from the first page, which clears the list when the reply arrives.
        page = 1;
        requestOrders();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Load-more requests the current page value, which showOrderList has already moved past
        // the last non-empty page; this method always returns true.
        requestOrders();
        return true;
    }


    /**
     * 内部类
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<DayOrderListBean> {

        @BindView(R.id.iv_caricon)
        ImageView ivCaricon;
        @BindView(R.id.iv_relectflag)
        ImageView iv_relectflag;
        @BindView(R.id.tv_carbrand)
        TextView tvCarbrand;
        @BindView(R.id.tv_carconfiguration)
        TextView tvCarconfiguration;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.tv_md_tc)
        TextView tvMdTc;
        @BindView(R.id.tv_week_hhmm_tc)
        TextView tvWeekHhmmTc;
        @BindView(R.id.tv_usecar_time)
        TextView tvUsecarTime;
        @BindView(R.id.tv_md_rc)
        TextView tvMdRc;
        @BindView(R.id.tv_week_hhmm_rc)
        TextView tvWeekHhmmRc;
        @BindView(R.id.tv_address_tc)
        TextView tvAddressTc;
        @BindView(R.id.tv_address_rc)
        TextView tvAddressRc;
        @BindView(R.id.tv_orderno)
        TextView tvOrderno;
        @BindView(R.id.tv_orderstates)
        TextView tvOrderstates;
        @BindView(R.id.tv_gopay)
        TextView tv_gopay;
        @BindView(R.id.rl_pay)
        RelativeLayout rl_pay;
        @BindView(R.id.tv_gorelet)
        TextView tv_gorelet;
        @BindView(R.id.rl_gorelet)
        RelativeLayout rl_gorelet;
        @BindView(R.id.tv_relet)
        TextView tvRelet;//续租
        @BindView(R.id.tv_returncar)
        TextView tvReturncar;//提前还车
        @BindView(R.id.ll_reletandreturn)
        LinearLayout llReletandreturn;//续租和提前还车layout
        @BindView(R.id.iv_emp)
        ImageView iv_emp;


        /**
         * Date and clock parts cut from the take and return times; they are cleared on each bind
         * and only filled when the matching time string is non-empty.
         */
        private String takeDate = "";
        private String takeClock = "";

        private String returnDate = "";
        private String returnClock = "";

        @Override
        protected void onBind(DayOrderListBean order, int position) {
            bindOrder(order, position);
        }

        public ViewHolder(View root) {
            super(root);
        }

        /**
         * A null order leaves the row's views as they were.
         */
        protected void bindOrder(final DayOrderListBean bean, int position) {
            if (bean != null) {
                // Loads the car model image URL into ivCaricon, with R.drawable.day_car_default
                // as the placeholder.
                Glide.with(DayOrderListActivity.this).load(bean.getCarModelUrl())
                        .placeholder(R.drawable.day_car_default)
                        .into(ivCaricon);
                // Joins box type, displacement, gearbox and seat count with "  |  " separators;
                // any null value is shown as the text null.
                tvCarconfiguration.setText(bean.getBoxType() + "  |  " + bean.getDisplacement() + " " + bean.getGearBox() + "  |  " + bean.getSeatNumber());
                tvCarbrand.setText(bean.getCarModelName());

                tvOrderno.setText("订单号：" + bean.getOrderNo());
                tvAddressTc.setText(bean.getTakePakeName());
                tvAddressRc.setText(bean.getReturnPakeName());
                // orderDay is shown with the 天 (day) suffix.
                tvUsecarTime.setText(bean.getOrderDay() + "天");
                String takeTime = bean.getTakeTime();
                String returnTime = bean.getReturnTime();
                takeDate = "";
                takeClock = "";
                returnDate = "";
                returnClock = "";
                if (!TextUtils.isEmpty(takeTime)) {
                    // The time is split on spaces: the first part loses its first five characters
                    // and becomes the date, the second part becomes the clock. A value shaped
                    // "yyyy-MM-dd HH:mm" gives "MM-dd" and "HH:mm". A value with no space, or a
                    // date part shorter than five characters, throws.
                    takeDate = takeTime.split(" ")[0].substring(5);
                    takeClock = takeTime.split(" ")[1];
                }
                if (!TextUtils.isEmpty(returnTime)) {
                    returnDate = returnTime.split(" ")[0].substring(5);
                    returnClock = returnTime.split(" ")[1];
                }
                tvMdTc.setText(takeDate);
                tvMdRc.setText(returnDate);
                // The weekday from the bean is placed before the clock part, separated by one
                // space.
                tvWeekHhmmTc.setText(bean.getTakeWeekDay() + " " + takeClock);
                tvWeekHhmmRc.setText(bean.getReturnWeekDay() + " " + returnClock);

                String orderStatus = bean.getOrderStatus();
                String payStatus = bean.getPayStatus();
                String isDelayOrder = bean.getIsDelayOrder();
                // Status 1 (booked) hides the renewal/return row. payStatus 0 shows 待支付 with the
                // pay area; payStatus 1 shows 预约成功 with no action area. Any other payStatus leaves
                // the label and areas as the recycled row last had them.
                if (orderStatus.equals("1")) {//预定
                    llReletandreturn.setVisibility(View.GONE);
                    if (payStatus.equals("0")) {
                        tvOrderstates.setText("待支付");
                        tvOrderstates.setBackgroundResource(R.color.color_000000);
                        rl_pay.setVisibility(View.VISIBLE);
                        rl_gorelet.setVisibility(View.GONE);
                    } else if (payStatus.equals("1")) {
                        tvOrderstates.setBackgroundResource(R.color.gray_A9A9A9);
                        tvOrderstates.setText("预约成功");
                        rl_pay.setVisibility(View.GONE);
                        rl_gorelet.setVisibility(View.GONE);
                    }
                } else if (orderStatus.equals("2")) {//租赁中
                    // Status 2 (renting): when both flags are present, isDelayOrderDay 1 allows
                    // the renewal button and isBeforeOrderDay 1 allows the early-return button.
                    String isDelayOrderDay = bean.getIsDelayOrderDay();
                    String isBeforeOrderDay = bean.getIsBeforeOrderDay();
                    if (isDelayOrderDay != null && isBeforeOrderDay != null) {
                        // A recycled row may have had these hidden by another order's flags.
                        tvRelet.setVisibility(View.VISIBLE);
                        tvReturncar.setVisibility(View.VISIBLE);
                        iv_emp.setVisibility(View.VISIBLE);
                        // Both flags are 1, so the renewal and early-return row is shown.
                        if (isDelayOrderDay.equals("1") && isBeforeOrderDay.equals("1")) {
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            tvOrderstates.setText("进行中");
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.GONE);
                            llReletandreturn.setVisibility(View.VISIBLE);
                        } else if (isDelayOrderDay.equals("1") && isBeforeOrderDay.equals("0")) {
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            tvOrderstates.setText("进行中");
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.GONE);
                            llReletandreturn.setVisibility(View.VISIBLE);
                            tvReturncar.setVisibility(View.GONE);
                            iv_emp.setVisibility(View.GONE);
                        } else if (isDelayOrderDay.equals("0") && isBeforeOrderDay.equals("1")) {
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            tvOrderstates.setText("进行中");
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.GONE);
                            llReletandreturn.setVisibility(View.VISIBLE);
                            tvRelet.setVisibility(View.GONE);
                            iv_emp.setVisibility(View.GONE);
                        } else {
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            tvOrderstates.setText("进行中");
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.GONE);
                            llReletandreturn.setVisibility(View.GONE);
                        }

                    } else {//租赁中
                        // Without both flags, payStatus decides: unpaid (0) shows the rl_gorelet
                        // area, whose button opens ReletDetailActivity; paid (1) shows 进行中 with no
                        // action area.
                        llReletandreturn.setVisibility(View.GONE);
                        if (payStatus.equals("0")) {
                            tvOrderstates.setText("待支付");
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.VISIBLE);
                        } else if (payStatus.equals("1")) {
                            tvOrderstates.setBackgroundResource(R.color.color_000000);
                            tvOrderstates.setText("进行中");
                            rl_pay.setVisibility(View.GONE);
                            rl_gorelet.setVisibility(View.GONE);
                        }
                    }
                } else if (orderStatus.equals("3")) {//已完成
                    // Completed (3) and cancelled (4) orders get the gray label and show no action
                    // area at all.
                    tvOrderstates.setBackgroundResource(R.color.gray_A9A9A9);
                    tvOrderstates.setText("已完成");
                    llReletandreturn.setVisibility(View.GONE);
                    rl_pay.setVisibility(View.GONE);
                    rl_gorelet.setVisibility(View.GONE);
                } else if (orderStatus.equals("4")) {//已取消
                    tvOrderstates.setBackgroundResource(R.color.gray_A9A9A9);
                    tvOrderstates.setText("已取消");
                    rl_pay.setVisibility(View.GONE);
                    rl_gorelet.setVisibility(View.GONE);
                    llReletandreturn.setVisibility(View.GONE);
                }
                // The literal comes first in the comparison, so a null isDelayOrder simply hides
                // iv_relectflag.
                if ("1".equals(isDelayOrder)) {
                    iv_relectflag.setVisibility(View.VISIBLE);
                } else {
                    iv_relectflag.setVisibility(View.GONE);
                }
                // Listeners are attached again on every bind, so each one captures the bean of the
                // row now shown, not the bean of an earlier bind.
                tv_gopay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            Intent intent = new Intent(DayOrderListActivity.this, PayAmountActivity.class);
                            // PayAmountActivity gets type 4, page 1, the payable amount and the
                            // order number; it is started without a request code, so returning
                            // from it does not reload this list.
                            intent.putExtra("type", 4);
                            intent.putExtra("page", 1);
                            intent.putExtra("orderAmount", bean.getPayableAmount());
                            intent.putExtra("orderNo", bean.getOrderNo());
                            startActivity(intent);
                        }
                    }
                });
                tv_gorelet.setOnClickListener(new View.OnClickListener() {//进入续租详情
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DayOrderListActivity.this, ReletDetailActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        // Request code 33 sends the result to onActivityResult, where RESULT_OK
                        // reloads from page 1.
                        startActivityForResult(intent, 33);

                    }
                });
                tvRelet.setOnClickListener(new View.OnClickListener() {//续租
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DayOrderListActivity.this, ReletActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("returnTime", bean.getReturnTime());
                        intent.putExtra("orderDay", bean.getOrderDay());
                        // Request code 35; the return time and day count go along with the order
                        // number.
                        startActivityForResult(intent, 35);

                    }
                });
                tvReturncar.setOnClickListener(new View.OnClickListener() { //提前还车
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DayOrderListActivity.this, DayBeforeReturnActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("takeTime", bean.getTakeTime());
                        intent.putExtra("returnTime", bean.getReturnTime());
                        intent.putExtra("orderDay", bean.getOrderDay());
                        // Request code 34; both the take and return times are passed along with
                        // the day count.
                        startActivityForResult(intent, 34);

                    }
                });
            }

        }
    }

    /**
     * Tapping a row opens the order detail with request code 19; if that screen returns result
     * code 2, this list closes too.
     */
    public void onOrderClick(RecyclerAdapter.ViewHolder holder, DayOrderListBean bean) {
        Intent intent = new Intent(DayOrderListActivity.this, DayOrderDetailActivity.class);
        intent.putExtra("orderNo", bean.getOrderNo());
        startActivityForResult(intent, 19);
    }

    /**
     * Long presses are accepted but do nothing.
     */
    public void onOrderLongClick(RecyclerAdapter.ViewHolder holder, DayOrderListBean bean) {

    }


    @Override
    protected void onBusEvent(TypedHolder holder) {
        super.onBusEvent(holder);
        // Bus event code 15 triggers a full reload from page 1.
        if (holder.getCode() == 15) {//更新订单列表
            page = 1;
            requestOrders();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 closes the list on result 2. 33, 34 and 35 reload from page 1 only on -1, which is
        // Activity.RESULT_OK. Any other code or result changes nothing.
        if (requestCode == 19) {
            if (resultCode == 2) {
                finish();
            }
        } else if (requestCode == 33) {//续租返回
            if (resultCode == -1) {
                //刷新数据
                page = 1;
                requestOrders();
            }
        } else if (requestCode == 34) {//提前还车返回
            if (resultCode == -1) {
                //刷新数据
                page = 1;
                requestOrders();
            }
        } else if (requestCode == 35) {//续租
            if (resultCode == -1) {
                //刷新数据
                page = 1;
                requestOrders();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Before the dialog is shown, a TypedHolder with code 6 and false is posted.
        EventBus.getDefault().post(new TypedHolder(6, Boolean.valueOf(false)));
        // Confirming the dialog opens LoginActivity and finishes this list, so the back key does
        // not lead back to it.
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(DayOrderListActivity.this, LoginActivity.class));
                DayOrderListActivity.this.finish();
            }
        });
    }

}
