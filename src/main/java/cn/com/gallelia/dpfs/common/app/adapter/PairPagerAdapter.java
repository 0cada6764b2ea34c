/*
 * Pager adapter that lays items out two per page. For each page it inflates the subclass layout,
 * binds the subclass's fields to it with ButterKnife, and passes the whole list plus the page
 * index to populateItem.
 */
package cn.com.gallelia.dpfs.common.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.gallelia.dpfs.common.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class PairPagerAdapter<T> extends PagerAdapter {
	private List<T> items = new ArrayList<T>();
	private View currentView;
	public Activity activity;

	protected abstract void populateItem(List<T> items, int position);

	protected abstract int getLayoutId();

	public void setItems(List<T> items) {
		this.items = items;
	}

	public PairPagerAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Rounds up so an odd last item gets a page of its own: 5 items give (5+1)/2 = 3 pages, 4 give
	 * 2, and 0 give 0.
	 */
	@Override
	public int getCount() {
		// two items per page
		return items == null ? 0 : (items.size()+1)/2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		final int count = getCount();
		if (count > 0) {
			// Returning POSITION_NONE while there are pages makes notifyDataSetChanged rebuild all
			// of them.
			return POSITION_NONE;
		}

		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		currentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
		ButterKnife.bind(this, currentView);

		populateItem(items, position);
		container.addView(currentView);
		return currentView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
