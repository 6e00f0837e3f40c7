package com.taltetec.parkingfs.ui;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed fragment list.
 */
public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<android.support.v4.app.Fragment> fragments;

	/**
	 * Leaves the list null, so getItem or getCount throws until a list is given.
	 */
	public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<android.support.v4.app.Fragment> fragments) {
		this(fm);
		this.fragments = fragments;
	}

	@Override public android.support.v4.app.Fragment getItem(int pos) {
		// The index must be within the list, or the list throws.
		return fragments.get(pos);
	}

	@Override public int getCount() {
		return fragments.size();
	}
}
