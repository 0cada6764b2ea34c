/*
 * Stand-in for RollViewPager's com.jude.rollviewpager.OnItemClickListener (a UI library not
 * served): told which page was tapped.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
