/*
 * A vertical pop-up menu laid out bottom-up: the first child is a toggle button pinned to the
 * bottom, and every later child is an item stacked above it with radius pixels between items.
 * Tapping the toggle or any item runs animateItems, which slides and fades every item at once and
 * flips the shared status field. Each item's final visibility is settled only when its animation
 * ends, by reading status. The stacked layout needs at least two children.
 */
package cn.com.gallelia.dpfs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class FloatingMenu extends ViewGroup {
    private String TAG = FloatingMenu.class.getSimpleName();

    public interface OnItemMenuClickListener {
        public void onItemClick(View parent, int postion);
    }

    public enum MenuStatu {
        STATU_OPEN, STATU_CLOSE
    }

    /**
     * Gap in pixels between stacked items; animateItems also adds 30 to it to get the slide
     * distance per item.
     */
    private int radius = 20;
    private int duration = 250;
    private MenuStatu status = MenuStatu.STATU_CLOSE;
    private OnItemMenuClickListener onItemMenuClickListener;

    public FloatingMenu(Context context) {
        super(context);
    }

    public FloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // Width comes from the first item (child 1), and height is count copies of the last
        // child's height plus one gap between each pair; e.g. 3 children 50 high with radius 20
        // give 3*50 + 20*2 = 190.
        if (count >= 2) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(
                    getChildAt(1).getMeasuredWidth(),
                    count * getChildAt(count - 1).getMeasuredHeight() + radius * (count - 1));

        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions, click listeners and the initial hidden state are applied only when the bounds
        // changed, so an unchanged re-layout keeps whatever visibility the animations set.
        if (getChildCount() >= 2 && changed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int mChildCount = getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                final View child = getChildAt(i);
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                if (i == 0) {
                    child.layout(0, height - cHeight, cWidth, height);
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            animateItems(duration);
                        }
                    });
                } else {
                    int cl = 0;
                    // Item i sits (cHeight + radius) * i above the toggle; with height 190,
                    // cHeight 50 and radius 20, item 1 gets top 70 and item 2 gets top 0.
                    int ct = height - cHeight - (cHeight + radius) * (i);
                    int cr = cl + cWidth;
                    int cb = ct + cHeight;
                    child.layout(cl, ct, cr, cb);
                    // Items start hidden to match the initial closed status.
                    child.setVisibility(GONE);
                    final int index = i;
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemMenuClickListener != null) {
                                // The reported position is the child index, so the first item is
                                // 1, not 0; afterwards animateItems runs, which closes an open
                                // menu.
                                onItemMenuClickListener.onItemClick(child, index);
                            }
                            animateItems(duration);
                        }
                    });
                }
            }
        }
    }


    private void animateItems(int duration) {
        int childCount = getChildCount();

        // Starts at 1 so the toggle button itself never animates.
        for (int i = 1; i < childCount; i++) {
            final View child = getChildAt(i);
            AnimationSet flyanimationSet = new AnimationSet(true);
            TranslateAnimation flyAnimation;
            Animation alphaAnimation;
            // When opening, each item slides up from (radius + 30) * i pixels below its place
            // while fading in, so higher items travel further; with radius 20, item 2 starts 100
            // pixels low. Closing runs the reverse.
            if (!isOpen()) {
                flyAnimation = new TranslateAnimation(
                        0,
                        0,
                        (radius+30) * i,
                        0
                );
                alphaAnimation = new AlphaAnimation(0, 1);
            } else {
                flyAnimation = new TranslateAnimation(
                        0,
                        0,
                        0,
                        (radius+30) * i
                );
                alphaAnimation = new AlphaAnimation(1, 0);
            }
            flyanimationSet.addAnimation(flyAnimation);
            flyanimationSet.addAnimation(alphaAnimation);
            flyanimationSet.setDuration(duration);
            flyanimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // toggleStatus has already flipped status by now, so it holds the new state:
                    // items end VISIBLE after opening and GONE after closing.
                    if (status == MenuStatu.STATU_OPEN) {
                        child.setVisibility(View.VISIBLE);
                    } else {
                        child.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            child.startAnimation(flyanimationSet);
        }
        // Flipped right after the animations start rather than in their end callbacks, so status
        // changes once per call, not once per item.
        toggleStatus();
    }

    private void toggleStatus() {
        status = status == MenuStatu.STATU_OPEN ? MenuStatu.STATU_CLOSE : MenuStatu.STATU_OPEN;
    }

    public boolean isOpen() {
        return status == MenuStatu.STATU_OPEN;
    }

    public int getRADIUS() {
        return radius;
    }

    public void setRADIUS(int radius) {
        this.radius = radius;
    }

    public int getDURATION() {
        return duration;
    }

    public void setDURATION(int duration) {
        this.duration = duration;
    }
}
