/*
 * Connects MessageCallback events to the search page. A located point finishes the page toward the
 * main UI, and messages are forwarded to the page's handler. String events fill area, city or
 * directCity for codes 1, 2 and 3.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Message;

import com.taltetec.parkingfs.util.MessageCallback;

/**
 * 所有的消息机制都走这里
 * */
class SearchPageCallback implements MessageCallback {

	SearchPageCallback(SearchPage page) {
		this.page = page;
	}

	final SearchPage page;

	@Override
	public void onLocate(double latitude, double longitude) {
		page.FinishThisPageToMainUI(latitude, longitude);
	}

	@Override
	public void onMessage(Message msg) {
		// Posting through the handler moves the work onto the handler's thread, so callers on
		// other threads can report results.
		page.handler.sendMessage(msg);
	}

	@Override
	public void onEvent(String data, int code) {
		switch (code) {
		case 1:
			page.area = data;
			break;
		case 2:
			page.city = data;
			break;
		case 3:
			page.directCity = data;
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}

}
