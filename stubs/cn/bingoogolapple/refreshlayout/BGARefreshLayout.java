/*
 * Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout, BGARefreshLayout-Android): a
 * vertical layout around one content view (the XML child), with the refresh header and load-more
 * footer of its view holder (the given BGARefreshViewHolder, see BGANormalRefreshViewHolder). Pulling the
 * content down at its top past the header's height and releasing begins refreshing; scrolling a
 * RecyclerView content to its end begins loading more. Only the members the app calls.
 */
package cn.bingoogolapple.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    /**
     * The screen's side: the layout asks it to load when the user refreshes or reaches the end.
     */
    public interface BGARefreshLayoutDelegate {
        /** Refreshing began; call endRefreshing when the data is in. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * The user reached the end. Return false when more is loading (then call endLoadingMore),
         * true when there is nothing more to load.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    private BGARefreshViewHolder viewHolder;
    private BGARefreshLayoutDelegate delegate;
    private View header;
    private View footer;
    private View content;
    private int headerHeight;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private float downY = -1;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContent(getChildAt(0));
        }
    }

    private void setContent(View view) {
        content = view;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Puts the holder's header above the content (hidden by a negative top padding) and its
     * footer below it (gone until loading more).
     */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
        }
        viewHolder = refreshViewHolder;
        viewHolder.setRefreshLayout(this);
        header = viewHolder.getRefreshHeaderView();
        if (header != null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerHeight = viewHolder.getRefreshHeaderViewHeight();
            setHeaderPaddingTop(-headerHeight);
        }
        footer = viewHolder.getLoadMoreFooterView();
        if (footer != null) {
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the header in its refreshing state and asks the delegate to refresh.
     */
    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING || viewHolder == null) {
            return;
        }
        status = RefreshStatus.REFRESHING;
        setHeaderPaddingTop(0);
        viewHolder.changeToRefreshing();
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (status != RefreshStatus.REFRESHING) {
            return;
        }
        viewHolder.onEndRefreshing();
        hideHeader();
    }

    /**
     * Shows the footer while the delegate loads the next page; nothing happens while refreshing,
     * while already loading, or when the delegate answers that there is nothing more.
     */
    public void beginLoadingMore() {
        if (loadingMore || footer == null || status == RefreshStatus.REFRESHING || delegate == null) {
            return;
        }
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            viewHolder.changeToLoadingMore();
        }
    }

    public void endLoadingMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        footer.setVisibility(GONE);
        viewHolder.onEndLoadingMore();
    }

    /**
     * Pulls the whole header up by distance pixels (down when negative) over the holder's
     * animation time.
     */
    public void startChangeWholeHeaderViewPaddingTop(int distance) {
        if (header == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(header.getPaddingTop(), header.getPaddingTop() - distance);
        animator.setDuration(viewHolder.getTopAnimDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderPaddingTop((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void hideHeader() {
        status = RefreshStatus.IDLE;
        setHeaderPaddingTop(-headerHeight);
        viewHolder.changeToIdle();
    }

    private void setHeaderPaddingTop(int top) {
        if (header != null) {
            header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
        }
    }

    private boolean contentAtTop() {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (header != null && status != RefreshStatus.REFRESHING && downY >= 0
                        && ev.getY() - downY > touchSlop && contentAtTop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (header == null || status == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = event.getY();
                }
                int moveY = (int) ((event.getY() - downY) / viewHolder.getPullDistanceScale());
                int maxMove = (int) (headerHeight * (1 + viewHolder.getSpringDistanceScale()));
                moveY = Math.max(0, Math.min(moveY, maxMove));
                setHeaderPaddingTop(moveY - headerHeight);
                float scale = headerHeight == 0 ? 1f : Math.min(1f, moveY / (float) headerHeight);
                viewHolder.handleScale(scale, moveY);
                if (moveY >= headerHeight && moveY > 0) {
                    if (status != RefreshStatus.RELEASE_REFRESH) {
                        status = RefreshStatus.RELEASE_REFRESH;
                        viewHolder.changeToReleaseRefresh();
                    }
                } else if (status != RefreshStatus.PULL_DOWN) {
                    status = RefreshStatus.PULL_DOWN;
                    viewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else if (status == RefreshStatus.PULL_DOWN) {
                    hideHeader();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
