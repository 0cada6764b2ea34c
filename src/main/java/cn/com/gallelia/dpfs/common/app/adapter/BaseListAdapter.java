/*
 * Backs an Android list with a generic item list, leaving the row layout, the binding of one item
 * to a row and the click listener to subclasses. getView gets a reused or new CommonViewHolder,
 * and convert then fills it. Every row's click comes back to onClick here, which reads the holder
 * from the view tag to find the position and the item. The mutators change the list and then call
 * notifyDataSetChanged so the list redraws.
 */
package cn.com.gallelia.dpfs.common.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.gallelia.dpfs.common.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements
		View.OnClickListener {
	protected List<T> items;
	protected Context context;
	protected LayoutInflater inflater;


	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<T>();
	}

	/**
	 * Keeps the given list itself, so the mutators below change the caller's list too.
	 */
	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null for an empty list or a negative position instead of reading the list.
		return getCount() <= 0 || position < 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.getHolder(this, context,
				convertView, parent, getLayoutId(), position);
		convert(holder, getItem(position));
		return holder.getItemView();
	}

	public abstract int getLayoutId();

	public abstract void convert(CommonViewHolder holder, T item);

	@Override
	public void onClick(View v) {
		// The listener is fetched on every click, and a null listener makes the click do nothing.
		OnItemClickListener2<T> onItemClickListener = getOnItemClickListener();
		CommonViewHolder holder = (CommonViewHolder) v
				.getTag(R.id.tag_common_holder);
		if (onItemClickListener != null) {
			int position = holder.getPosition();
			onItemClickListener.onItemClick(holder, items.get(position),
					position);
		}
	}

	public abstract OnItemClickListener2<T> getOnItemClickListener();

	public interface OnItemClickListener2<T> {
		void onItemClick(CommonViewHolder holder, T item, int position);
	}

	public void addItems(List<T> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void replaceItems(List<T> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void setItem(int i, T t) {
		items.set(i, t);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

}
