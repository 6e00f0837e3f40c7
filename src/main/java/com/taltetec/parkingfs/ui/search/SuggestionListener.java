/*
 * Receives map suggestion results and copies them into MapSearchManager's suggestions list. It
 * then notifies the page through the manager's callback with message 2.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Message;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 百度地图获取搜索建议监听器
 *
 */
class SuggestionListener implements OnGetSuggestionResultListener {
	
	SuggestionListener(MapSearchManager helper){
		this.helper = helper;
	}
	
	final MapSearchManager helper;

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or a null list leaves the earlier suggestions in place and sends no
		// message.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// Clearing first makes each result replace the previous suggestions instead of adding to
		// them.
		helper.suggestions.clear();
		for(int i=0;i<res.getAllSuggestions().size();i++){
			helper.suggestions.add(res.getAllSuggestions().get(i));
		}
		// Message 2 reaches SearchHandler through SearchPageCallback.onMessage, and SearchHandler
		// then refilters the result list.
		Message msg=new Message();
		msg.what=2;
		helper.callback.onMessage(msg);
	}

}
