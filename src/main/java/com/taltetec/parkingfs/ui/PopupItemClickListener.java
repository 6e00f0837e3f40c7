/*
 * Handles a choice in the popup. It closes the window, copies the chosen item's text into the top
 * title, shows the tab bar and enables paging in the view pager. It then sets the shared adapter
 * on both lists again and refreshes it.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class PopupItemClickListener implements View.OnClickListener {

	final MainMapListActivity activity;
	private final PopupWindow window;
	private final TextView titleView;

	PopupItemClickListener(MainMapListActivity activity,
			PopupWindow window, TextView titleView) {
		this.activity = activity;
		this.window = window;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {

		this.window.dismiss();
		this.activity.top_title_tv.setText(this.titleView.getText());
		this.activity.tabchoose_layout.setVisibility(View.VISIBLE);
		this.activity.park_list_viewpager.setScanScroll(true);
		activity.map_park_list1.setAdapter(activity.mainMapListAdapter);
		activity.map_park_list2.setAdapter(activity.mainMapListAdapter);
		this.activity.mainMapListAdapter.notifyDataSetChanged();

	}

}
