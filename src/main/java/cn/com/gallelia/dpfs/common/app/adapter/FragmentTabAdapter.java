/*
 * Serves a fixed list of fragments to a pager, with an optional parallel list of tab titles.
 */
package cn.com.gallelia.dpfs.common.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> framets,
			List<String> titles) {
		super(fm);
		this.fragments = framets;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int arg0) {
		if (fragments == null) {
			return new Fragment();
		}
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are read at the same index as fragments, so this list must be at least as long as
		// the fragment list.
		return titles == null ? "" : titles.get(position);
	}
}
