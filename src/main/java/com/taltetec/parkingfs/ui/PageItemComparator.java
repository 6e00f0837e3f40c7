/*
 * Orders CustomViewPager.PageItem values by ascending position. compare casts its arguments, so
 * any other type throws ClassCastException.
 */
package com.taltetec.parkingfs.ui;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class PageItemComparator implements Comparator {
	public int compareItems(CustomViewPager.PageItem a, CustomViewPager.PageItem b) {
		return a.position - b.position;
	}

	public int compare(Object o1, Object o2) {
		return compareItems((CustomViewPager.PageItem) o1, (CustomViewPager.PageItem) o2);
	}

}
