/*
 * Handles pull-to-refresh on the rent list. It stamps the current time as the last-updated label,
 * then either reloads from page 1 or loads the next page, depending on getheader().
 */
package com.taltetec.parkingfs.ui.tools;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RentListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RentListFragment listFragment;

	RentListRefreshListener(RentListFragment rentListFragment) {
		listFragment = rentListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(listFragment.getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		if (refreshView.getheader() > 0) {
			// With getheader() above zero, the next page is loaded only while currentPage is below
			// pageSize. At page 2 of 3 it loads page 3; at page 3 of 3 it resends message 1 and
			// shows the no_more toast.
			if (listFragment.currentPage < listFragment.pageSize) {
				listFragment.loadPage(listFragment.currentPage + 1);
				LogUtils.v("if--下拉，now_page：" + listFragment.currentPage
						+ "--totalPage：" + listFragment.pageSize);
			} else {
				listFragment.handler.sendEmptyMessage(1);
				listFragment.loadingLayout.setVisibility(View.GONE);
				ToastUtils.showToast(listFragment.getActivity().getResources()
						.getString(R.string.no_more), listFragment
						.getActivity());
				LogUtils.v("else--下拉，now_page：" + listFragment.currentPage);
			}
		} else {
			listFragment.loadPage(1);
			LogUtils.v("上拉中。。。");
		}
	}
}
