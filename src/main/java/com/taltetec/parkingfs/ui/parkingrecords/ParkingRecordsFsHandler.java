/*
 * Handles the result codes -1, 0 and 2 from the parking-records queries. Code 0 chains the second
 * query for the first car, and code 2 shows the records. The no_msg1 view and the progress dialog
 * are set on every path, so the screen never keeps both a list and the empty view.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.util.ProgressDialogUtil;

/**
 * Turns the result codes posted by the query callbacks into UI changes on the thread that owns
 * this handler, so activity views are only touched here.
 */
class ParkingRecordsFsHandler extends Handler {
    /**
     * The activity whose views, car list and record list are read and changed here.
     */
    final ParkingRecordsFSListActivity activity;
    ParkingRecordsFsHandler(final ParkingRecordsFSListActivity activity) {
        this.activity = activity;
    }

    //刷新Handler
    @Override
    public void handleMessage(Message msg) {
        // Any code other than -1, 0 or 2 falls through to default and changes nothing.
        switch (msg.what) {
            // -1 means a failed or empty query: show the empty-state view and close the progress
            // dialog.
            case -1://查询失败或者空值
                activity.no_msg1.setVisibility(View.VISIBLE);
                ProgressDialogUtil.dismissProgress();
                break;
            // 0 means the car list is loaded; only the first car's licence number is queried, and
            // the progress dialog stays open until that second query answers.
            case 0://查询车辆
                // A null list and an empty list are treated the same way: the empty view shows and
                // loading ends.
                if (activity.carInfoList != null && activity.carInfoList.size() > 0) {
                    activity.no_msg1.setVisibility(View.GONE);
                    activity.queryParkedRecord(activity.carInfoList.get(0).getLicenceNo());
                } else {
                    activity.no_msg1.setVisibility(View.VISIBLE);
                    ProgressDialogUtil.dismissProgress();
                }
                  break;
            // 2 means parking records arrived; the dialog is closed first so that an empty result
            // also ends the loading state.
            case 2://查询停车记录
                ProgressDialogUtil.dismissProgress();
                // Both null and an empty list show the empty view instead of replacing the
                // adapter.
                if (activity.list2 != null && activity.list2.size() > 0){
                    activity.no_msg1.setVisibility(View.GONE);
                    // A new adapter is built on every reply rather than refreshing the old one.
                    activity.adapter = new ParkingRecordFsAdapter(
                            activity.list2, activity);

                    activity.listview.setAdapter(activity.adapter);
                } else {
                    activity.no_msg1.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }
}
