/*
 * Shows a paged list of the current member's feedback entries and their replies, with
 * pull-to-refresh and load-more. initData and the refresh callback set the page back to 1 and ask
 * the presenter for a page. The presenter answers through showFeedBacks, which merges the rows
 * into the shared feedBacks list, moves pageIndex forward, and redraws the adapter and the empty
 * view. A header button opens the form for a new entry, and showMessage sends the user to the
 * login screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.FeedBackBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.widget.convention.EmptyView;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;
import cn.com.gallelia.dpfs.factory.presenter.FeedBackContract;
import cn.com.gallelia.dpfs.factory.presenter.FeedBackPresenter;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc 用户反馈列表
 */
public class FeedBackListActivity extends PresenterActivity<FeedBackContract.Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, FeedBackContract.View2 {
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
    @BindView(R.id.tv_illegal_num)
    TextView tv_illegal_num;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.brl_layout)
    BGARefreshLayout brlLayout;
    @BindView(R.id.empty)
    EmptyView mEmptyView;

    /**
     * Next page number to request. It only grows in showFeedBacks after a non-empty page, and a
     * refresh sets it back to 1.
     */
    private int pageIndex = 1;
    private String memberNo;
    /**
     * Holds every row loaded so far across pages, and the adapter is always given this whole list.
     */
    private List<FeedBackBean> feedBacks = new ArrayList<>();
    private RecyclerAdapter<FeedBackBean> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //创建Presenter
    @Override
    protected FeedBackContract.Presenter createPresenter() {
        return new FeedBackPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        // The layout holds views this screen does not use, so initWidget hides tv_illegal_num and
        // turns tv_MemberCensor into the button for a new entry.
        return R.layout.activity_carillegal;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("用户反馈");
        tvMemberCensor.setVisibility(View.VISIBLE);
        tv_illegal_num.setVisibility(View.GONE);
        tvMemberCensor.setText("反馈");
        mRecycler.setLayoutManager(new LinearLayoutManager(BMapManager.getContext()));
        mRecycler.setAdapter(adapter = new RecyclerAdapter<FeedBackBean>() {
            @Override
            protected int getItemViewType(int position, FeedBackBean objFeedBack) {
                // Every row uses the same layout id as its view type, so there is only one view
                // type and onCreateViewHolder can ignore viewType.
                return getItemLayoutId(position, objFeedBack);
            }

            protected int getItemLayoutId(int position, FeedBackBean objFeedBack) {
                return R.layout.layout_item_feedback;
            }

            @Override
            protected ViewHolder<FeedBackBean> onCreateViewHolder(View root, int viewType) {
                return new FeedBackListActivity.ViewHolder(root);
            }


        });
        brlLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        brlLayout.setRefreshViewHolder(refreshViewHolder);
        // Ties the empty view to the recycler, and showFeedBacks later switches it with
        // triggerOkOrEmpty.
        mEmptyView.bind(mRecycler);

        setPlaceHolder(mEmptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo","");
        // presenter.onStart runs before the first request, and the page is reset so that a
        // repeated initData starts again from page 1.
        presenter.onStart();
        pageIndex = 1;
        loadFeedBacks();
    }

    private void loadFeedBacks() {
        presenter.loadFeedBacks(memberNo,String.valueOf(pageIndex));
    }


    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_MemberCensor)
    void feedBack(){
        startActivity(new Intent(FeedBackListActivity.this, UserFeedbackActivity.class));
    }

    //刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        loadFeedBacks();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Leaves pageIndex unchanged and requests whatever page showFeedBacks moved it to. For
        // example, after a first page of rows pageIndex is 2, so page 2 is requested. If that page
        // comes back empty, the same page is requested again next time.
        loadFeedBacks();
        return false;
    }

    @Override
    public void showFeedBacks(RspModel<List<FeedBackBean>> stringRspModel) {
        // The null check skips ending the animations once unbind has cleared brlLayout.
        if (brlLayout != null) {
            brlLayout.endRefreshing();
            brlLayout.endLoadingMore();
        }
        List<FeedBackBean> feedBackBeans = stringRspModel.getData();
        // On page 1 the old rows are dropped, so a refresh replaces the list instead of adding to
        // it. A null or empty page adds nothing and leaves pageIndex as it was.
        if (pageIndex == 1) {
            feedBacks.clear();
        }
        if (feedBackBeans != null && feedBackBeans.size() > 0) {
            feedBacks.addAll(feedBackBeans);
            pageIndex++;
        }
        adapter.replace(feedBacks);
        // Passes true when at least one row is held, and false to show the empty state.
        mEmptyView.triggerOkOrEmpty(!feedBacks.isEmpty());
    }
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // The event is posted before the dialog opens. Confirming the dialog opens the login
        // screen, returns result code 2 to the caller and closes this list.
        EventBus.getDefault().post(new TypedHolder(6,true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(FeedBackListActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }



    /**
     * Row holder for one feedback entry, whose view fields are filled by
     * FeedBackListActivity$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerAdapter.ViewHolder<FeedBackBean> {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_question_time)
        TextView tvQuestionTime;
        @BindView(R.id.ll_answer)
        LinearLayout llAnswer;
        @BindView(R.id.tv_answer_time)
        TextView tvAnswerTime;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(FeedBackBean obj, int position) {
            bindData(obj, position);
        }

        protected void bindData(FeedBackBean bean, int position) {
            tvQuestion.setText(bean.getContent());
            tvQuestionTime.setText(bean.getCreateTime());
            tvAnswer.setText(bean.getReplyContent());
            tvAnswerTime.setText(bean.getReplyTime());
            // TextUtils.isEmpty is true for null as well as an empty string, so an entry without a
            // reply hides the whole answer block. The visible branch restores the block for a
            // recycled row.
            if (TextUtils.isEmpty(bean.getReplyContent())){
                llAnswer.setVisibility(View.GONE);
            }else{
                llAnswer.setVisibility(View.VISIBLE);
            }
        }
    }
}
