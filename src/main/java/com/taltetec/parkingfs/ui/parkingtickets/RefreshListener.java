/*
 * Handles pulls on both ticket lists: it stamps the update time, hides the empty panels, and then
 * either reloads or pages.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ParkingTicketActivity activity;
    RefreshListener(final ParkingTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        String label = DateUtils.formatDateTime(
                activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy()
            .setLastUpdatedLabel(label);
        activity.no_msg1.setVisibility(View.GONE);
        activity.no_msg2.setVisibility(View.GONE);
        // A getheader() value of zero or less means a reload from offset 0. Otherwise the next
        // page is fetched only while fewer tickets are held than the server's total, e.g. with 20
        // of 35 held a page is fetched, and with 35 of 35 a toast shows.
        if(refreshView.getheader() <=0){
            activity.querylist(true);
        }else{
            if(activity.virtualmoneyList.size() < activity.total){
                activity.querylist(false);
            }else{
                ToastUtils.showToast(activity.getResources().getString(R.string.no_more), activity);
                // Message 0 is still sent so the handler restores the screen even though no
                // request is made.
                activity.handler.sendEmptyMessage(0);
            }
        }
    }
}
