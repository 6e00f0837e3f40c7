package com.taltetec.parkingfs.ui.search;

/**
 * Checks isloding every 100 ms while a search is loading, and posts message 0 once waittime
 * seconds have passed.
 */
class TimeoutRunnable implements Runnable {

	TimeoutRunnable(SearchPage page) {
		this.page = page;
	}

	final SearchPage page;

	@Override
	public void run() {

		int i = 0;
		try {
			while (page.isloding) {
				Thread.sleep(100);
				i++;
				// waittime counts seconds. With waittime 5, the check fires on the 50th tick,
				// about 5 s in.
				if (i == page.waittime * 10) {// 超时

					page.handler.sendEmptyMessage(0);
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
