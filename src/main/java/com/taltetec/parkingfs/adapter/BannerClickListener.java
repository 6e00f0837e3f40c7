/*
 * Forwards a click on any banner page to the single callback held by the owning
 * ClickablePagerAdapter, so every page runs the same action.
 */
package com.taltetec.parkingfs.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BannerClickListener implements OnClickListener {
	final ClickablePagerAdapter adapter;

	BannerClickListener(ClickablePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.execute(); //执行回调函数
	}
	
}
