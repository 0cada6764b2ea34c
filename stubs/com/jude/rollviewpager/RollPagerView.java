/*
 * Stand-in for RollViewPager's com.jude.rollviewpager.RollPagerView (a UI library not served): a
 * ViewPager of pages with a page indicator laid over its bottom edge. The indicator follows the
 * adapter's page count and the page shown. (The library also rolls the pages on a timer; the app
 * never asks for that.)
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The rollviewpager_ attributes that the library reads from XML, such as the play delay and hint
 * settings, are ignored in this stub.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private HintView hintView;
    private OnItemClickListener onItemClickListener;
    private GestureDetector tapDetector;
    private int playDelay;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentPage(int item) {
        viewPager.setCurrentItem(item);
    }

    /** The pages never roll by themselves here; the delay is kept only. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (hintView instanceof View) {
            ((View) hintView).setPadding(left, top, right, bottom);
        }
    }

    /** A tap on the pages tells the listener the page shown. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tapDetector != null) {
            tapDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onItemClickListener != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            onItemClickListener.onItemClick(viewPager.getCurrentItem());
            return true;
        }
        return handled;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView((View) hintView, lp);
        }
        refreshHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    refreshHint();
                }
            });
        }
        refreshHint();
    }

    private void refreshHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            // The hint gravity is always CENTER in this stub, while the library takes it from its
            // hint gravity attribute.
            hintView.initView(viewPager.getAdapter().getCount(), Gravity.CENTER);
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }
}
