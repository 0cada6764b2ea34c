package cn.com.gallelia.dpfs.common.app.adapter;

import cn.com.gallelia.dpfs.common.app.Activity;

/**
 * A BasePagerAdapter (one inflated layout per page, bound with ButterKnife) whose subclasses reach
 * the hosting activity as {@code activity}.
 */
public abstract class BaseViewAdapter<T> extends BasePagerAdapter<T> {

    public Activity activity;

    public BaseViewAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
