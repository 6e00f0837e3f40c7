package com.taltetec.parkingfs.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taltetec.parkingfs.ui.setting.Callback;

import java.util.ArrayList;

/**
 * Can Respond to callbacks
 * @description viewPager adapter
 * @use   when a listener callback is provided, clicking a page executes it
 */
public class ClickablePagerAdapter extends PagerAdapter {
	/**
	 * Pager over a list of banner views; a page click runs the callback when one is given.
	 */
	private ArrayList<View> views;
	Callback listener;
	
	public ClickablePagerAdapter(ArrayList<View> views, Callback listener) {
		this.views = views;
		this.listener = listener;
	}
	
	@Override
	public Parcelable saveState() {
		// Returns no saved state, so page state is not restored after the pager is recreated.
		return null;
	}
	
	@Override
	public Object instantiateItem(View vp, int position) {
		((ViewPager)vp).addView(views.get(position), 0);
		
		// With a null callback no click listener is set and pages do nothing on click.
		if(null != listener) {
			//如果callbacks不为空，则给每一个View进行注册
			views.get(position).setOnClickListener(new BannerClickListener(this));
		}
		return views.get(position);
	}
	 
	@Override
	public void destroyItem(View vp, int position, Object object) {
		((ViewPager) vp).removeView(views.get(position));
	}
	
	
	/**
	 * This is judge if view is from object 
	 * 这个函数是判断是否由对象生成界面
	 * @param arg0 view
	 * @param arg1 object
	 */
	@Override 
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	
	@Override
	public int getCount() {
		// A null view list counts as zero pages.
		if(views != null) {
			return views.size();
		}
		return 0;
	}

	
	
	@Override
	public void finishUpdate(View arg0) {
		
	}
	
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}
	@Override
	public void startUpdate(View arg0) {
		
	}
}
