/*
 * Turns a tap on a history row into a search of the matching history entry.
 */
package com.taltetec.parkingfs.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * 历史记录 listview 点击 监听器
 * 
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	HistoryItemClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	final HistoryFragment fragment;

	/**
	 * The index is mirrored. With 5 entries, position 0 searches index 4 and position 1 searches
	 * index 3. The second argument is 0 here, while result taps pass 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((SearchPage) fragment.getActivity())
				.search(((SearchPage) fragment.getActivity()).allhistory.size() - 1
						- position, 0);
	}
}
