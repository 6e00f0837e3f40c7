/*
 * Pager listener that keeps MainMapActivity's mCurrentFragment equal to the selected page index
 * and ignores scroll callbacks.
 */
package com.taltetec.parkingfs.ui;

class MainPageListener implements CustomViewPager.OnPageChangeListener {
	final MainMapActivity activity;

	MainPageListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.mCurrentFragment = position;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
