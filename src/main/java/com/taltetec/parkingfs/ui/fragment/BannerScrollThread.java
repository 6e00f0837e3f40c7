/*
 * Background loop that auto-advances the map fragment's banner: every 500 ms it checks the
 * last-interaction time and, after 5 seconds idle, posts the next page index to a handler.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.os.Handler;

class BannerScrollThread extends Thread {

	final MapFragment mapFragment;
	BannerScrollThread(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	/**
	 * Created when the thread object is constructed, so it binds to the constructing thread's
	 * looper.
	 */
	Handler handler = new BannerHandler(this);
	@Override
	public void run() {

		mapFragment.bannerCanMove = true;
		while (mapFragment.bannerCanMove) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 超过5秒无操作时自动翻到下一页
			if(System.currentTimeMillis() - mapFragment.last_time > 5000){
				// Wraps to the first page: with 3 pages and page 2 showing, (2+1)%3 gives 0.
				int index = (mapFragment.banner_page.getCurrentItem()+1)%mapFragment.banner_page.getAdapter().getCount();
				handler.sendEmptyMessage(index);
			}
		}
	}
}
