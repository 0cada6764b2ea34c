/*
 * Lets the user rate an order with stars, optional tags and text, or shows a rating already given;
 * which one depends on an intent extra read at start-up. In rating mode, the presenter's tag query
 * fills commentTags with one bean per star level. Each star change in onChange rebuilds
 * tagContents from that level's non-empty score items. Tapping a tag toggles it and records its id
 * in selectedScoreItemIds under its position. onCommit turns positions 0 to 5 into six id slots
 * and sends them with the score and the trimmed text. In view mode, the presenter's comment query
 * fills the read-only bar, the text and a row of tag labels.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.app.adapter.BaseListAdapter;
import cn.com.gallelia.dpfs.common.app.adapter.CommonViewHolder;
import cn.com.gallelia.dpfs.common.bean.CommentTagBean;
import cn.com.gallelia.dpfs.common.bean.CommentTagCotentBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.widget.FlowLayout;
import cn.com.gallelia.fs_factory.presenter.CommentContract;
import cn.com.gallelia.fs_factory.presenter.CommentPresenter;

import com.example.xlhratingbar_lib.XLHRatingBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Either shows an existing rating (isCommentMode) or lets the user rate the order. It registers
 * itself on mRatingBar in initWidget, so onChange(int) runs when the editable rating changes.
 */
