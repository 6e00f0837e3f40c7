/*
 * Shows the search page's history list and lets the user clear it. The list adapter wraps the
 * activity's allhistory list directly. Clearing deletes the SearchHistoryBean table in the
 * database, empties that shared list and then refreshes the adapter. The clear row is hidden
 * whenever the list is empty. Taps on items go to HistoryItemClickListener, which asks the
 * activity to run a search.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.dratavik.parkingwelogic.bean.data.SearchHistoryBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.SearchHistoryAdapter;

/**
 * 历史记录页面
 * 
 */
public class HistoryFragment extends Fragment implements View.OnClickListener {

	// 历史记录列表
	ListView historyList;

	// 清空历史
	LinearLayout clearLayout;

	// 根视图
	View rootView;

	// adapter
	SearchHistoryAdapter historyAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.searchpagehistory, container,
				false);
		initViews();
		return rootView;
	}

	void initViews() {
		historyList = (ListView) rootView.findViewById(R.id.historylist);
		clearLayout = (LinearLayout) rootView.findViewById(R.id.clean_layout);
		// The cast assumes the host activity is a SearchPage, and the fragment is attached during
		// onCreateView.
		if (((SearchPage) getActivity()).allhistory.size() == 0) {
			clearLayout.setVisibility(View.GONE);
		}
		clearLayout.setOnClickListener(HistoryFragment.this);
		historyAdapter = new SearchHistoryAdapter(getActivity(),
				((SearchPage) getActivity()).allhistory);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean_layout:
			try {
				// The database rows are removed first, so if deletion throws, the in-memory list
				// and the views are left unchanged.
				DbHelper.deleteAll2(DbType.ParkDB, SearchHistoryBean.class);
				((SearchPage) getActivity()).allhistory.clear();
				// This redraw is needed because the adapter holds the same list that was just
				// cleared.
				historyAdapter.notifyDataSetChanged();
				clearLayout.setVisibility(View.GONE);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

}
