/*
 * Passes a tap on a suggestion row to the search page as a search of that position, with source
 * code 1.
 */
package com.taltetec.parkingfs.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * 返回结果listview监听器，处理选中的项
 * */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

	ResultItemClickListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	final ResultFragment fragment;

	/**
	 * The position is used as-is, unlike the mirrored index used for history taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((SearchPage) fragment.getActivity()).search(position, 1);
	}
}
