/*
 * Holds one pager; when run, scroll state 0 is set before populate is called.
 */
package com.taltetec.parkingfs.ui;

// 重置滚动状态并重新填充页面
class ScrollStateResetTask implements Runnable {
	final CustomViewPager pager;

	ScrollStateResetTask(CustomViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}
}
