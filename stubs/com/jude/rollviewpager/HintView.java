/*
 * Stand-in for RollViewPager's com.jude.rollviewpager.HintView (a UI library not served): the page
 * indicator a RollPagerView shows under its pages.
 */
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
