/*
 * Redraws the ticket screen after a query or a finished pull. Message 0 closes the loading dialog,
 * refreshes the shared adapter and shows both pages, then shows the empty-state panels only when
 * no tickets are held. Other message codes are ignored.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.util.LoadingDialog;

class ParkingTicketHandler extends Handler {
    final ParkingTicketActivity activity;
    ParkingTicketHandler(final ParkingTicketActivity activity) {
        this.activity = activity;
    }

    //刷新Handler
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                LoadingDialog.dismissLoading();
                activity.parkingTicketAdapter.notifyDataSetChanged();
                activity.view1.setVisibility(View.VISIBLE);
                activity.view2.setVisibility(View.VISIBLE);
                // Called on both lists after each load, including the no-more-pages case sent by
                // RefreshListener.
                activity.refreshlist1.k();
                activity.refreshlist2.k();
                if(activity.virtualmoneyList.size() > 0){
                    activity.no_msg1.setVisibility(View.GONE);
                    activity.no_msg2.setVisibility(View.GONE);
                }else{
                    activity.no_msg1.setVisibility(View.VISIBLE);
                    activity.no_msg2.setVisibility(View.VISIBLE);
                }

                break;

        }
    }
}
