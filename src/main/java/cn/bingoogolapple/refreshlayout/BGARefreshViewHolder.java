/*
 * Supplies the header and footer views and the state callbacks that a BGARefreshLayout drives.
 * Subclasses build the header view and react to the idle, pull-down, release, refreshing and
 * end-of-refresh steps. The base class builds a load-more footer once, on first request, and
 * starts or stops its loading animation. setRefreshLayout must run before
 * passStateToRefreshLayout, which forwards to the stored layout. The class also exposes fixed pull
 * and spring scale factors, a top animation duration and the header's measured height.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 下拉刷新和加载更多的视图需要继承的基类
 */
public abstract class BGARefreshViewHolder {
    /**
     * 上下文对象
     */
    protected Context mContext;
    /**
     * 所属的BGARefreshLayout
     */
    protected BGARefreshLayout mRefreshLayout;
    /**
     * 刷新视图的根布局
     */
    protected View mRefreshHeaderView;
    /**
     * 加载更多视图的根布局
     */
    protected View mLoadMoreFooterView;
    /**
     * 加载更多视图中的状态文本框
     */
    protected TextView mFooterStatusTv;
    /**
     * 加载更多视图中的加载动画视图
     */
    protected ImageView mFooterChrysanthemumIv;
    /**
     * 加载更多视图中的加载动画
     */
    protected AnimationDrawable mFooterChrysanthemumAd;
    /**
     * Fixed at 1.8 and readable only through getPullDistanceScale; nothing in this class changes
     * it.
     */
    private float mPullDistanceScale = 1.8f;

    /**
     * Fixed at 0.4 and readable only through getSpringDistanceScale; nothing in this class changes
     * it.
     */
    private float mSpringDistanceScale = 0.4f;

    /**
     * 加载文本
     */
    protected String mLoadingMoreText = "加载中...";
    /**
     * 控件是否可加载更多
     */
    private boolean mIsLoadingMoreEnabled = true;

    /**
     * -1 marks "not set"; getLoadMoreFooterView applies only values other than -1 when it inflates
     * the footer.
     */
    private int mLoadMoreBackgroundColorRes = -1;
    private int mLoadMoreBackgroundDrawableRes = -1;

    /**
     * Protected, unlike the footer pair, so subclasses can use them for the header; -1 again marks
     * "not set".
     */
    protected int mRefreshViewBackgroundColorRes = -1;
    protected int mRefreshViewBackgroundDrawableRes = -1;
    /**
     * Returned as is by getTopAnimDuration; no code here changes it.
     */
    private int mTopAnimDuration = 500;

    /**
     * 下拉刷新\加载更多视图构造器
     *
     * @param context        上下文对象
     * @param loadMoreEnable 是否可加载更多
     */
    public BGARefreshViewHolder(Context context, boolean loadMoreEnable) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = loadMoreEnable;
    }

    public int getTopAnimDuration() {
        return mTopAnimDuration;
    }

    /**
     * 获取加载更多视图
     *
     * @return
     */
    public View getLoadMoreFooterView() {
        // With load-more disabled, this returns null and never inflates, so the footer fields stay
        // null; changeToLoadingMore and onEndLoadingMore guard on both the flag and that null.
        if (mIsLoadingMoreEnabled) {
            //防止多次调用生成重复视图
            if (mLoadMoreFooterView == null) {
                mLoadMoreFooterView = View.inflate(mContext, R.layout.view_normal_refresh_footer, null);
                // Transparent first, so a footer with neither resource has no background; if both
                // are set, the drawable wins because the second setBackgroundResource replaces the
                // first.
                mLoadMoreFooterView.setBackgroundColor(Color.TRANSPARENT);
                if (mLoadMoreBackgroundColorRes != -1) {
                    mLoadMoreFooterView.setBackgroundResource(mLoadMoreBackgroundColorRes);
                }
                if (mLoadMoreBackgroundDrawableRes != -1) {
                    mLoadMoreFooterView.setBackgroundResource(mLoadMoreBackgroundDrawableRes);
                }
                mFooterStatusTv = (TextView) mLoadMoreFooterView.findViewById(R.id.tv_normal_refresh_footer_status);
                mFooterChrysanthemumIv = (ImageView) mLoadMoreFooterView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
                // The layout's ImageView must hold an AnimationDrawable, or this cast throws
                // ClassCastException.
                mFooterChrysanthemumAd = (AnimationDrawable) mFooterChrysanthemumIv.getDrawable();
                // The text is applied only at inflation, so a later change to mLoadingMoreText
                // does not reach a footer that already exists.
                mFooterStatusTv.setText(mLoadingMoreText);
            }
            return mLoadMoreFooterView;
        } else {
            return null;
        }
    }

    public float getPullDistanceScale() {
        return mPullDistanceScale;
    }

    public float getSpringDistanceScale() {
        return mSpringDistanceScale;
    }

    /**
     * 默认返回false
     *
     * @return
     */
    public boolean canChangeToRefreshingStatus() {
        return false;
    }

    /**
     * 将状态更改传递给BGARefreshLayout
     *
     * @param state
     */
    public void passStateToRefreshLayout(int state) {
        // mRefreshLayout is assigned only in setRefreshLayout, so calling this first throws
        // NullPointerException.
        mRefreshLayout.startChangeWholeHeaderViewPaddingTop(state);
    }

    /**
     * 设置所属的BGARefreshLayout
     *
     * @param refreshLayout
     */
    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    // 由子类实现的视图获取和状态回调
    public abstract View getRefreshHeaderView();

    /**
     * 开始加载更多动画
     */
    public void changeToLoadingMore() {
        // This is a no-op when load-more is off or the footer was never inflated, because no
        // animation exists yet.
        if (mIsLoadingMoreEnabled && mFooterChrysanthemumAd != null) {
            mFooterChrysanthemumAd.start();
        }
    }

    /**
     * 停止加载更多动画
     */
    public void onEndLoadingMore() {
        if (mIsLoadingMoreEnabled && mFooterChrysanthemumAd != null) {
            mFooterChrysanthemumAd.stop();
        }
    }

    /**
     * 测量刷新视图的高度，没有刷新视图时为0
     */
    public int getRefreshHeaderViewHeight() {
        int height = 0;
        if (mRefreshHeaderView != null) {
            // A spec of 0 is UNSPECIFIED with size 0, so the header reports its natural height
            // whatever its parent; a header not yet laid out still gets a real value.
            mRefreshHeaderView.measure(0, 0);
            height = mRefreshHeaderView.getMeasuredHeight();
        }
        return height;
    }

    public abstract void handleScale(float moveYDistance, int refreshViewHeight);

    /**
     * The state callbacks below are left to subclasses; the base class drives only the footer
     * animation itself.
     */
    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
