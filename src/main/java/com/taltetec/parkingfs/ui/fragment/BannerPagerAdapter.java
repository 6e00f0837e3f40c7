/*
 * Adapter for an endless banner. With n views, where n is more than 1, it reports n + 2 pages and
 * maps page p to view (n + p - 1) % n, so pages 0 and n + 1 repeat the last and first views.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {

	final MapFragment owner;
	
	BannerPagerAdapter(MapFragment fragment){
		super();
		owner=fragment;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = owner.allBannerView.get((owner.allBannerView.size() + position - 1)
				% owner.allBannerView.size());

		// One view can back two pages, so it is detached from its earlier parent before being
		// added. destroyItem never removes views.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return owner.allBannerView.size() == 1 ? 1 : owner.allBannerView.size() + 2;
	}

}
