/*
 * Keeps the banner ViewPager looping. When scrolling settles on one of the two padding pages, it
 * jumps without animation to the real page that shows the same view. Each page selection stores
 * the current time in owner.last_time.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.support.v4.view.ViewPager;

import com.lidroid.xutils.util.LogUtils;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final MapFragment owner;
	
	BannerPageChangeListener(MapFragment fragment){
		owner=fragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == 0 ) {
			int currentItem = owner.banner_page.getCurrentItem();
			int count = owner.banner_page.getAdapter().getCount();

			if (count < 2)
				return;

			// With 3 banners the count is 5. Position 0 shows banner 3, so it jumps to 3, and
			// position 4 shows banner 1, so it jumps to 1.
			if (currentItem == 0) {
				/** 第一个循环滚动到倒数第二个的位置 */
				owner.banner_page.setCurrentItem(count - 2, false);
			} else if (currentItem == count - 1) {
				/** 到最后一个循环滚动到第二个的位置 */
				owner.banner_page.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.i("---------sdd---" + position);
		owner.last_time = System.currentTimeMillis();
	}
}
