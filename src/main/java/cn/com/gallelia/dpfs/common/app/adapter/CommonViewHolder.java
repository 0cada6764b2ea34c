/*
 * Row holder for BaseListAdapter: it inflates a row, caches the row's child views by id, and
 * remembers the row's current position. The holder is stored on the row view under
 * R.id.tag_common_holder so that a recycled row finds it again. The adapter is the row's click
 * listener and reads that tag to learn which position was tapped. The setters return the holder so
 * calls can be chained.
 */
package cn.com.gallelia.dpfs.common.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.R;

public class CommonViewHolder {

	private Context context;
	private SparseArray<View> views;
	private View convertView;
	private int layoutId;
	private int position;

	public CommonViewHolder(BaseListAdapter adapter, Context context,
			ViewGroup parent, int layoutId, int position) {
		this.context = context;
		this.layoutId = layoutId;
		this.position = position;
		views = new SparseArray<View>();
		// Passing the parent with attach set to false applies its layout params without adding the
		// row to it; the list adds the row itself.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(R.id.tag_common_holder, this);
		convertView.setOnClickListener(adapter);
	}

	public static CommonViewHolder getHolder(BaseListAdapter adapter,
			Context context, View convertView, ViewGroup parent, int layoutId,
			int position) {
		CommonViewHolder holder = null;

		if (convertView == null) {

			holder = new CommonViewHolder(adapter, context, parent, layoutId,
					position);
		} else {
			holder = (CommonViewHolder) convertView
					.getTag(R.id.tag_common_holder);
			// A recycled row may now show another position, so the stored position is updated for
			// click handling.
			holder.position = position;
		}

		return holder;
	}

	public int getPosition() {
		return position;
	}

	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		// Each id is looked up in the row once and then served from the cache.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public View getItemView() {
		return convertView;
	}

	public CommonViewHolder setText2(int viewId, String text) {
		TextView textView = (TextView) findView(viewId);
		textView.setText(text);
		return this;
	}

	public CommonViewHolder setSelected2(int viewId, boolean isSelect) {
		TextView textView = (TextView) findView(viewId);
		textView.setSelected(isSelect);
		return this;
	}

	public CommonViewHolder setBackgroundRes(int viewId, int resid) {
		View view = findView(viewId);
		view.setBackgroundResource(resid);
		return this;
	}

	public CommonViewHolder setTextColor2(int viewId, int colorId) {
		TextView textView = (TextView) findView(viewId);
		textView.setTextColor(context.getResources().getColor(colorId));
		return this;
	}

	public CommonViewHolder setVisible(int viewId, boolean visible) {
		View view = findView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

}
