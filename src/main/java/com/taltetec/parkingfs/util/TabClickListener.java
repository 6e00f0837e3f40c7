/*
 * Forwards a click on one tab view to the tab bar, passing the position fixed when this listener
 * was created.
 */
package com.taltetec.parkingfs.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabBarHelper tabBar;
	
	private final int index;
	TabClickListener(TabBarHelper tabbar,int index){
		this.tabBar=tabbar;
		this.index=index;
	}
	@Override
	public void onClick(View v) {
		tabBar.onTabClicked(index);
	}
}