public class OrderCommentActivity extends PresenterActivity<CommentContract.Presenter> implements CommentContract.View2,XLHRatingBar.OnRatingChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ratingBar_CanEdit)
    XLHRatingBar mRatingBar;
    @BindView(R.id.ratingBar_NoCanEdit)
    XLHRatingBar mRatingBar2;
    @BindView(R.id.gv_commenttag)
    GridView mGrideView;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_comment)
    TextView mComment;
    @BindView(R.id.btn_commit)
    Button mBtncommit;
    @BindView(R.id.tv_ratingcomment)
    TextView mRatingcomment;
    @BindView(R.id.fl_CommentTag)
    FlowLayout mFlowLayout;
    @BindView(R.id.ll_NoComment)
    LinearLayout ll_noComment;
    @BindView(R.id.tv_tip)
    TextView mTip;
    @BindView(R.id.ll_Commented)
    LinearLayout llCommented;

    /**
     * The grid adapter over tagContents; initTagAdapter creates it only in rating mode.
     */
    private BaseListAdapter commentTagAdapter;

    int selectedIndex = 0;
    /**
     * The star count sent on commit. It starts at 1, so a commit before any star change sends "1".
     */
    private int score = 1;

    /**
     * The tags shown for the current star level; onChange rebuilds this list.
     */
    List<CommentTagCotentBean> tagContents = new ArrayList<>();
    /**
     * One bean per star level; onChange reads it at index stars - 1.
     */
    private List<CommentTagBean> commentTags = new ArrayList<>();

    /**
     * Maps a tag position to the score item id for each tag now selected. It is cleared on every
     * star change.
     */
    Map<Integer, String> selectedScoreItemIds = new HashMap<>();
    /**
     * The names of an existing comment's tags; used only in view mode.
     */
    private List<String> scoreItems = new ArrayList<>();

    /**
     * Six id slots that onCommit fills from positions 0 to 5; a slot with no selected tag holds
     * the empty string.
     */
    String scoreItemId1 = "";
    String scoreItemId2 = "";
    String scoreItemId3 = "";
    String scoreItemId4 = "";
    String scoreItemId5 = "";
    String scoreItemId6 = "";
    private String orderNo;
    private boolean isCommentMode;


    @Override
    protected CommentContract.Presenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordercomment;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // initWidget and initData branch on isCommentMode, so it must be set before they run.
        // Without the extra it is false, which means rating mode.
        orderNo = getIntent().getStringExtra("mOrderNo");
        isCommentMode = getIntent().getBooleanExtra("isComment", false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The listener is set in both modes, but the editable bar is visible only in rating mode.
        mRatingBar.setOnRatingChangeListener(this);
        // View mode hides the input area and shows the read-only bar, the stored title line and
        // the stored text.
        if (isCommentMode) {
            ll_noComment.setVisibility(View.GONE);
            mComment.setVisibility(View.VISIBLE);
            mRatingBar.setVisibility(View.GONE);
            mRatingBar2.setVisibility(View.VISIBLE);
            mRatingcomment.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.GONE);
        }else {
            // Rating mode shows the editable bar and the tip; onChange later makes the grid, text
            // box and commit button visible once a star level has data.
            ll_noComment.setVisibility(View.VISIBLE);
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar2.setVisibility(View.GONE);
            mRatingcomment.setVisibility(View.GONE);
            mComment.setVisibility(View.GONE);
            mTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        if (isCommentMode) {
            ((CommentContract.Presenter) presenter).queryComment(orderNo);
        }else {
            // The adapter must exist before the tag query, because showCommentTags calls
            // notifyDataSetChanged on it.
            initTagAdapter();
            ((CommentContract.Presenter) presenter).queryCommentTags();
        }
    }

    private void initTagAdapter() {
        // Rows come from tagContents; clicks arrive through OnItemClickListener2 together with the
        // row position.
        commentTagAdapter = new BaseListAdapter<CommentTagCotentBean>(this, tagContents) {

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_commenttg;
            }

            @Override
            public OnItemClickListener2<CommentTagCotentBean> getOnItemClickListener() {
                return new OnItemClickListener2<CommentTagCotentBean>() {
                    @Override
                    public void onItemClick(CommonViewHolder holder, CommentTagCotentBean contentBean, final int position) {
                        selectedIndex = position;
                        // Toggle the tag and keep its score item id keyed by position
                        CommentTagCotentBean bean = tagContents.get(position);
                        // The bean is removed and put back at the same index, so list order and
                        // positions stay the same; tagContents is the adapter's own list.
                        tagContents.remove(position);
                        LogUtil.e("onItemClic");
                        // A first tap selects the tag and records its id; a tap on a selected tag
                        // unselects it and drops the id, so the map matches the selected flags.
                        if (!bean.isSelected()) {
                            bean.setSelected(true);
                            if (!selectedScoreItemIds.containsKey(position)) {
                                LogUtil.e("ScoreItemId: " + bean.getScoreItemId());
                                selectedScoreItemIds.put(position, bean.getScoreItemId());
                            }
                        } else {
                            bean.setSelected(false);
                            if (selectedScoreItemIds.containsKey(position)) {
                                selectedScoreItemIds.remove(position);
                            }
                        }
                        tagContents.add(position, bean);
                        notifyDataSetChanged();
                    }
                };
            }

            @Override
            public void convert(CommonViewHolder holder, CommentTagCotentBean item) {
                holder.setText2(R.id.tv_tag, item.getTag());

                // Selection sets both the selected state and the text colour, orange when the tag
                // is chosen.
                if (item.isSelected()) {
                    holder.setSelected2(R.id.tv_tag, true);
                    holder.setTextColor2(R.id.tv_tag, R.color.color_orange);
                } else {
                    holder.setSelected2(R.id.tv_tag, false);
                    holder.setTextColor2(R.id.tv_tag, R.color.textview_797979);
                }
            }
        };
        mGrideView.setAdapter(commentTagAdapter);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_commit)
    void onCommit() {
        // Slots follow tag positions. Selecting positions 0 and 2 fills scoreItemId1 and
        // scoreItemId3; the other slots are sent as empty strings.
        scoreItemId1 = selectedScoreItemIds.get(0) != null ? selectedScoreItemIds.get(0) : "";
        scoreItemId2 = selectedScoreItemIds.get(1) != null ? selectedScoreItemIds.get(1) : "";
        scoreItemId3 = selectedScoreItemIds.get(2) != null ? selectedScoreItemIds.get(2) : "";
        scoreItemId4 = selectedScoreItemIds.get(3) != null ? selectedScoreItemIds.get(3) : "";
        scoreItemId5 = selectedScoreItemIds.get(4) != null ? selectedScoreItemIds.get(4) : "";
        scoreItemId6 = selectedScoreItemIds.get(5) != null ? selectedScoreItemIds.get(5) : "";

        // The text is trimmed and may be empty; it is sent either way.
        String comment =mEtComment.getText().toString().trim();

        ((CommentContract.Presenter) presenter).submitComment(orderNo, scoreItemId1, scoreItemId2, scoreItemId3, scoreItemId4, scoreItemId5, scoreItemId6, String.valueOf(score), comment);

    }

    @Override
    public void showCommentTags(RspModel<List<CommentTagBean>> rspModel) {
        // Empty or missing data leaves commentTags unchanged, so later star changes only show the
        // short toast in onChange.
        List<CommentTagBean> data = rspModel.getData();
        if (data == null || data.size() <= 0) return;

        // Appended, not replaced, so the order of the response decides which bean belongs to each
        // star level.
        commentTags.addAll(data);
        commentTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentSubmitted(RspModel<Object> dataRsp) {
        CommUtil.showToast(this, dataRsp.getMsg());
        // Closes the loading indicator, returns result code 1 to the caller and closes the screen.
        LoadingTool.EndLoading();
        setResult(1);
        finish();
    }

    @Override
    public void showComment(RspModel<CommentTagBean> dataRsp) {
        LoadingTool.EndLoading();
        CommentTagBean data = dataRsp.getData();
        if (data == null) return;

        mRatingcomment.setText(data.getTitleContent());
        // The score is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException.
        mRatingBar2.setCountSelected(Integer.valueOf(data.getScore()));
        mComment.setText(data.getRemarks());


        // Only non-empty items are kept, in item order 1 to 6.
        if (!TextUtils.isEmpty(data.getScoreItem1())) scoreItems.add(data.getScoreItem1());
        if (!TextUtils.isEmpty(data.getScoreItem2())) scoreItems.add(data.getScoreItem2());
        if (!TextUtils.isEmpty(data.getScoreItem3())) scoreItems.add(data.getScoreItem3());
        if (!TextUtils.isEmpty(data.getScoreItem4())) scoreItems.add(data.getScoreItem4());
        if (!TextUtils.isEmpty(data.getScoreItem5())) scoreItems.add(data.getScoreItem5());
        if (!TextUtils.isEmpty(data.getScoreItem6())) scoreItems.add(data.getScoreItem6());

        // Each tag becomes a white-on-orange label wrapped in a RelativeLayout whose tag is the
        // label text, then added to the flow layout.
        for (int i = 0; i < scoreItems.size(); i++) {
            RelativeLayout relativeLayout = new RelativeLayout(this);
            TextView textView = new TextView(this);
            textView.setText(scoreItems.get(i));
            // The size is given in pixels from DensityUtil.dip2px, and COMPLEX_UNIT_PX uses that
            // value unchanged.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(this, 14));
            textView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(getResources().getColor(R.color.textview_fc7830));
            textView.setPadding(DensityUtil.dip2px(this, 2), 0, DensityUtil.dip2px(this, 2), 0);
            relativeLayout.setTag(scoreItems.get(i));
            relativeLayout.addView(textView);
            // addView without params gives the child RelativeLayout's default LayoutParams, so
            // this cast holds, and the margins change the params the child already uses.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
            mFlowLayout.addView(relativeLayout);
        }
    }


    @Override
    public void onChange(int i) {
        score = i;
        // Example: 3 stars gives index 2, needs at least 3 beans in commentTags and shows
        // commentTags.get(2).
        int index = i - 1;
        // Clearing both collections drops the previous level's tags and selections, so ids from
        // one star level never mix with another.
        tagContents.clear();
        selectedScoreItemIds.clear();
        if (commentTags.size() >= i) {
            CommentTagBean bean = commentTags.get(index);
            mRatingcomment.setVisibility(View.VISIBLE);
            mRatingcomment.setText(bean.getTitleContent());
            mGrideView.setVisibility(View.VISIBLE);
            mEtComment.setVisibility(View.VISIBLE);
            mBtncommit.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.GONE);
            if (bean != null) {
                // Items are added only when non-empty, so positions close any gap. If item 2 is
                // empty, item 3 sits at position 1 and is sent as scoreItemId2.
                if (!TextUtils.isEmpty(bean.getScoreItem1())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem1());
                    contentBean.setScoreItemId(bean.getScoreItem1Id());
                    tagContents.add(contentBean);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem2())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem2());
                    contentBean.setScoreItemId(bean.getScoreItem2Id());
                    tagContents.add(contentBean);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem3())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem3());
                    contentBean.setScoreItemId(bean.getScoreItem3Id());
                    tagContents.add(contentBean);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem4())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem4());
                    contentBean.setScoreItemId(bean.getScoreItem4Id());
                    tagContents.add(contentBean);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem5())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem5());
                    contentBean.setScoreItemId(bean.getScoreItem5Id());
                    tagContents.add(contentBean);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem6())) {
                    CommentTagCotentBean contentBean = new CommentTagCotentBean();
                    contentBean.setTag(bean.getScoreItem6());
                    contentBean.setScoreItemId(bean.getScoreItem6Id());
                    tagContents.add(contentBean);
                }
                commentTagAdapter.notifyDataSetChanged();
            }
        } else {
            // There are too few beans for this star count, so only a short toast is shown.
            CommUtil.showToast(this, "数据异常");
        }
    }

    @Override
    public void showMessage(String rspMsg) {
        // Posts TypedHolder(6, true) on the default EventBus, then shows a hint dialog. Confirming
        // it opens LoginActivity, returns result code 2 and closes this screen.
        super.showMessage(rspMsg);
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(OrderCommentActivity.this, rspMsg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View mView) {
                startActivity(new Intent(OrderCommentActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
