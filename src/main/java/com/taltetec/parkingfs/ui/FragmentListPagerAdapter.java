package com.taltetec.parkingfs.ui;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed fragment list; a holds the item lookup and b the count.
 */
public class FragmentListPagerAdapter extends android.support.v4.a.s {
	private ArrayList<android.support.v4.a.e> fragments;

	/**
	 * Leaves the list null, so a or b throws until a list is given.
	 */
	public FragmentListPagerAdapter(android.support.v4.a.l fm) {
		super(fm);
	}

	public FragmentListPagerAdapter(android.support.v4.a.l fm, ArrayList<android.support.v4.a.e> fragments) {
		this(fm);
		this.fragments = fragments;
	}

	@Override public android.support.v4.a.e a(int pos) {
		// The index must be within the list, or the list throws.
		return fragments.get(pos);
	}

	@Override public int b() {
		return fragments.size();
	}
}
