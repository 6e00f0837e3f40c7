package com.taltetec.parkingfs.ui.parkingrecords;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * Pull-to-refresh callback for the parking records list.
 * <p>
 * Refreshing at the top page resets the list; otherwise either the next page
 * is fetched or, when all records are loaded, a "no more" toast is shown.
 */
class ParkingRecordsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ParkingRecordsQueryList list;

	ParkingRecordsRefreshListener(ParkingRecordsQueryList list){
		this.list = list;
	}
	/**
	 * 刷新：
	 * <ol>
	 * <li>header 不大于 0 时重新查询，数据被清空</li>
	 * <li>否则：</li>
	 * <ul>
	 * <li>还有更多数据时加载下一页</li>
	 * <li>无更多数据时提示</li>
	 * </ul>
	 * </ol>
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The list object serves as the Context for formatting, so it is an Android Context; the
		// label shows date and time of this pull.
		String label = DateUtils.formatDateTime(list, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		list.no_msg1.setVisibility(View.GONE);
		list.no_msg2.setVisibility(View.GONE);
		// A header value of zero or less resets to the first page; any positive value means paging
		// further.
		if (refreshView.getheader() <= 0) {
			
			list.querylist(true);
		} else {
			// Pages are fetched only while fewer records are loaded than the server total;
			// otherwise message 0 still ends the refresh animation.
			if (list.carLogList.size() < list.total) {
				list.querylist(false);
			} else {
				ToastUtils.showToast(list.getResources().getString(R.string.no_more), list);
				list.handler.sendEmptyMessage(0);
			}
		}
	}
}
