package cn.com.gallelia.dpfs.common.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager whose own scrolling can be switched off, so a grid nested in an outer
 * list lays out all its cells and lets the outer list scroll.
 */
public class UnScrowllLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public UnScrowllLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
