/*
 * Handles the signed-park choice in the title popup by switching the list screen over to signed
 * parks.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

//  点击title选择将要显示的停车位界面
class SignParkClickListener implements View.OnClickListener {

  final MainMapListActivity activity;
  private final PopupWindow window;
  private final TextView titleView;

  SignParkClickListener(MainMapListActivity a, PopupWindow w, TextView tv) {
    activity = a;
    window = w;
    titleView = tv;
  }

  @Override
  public void onClick(View v) {

    // Both page lists get the signed adapter, so whichever page is visible shows the same data.
    // The tab bar is hidden because the distance and price sorts only reorder parkingListInfos.
    window.dismiss();
    activity.top_title_tv.setText(titleView.getText());
    activity.tabchoose_layout.setVisibility(View.GONE);
    activity.park_list_viewpager.setScanScroll(false);
    activity.map_park_list1.setAdapter(activity.signParkListAdapter);
    activity.map_park_list2.setAdapter(activity.signParkListAdapter);
    activity.signParkListAdapter.notifyDataSetChanged();
  }

}
