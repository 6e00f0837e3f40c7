/*
 * A ViewPager whose swiping can be switched off with setScanScroll. While off, both touch hooks
 * return false, so the pager neither intercepts nor handles touches and the page stays put.
 * setCurrentItem still moves pages from code, and the setCurrentItem and scrollTo overrides only
 * delegate.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
	/**
	 * Swiping stays on until setScanScroll(false) is called.
	 */
	private boolean scrollEnabled = true;

	public ScrollViewPager(Context context) {
		super(context);

	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

	/**
	 * Enables or disables swiping between pages
	 */
	public void setScanScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
