/*
 * Shows the live suggestion list for the search page. The adapter is built once, when the view is
 * created, from MapSearchManager's suggestions and the current text of the page's search field.
 * Later updates go through filterResults, which sets the adapter's keyword and redraws the list.
 * Taps on rows are passed to ResultItemClickListener.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.SearchSuggestionAdapter;
import com.taltetec.parkingfs.ui.PWApp;

/**
 * 搜索结果页面
 * 
 */
public class ResultFragment extends Fragment {

	// 返回结果的显示区域
	ListView resultList;
	// 根视图
	View rootView;
	// 结果列表adapter
	private SearchSuggestionAdapter resultAdapter = null;
	// 搜索结果列表监听器
	private AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.searchpagelist, container, false);
		initViews();
		return rootView;
	}

	void initViews() {
		resultList = (ListView) rootView
				.findViewById(R.id.search_page_layout_result_listview);
		// The adapter gets the application instance as its context, not the activity.
		resultAdapter = new SearchSuggestionAdapter(PWApp.getInstance(),
				MapSearchManager.getInstance(getActivity()).getSuggestions(),
				((SearchPage) getActivity()).search_page_layout_serch_content
						.getText().toString());
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Calls made before onCreateView has built the adapter are dropped, including any message 2
	 * that SearchHandler handles early.
	 */
	void filterResults(CharSequence content){
		if (resultAdapter != null) {
			resultAdapter.setKeyword(content);
			resultAdapter.notifyDataSetChanged();
		}
	}

}
