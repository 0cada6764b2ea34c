/*
 * Shows a paged list of the stored member's violations (违章列表) with pull-to-refresh and load-more.
 * initData and pull-to-refresh reset pageIndex to 1 and call loadPage. Load-more calls loadPage
 * with the current pageIndex. onIllegalResult receives each page: it appends the rows, advances
 * pageIndex only when the page had rows, pushes the whole list to the adapter and updates the
 * summary line and empty view. Tapping a row opens CarIllegalDetailActivity with request code 26.
 * A result of 2 from it closes this screen too.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarIllegalBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.CarIllegalContract2;
import cn.com.gallelia.dpfs.factory.presenter.CarIllegalPresenter2;

import com.baidu.mapapi.BMapManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章列表
 */

public class CarIllegalListActivity extends PresenterActivity<CarIllegalContract2.Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate,
        RecyclerAdapter.AdapterListener<CarIllegalBean.CarIllegalVosBean>, CarIllegalContract2.View2 {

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
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    EmptyView mEmptyView;
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;
    private String memberNo;

    /**
     * Holds the next page to request, counted from 1. Only onIllegalResult advances it, and only
     * after a non-empty page.
     */
    private int pageIndex = 1; //当前页码
    /**
     * Collects every row loaded so far and is always the list handed to the adapter. It is cleared
     * when a reply arrives while pageIndex is still 1.
     */
    private List<CarIllegalBean.CarIllegalVosBean> dataList = new ArrayList<>();
    private RecyclerAdapter<CarIllegalBean.CarIllegalVosBean> adapter;
    /**
     * Holds the rows of the latest reply only; it is an empty list when the reply had no data.
     */
    List<CarIllegalBean.CarIllegalVosBean> illegalList;
    /**
     * The total and unprocessed counts come from the server and only feed the summary text.
     */
    private int illegalCount;
    @BindView(R.id.tv_illegal_num)
    TextView tv_illegal_num;
    private int unprocessedCount;


    @Override
    protected CarIllegalContract2.Presenter createPresenter() {
        return newListPresenter();
    }

    @Override
    public void onItemClick(RecyclerAdapter.ViewHolder holder, CarIllegalBean.CarIllegalVosBean data) {
        openIllegalDetail(holder, data);
    }

    @Override
    public void onItemLongClick(RecyclerAdapter.ViewHolder holder, final CarIllegalBean.CarIllegalVosBean data) {
        handleItemLongClick(holder, data);//相关事件处理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected CarIllegalContract2.Presenter newListPresenter() {
        return new CarIllegalPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carillegal;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("违章列表");
        mRecycler.setLayoutManager(new LinearLayoutManager(BMapManager.getContext()));
        // Every row uses the same layout, and its layout id doubles as the view type.
        mRecycler.setAdapter(adapter = new RecyclerAdapter<CarIllegalBean.CarIllegalVosBean>() {
            @Override
            protected int getItemViewType(int position, CarIllegalBean.CarIllegalVosBean accident) {
                return getItemLayoutId(position, accident);
            }
            protected int getItemLayoutId(int position, CarIllegalBean.CarIllegalVosBean accident) {
                return R.layout.layout_item_car_illegal;
            }

            @Override
            protected RecyclerAdapter.ViewHolder<CarIllegalBean.CarIllegalVosBean> onCreateViewHolder(View root, int viewType) {
                // The holder's fields are filled by CarIllegalListActivity$ViewHolder_ViewBinding.
                return new CarIllegalListActivity.ViewHolder(root);
            }
        });
        //设置适配器的点击监听
        adapter.setListener(this);
        //刷新控件
        brlLayout.setDelegate(this);
        // The second argument turns on the load-more footer, which makes
        // onBGARefreshLayoutBeginLoadingMore reachable.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        brlLayout.setRefreshViewHolder(refreshViewHolder);
        //设置空布局
        mEmptyView.bind(mRecycler);
        setPlaceHolder(mEmptyView);
    }


    @Override
    protected void initData() {
        super.initData();
        // An absent member number is sent as the empty string.
        memberNo = SPUtil.getString("memberNo","");
        ((CarIllegalContract2.Presenter) presenter).onStart();
        pageIndex = 1;
        // Requests the first page; the same call serves refresh and load-more.
        loadPage();
    }

    /**
     * The page number and the fixed page size of 10 are both sent as strings.
     */
    private void loadPage() {
        ((CarIllegalContract2.Presenter) presenter).loadIllegalRecords(memberNo, String.valueOf(pageIndex),"10");
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        loadPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No increment happens here, because onIllegalResult already advanced pageIndex after the
        // previous non-empty page.
        loadPage();
        return false;
    }

    /**
     * 当条目被点击的时候触发
     */
    public void openIllegalDetail(RecyclerAdapter.ViewHolder holder,
                               CarIllegalBean.CarIllegalVosBean data) {
        // The member number is read again from SPUtil rather than from the field. Code 26 is
        // matched in onActivityResult.
        Intent intent=new Intent(this, CarIllegalDetailActivity.class);
        intent.putExtra("memberNo", SPUtil.getString("memberNo",""));
        intent.putExtra("illegalID", data.getIllegalId());
        startActivityForResult(intent,26);
    }

    /**
     * 当条目被长按时处理
     */
    public void handleItemLongClick(RecyclerAdapter.ViewHolder holder,
                                    CarIllegalBean.CarIllegalVosBean data) {

    }

    /**
     * Stops both the refresh and the load-more indicators first, skipping them if the layout is no
     * longer bound. Example: pageIndex 1 with 10 rows clears dataList, adds 10 and sets pageIndex
     * to 2. Load-more then fetches page 2 with 4 rows, making 14 rows and pageIndex 3. An empty
     * page 3 leaves both unchanged.
     */
    @Override
    public void onIllegalResult(RspModel<CarIllegalBean> model) {
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        if (model.getData() != null){
            CarIllegalBean data = model.getData();

            illegalList = data.getCarIllegalVos();
            illegalCount = data.getIllegalSize();
            unprocessedCount = data.getIllStatusSize();
            // The summary is hidden when the total count is 0.
            if (illegalCount == 0){
                tv_illegal_num.setVisibility(View.GONE);
            }else {
                tv_illegal_num.setVisibility(View.VISIBLE);
            }
            // Html.fromHtml colours the two counts orange. For example, 5 total and 2 unprocessed
            // read "共有 5 起违章，其中未处理 2 起".
            tv_illegal_num.setText(Html.fromHtml("共有<font color=\"#fc7830\"> "+illegalCount+" </font>起违章，其中未处理<font color=\"#fc7830\"> "+unprocessedCount+" </font>起"));

        }else {
            // A reply without data counts as an empty page, so the list stays as it was unless
            // pageIndex is 1.
            illegalList = new ArrayList<>();
            tv_illegal_num.setVisibility(View.GONE);
        }



        // Because pageIndex only moves on non-empty pages, an empty first page still clears the
        // old rows.
        if (pageIndex == 1) {
            dataList.clear();
        }
        // getCarIllegalVos may return null, which counts the same as no rows.
        if (illegalList != null && illegalList.size() > 0) {
            dataList.addAll(illegalList);
            pageIndex++;
        }
        adapter.replace(dataList);
        // Shows the list when rows exist, and the empty state otherwise.
        mEmptyView.triggerOkOrEmpty(!dataList.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 comes from the detail screen's login prompt, so this screen closes along with
        // it.
        if (requestCode == 26 && resultCode == 2){
            finish();
        }
    }

    @Override
    public void showMessage(String str) {
        // Same login prompt as in the detail screen, but no result is set, because nothing waits
        // on this activity.
        super.showMessage(str);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View confirmView) {
                //登录
                startActivity(new Intent(CarIllegalListActivity.this, LoginActivity.class));
                finish();
            }
        });


    }

    /**
     * Item
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<CarIllegalBean.CarIllegalVosBean> {
        @BindView(R.id.iv_accidentStatus)
        ImageView iv_accidentStatus;
        @BindView(R.id.tv_accidentStatus)
        TextView tv_accidentStatus;
        @BindView(R.id.tv_illegalTime)
        TextView tv_illegalTime;
        @BindView(R.id.tv_illegalType)
        TextView tv_illegalType;
        @BindView(R.id.tv_car_info)
        TextView tv_car_info;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(CarIllegalBean.CarIllegalVosBean illBean, int type) {
            bindData(illBean, type);
        }
        /**
         * Missing values go through StringUtil.toStringValues. The car line reads "brand model |
         * plate".
         */
        protected void bindData(CarIllegalBean.CarIllegalVosBean data, int type) {
//           车辆品牌型号
//           车牌号
//           违章时间
//           违章详情
            tv_illegalTime.setText(StringUtil.toStringValues(data.getIllegalTime()));
            tv_illegalType.setText(StringUtil.toStringValues(data.getIllegalDetail()));
            tv_car_info.setText(StringUtil.toStringValues(data.getCarBrandName())+" "+StringUtil.toStringValues(data.getCarModelName())+" | "+StringUtil.toStringValues(data.getCarPlateNo()));
            tv_accidentStatus.setText(StringUtil.toStringValues(data.getProcessingStatus()));
            // A null status, which the line above also tolerates, matches neither branch; it and
            // other statuses keep the previous row's icon on a recycled holder.
            if ("未处理".equals(data.getProcessingStatus())){
                iv_accidentStatus.setImageResource(R.drawable.icon_warm);
            }else if ("已处理".equals(data.getProcessingStatus())){
                iv_accidentStatus.setImageResource(R.drawable.icon_warm2);
            }

        }
    }
}
