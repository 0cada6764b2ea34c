package cn.com.gallelia.dpfs.common.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter over a list the caller keeps: the caller fills or clears its own list and calls
 * notifyDataSetChanged. Rows and clicks work as in BaseListAdapter.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public abstract OnItemClickListener<T> getOnItemClickListener();

    public interface OnItemClickListener<T> extends OnItemClickListener2<T> {
    }
}
