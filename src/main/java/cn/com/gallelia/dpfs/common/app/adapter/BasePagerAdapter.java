/*
 * Pager adapter that inflates one page per item from a subclass layout, binds the subclass's
 * annotated fields to that page with ButterKnife, and lets populateItem fill it. The page view is
 * its own key, which is why isViewFromObject compares by identity.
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

public abstract class BasePagerAdapter<T> extends PagerAdapter {
	private List<T> items = new ArrayList<T>();
	private View view;
	public Activity activity2;

	protected abstract void populateItem(List<T> items, int position);

	protected abstract int getLayoutId();

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public BasePagerAdapter(Activity activity) {
		super();
		this.activity2 = activity;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		final int count = getCount();
		if (count > 0) {
			// POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds all of
			// them; with no items the default answer is used.
			return POSITION_NONE;
		}

		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		view = LayoutInflater.from(activity2).inflate(getLayoutId(), null);
		// Rebinds the fields to the new page, so populateItem must use them now, before another
		// page is inflated.
		ButterKnife.bind(this, view);

		populateItem(items, position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
