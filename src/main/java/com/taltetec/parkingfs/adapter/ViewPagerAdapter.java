/*
 * Pages through a list of prebuilt views using the View-based PagerAdapter callbacks, casting the
 * container to ViewPager. Each page view doubles as its key object. The constructor's list
 * replaces the empty list the field starts with.
 */
package com.taltetec.parkingfs.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> views = new ArrayList<View>();

	public ViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		View pager = views.get(arg1);
		((ViewPager) arg0).addView(pager);

		return pager;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(views.get(arg1));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return views.size();
	}
}
