/*
 * A ViewPager that can ignore touch input while still moving between pages in code, and that
 * records the last scroll state. A caller's listener is wrapped in ViewPager's own listener, and
 * that wrapper stores each scroll state before passing it on. When canScroll is false, both touch
 * hooks return false, so swipes neither start nor continue a page drag. PagerSavedState writes the
 * base view state and then the page position into a Parcel.
 */
package com.taltetec.parkingfs.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The main screen's page container: a ViewPager whose swiping can be turned off (pages then
 * change only through setCurrentItem), with its own page listener type.
 */
public class CustomViewPager extends ViewPager {

	/**
	 * Mirrors ViewPager's listener so callers can register without depending on ViewPager's nested
	 * type; setOnPageChangeListener adapts one to the other.
	 */
	public interface OnPageChangeListener {
		void onPageSelected(int position);

		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageScrollStateChanged(int state);
	}

	/** A page and its position, ordered by PageItemComparator. */
	static class PageItem {
		Object object;
		int position;
	}

	/** The current page, kept across a restore; created through SavedStateCreator. */
	public static class PagerSavedState extends View.BaseSavedState {
		int position;

		public PagerSavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Fields are read in the order writeToParcel writes them, base state first and then
		 * position, so changing one side means changing the other.
		 */
		PagerSavedState(Parcel in, ClassLoader loader) {
			super(in);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}

		public static final Parcelable.Creator<PagerSavedState> CREATOR = ParcelableCompat
				.newCreator(new SavedStateCreator());
	}

	/**
	 * Starts true, so a new pager swipes normally until setCanScroll(false) is called.
	 */
	private boolean canScroll = true;
	/**
	 * Holds the last state passed to the wrapper listener or to setScrollState, whichever came
	 * last.
	 */
	private int scrollState;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	/** How many pages on each side of the current one are kept ready. */
	public void setPrepareNumber(int number) {
		setOffscreenPageLimit(number);
	}

	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				listener.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The state is stored before the caller is notified, so a listener that calls
				// getScrollState already sees the new value.
				scrollState = state;
				listener.onPageScrollStateChanged(state);
			}
		});
	}

	void setScrollState(int state) {
		scrollState = state;
	}

	int getScrollState() {
		return scrollState;
	}

	void populate() {
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here keeps the pager from taking the gesture away from its children
		// while scrolling is off.
		return canScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With scrolling off the event is reported as unhandled, so it goes back up to the parent
		// views.
		return canScroll && super.onTouchEvent(event);
	}
}
